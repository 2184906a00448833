/*
 * Clears the GameUi overlay first, then asks the network client to leave the room.
 */
package game.core;

public final class RoomExitCommand implements Command
{

    RoomExitCommand(ChatScreen chatscreen)
    {
        
    }

    public final void execute()
    {
        GameUi.clearOverlay();
        NetworkClient.getInstance().leaveRoom();
    }
}
