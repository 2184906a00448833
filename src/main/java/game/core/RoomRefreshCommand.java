/*
 * Command that redraws, clears the GameUi overlay, then tells the network client singleton to
 * refresh, in that order.
 */
package game.core;

public final class RoomRefreshCommand implements Command
{

    RoomRefreshCommand(MainMenuScreen mainmenuscreen)
    {
        
    }

    public final void execute()
    {
        GameUi.redraw();
        GameUi.clearOverlay();
        NetworkClient.getInstance().refresh();
    }
}
