/*
 * Action that opens the GameHub menu when it is executed.
 */
package game.client;

public final class OptionsMenuAction
  implements Action
{
  OptionsMenuAction(ProfileScreen paramOptionsScreen)
  {
  }
  
  public final void execute()
  {
    GameHub.getMenu().show();
  }
}
