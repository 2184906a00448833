/*
 * Action that refreshes the current GameHub view on execute.
 */
package game.client;

public final class BattleViewRefreshAction
  implements Action
{
  BattleViewRefreshAction(BattleView paramBattleView)
  {
  }
  
  public final void execute()
  {
    GameHub.refreshView();
  }
}
