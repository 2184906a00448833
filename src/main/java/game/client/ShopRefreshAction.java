/*
 * Action that asks GameHub to refresh its current view.
 */
package game.client;

public final class ShopRefreshAction
  implements Action
{
  ShopRefreshAction(ShopView paramShopView)
  {
  }
  
  public final void execute()
  {
    GameHub.refreshView();
  }
}
