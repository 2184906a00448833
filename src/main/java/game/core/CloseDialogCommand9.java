/*
 * Closes the current dialog; the session data passed in is neither stored nor used.
 */
package game.core;

public final class CloseDialogCommand9 implements Command {
    CloseDialogCommand9(SessionData sessionData) {
    }

    public final void execute() {
        GameUi.closeDialog();
    }
}
