/*
 * Leaves through RankingList, then closes the popup, in that order.
 */
package game.client;

public final class LeaveLobbyAction implements Action {@Override
public final void execute() {
   RankingList.leave();
   GameHub.closePopup();
}





LeaveLobbyAction() {
}
}
