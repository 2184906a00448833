/*
 * Action that refreshes the GameHub view when it is executed.
 */
package game.client;

public final class NoticeRefreshAction
  implements Action
{
  NoticeRefreshAction(NoticeScreen paramNoticeScreen)
  {
  }
  
  public final void execute()
  {
    GameHub.refreshView();
  }
}
