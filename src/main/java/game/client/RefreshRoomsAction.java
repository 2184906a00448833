/*
 * Shows a status text, then requests the room list from the shared network client.
 */
package game.client;

public final class RefreshRoomsAction implements Action {@Override
public final void execute() {
   GameHub.showStatus("L\u1ea5y danh s\u00e1ch ph\u00f2ng..");
   NetClient.getInstance().requestRoomList();
}





RefreshRoomsAction(MainMenuAction action) {
}
}
