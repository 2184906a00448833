/*
 * Action that clears the current GameHub dialog by setting it to null.
 */
package game.client;

public final class ClearDialogAction
  implements Action
{
  ClearDialogAction()
  {
  }
  
  public final void execute()
  {
    GameHub.setDialog(null);
  }
}
