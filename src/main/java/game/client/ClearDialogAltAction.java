/*
 * Action that removes the GameHub dialog by passing null.
 */
package game.client;

public final class ClearDialogAltAction
  implements Action
{
  ClearDialogAltAction()
  {
  }
  
  public final void execute()
  {
    GameHub.setDialog(null);
  }
}
