/*
 * Action that closes the current popup through GameHub when executed.
 */
package game.client;

public final class CloseScreenAction implements Action {@Override
public final void execute() {
    GameHub.closePopup();
}





CloseScreenAction(CardTableV2 table) {
}
}
