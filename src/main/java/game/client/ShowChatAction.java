/*
 * Running this action only resets the hub's view. The RoomView owner is unused.
 */
package game.client;

public final class ShowChatAction implements Action {
	ShowChatAction(RoomView owner) {
	}

	public final void execute() {
		GameHub.resetView();
	}
}
