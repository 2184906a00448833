/*
 * Closes the dialog first, then sends a positive reply for the room and table ids currently held
 * in RoomManager.
 */
package game.core;

public final class JoinTableCommand implements Command {
    JoinTableCommand(RoundUpdater roundUpdater) {
    }

    public final void execute() {
        GameUi.closeDialog();
        NetworkClient.getInstance().respondToTable(RoomManager.getInstance().roomId, RoomManager.getInstance().tableId, true);
    }
}
