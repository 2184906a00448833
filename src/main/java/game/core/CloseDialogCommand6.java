/*
 * Closes the current dialog; the main menu screen argument is neither stored nor used.
 */
package game.core;

public final class CloseDialogCommand6 implements Command {
    CloseDialogCommand6(MainMenuScreen mainMenuScreen) {
    }

    public final void execute() {
        GameUi.closeDialog();
    }
}
