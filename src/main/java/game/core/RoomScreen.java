/*
 * The Tien Len table, driven by RoomEventHandler: seats, the cards last played and the local hand.
 * gameId and tableId name the table; refreshing and pendingRefresh are the handler's flags.
 */
package game.core;

import cleanup.ClassLoaderHelper;
import java.util.Vector;

public final class RoomScreen extends TableScreen {

    private static RoomScreen instance;

    public Vector seats = new Vector();
    public int gameId;
    public int tableId;
    public boolean refreshing;
    public boolean pendingRefresh;

    private RoomScreen() {
        super("TI\u1ebeN L\u00caN");
        played = new CardDeck();
        setMenu(new BackRedrawCommand(this), new CloseScreenCommand(this));
    }

    public static RoomScreen getInstance() {
        if (instance == null) {
            instance = new RoomScreen();
            ClassLoaderHelper.markInit(39, -93, 0);
        }
        return instance;
    }

    protected Vector seatList() {
        return seats;
    }

    protected void play(byte[] cards) {
        NetworkClient.getInstance().play(gameId, tableId, cards);
    }

    /** Entry to a table (TL_ENTER); current and turn are marked by the handler. */
    public void load(byte game, byte table, int current, int turn, Vector seats) {
        gameId = game;
        tableId = table;
        this.seats = seats;
        played.set(null);
        enter(game, table);
    }

    /** Puts the local player's seat first. */
    public void layoutSeats() {
        for (int i = 1; i < seats.size(); i++) {
            Object s = seats.elementAt(i);
            if (((PlayerSeat) s).id == GameMidlet.getCurrentPlayer().id) {
                seats.removeElementAt(i);
                seats.insertElementAt(s, 0);
            }
        }
    }

    public void refreshView() {
        redraw();
    }

    /** TL_TURN carries the table id after the player. */
    public void setTableId(int id) {
        tableId = id;
    }

    /** The deal: the local hand (ScoreEntry.card each) and the player who leads. */
    public void startRound(int player, byte flag, Vector cards) {
        byte[] hand = new byte[cards.size()];
        for (int i = 0; i < hand.length; i++) {
            hand[i] = ((ScoreEntry) cards.elementAt(i)).card;
        }
        CardDeck.getInstance().set(hand);
        played.set(null);
        active = true;
        setCurrentPlayer(player);
    }

    /** A play came back: it lies on the table, and leaves the hand if it was ours. */
    public void applyServerState(int player, byte[] cards) {
        played.set(cards);
        if (player == GameMidlet.getCurrentPlayer().id) {
            CardDeck.getInstance().remove(cards);
        }
        redraw();
    }

    /** The table is swept: the timer starts again and the played cards go. */
    public void reset() {
        clear();
        played.set(null);
    }

    public void showChat(String sender, String text) {
        say(sender + ": " + text);
    }

    public static void cleanup() {
        instance = null;
    }
}
