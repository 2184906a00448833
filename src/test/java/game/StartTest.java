/*
 * start runs a midlet class in the headless emulator. await polls a condition every 50 ms, up to
 * 600 times (about 30 seconds), and fails with its label if the condition never holds. Every other
 * test class uses both. The two tests here start each build, wait for its splash and login screen,
 * change some static state, then start the same midlet again and check the change is gone.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.app.Headless;

/** Each build starts in the emulator: the splash, then the login screen; a restart resets statics. */
public class StartTest {

    static void start(String midlet) {
        Headless.main(new String[] {"--appclassloader", "system", midlet});
    }

    /**
     * The condition is checked once more after the loop so the assertion reports its final state.
     * A condition that already holds costs no sleep.
     */
    static void await(String what, Condition condition) throws InterruptedException {
        for (int i = 0; i < 600 && !condition.holds(); i++) {
            Thread.sleep(50);
        }
        assertTrue(what, condition.holds());
    }

    interface Condition {
        boolean holds();
    }

    @Test
    public void coreStartsToItsLoginScreenAndRestartsFromDefaults() throws Exception {
        start("game.core.GameMidlet");
        await("splash", () -> game.core.GameUi.getCurrentScreen() instanceof game.core.SplashScreen);
        await("login", () -> game.core.GameUi.getCurrentScreen() == game.core.LoginScreen.getInstance());
        javax.microedition.media.Player song = game.core.GameMidlet.getPlayer();
        assertNotNull(song);
        game.core.GameMidlet.playTrack(0);
        // Playing track 0 while its player is loaded keeps the same Player object.
        assertSame(song, game.core.GameMidlet.getPlayer());
        game.core.LoginScreen first = game.core.LoginScreen.getInstance();
        // The port is changed before the restart, so returning to 19123 proves the restart
        // restored the default.
        game.core.GameMidlet.setServerPort(1);

        start("game.core.GameMidlet");
        assertEquals(19123, game.core.GameMidlet.getServerPort());
        await("splash again", () -> game.core.GameUi.getCurrentScreen() instanceof game.core.SplashScreen);
        await("login again", () -> game.core.GameUi.getCurrentScreen() instanceof game.core.LoginScreen);
        // A different LoginScreen instance shows the singleton was rebuilt rather than kept from
        // the first run.
        assertNotSame(first, game.core.GameUi.getCurrentScreen());
    }

    @Test
    public void clientStartsToItsLoginScreenAndRestartsFromDefaults() throws Exception {
        start("game.client.GameMidlet");
        await("splash", () -> game.client.GameHub.getCurrent() instanceof game.client.SplashScreen);
        await("login", () -> game.client.GameHub.getCurrent() == game.client.LoginScreen.getInstance());
        assertEquals(5, game.client.GameHub.getVolumeConfig().volumes[0]);
        // the song already loaded is kept
        javax.microedition.media.Player song = game.client.GameMidlet.getMusicPlayer();
        assertNotNull(song);
        game.client.GameMidlet.playSong(0);
        assertSame(song, game.client.GameMidlet.getMusicPlayer());
        // The player set here must read null after the restart.
        game.client.GameMidlet.setLocalPlayer(new game.client.PlayerSeat());

        start("game.client.GameMidlet");
        assertNull(game.client.GameMidlet.getLocalPlayer());
    }
}
