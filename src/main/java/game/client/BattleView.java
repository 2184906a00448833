/*
 * The Caro table, driven by BattleEvents: a 10 x 10 board whose cells the moves mark, first seat
 * red, the other blue. Fire sends the cursor cell as a one-card play. The menu's "Các ván" shows
 * the last five games, which BattleState keeps.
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
        setBoxes("C\u00e1c v\u00e1n", new Action[] {null, new CloseGameAction(new BattleState())});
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
        enter(room, table);
        if (cell >= 0 && cell < 100) {
            marks[cell] = (byte) (seats.size() > 0 && ((PlayerSeat) seats.elementAt(0)).id == mover ? 1 : 2);
            setCurrentPlayer(mover);
        }
    }

    protected String info() {
        return "V\u00e1n " + (BattleState.getRoundCount() + 1);
    }

    /** A game ended: BattleState keeps the points of the first seat (row) and the other (column). */
    void endRound(Vector results) {
        int n = BattleState.getRoundCount();
        for (int i = 0; i < results.size(); i++) {
            MoveRecord r = (MoveRecord) results.elementAt(i);
            boolean first = seats.size() > 0 && ((PlayerSeat) seats.elementAt(0)).id == r.playerId;
            (first ? BattleState.getRowScores() : BattleState.getColScores())[n % 5] = r.chips;
        }
        BattleState.setRoundCount(n + 1);
    }

    /** The info box: the last five games, first seat's points against the other's. */
    protected Vector infoLines() {
        Vector lines = new Vector();
        for (int n = Math.max(0, BattleState.getRoundCount() - 5); n < BattleState.getRoundCount(); n++) {
            lines.addElement("V\u00e1n " + (n + 1) + ": " + BattleState.getRowScores()[n % 5] + " - "
                    + BattleState.getColScores()[n % 5]);
        }
        return lines;
    }

    public void refresh() {
        repaint();
    }

    public static void cleanup() {
        instance = null;
    }
}
