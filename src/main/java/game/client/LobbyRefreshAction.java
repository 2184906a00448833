/*
 * Action that asks GameHub to refresh the current view.
 */
package game.client;

public final class LobbyRefreshAction
  implements Action
{
  LobbyRefreshAction(GameTable owner)
  {
  }
  
  public final void execute()
  {
    GameHub.refreshView();
  }
}
