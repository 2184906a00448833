/*
 * Command that hands its whole action to LobbyHelper.closeLobby.
 */
package game.core;

public final class LobbyCloseCommand implements Command
{

    LobbyCloseCommand(MainMenuScreen mainmenuscreen)
    {
        
    }

    public final void execute()
    {
        LobbyHelper.closeLobby();
    }
}
