/*
 * Command that dismisses the current popup and ignores its ExitDialog argument.
 */
package game.core;

public final class BgDelegateN implements Command {

	BgDelegateN(ExitDialog screen) {
	}

	public final void execute() {
		GameUi.dismissPopup();
	}

}
