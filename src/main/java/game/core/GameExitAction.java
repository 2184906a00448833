/*
 * Command that closes the connection, clears the current player and closes the dialogs, then asks
 * the platform to destroy the MIDlet as the final step.
 */
package game.core;

public final class GameExitAction implements Command {

	GameExitAction(ExitDialog screen) {
	}

	public final void execute() {
		ConnectionManager.getInstance().close();
		GameMidlet.setCurrentPlayer(null);
		GameUi.getExitDialog().close();
		GameUi.dismissPopup();
		GameMidlet.getInstance().notifyDestroyed();
	}

}
