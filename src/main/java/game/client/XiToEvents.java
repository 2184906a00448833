/*
 * Applies three server table events to the shared CardTable: a seat update, a turn change and a
 * new deal. Each handler works on the singleton views from GameHub and CardTable.get(). Seat ids
 * in the seat vectors are matched against the turn id and the local player's id.
 */
package game.client;

import java.util.Vector;

public final class XiToEvents
{
  
  /**
   * Pending moves are emptied before the table is updated. The seat whose id equals i is marked
   * active, and the local player's chips are copied from the seat with its id.
   * GameMidlet.getLocalPlayer() must be non-null.
   */
  public static void applyTableUpdate(byte byte1, byte byte2, int i, int notify, Vector seats)
  {
    GameHub.refreshView();
    GameHub.getPendingMoves().removeAllElements();
    CardTable.get().updateTable(byte1, byte2, i, notify, seats);
    for (int j = 0; j < seats.size(); j++)
    {
      PlayerSeat playerseat = (PlayerSeat)seats.elementAt(j);
      if (playerseat.id == i)
        playerseat.active = true;
      if (playerseat.id == GameMidlet.getLocalPlayer().id)
        GameMidlet.getLocalPlayer().chips = playerseat.chips;
    }
    CardTable.get().refresh();
    CardTable.get().repaint();
    // Alone at the table: the waiting box, and back to the room list.
    if (seats.size() < 2)
      TableScreen.waitBox(new MenuItem("Danh s\u00e1ch ph\u00f2ng", new ReloadRoomListAction(new XiToEvents())));
  }
  
    /**
     * Sets turn i1 and dealer i, clears every seat's active flag and the local player's, then
     * gives the seat with id i1 status 3.
     */
    public static void onTurnChanged(int i1, int i)
  {
    GameHub.getBoard().refresh();
    CardTable.get().setTurn(i1);
    CardTable.get().setDealer(i);
    CardTable localView = CardTable.get();
    for (int j = 0; j < localView.cards.size(); j++)
    {
      PlayerSeat localPlayerSeat = (PlayerSeat)localView.cards.elementAt(j);
      localPlayerSeat.active = false;
    }
    GameMidlet.getLocalPlayer().active = false;
    for (int k = 0; k < CardTable.get().cards.size(); k++)
    {
      PlayerSeat playerseat1 = (PlayerSeat)CardTable.get().cards.elementAt(k);
      if (playerseat1.id == i1)
        playerseat1.status = 3;
    }
  }
  
  /**
   * The screen reset and view refresh always run. A deal for another room or table is then
   * ignored; for the current table, all seats are deactivated before dealing.
   */
  public static void onDeal(byte byte1, byte byte2, byte byte3, Vector v, int i1, int i)
  {
    BaseScreen.reset();
    GameHub.refreshView();
    if ((CardTable.get().roomId == byte1) && (CardTable.get().tableId == byte2))
    {
      for (int j = 0; j < CardTable.get().cards.size(); j++)
      {
        PlayerSeat playerseat1 = (PlayerSeat)CardTable.get().cards.elementAt(j);
        playerseat1.active = false;
      }
      CardTable.get().dealCards(byte3, v, i1, i);
    }
  }
}
