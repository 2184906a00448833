/*
 * Action that asks RankingList to refresh when it is executed.
 */
package game.client;

public final class RankingRefreshAction
  implements Action
{
  RankingRefreshAction(MainMenuAction paramMainMenuAction)
  {
  }
  
  public final void execute()
  {
    RankingList.refresh();
  }
}
