/*
 * Asks the server for the friend list again each time the command runs.
 */
package game.core;

public final class RefreshFriendsCommand implements Command {
    RefreshFriendsCommand() {
    }

    public final void execute() {
        NetworkClient.getInstance().requestFriendList();
    }
}
