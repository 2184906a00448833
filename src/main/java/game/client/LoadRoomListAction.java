/*
 * Resets the view, shows a loading notice, then requests the room list for the CardTableV2
 * singleton's id.
 */
package game.client;

public final class LoadRoomListAction implements Action{
	LoadRoomListAction(PhomEvents owner){
	}
	public final void execute() {
		GameHub.resetView();
		GameHub.showLoading("Lấy danh sách phòng..");
		NetClient.getInstance().requestRoomList(CardTableV2.get().id);
	}
}
