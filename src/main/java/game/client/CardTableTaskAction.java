/*
 * Action that only refreshes the current GameHub view when executed.
 */
package game.client;

public final class CardTableTaskAction
  implements Action
{
  CardTableTaskAction(CardTable paramCardTable)
  {
  }
  
  public final void execute()
  {
    GameHub.refreshView();
  }
}
