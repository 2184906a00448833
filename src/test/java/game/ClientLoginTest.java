/*
 * Drives the client's login against a loopback server that Wire.server starts. One test logs in,
 * checks the saved address and name, then sends a LOGIN frame with no fields, so the server closes
 * and the client falls back to the login screen with its lost-server dialog. The other test feeds
 * fetchServerList an address with no colon, which fails, then one with a port and newline but no
 * length, which connects.
 */
package game;

import static org.junit.Assert.*;

import game.client.*;
import org.junit.*;

/** Client login over loopback against the stand-in server, then the server closing on it. */
public class ClientLoginTest {

    @BeforeClass
    public static void boot() throws Exception {
        Wire.server();
        StartTest.start("game.client.GameMidlet");
        StartTest.await("login", () -> GameHub.getCurrent() == LoginScreen.getInstance());
    }

    @Test
    public void acceptedLoginEntersTheHallUntilTheServerGoes() throws Exception {
        // Records "vtTLIP" and "caroun" are dropped first, so the asserts below read only what
        // this login wrote.
        Wire.drop("vtTLIP", "caroun");
        String name = Wire.name();
        LoginScreen screen = LoginScreen.getInstance();
        screen.userField.setText(name);
        screen.passField.setText("pw");
        // SOFT_LEFT on the login screen submits the two fields; the hall showing proves the server
        // accepted them.
        screen.keyPressed(BaseScreen.SOFT_LEFT, 0);
        StartTest.await("hall", () -> GameHub.getCurrent() == GameHub.getLobby());
        assertEquals("127.0.0.1:" + Wire.port, Wire.record("vtTLIP"));
        assertEquals(name, Wire.record("caroun"));

        // a LOGIN frame without its fields: the stand-in fails to read it and closes the socket
        Connection.getInstance().sender.send(new Packet(1));
        StartTest.await("login again", () -> GameHub.getCurrent() == screen);
        assertEquals("M\u00e1y ch\u1ee7 t\u1eaft ho\u1eb7c m\u1ea5t s\u00f3ng.", GameHub.getActiveDialog().text);
    }

    @Test
    public void addressWithoutColonFailsAndOneWithoutLengthConnects() throws Exception {
        // Clearing the connected flag makes fetchServerList fetch again instead of keeping the
        // open connection.
        ServerActions.setConnected(false);
        Wire.http("127.0.0.1");
        ServerActions.fetchServerList();
        assertEquals("K\u1ebft n\u1ed1i th\u1ea5t b\u1ea1i. Xin ki\u1ec3m tra \u0111\u01b0\u1eddng truy\u1ec1n.",
                GameHub.getActiveDialog().text);
        Wire.http("127.0.0.1:" + Wire.port + "\n");
        ServerActions.fetchServerList();
        assertTrue(ServerActions.isConnected());
        ServerActions.setConnected(false);
        // Left unconnected with the socket closed, so later tests do not inherit this connection.
        NetworkManager.getInstance().disconnect();
    }
}
