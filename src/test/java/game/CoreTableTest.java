/*
 * Tests the core build at the tables, with the server running the tables and Wire.Peer connections
 * acting as the other players. One emulator run serves the class, and CoreSocialTest reuses its
 * boot. The helpers chain the UI steps: show the hall, choose a game, pick a room, then join or
 * create a table through LobbyHelper's submit. Seats, deals and plays arrive asynchronously, so
 * every step waits with await, and what the client sends is read off a peer's socket with next.
 * Tables persist on the server across tests, so each test names its own table.
 */
package game;

import static game.StartTest.await;
import static org.junit.Assert.*;

import game.core.*;
import java.io.DataInputStream;
import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import org.junit.*;

/** Core at the tables over loopback, a raw Wire.Peer as the other player. */
public class CoreTableTest {

    /**
     * Wire.server returns at once when the server is already up, so both classes can call this.
     */
    @BeforeClass
    public static void boot() throws Exception {
        Wire.server();
        StartTest.start("game.core.GameMidlet");
        await("login", () -> GameUi.getCurrentScreen() == LoginScreen.getInstance());
        CoreLoginTest.login(Wire.name(), "pw");
        await("hall", () -> GameUi.getCurrentScreen() == GameUi.getMainScreen());
    }

    /**
     * The row is set directly, without a bounds check, and FIRE then acts on it as a user's
     * selection would.
     */
    static void fire(ScrollList list, int row) {
        list.selected = row;
        list.keyPressed(0, Canvas.FIRE);
    }

    /** A hall row (0 Caro, 1 Tien Len, 2 Co Tuong, 3 Xi To, 4 Phom): its room list shows. */
    static void game(int row) throws Exception {
        // Showing the hall first lets game be called from any screen.
        GameUi.getMainScreen().show();
        // Emptying the room list first makes the await below wait for a fresh list. The server
        // always sends three rooms.
        LobbyHelper.getInstance().clearRooms();
        fire(GameUi.getMainScreen(), row);
        await("rooms", () -> GameUi.getCurrentScreen() == LobbyHelper.getInstance()
                && LobbyHelper.getInstance().items.size() == 3);
    }

    static void submit(String name, int count) {
        LobbyHelper.setRoomName(name);
        LobbyHelper.setRoomCount(count);
        LobbyHelper.submitRoomCount();
    }

    /** Opens the table's menu, or not, and runs the popup row of this label. */
    static void pick(BaseScreen table, String label) {
        // A null table skips opening the menu and uses the popup already showing, for example
        // after a fire on a list row or a result.
        if (table != null) table.keyPressed(BaseScreen.SOFT_LEFT, 0);
        Vector rows = GameUi.getPopupMenu().items;
        for (int i = 0; i < rows.size(); i++) {
            if (((MenuItem) rows.elementAt(i)).label.equals(label)) {
                ((MenuItem) rows.elementAt(i)).action.execute();
                return;
            }
        }
        // If no row has the label, the test fails with that label as its message.
        fail(label);
    }

    static final String READY = "S\u1eb5n s\u00e0ng";

    /** The room list's first room: its table list, then a new table of two. */
    static void table(String name) throws Exception {
        // Room row 0 opens that room's table list. Submitting a name with count 2 then asks for a
        // new table of two seats there.
        fire(LobbyHelper.getInstance(), 0);
        await("tables", () -> GameUi.getCurrentScreen() == MainMenuScreen.getInstance());
        submit(name, 2);
    }

    @Test
    public void roomAndTableListsThenJoinByNumberRefusesMissingAndFullTablesAndCreateAndFindSeatBoth() throws Exception {
        // The peer picks Tien Len (game 3) and room 1, then creates a one-seat table named after
        // itself. The 130 reply starts with the room and then the table's number, read in that
        // order below.
        Wire.Peer peer = new Wire.Peer();
        peer.send(2, (byte) 3);
        peer.send(4, 1);
        peer.send(6, peer.name, (byte) 1);
        DataInputStream solo = peer.next(130);
        game(1);
        assertEquals("PH\u00d2NG TI\u1ebeN L\u00caN", LobbyHelper.getInstance().title);
        fire(LobbyHelper.getInstance(), solo.readByte());
        // The server lists each table as its name followed by seats taken over size. The peer's
        // full table therefore reads as its name and 1/1.
        await("tables", () -> GameUi.getCurrentScreen() == MainMenuScreen.getInstance()
                && MainMenuScreen.getInstance().items.toString().contains(": " + peer.name + " 1/1"));
        LobbyHelper.closeLobby();
        LobbyHelper.getInstance().keyPressed(BaseScreen.SOFT_RIGHT, 0);
        assertSame(GameUi.getMainScreen(), GameUi.getCurrentScreen());
        game(1);
        // Selecting room 1, where the peer's table is, makes the table numbers below refer to that
        // room.
        LobbyHelper.getInstance().selected = 1;
        // An empty name with 99 asks for table 99. The server has no such table and answers that
        // it does not exist, numbering it as given.
        submit("", 99);
        await("missing", () -> GameUi.getActiveDialog() != null
                && "B\u00e0n 99 kh\u00f4ng c\u00f3".equals(GameUi.getActiveDialog().text));
        // The table's place in the room plus one is the number a user types. Its single seat is
        // taken, so the server answers that it is full.
        submit("", solo.readByte() + 1);
        await("full", () -> GameUi.getActiveDialog() != null
                && GameUi.getActiveDialog().text.endsWith("\u0111\u00e3 \u0111\u1ee7 ng\u01b0\u1eddi"));
        submit("mine", 2);
        await("created", () -> GameUi.getCurrentScreen() == RoomScreen.getInstance()
                && RoomScreen.getInstance().seats.size() == 1);
        // Frame 7 seats the second peer at the room's first table that is neither running nor
        // full. The peer's one-seat table is full, so it lands at the new two-seat table.
        Wire.Peer other = new Wire.Peer();
        other.send(2, (byte) 3);
        other.send(4, 1);
        other.send(7);
        await("found", () -> RoomScreen.getInstance().seats.size() == 2);
    }

    @Test
    public void tienLenDealPlayTurnAndRoundEnd() throws Exception {
        game(1);
        table("tl");
        await("table", () -> GameUi.getCurrentScreen() == RoomScreen.getInstance());
        Wire.Peer peer = new Wire.Peer();
        peer.send(2, (byte) 3);
        // The server reads frame 5 as room, then table number, so the client's two fields are sent
        // in that order.
        peer.send(5, (byte) RoomScreen.getInstance().gameId, (byte) RoomScreen.getInstance().tableId);
        await("two seats", () -> RoomScreen.getInstance().seats.size() == 2);
        // The user's ready and the peer's 27 make every seat ready, and only then does the server
        // deal.
        pick(RoomScreen.getInstance(), READY);
        peer.send(27, (byte) 0, (byte) 0);
        // The deal starts with the room and table bytes, which are skipped, then the card count of
        // 13.
        DataInputStream deal = peer.next(132);
        deal.skipBytes(2);
        assertEquals(13, deal.readUnsignedByte());
        await("hand", () -> CardDeck.getInstance().cards.length == 13);
        // FIRE plays one card. The server relays it as 133 with the player's id and the count 1,
        // then passes the turn, so the next 131 names the peer.
        RoomScreen.getInstance().keyPressed(0, Canvas.FIRE);
        DataInputStream play = peer.next(133);
        assertEquals(GameMidlet.getCurrentPlayer().id, play.readInt());
        assertEquals(1, play.readShort());
        assertEquals(peer.id, peer.next(131).readInt());
        await("played", () -> CardDeck.getInstance().cards.length == 12);
        // The peer passes with 15. The turn wraps to the user, the last to play, so the server
        // sweeps the table and the user's seat reaches state 3.
        peer.send(15);
        await("my turn", () -> ((PlayerSeat) RoomScreen.getInstance().seats.elementAt(0)).state == 3);
        int money = GameMidlet.getCurrentPlayer().money;
        // All twelve cards left are picked, so the play that follows empties the hand and the
        // server ends the round.
        for (int i = 0; i < 12; i++) {
            CardDeck.getInstance().pick(true);
            CardDeck.getInstance().move(1);
        }
        RoomScreen.getInstance().keyPressed(0, Canvas.FIRE);
        // The peer never played, so it pays 10 for each of its 13 cards. The user, as winner,
        // takes 130.
        DataInputStream score = peer.next(134);
        score.skipBytes(2);
        assertEquals(GameMidlet.getCurrentPlayer().id, score.readInt());
        assertEquals(130, score.readInt());
        await("won", () -> GameMidlet.getCurrentPlayer().money == money + 130);
    }

    @Test
    public void caroFiveInARowShowsTheResultsThenPlayAgainOrLeave() throws Exception {
        game(0);
        table("caro");
        await("board", () -> GameUi.getCurrentScreen() == RoomManager.getInstance());
        // The current seats vector is kept so the await can treat a different vector as the sign
        // of the game's new enter packet.
        Vector entered = RoomManager.getInstance().seats;
        // The user is alone at the table, so one ready makes every seat ready and the game starts.
        pick(RoomManager.getInstance(), READY);
        await("game", () -> RoomManager.getInstance().seats != entered);
        int money = GameMidlet.getCurrentPlayer().money;
        // With one seat, the turn always wraps back to the user. Five FIRE moves with RIGHT
        // between them fill five cells in a row, and the server pays the stake. Winner and loser
        // are the same seat, so only +100 is paid.
        for (int i = 0; i < 5; i++) {
            RoomManager.getInstance().keyPressed(0, Canvas.FIRE);
            RoomManager.getInstance().keyPressed(0, Canvas.RIGHT);
        }
        await("results", () -> GameMidlet.getCurrentPlayer().money == money + 100);
        Vector ended = RoomManager.getInstance().seats;
        // Playing again sends a ready on a table no longer running. The server deals a fresh empty
        // board, so the same five cells win a further 100.
        pick(null, "Ch\u01a1i ti\u1ebfp");
        await("next game", () -> RoomManager.getInstance().seats != ended);
        for (int i = 0; i < 5; i++) {
            RoomManager.getInstance().keyPressed(0, Canvas.FIRE);
            RoomManager.getInstance().keyPressed(0, Canvas.RIGHT);
        }
        await("won again", () -> GameMidlet.getCurrentPlayer().money == money + 200);
        // The other choice leaves the table and returns to the table list.
        pick(null, "Kh\u00f4ng ch\u01a1i ti\u1ebfp");
        await("table list", () -> GameUi.getCurrentScreen() == MainMenuScreen.getInstance());
    }

    @Test
    public void leavingARunningCaroGameLosesItToTheOther() throws Exception {
        game(0);
        table("duel");
        await("board", () -> GameUi.getCurrentScreen() == RoomManager.getInstance());
        Wire.Peer peer = new Wire.Peer();
        peer.send(2, (byte) 1);
        // Game 1 is Caro, and the peer joins the user's table by room and table number.
        peer.send(5, (byte) RoomManager.getInstance().roomId, (byte) RoomManager.getInstance().tableId);
        await("two seats", () -> RoomManager.getInstance().seats.size() == 2);
        Vector entered = RoomManager.getInstance().seats;
        pick(RoomManager.getInstance(), READY);
        // The peer's ready completes the table, so the game starts.
        peer.send(27, (byte) 0, (byte) 0);
        await("game", () -> RoomManager.getInstance().seats != entered);
        // Leaving a running Caro game gives it to the player who stays. The user's seat is removed
        // before the result goes out, so only the peer receives 151.
        RoomManager.getInstance().keyPressed(BaseScreen.SOFT_RIGHT, 0);
        DataInputStream results = peer.next(151);
        // The result holds two entries, the loser first (id, -100 money, -10 score, the last
        // ignored here), then the winner's id.
        assertEquals(2, results.readByte());
        assertEquals(GameMidlet.getCurrentPlayer().id, results.readInt());
        assertEquals(-100, results.readInt());
        results.readInt();
        assertEquals(peer.id, results.readInt());
        // The client shows the table list at once, without waiting for a reply.
        assertSame(MainMenuScreen.getInstance(), GameUi.getCurrentScreen());
    }

    @Test
    public void xiToPhomAndCoTuongShowTheirTablesAndDeals() throws Exception {
        // Alone at each table, a ready deals at once. The Xi To and Phom deals carry the stake of
        // 100, shown as cash. Co Tuong needs no ready, because its enter packet carries the stake
        // in place of the size, shown as amount.
        game(3);
        table("xt");
        await("xi to", () -> GameUi.getCurrentScreen() == LobbyData.getInstance());
        pick(LobbyData.getInstance(), READY);
        await("xi to deal", () -> LobbyData.getInstance().cash == 100);
        game(4);
        table("ph");
        await("phom", () -> GameUi.getCurrentScreen() == SessionData.getInstance());
        pick(SessionData.getInstance(), READY);
        await("phom deal", () -> SessionData.getInstance().cash == 100);
        game(2);
        table("ct");
        await("co tuong", () -> GameUi.getCurrentScreen() == GameTable.getInstance()
                && GameTable.getInstance().amount == 100);
    }
}
