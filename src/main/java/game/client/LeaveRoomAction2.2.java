package game.client;

public final class LeaveRoomAction2 implements Action {
	LeaveRoomAction2(RankingScreen owner) {
	}

	public final void execute() {
		GameHub.closeOverlay();
		NetClient.getInstance().leaveRoom();
	}
}
