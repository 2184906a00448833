/*
 * Command whose execute method only calls GameUi.redraw.
 */
package game.core;

public final class ViewRefreshCommand implements Command
{

    ViewRefreshCommand(InboxScreen inbox)
    {
        
    }

    public final void execute()
    {
        GameUi.redraw();
    }
}
