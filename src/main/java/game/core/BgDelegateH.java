/*
 * Command that dismisses the current popup and ignores its RankingScreen argument.
 */
package game.core;

public final class BgDelegateH implements Command {

	BgDelegateH(RankingScreen screen) {
	}

	public final void execute() {
		GameUi.dismissPopup();
	}

}
