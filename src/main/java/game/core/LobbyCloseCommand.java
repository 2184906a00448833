/*
 * Command that hands its whole action to LobbyHelper.closeLobby.
 */
package game.core;

public final class LobbyCloseCommand implements Command
{

    LobbyCloseCommand(ChatScreen chatscreen)
    {
        
    }

    public final void execute()
    {
        LobbyHelper.closeLobby();
    }
}
