/*
 * Each test gets a fresh run. boot brings the server up once per VM, restarts the core midlet and
 * logs in a never-seen name, so every test begins at the hall with the server's starting 1000
 * money and no avatar. The tests act only through list fires, key presses and the left action of
 * the dialog on show. Server answers reach the client on its network thread, so each result is
 * polled with await. says is the shared check on the text of that dialog.
 */
package game;

import static game.CoreTableTest.fire;
import static game.StartTest.await;
import static org.junit.Assert.*;

import game.core.*;
import org.junit.*;

/** Core avatars, the avatar shop, Game ID registration and the sound setting, over loopback. */
public class CoreShopTest {

    @Before
    public void boot() throws Exception {
        Wire.server();
        StartTest.start("game.core.GameMidlet");
        await("splash", () -> GameUi.getCurrentScreen() instanceof SplashScreen);
        await("login", () -> GameUi.getCurrentScreen() == LoginScreen.getInstance());
        CoreLoginTest.login(Wire.name(), "pw");
        await("hall", () -> GameUi.getCurrentScreen() == GameUi.getMainScreen());
    }

    /**
     * A missing dialog gives false instead of throwing, which lets await poll this check before
     * any dialog exists.
     */
    static boolean says(String start) {
        return GameUi.getActiveDialog() != null && GameUi.getActiveDialog().text.startsWith(start);
    }

    @Test
    public void anAvatarComesOnceAndThenFromTheRecordStore() throws Exception {
        // The first request for avatar 3 gives an entry whose image is still null. The picture
        // only arrives with the server's answer, which await waits for.
        assertNull(AvatarCache.getAvatar((short) 3).image);
        await("image", () -> AvatarCache.getAvatar((short) 3).image != null);
        // what a restart resets (the emulator's record stores live as long as its run)
        ConnectionManager.getInstance().close();
        AvatarCache.cleanup();
        // With the connection closed and the cache emptied, an image available at once cannot come
        // from a new request. It has to come from the record store filled by the first download.
        assertNotNull(AvatarCache.getAvatar((short) 3).image);
    }

    @Test
    public void buyingTakesThePriceOrSaysTheMoneyIsShort() throws Exception {
        // Hall row 10 opens the shop. The await also waits for six items, because the server sells
        // avatars 1 to 6.
        fire(GameUi.getMainScreen(), 10);
        AvatarShop shop = GameUi.getAvatarShop();
        await("shop", () -> GameUi.getCurrentScreen() == shop && shop.items.size() == 6);
        // Row 5 is avatar 6 at 600, so 1000 drops to 400. Row 2 is then avatar 3 at 300, leaving
        // 100 and avatar id 3.
        fire(shop, 5);
        GameUi.getActiveDialog().left.action.execute();
        await("first", () -> GameMidlet.getCurrentPlayer().money == 400);
        fire(shop, 2);
        GameUi.getActiveDialog().left.action.execute();
        await("bought", () -> GameMidlet.getCurrentPlayer().avatarId == 3 && GameMidlet.getCurrentPlayer().money == 100);
        // Row 1 is avatar 2 at 200, more than the 100 left. The server refuses, and the dialog
        // shows its refusal text while the money stays the same.
        fire(shop, 1);
        GameUi.getActiveDialog().left.action.execute();
        await("too little", () -> says("Kh\u00f4ng \u0111\u1ee7 ti\u1ec1n"));
    }

    static void register(String id) {
        RegisterScreen.getInstance().show();
        RegisterScreen.getInstance().keyPressed(BaseScreen.SOFT_LEFT, 0);
        GameUi.getInputDialog().textField.setText(id);
        GameUi.getActiveDialog().left.action.execute();
    }

    @Test
    public void aGameIdInUseIsRefusedAndAFreeOneEndsOnTheFailedSms() throws Exception {
        // Wire.register has already logged this name in, so the server reports the Game ID as
        // taken.
        register(Wire.register("pw"));
        await("in use", () -> says("Game ID n\u00e0y"));
        // A fresh name is free, so the client goes on to send the registration SMS. The emulator
        // cannot send it, and the failure dialog shows.
        register(Wire.name());
        await("sms failed", () -> says("Kh\u00f4ng th\u1ec3 g\u1eedi tin nh\u1eafn \u0111\u0103ng k\u00fd"));
    }

    @Test
    public void soundOffIsKeptForTheNextRun() throws Exception {
        // Row 16 toggles sound, and the first press sets the first volume to 0. After cleanup,
        // getInstance builds a new instance, and reading 0 again shows the setting was stored. A
        // second press brings the volume back to 5.
        fire(GameUi.getMainScreen(), 16);
        assertEquals(0, SoundSettings.getInstance().volumes[0]);
        SoundSettings.cleanup();
        assertEquals(0, SoundSettings.getInstance().volumes[0]);
        fire(GameUi.getMainScreen(), 16);
        assertEquals(5, SoundSettings.getInstance().volumes[0]);
    }
}
