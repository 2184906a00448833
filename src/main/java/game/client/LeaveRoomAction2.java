package game.client;

public final class LeaveRoomAction2 implements Action {@Override
public final void execute() {
    ScreenManager.closePopup();
}





LeaveRoomAction2(RoomView view) {
}
}
