package game.client;

public final class JoinTableAction implements Action {@Override
public final void execute() {
    RankingList.setTableCode(ScreenManager.getInput().inputField.getText());
    RankingList.joinTable("");
}





JoinTableAction() {
}
}
