/*
 * Sends a seat update with false for the battle view's current room and table, then closes the
 * popup.
 */
package game.client;

public final class HideFriendAction implements Action {@Override
public final void execute() {
    NetClient.getInstance().sendSeat(BattleView.getInstance().roomId, BattleView.getInstance().tableId, false);
    GameHub.closePopup();
}





HideFriendAction(BattleEvents events) {
}
}
