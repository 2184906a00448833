package game.client;

public final class ShowTableCountAction implements Action {@Override
public final void execute() {
    RankingList.joinTable(new StringBuffer().append(RankingList.getRoomNumber()).toString());
}





ShowTableCountAction() {
}
}
