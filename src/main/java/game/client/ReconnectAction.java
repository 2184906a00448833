/*
 * Running this action only resets the hub's view, and the owner argument is ignored.
 */
package game.client;

public final class ReconnectAction implements Action{
	ReconnectAction(CardTableV2 owner){
	}
	public final void execute() {
		GameHub.resetView();
	}
}
