/*
 * Action whose execute only asks GameHub to refresh the view.
 */
package game.client;

public final class RoomViewRefreshAltAction
  implements Action
{
  RoomViewRefreshAltAction(RoomView paramRoomView)
  {
  }
  
  public final void execute()
  {
    GameHub.refreshView();
  }
}
