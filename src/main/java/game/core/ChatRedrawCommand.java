/*
 * Command that asks GameUi to redraw and does nothing else.
 */
package game.core;

public final class ChatRedrawCommand implements Command
{

    ChatRedrawCommand(FriendScreen friendscreen)
    {
        
    }

    public final void execute()
    {
        GameUi.redraw();
    }
}
