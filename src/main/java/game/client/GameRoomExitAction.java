/*
 * Exit action. It disconnects, clears the local player, closes the exit dialog and refreshes the
 * view, and only then ends the MIDlet with notifyDestroyed.
 */
package game.client;

public final class GameRoomExitAction
  implements Action
{
  GameRoomExitAction(GameRoom paramGameRoom)
  {
  }
  
  public final void execute()
  {
    NetworkManager.getInstance().disconnect();
    GameMidlet.setLocalPlayer(null);
    GameHub.getExitDialog().close();
    GameHub.refreshView();
    GameMidlet.getInstance().notifyDestroyed();
  }
}
