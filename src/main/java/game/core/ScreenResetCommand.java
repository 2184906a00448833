/*
 * Command that only triggers a GameUi redraw when executed.
 */
package game.core;

public final class ScreenResetCommand implements Command
{

    ScreenResetCommand(SessionData sessiondata)
    {
        
    }

    public final void execute()
    {
        GameUi.redraw();
    }
}
