/*
 * Command that dismisses the current popup and ignores its FriendList argument.
 */
package game.core;

public final class BgDelegateR implements Command {

	BgDelegateR(FriendList screen) {
	}

	public final void execute() {
		GameUi.dismissPopup();
	}

}
