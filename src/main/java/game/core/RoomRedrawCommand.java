/*
 * Command whose execute only calls GameUi.redraw.
 */
package game.core;

public final class RoomRedrawCommand implements Command
{

    RoomRedrawCommand(RankingScreen rankingscreen)
    {
        
    }

    public final void execute()
    {
        GameUi.redraw();
    }
}
