/*
 * Command that redraws the screen through GameUi, with no other effect.
 */
package game.core;

public final class TitleRefreshCommand implements Command
{

    TitleRefreshCommand(MainMenuScreen mainmenuscreen)
    {
        
    }

    public final void execute()
    {
        GameUi.redraw();
    }
}
