/*
 * The socket to the game server. connect() opens socket://host:port, remembers the address in
 * GameMidlet and starts a reader thread that reads frames (type byte, unsigned short length, body)
 * and hands each one to the listener. send() writes one frame. When the stream ends or fails and
 * disconnect() did not end it, the connection is reported lost to
 * ServerActions.onDisconnected().
 */
package game.client;

import cleanup.ClassLoaderHelper;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;

public final class NetworkManager implements Runnable {

    private static NetworkManager instance;

    private PacketHandler listener;
    private StreamConnection socket;
    private DataInputStream in;
    private DataOutputStream out;
    private boolean closed = true;

    public static NetworkManager getInstance() {
        if (instance == null) {
            instance = new NetworkManager();
            ClassLoaderHelper.markInit(28, -93, 1);
        }
        return instance;
    }

    public void setListener(PacketHandler listener) {
        this.listener = listener;
    }

    public synchronized void connect(String host, int port) throws IOException {
        disconnect();
        socket = (StreamConnection) Connector.open("socket://" + host + ":" + port);
        in = socket.openDataInputStream();
        out = socket.openDataOutputStream();
        closed = false;
        GameMidlet.setDomain(host);
        GameMidlet.setPort(port);
        new Thread(this).start();
    }

    public boolean isOpen() {
        return !closed;
    }

    public synchronized void send(Packet packet) {
        if (closed) {
            return;
        }
        byte[] body = packet.getBody();
        try {
            out.writeByte(packet.type);
            out.writeShort(body.length);
            out.write(body);
            out.flush();
        } catch (IOException e) {
            // the reader then fails too and reports the lost connection
            shut();
        }
    }

    public void disconnect() {
        closed = true;
        shut();
    }

    private void shut() {
        try { in.close(); } catch (Exception e) {}
        try { out.close(); } catch (Exception e) {}
        try { socket.close(); } catch (Exception e) {}
    }

    public void run() {
        DataInputStream input = in;
        try {
            while (true) {
                int type = input.readUnsignedByte();
                byte[] body = new byte[input.readUnsignedShort()];
                input.readFully(body);
                try {
                    listener.handle(new Packet(type, body));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (IOException e) {
        }
        synchronized (this) {
            // a stream that disconnect() or a newer connect() ended is not a lost connection
            if (input != in || closed) {
                return;
            }
            closed = true;
        }
        shut();
        ServerActions.onDisconnected();
    }

    public static void cleanup() {
        if (instance != null) {
            instance.disconnect();
        }
        instance = null;
    }
}
