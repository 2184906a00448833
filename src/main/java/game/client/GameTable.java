/*
 * The Co Tuong table (CoTuongEvents): a board of 9 x 10 points with a cursor; fire sends the
 * cursor point as a one-card play. amount is the stake.
 */
package game.client;

import cleanup.ClassLoaderHelper;
import java.util.Vector;

public final class GameTable extends TableScreen {

    private static GameTable instance;

    public Vector seats = new Vector();
    public int roomId;
    public int tableId;
    public int amount;

    private GameTable() {
        super("C\u1edc T\u01af\u1edaNG");
        cols = 9;
        rows = 10;
        setMenu(new LobbyRefreshAction(this), null);
    }

    public static GameTable getInstance() {
        if (instance == null) {
            instance = new GameTable();
            ClassLoaderHelper.markInit(24, -93, 1);
        }
        return instance;
    }

    protected Vector seatList() {
        return seats;
    }

    protected void play(byte[] cards) {
        NetClient.getInstance().play(roomId, tableId, cards);
    }

    protected String info() {
        return "C\u01b0\u1ee3c " + amount;
    }

    /** A game starts: the owner (marked by the handler) and the stake. */
    public void applyAttackResult(byte room, byte table, int owner, int amount, Vector seats) {
        roomId = room;
        tableId = table;
        this.amount = amount;
        this.seats = seats;
        enter(room, table);
        setCurrentPlayer(owner);
    }

    public static void cleanup() {
        instance = null;
    }
}
