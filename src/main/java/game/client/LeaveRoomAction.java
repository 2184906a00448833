/*
 * Shows the loading indicator, then asks the network client to leave the room for the local
 * player's id.
 */
package game.client;

public final class LeaveRoomAction implements Action {@Override
public final void execute() {
   GameHub.showLoading();
   NetClient.getInstance().leaveRoom(GameMidlet.getLocalPlayer().id);
}





LeaveRoomAction() {
}
}
