/*
 * Closes the current dialog; the room manager argument is neither stored nor used.
 */
package game.core;

public final class CloseDialogCommand3 implements Command {
    CloseDialogCommand3(RoomManager roomManager) {
    }

    public final void execute() {
        GameUi.closeDialog();
    }
}
