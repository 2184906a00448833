/*
 * Command that dismisses the current popup and ignores its FriendList argument.
 */
package game.core;

public final class BgDelegateH implements Command {

	BgDelegateH(FriendList screen) {
	}

	public final void execute() {
		GameUi.dismissPopup();
	}

}
