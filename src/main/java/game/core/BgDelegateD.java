/*
 * Command that dismisses the current popup and ignores its LobbyData argument.
 */
package game.core;

public final class BgDelegateD implements Command {

	BgDelegateD(LobbyData screen) {
	}

	public final void execute() {
		GameUi.dismissPopup();
	}

}
