/*
 * The Phom table, the twin of the client CardTableV2. gameType and tableId are the two ids its
 * events carry; roomId is the game whose room list a reload asks for.
 */
package game.core;

import cleanup.ClassLoaderHelper;
import java.util.Vector;

public final class SessionData extends TableScreen {

    private static SessionData instance;

    public Vector players = new Vector();
    public int gameType;
    public int tableId;
    public int roomId = 7;
    public int dealer;
    public int cash;
    public int[] scores = new int[0];

    private SessionData() {
        super("PH\u1eceM");
        setMenu(new RedrawCommand(this), new CloseDialogCommand2(this));
        setBoxes("Th\u00f4ng tin", new Command[] {new CloseDialogCommand7(this), new ScreenResetCommand(this),
            new CloseDialogCommand8(this), new CloseDialogCommand9(this)});
    }

    public static SessionData getInstance() {
        if (instance == null) {
            instance = new SessionData();
            ClassLoaderHelper.markInit(34, -93, 0);
        }
        return instance;
    }

    protected Vector seatList() {
        return players;
    }

    protected void play(byte[] cards) {
        NetworkClient.getInstance().play(gameType, tableId, cards);
    }

    protected String info() {
        StringBuffer b = new StringBuffer("C\u01b0\u1ee3c ").append(cash).append("  \u0110i\u1ec3m");
        for (int i = 0; i < scores.length; i++) {
            b.append(' ').append(scores[i]);
        }
        return b.toString();
    }

    public void setRoomData(byte game, byte table, int current, int numSeats, Vector seats) {
        gameType = game;
        tableId = table;
        players = seats;
        enter(game, table);
    }

    public void setSeat(int seat) {
        setCurrentPlayer(seat);
    }

    public void setStatus(int seat) {
        dealer = seat;
    }

    /** A new turn: no seat is ready any more. */
    public void clearReady() {
        for (int i = 0; i < players.size(); i++) {
            ((PlayerSeat) players.elementAt(i)).ready = false;
        }
        redraw();
    }

    /** The deal: new seats, the scores by seat, the stake and the seat that starts. */
    public void updateSeats(int numSeats, byte current, Vector seats, int[] scores, int cash) {
        players = seats;
        this.scores = scores;
        this.cash = cash;
        active = true;
        setCurrentPlayer(current);
        dealBox();
    }

    public void refresh() {
        redraw();
    }

    public static void cleanup() {
        instance = null;
    }
}
