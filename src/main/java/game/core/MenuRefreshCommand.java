/*
 * Command that only asks GameUi to redraw when run.
 */
package game.core;

public final class MenuRefreshCommand implements Command
{

    MenuRefreshCommand(MainMenuScreen mainmenuscreen)
    {
        
    }

    public final void execute()
    {
        GameUi.redraw();
    }
}
