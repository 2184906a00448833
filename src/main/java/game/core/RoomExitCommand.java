/*
 * Clears the GameUi overlay first, then asks the network client to leave the room.
 */
package game.core;

public final class RoomExitCommand implements Command
{

    RoomExitCommand(MainMenuScreen mainmenuscreen)
    {
        
    }

    public final void execute()
    {
        GameUi.clearOverlay();
        NetworkClient.getInstance().leaveRoom();
    }
}
