/*
 * Closes the current dialog; the game table argument is neither stored nor used.
 */
package game.core;

public final class CloseDialogCommand4 implements Command {
    CloseDialogCommand4(GameTable gameTable) {
    }

    public final void execute() {
        GameUi.closeDialog();
    }
}
