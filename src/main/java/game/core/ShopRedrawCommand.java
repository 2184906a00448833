/*
 * Command whose execute only calls GameUi.redraw.
 */
package game.core;

public final class ShopRedrawCommand implements Command
{

    ShopRedrawCommand(MainMenuScreen mainmenuscreen)
    {
        
    }

    public final void execute()
    {
        GameUi.redraw();
    }
}
