/*
 * Running this action only resets the hub's view. The SearchScreen owner is unused.
 */
package game.client;

public final class ClearInputAction implements Action{
	ClearInputAction(SearchScreen owner) {
	}

	public final void execute() {
		GameHub.resetView();
	}
}
