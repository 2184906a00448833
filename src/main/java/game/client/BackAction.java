/*
 * Running this action only resets the hub's view, and the owner is ignored.
 */
package game.client;

public final class BackAction implements Action{
	BackAction(CardTableV2 owner){
	}
	public final void execute() {
		GameHub.resetView();
	}
}
