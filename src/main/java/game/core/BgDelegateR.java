/*
 * Command that dismisses the current popup and ignores its RankingScreen argument.
 */
package game.core;

public final class BgDelegateR implements Command {

	BgDelegateR(RankingScreen screen) {
	}

	public final void execute() {
		GameUi.dismissPopup();
	}

}
