/*
 * Closes the popup first, then sends a seat update with true for the battle view's current room
 * and table.
 */
package game.client;

public final class ShowFriendAction implements Action {@Override
public final void execute() {
    GameHub.closePopup();
    NetClient.getInstance().sendSeat(BattleView.getInstance().roomId, BattleView.getInstance().tableId, true);
}





ShowFriendAction(BattleEvents events) {
}
}
