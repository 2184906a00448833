/*
 * Action that shows the lobby obtained from GameHub when executed.
 */
package game.client;

public final class ConnectAction implements Action {@Override
public final void execute() {
    GameHub.getLobby().show();
}





ConnectAction(RankingList list) {
}
}
