/*
 * Executing this action only resets the hub's view, and its SearchScreen owner is ignored.
 */
package game.client;

public final class SendMessageAction implements Action{
	SendMessageAction(SearchScreen owner) {
	}

	public final void execute() {
		GameHub.resetView();
	}
}
