/*
 * Command that dismisses the current popup and ignores its ListScreen argument.
 */
package game.core;

public final class BgDelegateD2 implements Command {

	BgDelegateD2(ListScreen screen) {
	}

	public final void execute() {
		GameUi.dismissPopup();
	}

}
