/*
 * Command that dismisses the current popup and ignores its DetailScreen argument.
 */
package game.core;

public final class BgDelegateK implements Command {

	BgDelegateK(DetailScreen screen) {
	}

	public final void execute() {
		GameUi.dismissPopup();
	}

}
