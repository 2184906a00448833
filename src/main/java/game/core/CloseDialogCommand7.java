/*
 * Closes the current dialog; the session data passed in is neither stored nor used.
 */
package game.core;

public final class CloseDialogCommand7 implements Command {
    CloseDialogCommand7(SessionData sessionData) {
    }

    public final void execute() {
        GameUi.closeDialog();
    }
}
