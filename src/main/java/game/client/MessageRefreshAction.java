/*
 * Action that refreshes the GameHub view when it is executed.
 */
package game.client;

public final class MessageRefreshAction
  implements Action
{
  MessageRefreshAction(MessageScreen paramMessageScreen)
  {
  }
  
  public final void execute()
  {
    GameHub.refreshView();
  }
}
