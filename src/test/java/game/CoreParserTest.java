/*
 * Feeds hand-built frames into the core client's MessageHandler, with no socket, one test per
 * handler, and checks the screens, dialogs and player values each packet type changes. Before each
 * test the local player is reset to id 7 with 1000 money and the login screen is shown. The core
 * client names its fields differently from the game.client version (money, state, owner), and some
 * results differ: type 114 with 1 shows the cannot-remove text.
 */
package game;

import static game.Wire.*;
import static org.junit.Assert.*;

import game.core.*;
import org.junit.*;

/** Core: frames of each handler's packet types through MessageHandler, and what they change. */
public class CoreParserTest {

    private PlayerSeat me;

    @BeforeClass
    public static void boot() throws Exception {
        StartTest.start("game.core.GameMidlet");
        StartTest.await("login", () -> GameUi.getCurrentScreen() == LoginScreen.getInstance());
    }

    /**
     * A fresh player per test, so the money arithmetic below starts from 1000.
     */
    @Before
    public void reset() {
        me = new PlayerSeat();
        me.id = 7;
        me.money = 1000;
        GameMidlet.setCurrentPlayer(me);
        GameUi.closeDialog();
        GameUi.setCurrentScreen(LoginScreen.getInstance());
    }

    /**
     * Handles the packet synchronously, so the next assert sees its effect.
     */
    static void in(int type, Object... fields) throws Exception {
        MessageHandler.getInstance().handle(new Packet(type, Wire.body(fields)));
    }

    static String dialog() {
        return GameUi.getActiveDialog().text;
    }

    static BaseScreen screen() {
        return GameUi.getCurrentScreen();
    }

    /**
     * bob's fourth field here is 20, not 5 as in ClientParserTest, which the score sums below rely
     * on.
     */
    static Object[] two() {
        return list(seat(7, "me", 900, 30, 1), seat(8, "bob", 50, 20, 2));
    }

    @Test
    public void roomControllerTypes() throws Exception {
        // 100 sets money to 1000 and shows a GameRoom screen.
        in(100, 7, "me", (short) 0, 1, 1000, 0);
        assertEquals(1000, GameMidlet.getCurrentPlayer().money);
        assertTrue(screen() instanceof GameRoom);
        for (int t = 101; t <= 103; t++) {
            in(t, "text" + t);
            assertEquals("text" + t, dialog());
        }
        in(104, "notice");
        // 104 queues ChatBox as a notification instead of showing a dialog text, so the dialog is
        // closed before 105.
        assertTrue(GameUi.getNotifications().contains(ChatBox.getInstance()));
        GameUi.closeDialog();
        in(105, 500, "paid");
        assertEquals(500, GameMidlet.getCurrentPlayer().money);
        assertEquals("paid", dialog());
        in(106, (byte) 3);
        assertEquals("PH\u00d2NG TI\u1ebeN L\u00caN", MainMenuScreen.getInstance().title);
        in(107, list("r1", "r2"));
        assertSame(LobbyHelper.getInstance(), screen());
        assertEquals(2, LobbyHelper.getInstance().items.size());
        in(108, (byte) 1, list("t1"));
        assertSame(MainMenuScreen.getInstance(), screen());
        assertEquals(1, MainMenuScreen.getInstance().listType);
        FriendList friends = FriendList.getInstance();
        // 109 and 110 carry 3 before the seats and 111 only the seats; mode runs 0, 1, 2, and page
        // keeps the 3.
        for (int t = 109; t <= 111; t++) {
            in(t, t < 111 ? o(3, two()) : two());
            assertSame(friends, screen());
            assertEquals(t - 109, friends.mode);
            assertEquals("bob", ((PlayerSeat) friends.items.elementAt(1)).name);
        }
        assertEquals(3, friends.page);
        GameUi.getInputDialog().textField.setText("bob");
        in(112, two());
        assertEquals("\u0110ang th\u00eam bob", dialog());
        in(113, (byte) 0);
        assertEquals("\u0110\u00e3 th\u00eam b\u1ea1n", dialog());
        in(114, (byte) 1);
        assertEquals("Kh\u00f4ng th\u1ec3 x\u00f3a ng\u01b0\u1eddi n\u00e0y.", dialog());
        in(115, "bob", "hi");
        assertEquals("hi", ((ChatMessage) InboxScreen.getInstance().items.elementAt(0)).content);
        // 116 opens the info screen for bob.
        in(116, "bob", 2, 300, 40, 5, 6);
        assertSame(InfoScreen.getInstance(), screen());
        Wire.drop("avi77");
        in(117, (short) 77, Wire.png());
        assertNotNull(AvatarCache.getAvatar((short) 77).image);
        in(118, (byte) 2, (short) 5, "Ao 300", (short) 6, "Mu 400");
        assertSame(GameUi.getAvatarShop(), screen());
        // Avatar 5 costs 300, so money goes from the 500 set by 105 down to 200.
        in(119, (short) 5);
        assertEquals(5, GameMidlet.getCurrentPlayer().avatarId);
        assertEquals(200, GameMidlet.getCurrentPlayer().money);
        in(120, list("item"));
        assertSame(GameUi.getItemScreen(), screen());
        in(122, "gid", false, "p", "8x");
        assertTrue(dialog().startsWith("Game ID n\u00e0y"));
        in(123, "new version", "http://x/a.jad");
        assertEquals("new version", dialog());
    }

    @Test
    public void roomEventHandlerTypes() throws Exception {
        // bob is listed first yet is seat 1; the 8 highlights bob, and my seat's 900 becomes my
        // money.
        in(130, (byte) 1, (byte) 2, 8, 0, list(seat(8, "bob", 50, 0, 1), seat(7, "me", 900, 0, 2)));
        RoomScreen room = RoomScreen.getInstance();
        assertSame(room, screen());
        PlayerSeat mine = at(room.seats, 0), bob = at(room.seats, 1);
        assertEquals(7, mine.id);
        assertTrue(bob.highlighted);
        assertEquals(900, me.money);
        in(131, 8, 2);
        assertEquals(3, bob.state);
        assertEquals(0, mine.state);
        in(132, (byte) 1, (byte) 2, Wire.hand(), 7, (byte) 0);
        assertFalse(bob.highlighted);
        assertEquals(13, CardDeck.getInstance().cards.length);
        in(133, 7, (short) 1, new byte[] {0});
        assertEquals(12, CardDeck.getInstance().cards.length);
        in(134, (byte) 1, (byte) 2, 8, 15, "+15");
        // 15 is added to bob's money: 50 + 15 = 65.
        assertEquals(65, bob.money);
        // A 135 frame carrying 3 where the room's 130 carried 2 leaves my state at 0; the matching
        // frame sets bob's to 4 and mine to 3.
        in(135, (byte) 1, (byte) 3, 8, (short) -1);
        assertEquals(0, mine.state);
        in(135, (byte) 1, (byte) 2, 8, (short) -1);
        assertEquals(4, bob.state);
        assertEquals(3, mine.state);
    }

    @Test
    public void tableEventsTypes() throws Exception {
        // 140 marks bob ready and copies my seat's 30 into my score; 141 with 8 and 7 clears bob's
        // ready, sets his status to 3 and makes 7 the dealer.
        in(140, (byte) 6, (byte) 3, 8, 2, two());
        LobbyData table = LobbyData.getInstance();
        assertSame(table, screen());
        PlayerSeat bob = at(table.players, 1);
        assertTrue(bob.ready);
        assertEquals(30, me.score);
        in(141, 8, 7);
        assertFalse(bob.ready);
        assertEquals(3, bob.status);
        assertEquals(7, table.dealer);
        // In the core client's 142 the third field is a byte, and 250 ends as the table cash.
        in(142, (byte) 6, (byte) 3, (byte) 2, two(), 2, 250);
        assertEquals(250, table.cash);
    }

    @Test
    public void roundUpdaterTypes() throws Exception {
        in(150, (byte) 1, (byte) 2, 7, 12, two());
        RoomManager board = RoomManager.getInstance();
        assertSame(board, screen());
        PlayerSeat mine = at(board.seats, 0), bob = at(board.seats, 1);
        assertTrue(mine.highlighted);
        assertFalse(bob.highlighted);
        // Each 151 entry adds its first value to money (1000 + 100 = 1100, 50 - 60 = -10) and its
        // second to score (10 + 30 = 40 for me, 30 + 30 = 60 for my seat); bob's score ends at 0.
        me.score = 10;
        in(151, list(o(7, 100, 30), o(8, -60, -50)));
        assertEquals(1100, me.money);
        assertEquals(40, me.score);
        assertEquals(60, mine.score);
        assertEquals(-10, bob.money);
        assertEquals(0, bob.score);
    }

    @Test
    public void playerStatsUpdaterTypes() throws Exception {
        // The 8 makes bob the owner and 300 the table amount.
        in(155, (byte) 5, (byte) 1, 8, 300, two());
        GameTable table = GameTable.getInstance();
        assertSame(table, screen());
        assertEquals(300, table.amount);
        PlayerSeat mine = at(table.seats, 0), bob = at(table.seats, 1);
        assertTrue(bob.owner);
        assertFalse(mine.owner);
        // 156 adds money (1000 + 100 = 1100, 50 - 100 = -50) and score (20 + 5 = 25 for bob); my
        // score ends at 0.
        me.score = 10;
        in(156, list(o(7, 100, -50), o(8, -100, 5)));
        assertEquals(1100, me.money);
        assertEquals(0, me.score);
        assertEquals(-50, bob.money);
        assertEquals(25, bob.score);
    }
}
