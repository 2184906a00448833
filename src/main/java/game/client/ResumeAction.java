/*
 * Executing this action only resets the hub's view. The ItemScreen owner is unused.
 */
package game.client;

public final class ResumeAction implements Action{
	ResumeAction(ItemScreen owner) {
	}

	public final void execute() {
		GameHub.resetView();
	}
}
