/*
 * The Tien Len table, driven by RoomEvents: seats, the cards last played and the local hand.
 * roomId and tableId name the table; pending and animating are the handler's flags.
 */
package game.client;

import cleanup.ClassLoaderHelper;
import java.util.Vector;

public final class RoomView extends TableScreen {

    private static RoomView instance;

    public Vector seats = new Vector();
    public int roomId;
    public int tableId;
    public boolean pending;
    public boolean animating;

    private RoomView() {
        super("TI\u1ebeN L\u00caN");
        played = new CardDeck();
        setMenu(new RoomViewRefreshAction(this), new LeaveRoomAction2(this));
        setBoxes("Tin nh\u1eafn", new Action[] {new ShowChatAction(this), new RoomViewRefreshAltAction(this)});
    }

    public static RoomView getInstance() {
        if (instance == null) {
            instance = new RoomView();
            ClassLoaderHelper.markInit(39, -93, 1);
        }
        return instance;
    }

    protected Vector seatList() {
        return seats;
    }

    /** A set goes out only if it is a hand and beats the cards on the table (the hand is sorted). */
    protected void play(byte[] cards) {
        byte type = WinChecker.getHandType(cards);
        if (type < 0) {
            say("Kh\u00f4ng th\u00e0nh b\u1ed9");
        } else if (played.cards.length > 0 && !WinChecker.canBeat(cards, type, played.cards, WinChecker.getHandType(played.cards))) {
            say(WinChecker.getHandTypeNames()[type] + " kh\u00f4ng ch\u1eb7n \u0111\u01b0\u1ee3c");
        } else {
            NetClient.getInstance().play(roomId, tableId, cards);
        }
    }

    /** Entry to a table (TL_ENTER); current and turn are marked by the handler. */
    public void applyState(byte room, byte table, int current, int turn, Vector seats) {
        roomId = room;
        tableId = table;
        this.seats = seats;
        played.set(null);
        enter(room, table);
    }

    /** Puts the local player's seat first. */
    public void layout() {
        for (int i = 1; i < seats.size(); i++) {
            Object s = seats.elementAt(i);
            if (((PlayerSeat) s).id == GameMidlet.getLocalPlayer().id) {
                seats.removeElementAt(i);
                seats.insertElementAt(s, 0);
            }
        }
    }

    /** TL_TURN carries the table id after the player. */
    public void setTableId(int id) {
        tableId = id;
    }

    /** The deal: the local hand (MoveRecord.card each) and the player who leads. */
    public void setRoomState(int player, byte flag, Vector cards) {
        byte[] hand = new byte[cards.size()];
        for (int i = 0; i < hand.length; i++) {
            hand[i] = ((MoveRecord) cards.elementAt(i)).card;
        }
        CardDeck.getInstance().set(hand);
        played.set(null);
        active = true;
        setCurrentPlayer(player);
    }

    /** A play came back: it lies on the table, its hand type on the note line, and leaves the hand if it was ours. */
    public void showPacket(int player, byte[] cards) {
        played.set(cards);
        byte type = WinChecker.getHandType(cards);
        if (type >= 0) {
            showMessage(player, WinChecker.getHandTypeNames()[type]);
        }
        if (player == GameMidlet.getLocalPlayer().id) {
            CardDeck.getInstance().remove(cards);
        }
        repaint();
    }

    /** Hides BaseScreen.reset: the table is swept, the timer starts again and the played cards go. */
    public static void reset() {
        prepareUpdate();
        getInstance().played.set(null);
    }

    public void addLine(String sender, String text) {
        say(sender + ": " + text);
        GameHub.getChatLog().addElement(sender + ": " + text);
    }

    /** The info box is the table's chat, which RoomEvents empties on entry. */
    protected Vector infoLines() {
        return GameHub.getChatLog();
    }

    public static void cleanup() {
        instance = null;
    }
}
