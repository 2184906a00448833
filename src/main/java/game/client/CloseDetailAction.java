/*
 * Action that closes the current popup through GameHub when executed.
 */
package game.client;

public final class CloseDetailAction implements Action {@Override
public final void execute() {
   GameHub.closePopup();
}





CloseDetailAction(CardTableV2 table) {
}
}
