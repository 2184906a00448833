/*
 * Refreshes the view and shows a status line, then asks NetClient for the tables of GameTable's
 * current id.
 */
package game.client;

public final class TableListAction
  implements Action
{
  TableListAction(CoTuongEvents owner)
  {
  }
  
  public final void execute()
  {
    GameHub.refreshView();
    GameHub.showStatus("L\u1EA5y danh s\u00E1ch b\u00E0n..");
    NetClient.getInstance().requestTable(GameTable.getInstance().roomId);
  }
}
