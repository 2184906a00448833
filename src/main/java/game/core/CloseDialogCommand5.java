/*
 * Closes the current dialog; the room controller argument is neither stored nor used.
 */
package game.core;

public final class CloseDialogCommand5 implements Command {
    CloseDialogCommand5(RoomController roomController) {
    }

    public final void execute() {
        GameUi.closeDialog();
    }
}
