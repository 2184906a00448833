/*
 * Buys avatars in the client's shop over loopback, reusing ClientTableTest's login. Hall row 10
 * opens the shop with six rows; the last row is bought within the money, then row 4 brings up the
 * not-enough-money dialog, and the test waits for the bought avatar's picture to load.
 */
package game;

import static game.ClientTableTest.dialog;
import static game.StartTest.await;

import game.client.*;
import javax.microedition.lcdui.Canvas;
import org.junit.*;

/** Client avatar shop over loopback: a buy within the money, one beyond it, and the avatar's picture. */
public class ClientShopTest {

    @BeforeClass
    public static void boot() throws Exception {
        ClientTableTest.boot();
    }

    /**
     * Points the shop at a row, presses Fire, and runs the left action of the dialog that opens.
     */
    static void buy(int row) {
        GameHub.getAvatarShop().page = row;
        GameHub.getAvatarShop().keyPressed(0, Canvas.FIRE);
        GameHub.getActiveDialog().left.action.execute();
    }

    @Test
    public void buyingTakesThePriceOrSaysTheMoneyIsShort() throws Exception {
        int money = GameMidlet.getLocalPlayer().gold;
        GameHub.getLobby().selected = 10;
        GameHub.getLobby().keyPressed(0, Canvas.FIRE);
        await("shop", () -> GameHub.getCurrent() == GameHub.getAvatarShop() && GameHub.getAvatarShop().items.size() == 6);
        buy(5);
        // Row 5 is avatar 6 at 600, so gold falls by exactly 600.
        await("bought", () -> GameMidlet.getLocalPlayer().avatarId == 6 && GameMidlet.getLocalPlayer().gold == money - 600);
        buy(4);
        await("too little", () -> dialog() != null && dialog().startsWith("Kh\u00f4ng \u0111\u1ee7 ti\u1ec1n"));
        await("picture", () -> AvatarStore.getAvatar((short) 6).image != null);
    }
}
