/*
 * Executing this action only resets the hub's view. The owner is not stored.
 */
package game.client;

public final class ExitAction2 implements Action{
	ExitAction2(CardTableV2 owner){
	}
	public final void execute() {
		GameHub.resetView();
	}
}
