/*
 * Running this action only resets the hub's view. The owner passed in is unused.
 */
package game.client;

public final class RefreshAction implements Action{
	RefreshAction(CardTableV2 owner){
	}
	public final void execute() {
		GameHub.resetView();
	}
}
