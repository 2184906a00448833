/*
 * Action that shows the GameHub menu when executed.
 */
package game.client;

public final class TopUpMenuAction
  implements Action
{
  TopUpMenuAction(TopUpScreen paramTopUpScreen)
  {
  }
  
  public final void execute()
  {
    GameHub.getMenu().show();
  }
}
