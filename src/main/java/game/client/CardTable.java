/*
 * The Xi To table, driven by XiToEvents. roomId and tableId are the two ids its events carry;
 * id is the game whose room list a reload asks for.
 */
package game.client;

import cleanup.ClassLoaderHelper;
import java.util.Vector;

public final class CardTable extends TableScreen {

    private static CardTable instance;

    public Vector cards = new Vector();
    public int roomId;
    public int tableId;
    public int id = 6;
    public int dealer;
    public int cash;

    private CardTable() {
        super("X\u00cc T\u1ed0");
        setMenu(new CardTableRefreshAction(this), null);
        Action noop = new NoopAction(this);
        setBoxes("Th\u00f4ng tin", new Action[] {noop, new CardTableCloseAction(this), noop, new CardTableTaskAction(this)});
    }

    public static CardTable get() {
        if (instance == null) {
            instance = new CardTable();
            ClassLoaderHelper.markInit(9, -93, 1);
        }
        return instance;
    }

    protected Vector seatList() {
        return cards;
    }

    protected void play(byte[] played) {
        NetClient.getInstance().play(roomId, tableId, played);
    }

    protected String info() {
        return "C\u01b0\u1ee3c " + cash + "  C\u00e1i " + seatName(dealer);
    }

    public void updateTable(byte room, byte table, int current, int numSeats, Vector seats) {
        roomId = room;
        tableId = table;
        cards = seats;
        enter(room, table);
    }

    public void setTurn(int seat) {
        setCurrentPlayer(seat);
    }

    public void setDealer(int seat) {
        dealer = seat;
    }

    /** The deal: new seats, the stake, and the seat that starts. */
    public void dealCards(byte current, Vector seats, int numSeats, int cash) {
        cards = seats;
        this.cash = cash;
        active = true;
        setCurrentPlayer(current);
        dealBox();
    }

    public void refresh() {
        repaint();
    }

    public static void cleanup() {
        instance = null;
    }
}
