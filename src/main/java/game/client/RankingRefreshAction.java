/*
 * Action that opens RankingList's other functions menu when it is executed.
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
    RankingList.showOtherMenu();
  }
}
