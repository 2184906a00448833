/*
 * Sends a negative reply for the room and table ids held in RoomManager, then closes the dialog,
 * the reverse order of joining.
 */
package game.core;

public final class LeaveTableCommand implements Command {
    LeaveTableCommand(RoundUpdater roundUpdater) {
    }

    public final void execute() {
        NetworkClient.getInstance().respondToTable(RoomManager.getInstance().roomId, RoomManager.getInstance().tableId, false);
        GameUi.closeDialog();
    }
}
