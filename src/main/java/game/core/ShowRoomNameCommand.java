/*
 * Reopens the room-name input prefilled with the room name stored in LobbyHelper.
 */
package game.core;

public final class ShowRoomNameCommand implements Command {
    ShowRoomNameCommand() {
    }

    public final void execute() {
        LobbyHelper.showRoomNameInput(LobbyHelper.getRoomName());
    }
}
