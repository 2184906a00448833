/*
 * Shows a waiting message for the room list and sends the room-list request; the menu command
 * argument is not kept.
 */
package game.core;

public final class RefreshRoomListCommand implements Command {
    RefreshRoomListCommand(RoomMenuCommand roomMenuCommand) {
    }

    public final void execute() {
        GameUi.showWaiting("Lấy danh sách phòng..");
        NetworkClient.getInstance().requestRoomList();
    }
}
