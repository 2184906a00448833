package game.client;

public final class ConnectAction implements Action {@Override
public final void execute() {
    ScreenManager.getLobby().show();
}





ConnectAction(RankingList list) {
}
}
