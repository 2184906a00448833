/*
 * Reloads the lobby through LobbyHelper, then closes the current dialog.
 */
package game.core;

public final class ReloadRoomCommand implements Command {
    ReloadRoomCommand() {
    }

    public final void execute() {
        LobbyHelper.reload();
        GameUi.closeDialog();
    }
}
