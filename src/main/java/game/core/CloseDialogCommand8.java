/*
 * Closes the current dialog; the session data passed in is neither stored nor used.
 */
package game.core;

public final class CloseDialogCommand8 implements Command {
    CloseDialogCommand8(SessionData sessionData) {
    }

    public final void execute() {
        GameUi.closeDialog();
    }
}
