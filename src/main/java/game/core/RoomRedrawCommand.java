/*
 * Command whose execute only calls GameUi.redraw.
 */
package game.core;

public final class RoomRedrawCommand implements Command
{

    RoomRedrawCommand(FriendList friendlist)
    {
        
    }

    public final void execute()
    {
        GameUi.redraw();
    }
}
