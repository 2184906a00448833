package game;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Paths;
import javax.microedition.rms.RecordStore;

/** Test support: the stand-in server (one per VM: its port is a static), frame bodies, records. */
final class Wire {

    static int port;

    /** Starts server.GameServer on a free port and sends the emulator's HTTP to it. */
    static synchronized void server() throws Exception {
        if (port > 0) return;
        ServerSocket probe = new ServerSocket(0);
        int p = probe.getLocalPort();
        probe.close();
        Thread t = new Thread(() -> {
            try {
                server.GameServer.main(new String[] {"" + p});
            } catch (IOException e) {
            }
        });
        t.setDaemon(true);
        t.start();
        StartTest.await("server", () -> {
            try {
                new Socket("127.0.0.1", p).close();
                return true;
            } catch (IOException e) {
                return false;
            }
        });
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + p);
        port = p;
    }

    /** Answers the next HTTP request here, with this body and no Content-Length; the rest go to the stand-in. */
    static void http(String body) throws IOException {
        ServerSocket s = new ServerSocket(0);
        System.setProperty("http.proxyPort", "" + s.getLocalPort());
        new Thread(() -> {
            try (ServerSocket ss = s; Socket c = ss.accept()) {
                c.getInputStream().read(new byte[4096]);
                System.setProperty("http.proxyPort", "" + port);
                c.getOutputStream().write(("HTTP/1.0 200 OK\r\n\r\n" + body).getBytes());
            } catch (IOException e) {
            }
        }).start();
    }

    /** A new name, registered with this password by a LOGIN on a connection of its own. */
    static String register(String password) throws Exception {
        String name = name();
        try (Socket s = new Socket("127.0.0.1", port)) {
            byte[] b = body(name, password);
            s.getOutputStream().write(body((byte) 1, (short) b.length, b));
            s.getInputStream().read();
        }
        return name;
    }

    static String name() {
        return "u" + System.nanoTime() % 100000000;
    }

    /** Fields in order: Integer, String (UTF), Byte, Short, Boolean, byte[] (raw); an Object[] nests. */
    static byte[] body(Object... fields) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        DataOutputStream o = new DataOutputStream(b);
        for (Object f : fields) {
            if (f instanceof Object[]) o.write(body((Object[]) f));
            else if (f instanceof Integer) o.writeInt((Integer) f);
            else if (f instanceof String) o.writeUTF((String) f);
            else if (f instanceof Byte) o.writeByte((Byte) f);
            else if (f instanceof Short) o.writeShort((Short) f);
            else if (f instanceof Boolean) o.writeBoolean((Boolean) f);
            else o.write((byte[]) f);
        }
        return b.toByteArray();
    }

    @SuppressWarnings("unchecked")
    static <T> T at(java.util.Vector<?> v, int i) {
        return (T) v.elementAt(i);
    }

    static Object[] o(Object... fields) {
        return fields;
    }

    /** A counted list (STRINGS, SEATS, RESULTS): byte n, then the items. */
    static Object[] list(Object... items) {
        return o((byte) items.length, items);
    }

    /** A SEATS entry: id, name, avatar 0, level 1, money, score, seatNo, status 0. */
    static Object[] seat(int id, String name, int money, int score, int seatNo) {
        return o(id, name, (short) 0, 1, money, score, (byte) seatNo, (byte) 0);
    }

    /** BYTES of the build's blank PNG. */
    static Object[] png() throws IOException {
        byte[] b = Files.readAllBytes(Paths.get("src/main/resources/lg.png"));
        return o((short) b.length, b);
    }

    /** CARDS: a 13-card Tien Len hand that is no special hand. */
    static Object[] hand() {
        return o((byte) 13, new byte[] {0, 1, 2, 8, 9, 10, 16, 17, 18, 24, 25, 26, 32});
    }

    static String record(String store) throws Exception {
        RecordStore rs = RecordStore.openRecordStore(store, false);
        String s = new String(rs.getRecord(1));
        rs.closeRecordStore();
        return s;
    }

    static void drop(String... stores) {
        for (String s : stores) {
            try {
                RecordStore.deleteRecordStore(s);
            } catch (Exception e) {
            }
        }
    }

    /** A second player on a raw connection: logged in, sends frames, reads the ones it waits for. */
    static final class Peer {
        final Socket socket = new Socket("127.0.0.1", port);
        final DataInputStream in = new DataInputStream(socket.getInputStream());
        final String name = name();
        final int id;

        Peer() throws Exception {
            socket.setSoTimeout(10000);
            send(1, name, "pw");
            id = next(100).readInt();
        }

        void send(int type, Object... fields) throws IOException {
            byte[] b = body(fields);
            socket.getOutputStream().write(body((byte) type, (short) b.length, b));
        }

        /** The body of the next frame of this type; frames of other types before it are skipped. */
        DataInputStream next(int type) throws IOException {
            while (true) {
                int t = in.readUnsignedByte();
                byte[] b = new byte[in.readUnsignedShort()];
                in.readFully(b);
                if (t == type) return new DataInputStream(new ByteArrayInputStream(b));
            }
        }
    }
}
