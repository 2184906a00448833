package game.client;

public final class LeaveRoomAction implements Action {@Override
public final void execute() {
   ScreenManager.showLoading();
   NetClient.getInstance().leaveRoom(GameMidlet.getLocalPlayer().id);
}





LeaveRoomAction() {
}
}
