/*
 * Redraws, shows a status text, then asks the network client for the room list of LobbyData's
 * current lobbyId.
 */
package game.core;

public final class LobbyListCommand implements Command
{

    LobbyListCommand(ProfileScreen profilescreen)
    {
        
    }

    public final void execute()
    {
        GameUi.redraw();
        GameUi.showStatus("L\u1EA5y danh s\u00E1ch ph\u00F2ng..");
        NetworkClient.getInstance().requestRoomList(LobbyData.getInstance().lobbyId);
    }
}
