/*
 * Action whose execute only refreshes the GameHub view.
 */
package game.client;

public final class ShopCloseAction
  implements Action
{
  ShopCloseAction(ShopView paramShopView)
  {
  }
  
  public final void execute()
  {
    GameHub.refreshView();
  }
}
