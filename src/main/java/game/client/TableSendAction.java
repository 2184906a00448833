/*
 * Sends a seat request with false for the session's room and table, then refreshes the view.
 */
package game.client;

public final class TableSendAction
  implements Action
{
  TableSendAction(CoTuongEvents owner)
  {
  }
  
  public final void execute()
  {
    NetClient.getInstance().sendSeat(GameTable.getInstance().roomId, GameTable.getInstance().tableId, false);
    GameHub.refreshView();
  }
}
