/*
 * Handles the same three table events as XiToEvents, applied to CardTableV2 instead of
 * CardTable.
 */
package game.client;

import java.util.Vector;

public final class PhomEvents
{
  
  /**
   * Pending moves are cleared, the seat with id i is marked active, and the local player's chips
   * are copied from its seat, so the local player must be non-null. The table is also disabled
   * before the repaint.
   */
  public static void applyTableUpdate(byte byte1, byte byte2, int i, int notify, Vector seats)
  {
    GameHub.refreshView();
    GameHub.getPendingMoves().removeAllElements();
    CardTableV2.get().updateTable(byte1, byte2, i, notify, seats);
    for (int j = 0; j < seats.size(); j++)
    {
      PlayerSeat playerseat = (PlayerSeat)seats.elementAt(j);
      if (playerseat.id == i)
        playerseat.active = true;
      if (playerseat.id == GameMidlet.getLocalPlayer().id)
        GameMidlet.getLocalPlayer().chips = playerseat.chips;
    }
    CardTableV2.get().refresh();
    CardTableV2.get().setEnabled(false);
    CardTableV2.get().repaint();
    // Alone at the table: the waiting box, and back to the room list.
    if (seats.size() < 2)
      TableScreen.waitBox(new MenuItem("Danh s\u00e1ch ph\u00f2ng", new LoadRoomListAction(new PhomEvents())));
  }
  
    /**
     * Sets turn and dealer, then lets updateView refresh the table instead of clearing active
     * flags here. Finally the seat with id i1 gets status 3.
     */
    public static void onTurnChanged(int i1, int i)
  {
    GameHub.getBoard().refresh();
    CardTableV2.get().setTurn(i1);
    CardTableV2.get().setDealer(i);
    CardTableV2 localView = CardTableV2.get();
    localView.updateView();
  for (int j = 0; j < CardTableV2.get().cards.size(); j++)
    {
      PlayerSeat playerseat = (PlayerSeat)CardTableV2.get().cards.elementAt(j);
      if (playerseat.id == i1)
        playerseat.status = 3;
    }
  }
  
  /**
   * Only a deal for the current room and table is applied, after all seats are deactivated. The
   * arguments are passed on as dealCards(i1, byte3, v, scores, i).
   */
  public static void onDeal(byte byte1, byte byte2, Vector v, int i1, byte byte3, int[] scores, int i)
  {
    BaseScreen.reset();
    GameHub.refreshView();
    if ((CardTableV2.get().roomId == byte1) && (CardTableV2.get().tableId == byte2))
    {
      for (int j = 0; j < CardTableV2.get().cards.size(); j++)
      {
        PlayerSeat playerseat1 = (PlayerSeat)CardTableV2.get().cards.elementAt(j);
        playerseat1.active = false;
      }
      CardTableV2.get().dealCards(i1, byte3, v, scores, i);
    }
  }
}
