/*
 * Stand-in for the game's server (not the real one): plain Java SE, one main, port from args[0].
 * One port serves two kinds of connection, told apart by the first byte:
 * - "GET ...": an HTTP request through a proxy (the emulator runs with -Dhttp.proxyHost=127.0.0.1
 *   -Dhttp.proxyPort=<port>); GET http://server.example/srvip/mini.txt answers "127.0.0.1:<port>".
 * - anything else: a game client speaking the frames of README "Protocol" (type byte, unsigned
 *   short length, body; no request type is 'G' = 71).
 * With a second argument "-", each line of standard input is pushed to the users online (command).
 * State lives in memory: users (name -> User), registered on their first login; the five games
 * (Caro 1, Tien Len 3, Co Tuong 5, Xi To 6, Phom 7) with ROOMS rooms each, and their tables. One
 * table model and one turn loop serve every game; it checks no card rule, and of the games' rules
 * only Caro's five in a row. Requests run one at a time (synchronized on users).
 */
package server;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Vector;
import javax.imageio.ImageIO;

public class GameServer implements Runnable {

    static class User {
        int id;
        String name;
        String password;
        short avatarId = 0;
        int level = 1;
        int money = 1000;
        int score = 0;
        GameServer conn;
        int game;
        int room;
        Table table;
        boolean ready;
        byte[] hand;
        int left;
        int wins;
        int losses;
        final Vector<User> friends = new Vector<User>();
        final Vector<String> items = new Vector<String>();
    }

    /** A table of one game's room: its seats in turn order, whose turn it is, a Caro board. */
    static class Table {
        int game, room, number, size, turn, last;
        String name;
        boolean running;
        final Vector<User> seats = new Vector<User>();
        byte[] board;
    }

    static final int ROOMS = 3;
    static final int PAGE = 8;
    static final int FRIENDS = 20;
    /** The avatars on sale, ids 1 to 6; avatar n costs 100 * n. */
    static final String[] AVATARS = {"M\u00e8o", "Ch\u00f3", "G\u1ea5u", "Th\u1ecf", "C\u00e1o", "H\u1ed5"};
    static final int STAKE = 100;
    static final int[] GAMES = {1, 3, 5, 6, 7};
    /** Each game's enter packet, by its place in GAMES; all five read byte, byte, int, int, SEATS. */
    static final int[] ENTER = {150, 130, 155, 140, 145};
    /** The tables of each game's room, by "game/room"; a table's number is its place. */
    static final Hashtable<String, Vector<Table>> tables = new Hashtable<String, Vector<Table>>();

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
        if (args.length > 1) {
            new Thread(() -> {
                BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
                try {
                    for (String line; (line = console.readLine()) != null; ) {
                        command(line);
                    }
                } catch (IOException e) {}
            }).start();
        }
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
        synchronized (users) {
            if (user != null && user.conn == this) {
                user.conn = null;
                try {
                    leave();
                } catch (IOException e) {}
            }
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
            synchronized (users) {
                handle(type, new DataInputStream(new ByteArrayInputStream(body)));
            }
        }
    }

    private void handle(int type, DataInputStream in) throws IOException {
        if (type != 1 && user == null) {
            return;
        }
        Table t = user == null ? null : user.table;
        boolean myTurn = t != null && t.running && t.seats.indexOf(user) == t.turn;
        switch (type) {
            case 1: login(in.readUTF(), in.readUTF()); break;
            case 2:
                user.game = in.readByte();
                sendByte(106, user.game);
                break;
            case 3: {
                int id = in.readInt();
                user.game = id < 0 ? user.game : id;
                roomList();
                break;
            }
            case 4: user.room = in.readInt(); tableList(); break;
            case 5: user.room = in.readByte(); join(in.readByte()); break;
            case 6: {
                String name = in.readUTF();
                seat(newTable(name, in.readByte()));
                break;
            }
            case 7: {
                Vector<Table> room = room();
                for (int i = 0; i < room.size(); i++) {
                    if (!full(room.elementAt(i))) {
                        seat(room.elementAt(i));
                        return;
                    }
                }
                seat(newTable("B\u00e0n " + (room.size() + 1), 4));
                break;
            }
            case 8:
                leave();
                if (in.readInt() != -1) {
                    roomList();
                }
                break;
            case 14:
                in.skipBytes(2);
                if (in.readBoolean()) {
                    ready();
                } else {
                    leave();
                    tableList();
                }
                break;
            case 15:
                if (myTurn) {
                    next(t);
                }
                break;
            case 16:
            case 17: {
                String text = user.name + (type == 17 ? " m\u1eddi ch\u01a1i" : " h\u1ee7y m\u1eddi");
                for (User u : users.values()) {
                    if (u.conn != null && u.table == null) {
                        u.conn.sendText(102, text);
                    }
                }
                sendText(103, type == 17 ? "\u0110\u00e3 m\u1eddi ch\u01a1i" : "\u0110\u00e3 h\u1ee7y m\u1eddi");
                break;
            }
            case 26: {
                in.skipBytes(2);
                byte[] cards = new byte[in.readUnsignedByte()];
                in.readFully(cards);
                if (myTurn) {
                    play(t, cards);
                } else {
                    sendText(101, "Ch\u01b0a \u0111\u1ebfn l\u01b0\u1ee3t b\u1ea1n");
                }
                break;
            }
            case 27: ready(); break;
            case 13: {
                short id = in.readShort();
                BufferedImage image = new BufferedImage(12, 12, BufferedImage.TYPE_INT_RGB);
                for (int i = 0; i < 144; i++) {
                    image.setRGB(i % 12, i / 12, Math.abs(i % 12 - 6) + Math.abs(i / 12 - 6) < 6 ? Color.HSBtoRGB(id / 7f, 1, 1) : 0);
                }
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                ImageIO.write(image, "png", png);
                Frame avatar = new Frame(117);
                avatar.body.writeShort(id);
                avatar.body.writeShort(png.size());
                png.writeTo(avatar.body);
                send(avatar);
                break;
            }
            case 21:
            case 25: {
                Frame shop = new Frame(type == 21 ? 118 : 121);
                shop.body.writeByte(AVATARS.length);
                for (short id = 1; id <= AVATARS.length; id++) {
                    if (type == 21) {
                        shop.body.writeShort(id);
                    }
                    shop.body.writeUTF(AVATARS[id - 1] + " " + id * 100 + " xu");
                }
                send(shop);
                break;
            }
            case 22: {
                short id = in.readShort();
                if (id < 1 || id > AVATARS.length || user.money < id * 100) {
                    sendText(101, "Kh\u00f4ng \u0111\u1ee7 ti\u1ec1n mua avatar n\u00e0y");
                    break;
                }
                user.money -= id * 100;
                user.avatarId = id;
                user.items.addElement("Avatar " + AVATARS[id - 1]);
                Frame bought = new Frame(119);
                bought.body.writeShort(id);
                send(bought);
                break;
            }
            case 23: {
                Frame items = new Frame(120);
                items.body.writeByte(user.items.size());
                for (String item : user.items) {
                    items.body.writeUTF(item);
                }
                send(items);
                break;
            }
            case 28: {
                String gameId = in.readUTF();
                Frame sms = new Frame(122);
                sms.body.writeUTF(gameId);
                sms.body.writeBoolean(!users.containsKey(gameId));
                sms.body.writeUTF("DK ");
                sms.body.writeUTF("8538");
                send(sms);
                break;
            }
            case 9: list(111, -1, user.friends); break;
            case 10: {
                User u = byId(in.readInt());
                int result = u == null || u == user || user.friends.contains(u) ? 1 : user.friends.size() >= FRIENDS ? 2 : 0;
                if (result == 0) {
                    user.friends.addElement(u);
                }
                sendByte(113, result);
                break;
            }
            case 11: sendByte(114, user.friends.removeElement(byId(in.readInt())) ? 0 : 1); break;
            case 12:
            case 18:
            case 19: {
                String text = type == 12 ? in.readUTF() : null;
                int page = type == 12 ? -1 : in.readInt();
                Vector<User> found = new Vector<User>();
                for (User u : users.values()) {
                    if (type == 12 ? u.name.contains(text) : type == 19 || u.conn != null) {
                        found.addElement(u);
                    }
                }
                if (type == 19) {
                    Collections.sort(found, (a, b) -> b.score - a.score);
                }
                int from = Math.min(found.size(), Math.max(0, page) * PAGE);
                list(type == 12 ? 112 : type + 91, page, type == 12 ? found
                        : new Vector<User>(found.subList(from, Math.min(found.size(), from + PAGE))));
                break;
            }
            case 20: {
                User to = users.get(in.readUTF());
                Frame chat = new Frame(115);
                chat.body.writeUTF(user.name);
                chat.body.writeUTF(in.readUTF());
                if (to != null && to.conn != null) {
                    to.conn.send(chat);
                } else {
                    sendText(101, "Ng\u01b0\u1eddi n\u00e0y kh\u00f4ng tr\u1ef1c tuy\u1ebfn");
                }
                break;
            }
            case 24: {
                User u = users.get(in.readUTF());
                if (u == null) {
                    sendText(101, "Kh\u00f4ng c\u00f3 ng\u01b0\u1eddi n\u00e0y");
                    break;
                }
                Frame info = new Frame(116);
                info.body.writeUTF(u.name);
                info.body.writeInt(u.level);
                info.body.writeInt(u.money);
                info.body.writeInt(u.score);
                info.body.writeInt(u.wins);
                info.body.writeInt(u.losses);
                send(info);
                break;
            }
            case 53:
                if (t != null && t.running && t.game == 3) {
                    Frame win = header(135, t);
                    win.body.writeInt(user.id);
                    win.body.writeShort(user.hand.length);
                    win.body.write(user.hand);
                    endRound(t, user);
                    toTable(t, win);
                }
                break;
            default:
        }
    }

    private static User byId(int id) {
        for (User u : users.values()) {
            if (u.id == id) {
                return u;
            }
        }
        return null;
    }

    /** A list of players (109, 110: after the page; 111, 112: SEATS alone). */
    private void list(int type, int page, Vector<User> players) throws IOException {
        Frame frame = new Frame(type);
        if (page >= 0) {
            frame.body.writeInt(page);
        }
        seats(frame, players);
        send(frame);
    }

    /**
     * A console line to the users online: "alert TEXT", "message TEXT", "notice TEXT",
     * "money NAME AMOUNT TEXT" (that user's money becomes AMOUNT) or "download TEXT URL".
     */
    public static void command(String line) throws IOException {
        String word = line.substring(0, Math.max(0, line.indexOf(' ')));
        String rest = line.substring(word.length() + 1);
        String[] money = rest.split(" ", 3);
        int type = word.equals("download") ? 123 : Arrays.asList("alert", "message", "notice", "money").indexOf(word) + 102;
        synchronized (users) {
            for (User u : users.values()) {
                Frame frame = new Frame(type);
                if (type == 105 && u.name.equals(money[0])) {
                    u.money = Integer.parseInt(money[1]);
                    frame.body.writeInt(u.money);
                    frame.body.writeUTF(money[2]);
                } else if (type == 123) {
                    frame.body.writeUTF(rest.substring(0, rest.lastIndexOf(' ')));
                    frame.body.writeUTF(rest.substring(rest.lastIndexOf(' ') + 1));
                } else if (type > 101 && type < 105) {
                    frame.body.writeUTF(rest);
                }
                if (u.conn != null && frame.bytes.size() > 0) {
                    u.conn.send(frame);
                }
            }
        }
    }

    private Vector<Table> room() {
        String key = user.game + "/" + user.room;
        if (tables.get(key) == null) {
            tables.put(key, new Vector<Table>());
        }
        return tables.get(key);
    }

    private void roomList() throws IOException {
        Frame rooms = new Frame(107);
        rooms.body.writeByte(ROOMS);
        for (int i = 1; i <= ROOMS; i++) {
            rooms.body.writeUTF("Ph\u00f2ng " + i);
        }
        send(rooms);
    }

    /** TABLE_LIST: each table of the user's room with its seats taken. */
    private void tableList() throws IOException {
        Vector<Table> room = room();
        Frame frame = new Frame(108);
        frame.body.writeByte(0);
        frame.body.writeByte(room.size());
        for (Table t : room) {
            frame.body.writeUTF(t.name + " " + t.seats.size() + "/" + t.size);
        }
        send(frame);
    }

    /** A table of the user's room; Caro and Co Tuong seat two, the card games one to four. */
    private Table newTable(String name, int count) {
        Table t = new Table();
        t.game = user.game;
        t.room = user.room;
        t.number = room().size();
        t.name = name;
        t.size = t.game == 1 || t.game == 5 ? 2 : Math.max(1, Math.min(count, 4));
        room().addElement(t);
        return t;
    }

    private static boolean full(Table t) {
        return t.running || t.seats.size() >= t.size;
    }

    private void join(int number) throws IOException {
        Vector<Table> room = room();
        if (number < 0 || number >= room.size()) {
            sendText(101, "B\u00e0n " + (number + 1) + " kh\u00f4ng c\u00f3");
        } else if (full(room.elementAt(number))) {
            sendText(101, "B\u00e0n " + (number + 1) + " \u0111\u00e3 \u0111\u1ee7 ng\u01b0\u1eddi");
        } else {
            seat(room.elementAt(number));
        }
    }

    private void seat(Table t) throws IOException {
        leave();
        t.seats.addElement(user);
        user.table = t;
        sendSeats(t);
    }

    /** Frees the user's seat; a running Caro or Co Tuong game is lost to the one who stays. */
    private void leave() throws IOException {
        Table t = user.table;
        if (t == null) {
            return;
        }
        t.seats.removeElement(user);
        user.table = null;
        user.ready = false;
        if (!t.seats.isEmpty()) {
            if (t.running && (t.game == 1 || t.game == 5)) {
                result(t, t.seats.elementAt(0), user);
            }
            sendSeats(t);
        }
        t.running = false;
    }

    /** The game's enter packet to everyone at the table. */
    private static void sendSeats(Table t) throws IOException {
        int kind = Arrays.binarySearch(GAMES, t.game);
        boolean caro = t.game == 1;
        Frame frame = header(ENTER[kind], t);
        frame.body.writeInt(caro ? -1 : t.seats.elementAt(0).id);
        frame.body.writeInt(caro ? -1 : t.game == 5 ? STAKE : t.size);
        seats(frame, t.seats);
        toTable(t, frame);
    }

    /** READY, or "play again" after the results: the game starts once every seat is ready. */
    private void ready() throws IOException {
        Table t = user.table;
        if (t == null || t.running) {
            return;
        }
        user.ready = true;
        for (User u : t.seats) {
            if (!u.ready) {
                return;
            }
        }
        t.running = true;
        t.turn = 0;
        t.last = 0;
        t.board = new byte[100];
        Vector<Byte> deck = new Vector<Byte>();
        for (int i = 0; i < 52; i++) {
            deck.addElement((byte) i);
        }
        Collections.shuffle(deck);
        for (int i = 0; i < t.seats.size(); i++) {
            User u = t.seats.elementAt(i);
            u.ready = false;
            u.hand = new byte[13];
            for (int j = 0; j < 13; j++) {
                u.hand[j] = deck.elementAt(i * 13 + j);
            }
            Arrays.sort(u.hand);
            u.left = 13;
            if (t.game == 3) {
                Frame deal = header(132, t);
                deal.body.writeByte(13);
                deal.body.write(u.hand);
                deal.body.writeInt(t.seats.elementAt(0).id);
                deal.body.writeByte(0);
                u.conn.send(deal);
            }
        }
        if (t.game == 6 || t.game == 7) {
            Frame deal = header(t.game == 6 ? 142 : 147, t);
            if (t.game == 6) {
                deal.body.writeByte(0);
            }
            seats(deal, t.seats);
            deal.body.writeInt(t.size);
            if (t.game == 7) {
                deal.body.writeByte(0);
                deal.body.writeByte(t.seats.size());
                for (User u : t.seats) {
                    deal.body.writeInt(u.score);
                }
            }
            deal.body.writeInt(STAKE);
            toTable(t, deal);
        } else if (t.game != 3) {
            sendSeats(t);
        }
        turn(t);
    }

    /** Tien Len: the play to the table, a hand played out ends the round; Caro: the move. */
    private void play(Table t, byte[] cards) throws IOException {
        if (t.game == 3) {
            Frame frame = new Frame(133);
            frame.body.writeInt(user.id);
            frame.body.writeShort(cards.length);
            frame.body.write(cards);
            toTable(t, frame);
            t.last = t.turn;
            user.left -= cards.length;
            if (user.left <= 0) {
                endRound(t, user);
                return;
            }
        } else if (t.game == 1) {
            int cell = cards.length == 1 ? cards[0] : -1;
            if (cell < 0 || cell >= 100 || t.board[cell] != 0) {
                return;
            }
            t.board[cell] = (byte) (t.turn + 1);
            Frame frame = header(150, t);
            frame.body.writeInt(user.id);
            frame.body.writeInt(cell);
            seats(frame, t.seats);
            toTable(t, frame);
            if (five(t.board, cell)) {
                t.running = false;
                result(t, user, t.seats.elementAt(t.turn == 0 && t.seats.size() > 1 ? 1 : 0));
                return;
            }
        }
        next(t);
    }

    /** The turn passes; in Tien Len, back at the last player the table is swept (133 with -1). */
    private static void next(Table t) throws IOException {
        t.turn = (t.turn + 1) % t.seats.size();
        if (t.game == 3 && t.turn == t.last) {
            Frame sweep = new Frame(133);
            sweep.body.writeInt(-1);
            sweep.body.writeShort(-1);
            toTable(t, sweep);
        }
        turn(t);
    }

    /** The turn packet of the card games: whose turn, then the table (Tien Len) or the dealer. */
    private static void turn(Table t) throws IOException {
        int type = t.game == 3 ? 131 : t.game == 6 ? 141 : t.game == 7 ? 146 : 0;
        if (type > 0) {
            Frame frame = new Frame(type);
            frame.body.writeInt(t.seats.elementAt(t.turn).id);
            frame.body.writeInt(t.game == 3 ? t.number : t.seats.elementAt(0).id);
            toTable(t, frame);
        }
    }

    /** Tien Len round end: each loser pays 10 a card left, the winner takes it all. */
    private static void endRound(Table t, User winner) throws IOException {
        t.running = false;
        int pot = 0;
        for (User u : t.seats) {
            pot += u == winner ? 0 : 10 * u.left;
        }
        for (User u : t.seats) {
            int change = u == winner ? pot : -10 * u.left;
            u.money += change;
            u.wins += u == winner ? 1 : 0;
            u.losses += u == winner ? 0 : 1;
            Frame frame = header(134, t);
            frame.body.writeInt(u.id);
            frame.body.writeInt(change);
            frame.body.writeUTF(u == winner ? "Th\u1eafng" : "Thua");
            toTable(t, frame);
        }
    }

    /** Caro (151) or Co Tuong (156) results: the winner takes the stake and 10 points. */
    private static void result(Table t, User winner, User loser) throws IOException {
        Frame frame = new Frame(t.game == 1 ? 151 : 156);
        frame.body.writeByte(winner == loser ? 1 : 2);
        for (int i = winner == loser ? 1 : 0; i < 2; i++) {
            User u = i == 0 ? loser : winner;
            int sign = u == winner ? 1 : -1;
            u.money += sign * STAKE;
            u.wins += sign > 0 ? 1 : 0;
            u.losses += sign < 0 ? 1 : 0;
            u.score = Math.max(0, u.score + sign * 10);
            frame.body.writeInt(u.id);
            frame.body.writeInt(sign * STAKE);
            frame.body.writeInt(sign * 10);
        }
        toTable(t, frame);
    }

    private static boolean five(byte[] board, int cell) {
        int[][] ways = {{1, 0}, {0, 1}, {1, 1}, {1, -1}};
        for (int[] w : ways) {
            int n = 1;
            for (int s = -1; s <= 1; s += 2) {
                int x = cell % 10 + s * w[0];
                int y = cell / 10 + s * w[1];
                for (; x >= 0 && x < 10 && y >= 0 && y < 10 && board[y * 10 + x] == board[cell]; x += s * w[0], y += s * w[1]) {
                    n++;
                }
            }
            if (n >= 5) {
                return true;
            }
        }
        return false;
    }

    /** A table packet's first two fields: the room, then the table's number. */
    private static Frame header(int type, Table t) throws IOException {
        Frame frame = new Frame(type);
        frame.body.writeByte(t.room);
        frame.body.writeByte(t.number);
        return frame;
    }

    /** SEATS: the players in order (a table's in turn order), each with its place and status 0. */
    private static void seats(Frame frame, Vector<User> players) throws IOException {
        frame.body.writeByte(players.size());
        for (int i = 0; i < players.size(); i++) {
            player(frame, players.elementAt(i));
            frame.body.writeByte(i);
            frame.body.writeByte(0);
        }
    }

    private static void toTable(Table t, Frame frame) throws IOException {
        for (User u : t.seats) {
            if (u.conn != null) {
                u.conn.send(frame);
            }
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
        user.conn = this;
        Frame frame = new Frame(100);
        player(frame, user);
        send(frame);
    }

    /** A player as LOGIN_OK and SEATS give one: id, name, avatar, level, money, score. */
    private static void player(Frame frame, User u) throws IOException {
        frame.body.writeInt(u.id);
        frame.body.writeUTF(u.name);
        frame.body.writeShort(u.avatarId);
        frame.body.writeInt(u.level);
        frame.body.writeInt(u.money);
        frame.body.writeInt(u.score);
    }

    private void sendByte(int type, int value) throws IOException {
        Frame frame = new Frame(type);
        frame.body.writeByte(value);
        send(frame);
    }

    private void sendText(int type, String text) throws IOException {
        Frame frame = new Frame(type);
        frame.body.writeUTF(text);
        send(frame);
    }

    /** Writes one frame: type, body length, body; a connection that is gone only loses it. */
    private void send(Frame frame) {
        byte[] body = frame.bytes.toByteArray();
        synchronized (out) {
            try {
                out.writeByte(frame.type);
                out.writeShort(body.length);
                out.write(body);
                out.flush();
            } catch (IOException e) {}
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
