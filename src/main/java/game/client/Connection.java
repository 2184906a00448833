/*
 * Holds the connection that packets leave through: sender.send(packet) writes one frame.
 */
package game.client;

import cleanup.ClassLoaderHelper;

public final class Connection {

    private static Connection instance;

    public NetworkManager sender;

    public static Connection getInstance() {
        if (instance == null) {
            instance = new Connection();
            instance.sender = NetworkManager.getInstance();
            ClassLoaderHelper.markInit(6, -93, 1);
        }
        return instance;
    }

    public static void cleanup() {
        instance = null;
    }
}
