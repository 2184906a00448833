/*
 * Stand-in for the game's server (not the real one): plain Java SE, one main, port from args[0].
 * One port serves two kinds of connection, told apart by the first byte:
 * - "GET ...": an HTTP request through a proxy (the emulator runs with -Dhttp.proxyHost=127.0.0.1
 *   -Dhttp.proxyPort=<port>); GET http://server.example/srvip/mini.txt answers "127.0.0.1:<port>".
 * - anything else: a game client speaking the frames of README "Protocol" (type byte, unsigned
 *   short length, body; no request type is 'G' = 71).
 * State lives in memory: users (name -> User), registered on their first login.
 */
package server;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Hashtable;

public class GameServer implements Runnable {

    static class User {
        int id;
        String name;
        String password;
        short avatarId = 0;
        int level = 1;
        int money = 1000;
        int score = 0;
    }

    static int port;
    static final Hashtable<String, User> users = new Hashtable<String, User>();
    static int nextId = 1;

    private final Socket socket;
    private DataOutputStream out;
    private User user;

    GameServer(Socket socket) {
        this.socket = socket;
    }

    public static void main(String[] args) throws IOException {
        port = Integer.parseInt(args[0]);
        ServerSocket server = new ServerSocket(port);
        System.out.println("GameServer listening on " + port);
        while (true) {
            new Thread(new GameServer(server.accept())).start();
        }
    }

    public void run() {
        try {
            BufferedInputStream in = new BufferedInputStream(socket.getInputStream());
            in.mark(1);
            int first = in.read();
            in.reset();
            if (first == 'G') {
                answerHttp(in, socket.getOutputStream());
            } else if (first >= 0) {
                serveClient(new DataInputStream(in));
            }
        } catch (IOException e) {
            // the client went away
        }
        try {
            socket.close();
        } catch (IOException e) {}
    }

    private void answerHttp(BufferedInputStream in, OutputStream out) throws IOException {
        String request = readLine(in);
        while (readLine(in).length() > 0) {
            // skip the headers
        }
        String[] parts = request.split(" ");
        boolean found = parts.length > 1 && parts[1].endsWith("/srvip/mini.txt");
        byte[] body = (found ? "127.0.0.1:" + port : "not found").getBytes("ISO-8859-1");
        String head = "HTTP/1.0 " + (found ? "200 OK" : "404 Not Found") + "\r\nContent-Type: text/plain\r\n"
                + "Content-Length: " + body.length + "\r\nConnection: close\r\n\r\n";
        out.write(head.getBytes("ISO-8859-1"));
        out.write(body);
        out.flush();
    }

    private static String readLine(BufferedInputStream in) throws IOException {
        StringBuffer line = new StringBuffer();
        int c;
        while ((c = in.read()) != -1 && c != '\n') {
            if (c != '\r') {
                line.append((char) c);
            }
        }
        return line.toString();
    }

    private void serveClient(DataInputStream in) throws IOException {
        out = new DataOutputStream(socket.getOutputStream());
        while (true) {
            int type = in.readUnsignedByte();
            byte[] body = new byte[in.readUnsignedShort()];
            in.readFully(body);
            handle(type, new DataInputStream(new ByteArrayInputStream(body)));
        }
    }

    private void handle(int type, DataInputStream in) throws IOException {
        switch (type) {
            case 1: login(in.readUTF(), in.readUTF()); break;
            default: // not answered yet
        }
    }

    private void login(String name, String password) throws IOException {
        User found;
        synchronized (users) {
            found = users.get(name);
            if (found == null) {
                found = new User();
                found.id = nextId++;
                found.name = name;
                found.password = password;
                users.put(name, found);
            }
        }
        if (!found.password.equals(password)) {
            sendText(101, "Sai m\u1eadt kh\u1ea9u");
            return;
        }
        user = found;
        Frame frame = new Frame(100);
        frame.body.writeInt(user.id);
        frame.body.writeUTF(user.name);
        frame.body.writeShort(user.avatarId);
        frame.body.writeInt(user.level);
        frame.body.writeInt(user.money);
        frame.body.writeInt(user.score);
        send(frame);
    }

    private void sendText(int type, String text) throws IOException {
        Frame frame = new Frame(type);
        frame.body.writeUTF(text);
        send(frame);
    }

    /** Writes one frame: type, body length, body. */
    private void send(Frame frame) throws IOException {
        byte[] body = frame.bytes.toByteArray();
        synchronized (out) {
            out.writeByte(frame.type);
            out.writeShort(body.length);
            out.write(body);
            out.flush();
        }
    }

    /** A packet being built: its type and a body to write the fields into. */
    static class Frame {
        final int type;
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        final DataOutputStream body = new DataOutputStream(bytes);

        Frame(int type) {
            this.type = type;
        }
    }
}
