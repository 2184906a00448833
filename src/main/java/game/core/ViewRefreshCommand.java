/*
 * Command whose execute method only calls GameUi.redraw.
 */
package game.core;

public final class ViewRefreshCommand implements Command
{

    ViewRefreshCommand(ShopScreen shopscreen)
    {
        
    }

    public final void execute()
    {
        GameUi.redraw();
    }
}
