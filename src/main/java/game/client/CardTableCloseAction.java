/*
 * Action that refreshes the current GameHub view on execute.
 */
package game.client;

public final class CardTableCloseAction
  implements Action
{
  CardTableCloseAction(CardTable paramCardTable)
  {
  }
  
  public final void execute()
  {
    GameHub.refreshView();
  }
}
