/*
 * Running this action only resets the hub's view. The MenuScreen owner is not kept.
 */
package game.client;

public final class PauseAction implements Action{
	PauseAction(MenuScreen owner) {
	}

	public final void execute() {
		GameHub.resetView();
	}
}
