/*
 * Action that sends NetClient a cancel with argument 0.
 */
package game.client;

public final class CancelInviteAction
  implements Action
{
  CancelInviteAction()
  {
  }
  
  public final void execute()
  {
    NetClient.getInstance().sendCancel(0);
  }
}
