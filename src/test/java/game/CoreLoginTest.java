/*
 * Tests the core client's login over loopback. Each test first closes the connection and clears
 * the loaded-address flag, so a login fetches the address again. A new name reaches the hall and
 * is saved with its password. A wrong password keeps the login screen with the server's text. A
 * malformed frame closes the server and sends the client back to login with the lost-server
 * dialog.
 */
package game;

import static org.junit.Assert.*;

import game.core.*;
import org.junit.*;

/** Core login over loopback against the stand-in server. */
public class CoreLoginTest {

    @BeforeClass
    public static void boot() throws Exception {
        Wire.server();
        StartTest.start("game.core.GameMidlet");
        StartTest.await("login", () -> GameUi.getCurrentScreen() == LoginScreen.getInstance());
    }

    /**
     * Closing the connection and clearing the flag makes each login fetch the address and connect
     * again.
     */
    @Before
    public void reset() {
        ConnectionManager.getInstance().close();
        RoomController.setServerAddressLoaded(false);
        GameUi.closeDialog();
        GameUi.setCurrentScreen(LoginScreen.getInstance());
    }

    /**
     * Fills both fields and submits with SOFT_LEFT.
     */
    static void login(String name, String password) {
        LoginScreen screen = LoginScreen.getInstance();
        screen.usernameField.setText(name);
        screen.passwordField.setText(password);
        screen.keyPressed(BaseScreen.SOFT_LEFT, 0);
    }

    @Test
    public void newNameEntersTheHallAndIsSaved() throws Exception {
        // Records "vtTLIP", "caroun" and "caropass" are dropped so the asserts read only this
        // login's writes.
        Wire.drop("vtTLIP", "caroun", "caropass");
        String name = Wire.name();
        login(name, "pw");
        StartTest.await("hall", () -> GameUi.getCurrentScreen() instanceof GameRoom);
        assertEquals(name, GameMidlet.getCurrentPlayer().name);
        assertEquals("127.0.0.1:" + Wire.port, Wire.record("vtTLIP"));
        assertEquals(name, Wire.record("caroun"));
        assertEquals("pw", Wire.record("caropass"));
    }

    @Test
    public void addressWithoutLengthEndingInANewlineConnects() throws Exception {
        // A port ending in a newline, with no length, still counts as a loaded address.
        Wire.http("127.0.0.1:" + Wire.port + "\n");
        RoomController.fetchServerAddress();
        assertTrue(RoomController.isServerAddressLoaded());
    }

    @Test
    public void wrongPasswordShowsTheServerTextOnTheLoginScreen() throws Exception {
        // Wire.register returns a name registered with the password "right", so logging in with
        // "wrong" makes the server reply with its error text.
        login(Wire.register("right"), "wrong");
        StartTest.await("error", () -> GameUi.getActiveDialog() != null
                && "Sai m\u1eadt kh\u1ea9u".equals(GameUi.getActiveDialog().text));
        assertSame(LoginScreen.getInstance(), GameUi.getCurrentScreen());
    }

    @Test
    public void lostServerShowsItsMessageAndTheLoginScreen() throws Exception {
        login(Wire.name(), "pw");
        StartTest.await("hall", () -> GameUi.getCurrentScreen() instanceof GameRoom);
        // a LOGIN frame without its fields: the stand-in fails to read it and closes the socket
        MessageSender.getInstance().connection.send(new Packet(1));
        StartTest.await("login again", () -> GameUi.getCurrentScreen() == LoginScreen.getInstance());
        assertEquals("M\u00e1y ch\u1ee7 t\u1eaft ho\u1eb7c m\u1ea5t s\u00f3ng.", GameUi.getActiveDialog().text);
    }
}
