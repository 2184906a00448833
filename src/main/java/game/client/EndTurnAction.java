/*
 * Resets the view, closes any overlay, then calls NetClient's endTurn, in that order.
 */
package game.client;

public final class EndTurnAction implements Action {
	EndTurnAction(MenuScreen owner) {
	}

	public final void execute() {
		GameHub.resetView();
		GameHub.closeOverlay();
		NetClient.getInstance().endTurn();
	}
}
