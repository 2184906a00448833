/*
 * Command whose execute only asks GameUi to redraw the screen.
 */
package game.core;

public final class SearchRedrawCommand implements Command
{

    SearchRedrawCommand(FriendScreen friendscreen)
    {
        
    }

    public final void execute()
    {
        GameUi.redraw();
    }
}
