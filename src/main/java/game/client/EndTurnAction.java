/*
 * Resets the view, closes any overlay, then asks the table list of RankingList's room again.
 */
package game.client;

public final class EndTurnAction implements Action {
	EndTurnAction(MenuScreen owner) {
	}

	public final void execute() {
		GameHub.resetView();
		GameHub.closeOverlay();
		NetClient.getInstance().requestTable(RankingList.getInstance().room);
	}
}
