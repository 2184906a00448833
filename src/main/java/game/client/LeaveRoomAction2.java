/*
 * Closes the popup and, depending on which constructor built it, also leaves the room.
 */
package game.client;

public final class LeaveRoomAction2 implements Action {
	/**
	 * Fixed at construction: false when built from a RoomView, true when built from a MenuScreen.
	 */
	private final boolean leaveRoom;

	@Override
public final void execute() {
    GameHub.closePopup();
    if (leaveRoom) {
		NetClient.getInstance().leaveRoom();
	}
}





LeaveRoomAction2(RoomView view) {
	leaveRoom = false;
}

	LeaveRoomAction2(MenuScreen owner) {
		leaveRoom = true;
	}
}
