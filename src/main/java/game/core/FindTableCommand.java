/*
 * Shows a progress indicator, then asks the network client to find a table; the menu command
 * argument is not kept.
 */
package game.core;

public final class FindTableCommand implements Command {
    FindTableCommand(RoomMenuCommand roomMenuCommand) {

    }

    public final void execute() {
        GameUi.showProgress();
        NetworkClient.getInstance().findTable();
    }
}
