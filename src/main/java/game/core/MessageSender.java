/*
 * Holds the connection that packets leave through: connection.send(packet) writes one frame.
 */
package game.core;

import cleanup.ClassLoaderHelper;

public final class MessageSender {

    private static MessageSender instance;

    public ConnectionManager connection;

    public static MessageSender getInstance() {
        if (instance == null) {
            instance = new MessageSender();
            // The connection is taken once, on first use; after cleanup() the next getInstance()
            // fetches it again.
            instance.connection = ConnectionManager.getInstance();
            ClassLoaderHelper.markInit(6, -93, 0);
        }
        return instance;
    }

    public static void cleanup() {
        instance = null;
    }
}
