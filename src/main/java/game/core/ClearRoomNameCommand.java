/*
 * Opens the room-name input with an empty text, so any earlier name is not shown.
 */
package game.core;

public final class ClearRoomNameCommand implements Command {
    ClearRoomNameCommand() {
    }

    public final void execute() {
        LobbyHelper.showRoomNameInput("");
    }
}
