/*
 * Action that refreshes the current GameHub view when executed.
 */
package game.client;

public final class RoomViewRefreshAction
  implements Action
{
  RoomViewRefreshAction(RoomView paramRoomView)
  {
  }
  
  public final void execute()
  {
    GameHub.refreshView();
  }
}
