/*
 * Command whose execute refreshes the panel manager held by GameUi.
 */
package game.core;

public final class PanelRefreshCommand implements Command
{

    PanelRefreshCommand(GameRoom owner)
    {
        
    }

    public final void execute()
    {
        GameUi.getPanelManager().refresh();
    }
}
