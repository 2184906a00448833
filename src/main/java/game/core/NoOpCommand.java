/*
 * Command whose execute body is empty, so running it changes nothing.
 */
package game.core;

public final class NoOpCommand implements Command
{

    NoOpCommand(LobbyData lobbydata)
    {
        
    }

    public final void execute()
    {
    }
}
