/*
 * Resets the GameHub view, then sends NetClient a room request with argument 0.
 */
package game.client;

public final class InviteAction
  implements Action
{
  InviteAction()
  {
  }
  
  public final void execute()
  {
    GameHub.resetView();
    NetClient.getInstance().sendRoomRequest(0);
  }
}
