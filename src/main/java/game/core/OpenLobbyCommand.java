package game.core;

public final class OpenLobbyCommand implements Command {
    OpenLobbyCommand() {
    }

    public final void execute() {
        NetworkClient.getInstance().requestFriendList();
    }
}
