/*
 * Walks the client's hall lists and friend search over loopback with a Wire.Peer as a second user.
 * The hall opens list modes 0 and 1, a short name fails the search, and the peer's name adds a
 * friend who then heads list mode 2. A chat the peer sends raises the unread count by one and
 * lands first in the chat list.
 */
package game;

import static game.ClientTableTest.dialog;
import static game.ClientTableTest.row;
import static game.StartTest.await;
import static org.junit.Assert.*;

import game.client.*;
import javax.microedition.lcdui.Canvas;
import org.junit.*;

/** Client hall lists, the friend search and an incoming chat, a Wire.Peer the other user. */
public class ClientSocialTest {

    @BeforeClass
    public static void boot() throws Exception {
        ClientTableTest.boot();
    }

    /**
     * Returns to the hall, picks a row and presses Fire, then waits until the list screen shows
     * the expected mode; rows 6, 7 and 5 give modes 0, 1 and 2.
     */
    static void hall(int row, int mode) throws Exception {
        GameHub.getLobby().show();
        GameHub.getLobby().selected = row;
        GameHub.getLobby().keyPressed(0, Canvas.FIRE);
        await("list " + mode, () -> GameHub.getCurrent() == GameHub.getTable() && GameHub.getTable().mode == mode);
    }

    /**
     * Types the name on the search screen, submits with SOFT_LEFT, then runs the menu row that
     * searches and adds.
     */
    static void search(String nick) {
        SearchScreen.getInstance().show();
        SearchScreen.getInstance().input.setText(nick);
        SearchScreen.getInstance().keyPressed(BaseScreen.SOFT_LEFT, 0);
        row(GameHub.getMenu().items, "T\u00ecm v\u00e0 k\u1ebft b\u1ea1n");
    }

    @Test
    public void listsSearchAddAndAChatIntoTheInbox() throws Exception {
        Wire.Peer peer = new Wire.Peer();
        hall(6, 0);
        hall(7, 1);
        search("abc");
        assertTrue(dialog().startsWith("B\u1ea1n ph\u1ea3i nh\u1eadp"));
        search(peer.name);
        await("added", () -> "\u0110\u00e3 th\u00eam b\u1ea1n".equals(dialog()));
        hall(5, 2);
        assertEquals(peer.name, ((PlayerSeat) GameHub.getTable().items.elementAt(0)).name);
        // The count is read before sending, since other tests may have left messages; type 20
        // carries this client's NAME and the text.
        int unread = GameHub.getNewEntry().unreadCount;
        peer.send(20, ClientTableTest.NAME, "hello");
        await("inbox", () -> GameHub.getNewEntry().unreadCount == unread + 1);
        assertEquals("hello", ((ChatMessage) GameHub.getChat().items.elementAt(0)).text);
    }
}
