/*
 * Command that asks GameUi to redraw and does nothing else.
 */
package game.core;

public final class RedrawCommand implements Command
{

    RedrawCommand(SessionData sessiondata)
    {
        
    }

    public final void execute()
    {
        GameUi.redraw();
    }
}
