/*
 * The Caro table, driven by BattleEvents: a 10 x 10 board whose cells the moves mark, first seat
 * red, the other blue. Fire sends the cursor cell as a one-card play.
 */
package game.client;

import cleanup.ClassLoaderHelper;
import java.util.Vector;

public final class BattleView extends TableScreen {

    private static BattleView instance;

    public Vector seats = new Vector();
    public int roomId;
    public int tableId;

    private BattleView() {
        super("CAR\u00d4");
        cols = 10;
        rows = 10;
        marks = new byte[100];
        setMenu(new BattleViewRefreshAction(this), new CloseViewAction(this));
    }

    public static BattleView getInstance() {
        if (instance == null) {
            instance = new BattleView();
            ClassLoaderHelper.markInit(27, -93, 1);
        }
        return instance;
    }

    protected Vector seatList() {
        return seats;
    }

    protected void play(byte[] cards) {
        NetClient.getInstance().play(roomId, tableId, cards);
    }

    /** A move (cell -1: a new game); the table shows if it is not on show yet. */
    public void applyAttackResult(byte room, byte table, int mover, int cell, Vector seats) {
        roomId = room;
        tableId = table;
        this.seats = seats;
        if (cell < 0) {
            marks = new byte[100];
        }
        enter();
        if (cell >= 0 && cell < 100) {
            marks[cell] = (byte) (seats.size() > 0 && ((PlayerSeat) seats.elementAt(0)).id == mover ? 1 : 2);
            setCurrentPlayer(mover);
        }
    }

    public void refresh() {
        repaint();
    }

    public static void cleanup() {
        instance = null;
    }
}
