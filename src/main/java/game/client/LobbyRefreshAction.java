/*
 * Action that asks GameHub to refresh the current view.
 */
package game.client;

public final class LobbyRefreshAction
  implements Action
{
  LobbyRefreshAction(LobbyScreen paramLobbyScreen)
  {
  }
  
  public final void execute()
  {
    GameHub.refreshView();
  }
}
