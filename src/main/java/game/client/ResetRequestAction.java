/*
 * Resets the GameHub view, then sends NetClient a room request with argument 0.
 */
package game.client;

public final class ResetRequestAction
  implements Action
{
  ResetRequestAction()
  {
  }
  
  public final void execute()
  {
    GameHub.resetView();
    NetClient.getInstance().sendRoomRequest(0);
  }
}
