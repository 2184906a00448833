/*
 * The Phom table, driven by PhomEvents. roomId and tableId are the two ids its events carry;
 * id is the game whose room list a reload asks for.
 */
package game.client;

import cleanup.ClassLoaderHelper;
import java.util.Vector;

public final class CardTableV2 extends TableScreen {

    private static CardTableV2 instance;

    public Vector cards = new Vector();
    public int roomId;
    public int tableId;
    public int id = 7;
    public int dealer;
    public int cash;
    public int[] scores = new int[0];

    private CardTableV2() {
        super("PH\u1eceM");
        setMenu(new RefreshAction(this), new CloseScreenAction(this));
        setBoxes("Th\u00f4ng tin", new Action[] {new BackAction(this), new ExitAction2(this),
            new ReconnectAction(this), new CloseDetailAction(this)});
    }

    public static CardTableV2 get() {
        if (instance == null) {
            instance = new CardTableV2();
            ClassLoaderHelper.markInit(34, -93, 1);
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
        StringBuffer b = new StringBuffer("C\u01b0\u1ee3c ").append(cash).append("  \u0110i\u1ec3m");
        for (int i = 0; i < scores.length; i++) {
            b.append(' ').append(scores[i]);
        }
        return b.toString();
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

    public void setEnabled(boolean playable) {
        setInteractive(playable);
    }

    /** A new turn: no seat is active any more. */
    public void updateView() {
        for (int i = 0; i < cards.size(); i++) {
            ((PlayerSeat) cards.elementAt(i)).active = false;
        }
        repaint();
    }

    /** The deal: new seats, the scores by seat, the stake and the seat that starts. */
    public void dealCards(int numSeats, byte current, Vector seats, int[] scores, int cash) {
        cards = seats;
        this.scores = scores;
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
