/*
 * Refreshes the view first, then sends a seat request with true for the session's room and table.
 */
package game.client;

public final class TableRefreshSendAction
  implements Action
{
  TableRefreshSendAction(CoTuongEvents owner)
  {
  }
  
  public final void execute()
  {
    GameHub.refreshView();
    NetClient.getInstance().sendSeat(GameTable.getInstance().roomId, GameTable.getInstance().tableId, true);
  }
}
