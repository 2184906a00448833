package game.client;

public final class HideFriendAction implements Action {@Override
public final void execute() {
    TableService.getInstance().showFriends(TableInfo.getInstance().roomId, TableInfo.getInstance().tableId, false);
    ScreenManager.closePopup();
}





HideFriendAction(BattleEvents events) {
}
}
