/*
 * Resets the view, shows a loading notice, then requests the room list for the CardTable
 * singleton's id.
 */
package game.client;

public final class ReloadRoomListAction implements Action{
	ReloadRoomListAction(XiToEvents owner){
	}
	public final void execute() {
		GameHub.resetView();
		GameHub.showLoading("Lấy danh sách phòng..");
		NetClient.getInstance()
				.requestRoomList(CardTable.get().id);
	}
}
