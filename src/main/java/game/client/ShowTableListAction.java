/*
 * Closes the popup, shows a status text, then requests the table list for the battle view's
 * current room.
 */
package game.client;

public final class ShowTableListAction implements Action {@Override
public final void execute() {
    GameHub.closePopup();
    GameHub.showStatus("L\u1ea5y danh s\u00e1ch b\u00e0n..");
    NetClient.getInstance().requestTable(BattleView.getInstance().roomId);
}





ShowTableListAction(BattleEvents events) {
}
}
