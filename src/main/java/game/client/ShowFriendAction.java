package game.client;

public final class ShowFriendAction implements Action {@Override
public final void execute() {
    ScreenManager.closePopup();
    TableService.getInstance().showFriends(TableInfo.getInstance().roomId, TableInfo.getInstance().tableId, true);
}





ShowFriendAction(BattleEvents events) {
}
}
