/*
 * Action whose execute simply refreshes the current GameHub view.
 */
package game.client;

public final class BattleBoardRefreshAction
  implements Action
{
  BattleBoardRefreshAction(BattleBoard paramBattleBoard)
  {
  }
  
  public final void execute()
  {
    GameHub.refreshView();
  }
}
