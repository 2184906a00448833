/*
 * Executing this action shows the hub's main menu. The InboxScreen owner is not kept.
 */
package game.client;

public final class OpenMenuAction implements Action {
	OpenMenuAction(InboxScreen owner) {
	}

	public final void execute() {
		GameHub.getMainMenu().show();
	}
}
