/*
 * Plays a Tien Len table over loopback against a Wire.Peer. From the hall the test picks room 1
 * and opens a table coded with its own name, then invites and cancels through the waiting box's
 * rows, each reaching the peer as a type 102 text. After Ready the hand has 13 cards; a peer play
 * decides which single may beat it, and the table list finally shows the table with one of two
 * seats taken.
 */
package game;

import static game.StartTest.await;
import static org.junit.Assert.*;

import game.client.*;
import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import org.junit.*;

/** Client at a Tien Len table over loopback: the lists, the waiting box's rows, ready, the deal and plays by WinChecker. */
public class ClientTableTest {

    /**
     * One name for the whole class, which ClientShopTest and ClientSocialTest share by calling
     * boot().
     */
    static final String NAME = Wire.name();

    @BeforeClass
    public static void boot() throws Exception {
        Wire.server();
        StartTest.start("game.client.GameMidlet");
        await("login", () -> GameHub.getCurrent() == LoginScreen.getInstance());
        LoginScreen.getInstance().userField.setText(NAME);
        LoginScreen.getInstance().passField.setText("pw");
        LoginScreen.getInstance().keyPressed(BaseScreen.SOFT_LEFT, 0);
        await("hall", () -> GameHub.getCurrent() == GameHub.getLobby());
    }

    /**
     * Runs the action of the first row whose label matches exactly; the test fails with the label
     * when no row matches.
     */
    static void row(Vector rows, String label) {
        for (int i = 0; i < rows.size(); i++) {
            if (((MenuItem) rows.elementAt(i)).label.equals(label)) {
                ((MenuItem) rows.elementAt(i)).action.execute();
                return;
            }
        }
        fail(label);
    }

    /**
     * Unlike the parser tests, this returns null when no dialog is open, so await conditions can
     * poll it.
     */
    static String dialog() {
        return GameHub.getActiveDialog() == null ? null : GameHub.getActiveDialog().text;
    }

    @Test
    public void tienLenTableWaitingBoxAndDeal() throws Exception {
        GameHub.getLobby().selected = 1;
        GameHub.getLobby().keyPressed(0, Canvas.FIRE);
        // Hall row 1 lists three rooms; Fire on room 1 opens its table list.
        await("rooms", () -> GameHub.getCurrent() == RankingList.getInstance() && RankingList.getInstance().items.size() == 3);
        RankingList.getInstance().selected = 1;
        RankingList.getInstance().keyPressed(0, Canvas.FIRE);
        await("tables", () -> GameHub.getCurrent() == MenuScreen.getInstance());
        Wire.Peer peer = new Wire.Peer();
        // Opens table 2 under this client's name, so the table list can be checked for "NAME 1/2"
        // at the end.
        RankingList.setTableCode(NAME);
        RankingList.setRoomNumber(2);
        RankingList.openTable();
        await("table", () -> GameHub.getCurrent() == RoomView.getInstance() && GameHub.getMenu().visible);
        Vector waiting = GameHub.getMenu().items;

        row(waiting, "M\u1eddi ch\u01a1i");
        // Each waiting-box row sends the peer a type 102 text made of the inviter's name and the
        // action.
        assertEquals(NAME + " m\u1eddi ch\u01a1i", peer.next(102).readUTF());
        await("invited", () -> "\u0110\u00e3 m\u1eddi ch\u01a1i".equals(dialog()));
        row(waiting, "H\u1ee7y m\u1eddi");
        assertEquals(NAME + " h\u1ee7y m\u1eddi", peer.next(102).readUTF());
        await("cancelled", () -> "\u0110\u00e3 h\u1ee7y m\u1eddi".equals(dialog()));

        GameHub.closePopup();
        // SOFT_LEFT opens the table menu, whose Ready row starts the deal.
        RoomView.getInstance().keyPressed(BaseScreen.SOFT_LEFT, 0);
        row(GameHub.getMenu().items, "S\u1eb5n s\u00e0ng");
        await("hand", () -> CardDeck.getInstance().cards.length == 13);

        byte[] hand = CardDeck.getInstance().cards.clone();
        // The peer's single is one above my lowest card, so Fire on the lowest leaves the hand
        // unchanged; LEFT moves to another card, which is played, leaving 12 cards with the lowest
        // still first.
        RoomEvents.onPlay(peer.id, new byte[] {(byte) (hand[0] + 1)});
        RoomView.getInstance().keyPressed(0, Canvas.FIRE);
        assertArrayEquals("the lowest single does not beat the table", hand, CardDeck.getInstance().cards);
        RoomView.getInstance().keyPressed(0, Canvas.LEFT);
        RoomView.getInstance().keyPressed(0, Canvas.FIRE);
        await("played", () -> CardDeck.getInstance().cards.length == 12 && CardDeck.getInstance().cards[0] == hand[0]);

        // The list row goes back to the tables, where this table shows one of two seats filled.
        row(waiting, "Danh s\u00e1ch b\u00e0n");
        await("listed", () -> GameHub.getCurrent() == MenuScreen.getInstance()
                && MenuScreen.getInstance().items.toString().contains(NAME + " 1/2"));
    }
}
