/*
 * Executing this action only resets the hub's view, and its MenuScreen owner is ignored.
 */
package game.client;

public final class SoundToggleAction implements Action{
	SoundToggleAction(MenuScreen owner) {
	}

	public final void execute() {
		GameHub.resetView();
	}
}
