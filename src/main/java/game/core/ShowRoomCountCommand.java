/*
 * Reopens the room-count input prefilled with the current count as decimal text, so a count of 4
 * shows "4".
 */
package game.core;

public final class ShowRoomCountCommand implements Command {
    ShowRoomCountCommand() {
    }

    public final void execute() {
        LobbyHelper.showRoomCountInput(String.valueOf(LobbyHelper.getRoomCount()));
    }
}
