/*
 * Redraws the screen, shows a status text, then asks the network client for the room list of the
 * session's current roomId.
 */
package game.core;

public final class RoomListCommand implements Command
{

    RoomListCommand(ProfileScreen profilescreen)
    {
        
    }

    public final void execute()
    {
        GameUi.redraw();
        GameUi.showStatus("L\u1EA5y danh s\u00E1ch ph\u00F2ng..");
        NetworkClient.getInstance().requestRoomList(SessionData.getInstance().roomId);
    }
}
