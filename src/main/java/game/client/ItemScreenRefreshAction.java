/*
 * Action whose execute just refreshes the GameHub view.
 */
package game.client;

public final class ItemScreenRefreshAction
  implements Action
{
  ItemScreenRefreshAction(ItemScreen paramItemScreen)
  {
  }
  
  public final void execute()
  {
    GameHub.refreshView();
  }
}
