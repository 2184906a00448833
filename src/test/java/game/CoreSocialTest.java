/*
 * Tests the core build's hall lists, friends, chat and user info against the server. One emulator
 * run and one raw peer connection serve every test in the class, and server-side state such as
 * friend lists persists between tests. hall shows the hall, fires a row and waits until FriendList
 * appears in the expected mode. says checks the active dialog's text. Replies come asynchronously,
 * so every check after a request goes through await.
 */
package game;

import static game.CoreTableTest.fire;
import static game.CoreTableTest.pick;
import static game.StartTest.await;
import static org.junit.Assert.*;

import game.core.*;
import java.io.DataInputStream;
import org.junit.*;

/** Core hall lists, friends, chat, user info, a Wire.Peer the other user. */
public class CoreSocialTest {

    /**
     * This peer logs in once in boot and stays connected for the whole class. Its name and id are
     * what the client searches for, adds and chats with.
     */
    static Wire.Peer peer;

    @BeforeClass
    public static void boot() throws Exception {
        // CoreTableTest.boot starts the server, the midlet and the login.
        CoreTableTest.boot();
        peer = new Wire.Peer();
    }

    /**
     * Showing the hall first makes the fire land on the main screen's list, whatever screen an
     * earlier step left showing. The mode tells which list arrived.
     */
    static void hall(int row, int mode) throws Exception {
        GameUi.getMainScreen().show();
        fire(GameUi.getMainScreen(), row);
        await("list " + mode, () -> GameUi.getCurrentScreen() == FriendList.getInstance() && FriendList.getInstance().mode == mode);
    }

    static boolean says(String start) {
        return GameUi.getActiveDialog() != null && GameUi.getActiveDialog().text.startsWith(start);
    }

    @Test
    public void playersPageRankingByScoreFriendsAndBack() throws Exception {
        FriendList list = FriendList.getInstance();
        // Row 6 gives the players online (mode 0), row 7 the ranking (mode 1) and row 5 the
        // friends (mode 2).
        hall(6, 0);
        // The server pages eight players at a time. The second page is page 1, shown with a title
        // ending in 2.
        pick(list, "Trang sau");
        await("page 2", () -> list.page == 1 && list.title.endsWith(" 2"));
        list.keyPressed(BaseScreen.SOFT_RIGHT, 0);
        assertSame(GameUi.getMainScreen(), GameUi.getCurrentScreen());
        hall(7, 1);
        // The server sorts the ranking by score, highest first. Comparing each adjacent pair
        // therefore checks the whole page is in order.
        for (int i = 1; i < list.items.size(); i++) {
            assertTrue(((PlayerSeat) list.items.elementAt(i - 1)).score >= ((PlayerSeat) list.items.elementAt(i)).score);
        }
        hall(5, 2);
    }

    @Test
    public void searchAddAndDeleteFriendsWithEachAnswer() throws Exception {
        FriendScreen.getInstance().show();
        // Names are u followed by digits, so no user matches abc. The dialog is asserted without
        // await, so it must already show when the pick returns.
        FriendScreen.getInstance().searchField.setText("abc");
        pick(FriendScreen.getInstance(), "T\u00ecm v\u00e0 k\u1ebft b\u1ea1n");
        assertTrue(says("B\u1ea1n ph\u1ea3i nh\u1eadp"));
        FriendScreen.getInstance().searchField.setText(peer.name);
        pick(FriendScreen.getInstance(), "T\u00ecm v\u00e0 k\u1ebft b\u1ea1n");
        await("added", () -> says("\u0110\u00e3 th\u00eam b\u1ea1n"));
        // A user who is already a friend gets answer 1 from the server, which shows the refusal.
        NetworkClient.getInstance().addFriend(peer.id);
        await("already", () -> says("Kh\u00f4ng th\u1ec3 th\u00eam ng\u01b0\u1eddi n\u00e0y"));
        hall(5, 2);
        // Row 0 is the only friend. Firing it opens the popup that pick with a null table then
        // uses.
        fire(FriendList.getInstance(), 0);
        pick(null, "X\u00f3a b\u1ea1n");
        await("deleted, the list again", () -> FriendList.getInstance().items.isEmpty());
        // The peer is no longer a friend, so the removal finds nothing and the server answers 1.
        NetworkClient.getInstance().deleteFriend(peer.id);
        await("not a friend", () -> says("Kh\u00f4ng th\u1ec3 x\u00f3a"));
        GameUi.getMainScreen().show();
        // The friend list is empty after the delete, and twenty fresh peers fill it to the limit
        // of 20. The next add then gets answer 2.
        for (int i = 0; i < 20; i++) {
            NetworkClient.getInstance().addFriend(new Wire.Peer().id);
        }
        NetworkClient.getInstance().addFriend(peer.id);
        await("too many", () -> says("Kh\u00f4ng th\u1ec3 th\u00eam v\u00ec"));
    }

    @Test
    public void chatGoesBothWaysAndToNobodyOffline() throws Exception {
        InboxScreen.getInstance().compose(peer.name);
        GameUi.getInputDialog().textField.setText("hi");
        GameUi.getInputDialog().left.action.execute();
        // next skips earlier frames up to the chat frame 115, whose body is the sender's name
        // followed by the text.
        DataInputStream chat = peer.next(115);
        assertEquals(GameMidlet.getCurrentPlayer().name, chat.readUTF());
        assertEquals("hi", chat.readUTF());
        GameUi.getMainScreen().show();
        // Keeping the count from before the message makes the check independent of messages
        // already unread.
        int unread = InboxScreen.getInstance().unreadCount;
        // Frame 20 carries the recipient's name and the text. The server relays it to the current
        // user as 115.
        peer.send(20, GameMidlet.getCurrentPlayer().name, "hello");
        await("inbox", () -> InboxScreen.getInstance().unreadCount == unread + 1);
        assertEquals("hello", ((ChatMessage) InboxScreen.getInstance().items.elementAt(0)).content);
        // Wire.register closes its socket after the login, so this user has no connection and the
        // server answers with its offline text.
        InboxScreen.getInstance().compose(Wire.register("pw"));
        GameUi.getInputDialog().left.action.execute();
        await("offline", () -> says("Ng\u01b0\u1eddi n\u00e0y kh\u00f4ng"));
    }

    @Test
    public void userInfoShowsWinsAndLosses() throws Exception {
        // The peer has played no game, so wins and losses are both 0. Losses is the last field the
        // server sends, and it ends up as the last row shown.
        NetworkClient.getInstance().requestUserInfo(peer.name);
        await("info", () -> GameUi.getCurrentScreen() == GameUi.getInfoScreen());
        assertTrue(GameUi.getInfoScreen().items.contains("Th\u1eafng: 0"));
        assertEquals("Thua: 0", GameUi.getInfoScreen().items.lastElement());
    }
}
