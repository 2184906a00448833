/*
 * Closes the current dialog through GameUi; the room screen argument is not kept.
 */
package game.core;

public final class CloseScreenCommand implements Command {
    CloseScreenCommand(RoomScreen roomScreen) {
    }

    public final void execute() {
        GameUi.closeDialog();
    }
}
