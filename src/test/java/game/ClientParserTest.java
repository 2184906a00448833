/*
 * Feeds hand-built frames straight into the client's MessageHandler, with no socket, one test per
 * handler, and checks the screen, dialog or player fields each packet type changes. Every test
 * starts from a fresh local player with id 7 and 1000 gold on the login screen. Frame bodies come
 * from Wire.body, with list, o and seat building the nested fields.
 */
package game;

import static game.Wire.*;
import static org.junit.Assert.*;

import game.client.*;
import org.junit.*;

/** Client: frames of each handler's packet types through MessageHandler, and what they change. */
public class ClientParserTest {

    /**
     * The local player of the current test; seats with id 7 in frames are this player.
     */
    private PlayerSeat me;

    @BeforeClass
    public static void boot() throws Exception {
        StartTest.start("game.client.GameMidlet");
        StartTest.await("login", () -> GameHub.getCurrent() == LoginScreen.getInstance());
    }

    @Before
    public void reset() {
        me = new PlayerSeat();
        me.id = 7;
        me.gold = 1000;
        // The player is set and the popup closed before each test, so the gold and dialog checks
        // see no leftover from another test.
        GameMidlet.setLocalPlayer(me);
        GameHub.closePopup();
        GameHub.setCurrent(LoginScreen.getInstance());
    }

    /**
     * Wraps the fields as a packet of the given type and handles it synchronously, so asserts may
     * follow at once.
     */
    static void in(int type, Object... fields) throws Exception {
        MessageHandler.getInstance().handle(new Packet(type, Wire.body(fields)));
    }

    static String dialog() {
        return GameHub.getActiveDialog().text;
    }

    static BaseScreen screen() {
        return GameHub.getCurrent();
    }

    /**
     * Two seats: me (id 7) first and bob (id 8) second, which the at(..., 0) and at(..., 1)
     * lookups rely on.
     */
    static Object[] two() {
        return list(seat(7, "me", 900, 30, 1), seat(8, "bob", 50, 5, 2));
    }

    @Test
    public void serverActionsTypes() throws Exception {
        // Type 100 carries the login reply: it sets my gold to 1000 and opens the hall.
        in(100, 7, "me", (short) 0, 1, 1000, 0);
        assertEquals(1000, GameMidlet.getLocalPlayer().gold);
        assertSame(GameHub.getLobby(), screen());
        // Types 101 to 103 each show their one text field as the dialog.
        for (int t = 101; t <= 103; t++) {
            in(t, "text" + t);
            assertEquals("text" + t, dialog());
        }
        in(104, "notice");
        assertTrue(GameHub.getViews().contains(GameHub.getNotice()));
        GameHub.closePopup();
        // Type 105 sets gold to 500 outright and shows its text.
        in(105, 500, "paid");
        assertEquals(500, GameMidlet.getLocalPlayer().gold);
        assertEquals("paid", dialog());
        // Room kind 3 gives the Tien Len room title.
        in(106, (byte) 3);
        assertEquals("PH\u00d2NG TI\u1ebeN L\u00caN", MenuScreen.getInstance().roomTitle);
        in(107, list("r1", "r2"));
        assertSame(RankingList.getInstance(), screen());
        assertEquals(2, RankingList.getInstance().items.size());
        in(108, (byte) 1, list("t1"));
        assertSame(MenuScreen.getInstance(), screen());
        assertEquals(1, MenuScreen.getInstance().position);
        FriendList friends = GameHub.getTable();
        // Types 109 and 110 carry a number (3) before the seats and 111 carries only the seats;
        // mode is t minus 109, so 0, 1 and 2.
        for (int t = 109; t <= 111; t++) {
            in(t, t < 111 ? o(3, two()) : two());
            assertSame(friends, screen());
            assertEquals(t - 109, friends.mode);
            assertEquals("bob", ((PlayerSeat) friends.items.elementAt(1)).name);
        }
        // type stays 3, the number the last of 109 or 110 carried.
        assertEquals(3, friends.type);
        // 112 reads the name from the input field, so it is set first.
        GameHub.getInput().inputField.setText("bob");
        in(112, two());
        assertEquals("\u0110ang th\u00eam bob", dialog());
        in(113, (byte) 0);
        assertEquals("\u0110\u00e3 th\u00eam b\u1ea1n", dialog());
        in(114, (byte) 0);
        assertEquals("X\u00f3a b\u1ea1n th\u00e0nh c\u00f4ng.", dialog());
        in(115, "bob", "hi");
        assertEquals("hi", ((ChatMessage) InboxScreen.getInstance().items.elementAt(0)).text);
        // Record "avi78" is dropped so avatar 78 is built from this frame's picture.
        Wire.drop("avi78");
        in(117, (short) 78, Wire.png());
        assertNotNull(AvatarStore.getAvatar((short) 78).image);
        in(118, (byte) 2, (short) 5, "Ao 300", (short) 6, "Mu 400");
        assertSame(GameHub.getAvatarShop(), screen());
        // Buying avatar 5, listed at 300 by the 118 frame, takes gold from the 500 set by 105 down
        // to 200.
        in(119, (short) 5);
        assertEquals(5, GameMidlet.getLocalPlayer().avatarId);
        assertEquals(200, GameMidlet.getLocalPlayer().gold);
        in(120, list("item"));
        assertSame(GameHub.getItemScreen(), screen());
        in(121, list("goods", "more"));
        assertSame(GameHub.getShop(), screen());
        assertEquals(2, GameHub.getShop().items.size());
        in(122, "gid", false, "p", "8x");
        assertTrue(dialog().startsWith("Game ID n\u00e0y"));
        in(123, "new version", "http://x/a.jad");
        assertEquals("new version", dialog());
    }

    @Test
    public void roomEventsTypes() throws Exception {
        // bob is listed first but ends in seat 1, so seats are ordered with me at 0; the 8 marks
        // bob as highlighted, and my 40 becomes my score.
        in(130, (byte) 1, (byte) 2, 8, 0, list(seat(8, "bob", 50, 5, 1), seat(7, "me", 900, 40, 2)));
        RoomView room = RoomView.getInstance();
        assertSame(room, screen());
        PlayerSeat mine = at(room.seats, 0), bob = at(room.seats, 1);
        assertEquals(7, mine.id);
        assertTrue(bob.highlighted);
        assertEquals(40, me.score);
        // 131 for bob (8) with 2 sets bob's status to 3 and leaves mine at 0.
        in(131, 8, 2);
        assertEquals(3, bob.status);
        assertEquals(0, mine.status);
        // 132 deals a 13-card hand; 133 from me with one card leaves 12.
        in(132, (byte) 1, (byte) 2, Wire.hand(), 7, (byte) 0);
        assertFalse(bob.highlighted);
        assertEquals(13, CardDeck.getInstance().cards.length);
        in(133, 7, (short) 1, new byte[] {0});
        assertEquals(12, CardDeck.getInstance().cards.length);
        // 15 is added to bob's score: 5 + 15 = 20.
        in(134, (byte) 1, (byte) 2, 8, 15, "+15");
        assertEquals(20, bob.score);
        in(135, (byte) 1, (byte) 2, 8, (short) -1);
        assertEquals(4, bob.status);
        assertEquals(3, mine.status);
    }

    @Test
    public void tableUpdaterTypes() throws Exception {
        // 140 opens CardTable; 141 with 8 and 7 clears bob's active flag and makes 7 the dealer.
        in(140, (byte) 6, (byte) 3, 8, 2, two());
        CardTable table = CardTable.get();
        assertSame(table, screen());
        PlayerSeat bob = at(table.cards, 1);
        assertTrue(bob.active);
        in(141, 8, 7);
        assertFalse(bob.active);
        assertEquals(3, bob.status);
        assertEquals(7, table.dealer);
        in(142, (byte) 6, (byte) 3, (byte) 8, two(), 2, 250);
        assertEquals(250, table.cash);
    }

    @Test
    public void tableUpdaterAltTypes() throws Exception {
        in(145, (byte) 7, (byte) 3, 8, 2, two());
        CardTableV2 table = CardTableV2.get();
        assertSame(table, screen());
        PlayerSeat bob = at(table.cards, 1);
        assertTrue(bob.active);
        in(146, 8, 7);
        assertFalse(bob.active);
        assertEquals(3, bob.status);
        assertEquals(7, table.dealer);
        // 147 orders its fields differently from 142: seats come before the 8, then the scores 10
        // and 20 for the two seats, then the cash.
        in(147, (byte) 7, (byte) 3, two(), 2, (byte) 8, (byte) 2, 10, 20, 250);
        assertEquals(250, table.cash);
        assertEquals(20, table.scores[1]);
    }

    @Test
    public void battleEventsTypes() throws Exception {
        in(150, (byte) 1, (byte) 2, 7, 12, two());
        BattleView board = BattleView.getInstance();
        assertSame(board, screen());
        PlayerSeat mine = at(board.seats, 0), bob = at(board.seats, 1);
        assertTrue(mine.highlighted);
        assertFalse(bob.highlighted);
        // The first value of each 151 entry is added to the seat's score (30 + 100 = 130, 5 - 60 =
        // -55) and becomes my score; the second is added to my chips (10 + 30 = 40).
        me.chips = 10;
        in(151, list(o(7, 100, 30), o(8, -60, -50)));
        assertEquals(100, me.score);
        assertEquals(40, me.chips);
        assertEquals(130, mine.score);
        assertEquals(-55, bob.score);
        assertEquals(0, bob.chips);
    }

    @Test
    public void tableUpdater2Types() throws Exception {
        // 8 marks bob's seat as selected and 300 is the table amount.
        in(155, (byte) 5, (byte) 1, 8, 300, two());
        GameTable table = GameTable.getInstance();
        assertSame(table, screen());
        assertEquals(300, table.amount);
        PlayerSeat mine = at(table.seats, 0), bob = at(table.seats, 1);
        assertTrue(bob.selected);
        assertFalse(mine.selected);
        me.score = 10;
        // Gold changes by each entry's first value: 1000 + 100 = 1100 for me and 50 - 100 = -50
        // for bob.
        in(156, list(o(7, 100, -50), o(8, -100, 5)));
        assertEquals(1100, me.gold);
        assertEquals(0, me.score);
        assertEquals(-50, bob.gold);
        assertEquals(10, bob.hp);
    }
}
