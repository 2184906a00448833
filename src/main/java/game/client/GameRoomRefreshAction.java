/*
 * Action that asks GameHub to refresh the view on execute.
 */
package game.client;

public final class GameRoomRefreshAction
  implements Action
{
  GameRoomRefreshAction(GameRoom paramGameRoom)
  {
  }
  
  public final void execute()
  {
    GameHub.refreshView();
  }
}
