/*
 * Command that shows the game menu and ignores its PaymentScreen argument.
 */
package game.core;

public final class MenuActionC implements Command {

	MenuActionC(PaymentScreen screen) {
	}

	public final void execute() {
		GameUi.getMenu().show();
	}

}
