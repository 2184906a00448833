/*
 * Action that closes the current popup through GameHub when executed.
 */
package game.client;

public final class CloseDialogAction implements Action {@Override
public final void execute() {
    GameHub.closePopup();
}





CloseDialogAction(ServerActions actions) {
}
}
