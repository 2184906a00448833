/*
 * Closes the current dialog through GameUi when run, with no other effect.
 */
package game.core;

public final class CloseDialogCommand implements Command {
    CloseDialogCommand() {
    }

    public final void execute() {
        GameUi.closeDialog();
    }
}
