/*
 * The Caro table, driven by RoundUpdater: a 10 x 10 board whose cells the moves mark, first seat
 * red, the other blue. Fire sends the cursor cell as a one-card play.
 */
package game.core;

import cleanup.ClassLoaderHelper;
import java.util.Vector;

public final class RoomManager extends TableScreen {

    private static RoomManager instance;

    public Vector seats = new Vector();
    public int roomId;
    public int tableId;

    private RoomManager() {
        super("CAR\u00d4");
        cols = 10;
        rows = 10;
        marks = new byte[100];
        setMenu(null, new CloseDialogCommand3(this));
    }

    public static RoomManager getInstance() {
        if (instance == null) {
            instance = new RoomManager();
            ClassLoaderHelper.markInit(27, -93, 0);
        }
        return instance;
    }

    protected Vector seatList() {
        return seats;
    }

    protected void play(byte[] cards) {
        NetworkClient.getInstance().play(roomId, tableId, cards);
    }

    /** A move (cell -1: a new game); the table shows if it is not on show yet. */
    public void updateRoom(byte room, byte table, int mover, int cell, Vector seats) {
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

    public void refreshSeats() {
        redraw();
    }

    public static void cleanup() {
        instance = null;
    }
}
