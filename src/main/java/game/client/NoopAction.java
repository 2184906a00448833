/*
 * Executing this action does nothing. The CardTable owner given to the constructor is discarded.
 */
package game.client;

public final class NoopAction implements Action {
	NoopAction(CardTable owner) {
	}

	public final void execute() {

	}
}
