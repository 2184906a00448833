/*
 * Command that shows the game menu and ignores its InfoScreen argument.
 */
package game.core;

public final class MenuActionF implements Command {

	MenuActionF(InfoScreen screen) {
	}

	public final void execute() {
		GameUi.getMenu().show();
	}

}
