/*
 * Running this action asks the server for an update through NetClient.requestUpdate.
 */
package game.client;

public final class RefreshFriendsAction implements Action {@Override
public final void execute() {
   NetClient.getInstance().requestUpdate();
}





RefreshFriendsAction() {
}
}
