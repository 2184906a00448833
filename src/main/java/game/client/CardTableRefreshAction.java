/*
 * Action that asks GameHub to refresh the current view when executed.
 */
package game.client;

public final class CardTableRefreshAction
  implements Action
{
  CardTableRefreshAction(CardTable paramCardTable)
  {
  }
  
  public final void execute()
  {
    GameHub.refreshView();
  }
}
