/*
 * Command that asks GameUi to redraw and nothing more.
 */
package game.core;

public final class LobbyRedrawCommand implements Command
{

    LobbyRedrawCommand(FriendList friendlist)
    {
        
    }

    public final void execute()
    {
        GameUi.redraw();
    }
}
