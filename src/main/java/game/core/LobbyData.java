/*
 * The Xi To table, driven by TableEvents. gameType and roomId are the two ids its events carry;
 * lobbyId is the game whose room list a reload asks for.
 */
package game.core;

import cleanup.ClassLoaderHelper;
import java.util.Vector;

public final class LobbyData extends TableScreen {

    private static LobbyData instance;

    public Vector players = new Vector();
    public int gameType;
    public int roomId;
    public int lobbyId = 6;
    public int dealer;
    public int cash;

    private LobbyData() {
        super("X\u00cc T\u1ed0");
        setMenu(new BgDelegateA(this), null);
        Command noOp = new NoOpCommand(this);
        setBoxes("Th\u00f4ng tin", new Command[] {noOp, new BgDelegateD(this), noOp, new BgDelegateV(this)});
    }

    public static LobbyData getInstance() {
        if (instance == null) {
            instance = new LobbyData();
            ClassLoaderHelper.markInit(9, -93, 0);
        }
        return instance;
    }

    protected Vector seatList() {
        return players;
    }

    protected void play(byte[] cards) {
        NetworkClient.getInstance().play(gameType, roomId, cards);
    }

    protected String info() {
        return "C\u01b0\u1ee3c " + cash + "  C\u00e1i " + seatName(dealer);
    }

    public void setRoomData(byte game, byte room, int current, int numSeats, Vector seats) {
        gameType = game;
        roomId = room;
        players = seats;
        enter(game, room);
    }

    public void setSeat(int seat) {
        setCurrentPlayer(seat);
    }

    public void setStatus(int seat) {
        dealer = seat;
    }

    /** The deal: new seats, the stake, and the seat that starts. */
    public void updateSeats(byte current, Vector seats, int numSeats, int cash) {
        players = seats;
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
