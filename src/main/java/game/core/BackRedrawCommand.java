/*
 * Command that only triggers a GameUi redraw when executed.
 */
package game.core;

public final class BackRedrawCommand implements Command
{

    BackRedrawCommand(RoomScreen roomscreen)
    {
        
    }

    public final void execute()
    {
        GameUi.redraw();
    }
}
