/*
 * Action that opens the GameHub menu when it is executed.
 */
package game.client;

public final class OptionsMenuAction
  implements Action
{
  OptionsMenuAction(ProfileScreen owner)
  {
  }
  
  public final void execute()
  {
    GameHub.getMenu().show();
  }
}
