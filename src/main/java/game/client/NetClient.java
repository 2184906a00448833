/*
 * The requests to the game server, one method per request type of README "Protocol". Each builds
 * a packet and sends it through Connection's sender. login() first makes sure there is a
 * connection: the first time through ServerActions.fetchServerList(), later by reconnecting to
 * the address GameMidlet remembers.
 */
package game.client;

import cleanup.ClassLoaderHelper;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The instance keeps no state; every request helper is static and writes straight into a new
 * Packet.
 */
public final class NetClient {

    private static NetClient instance;

    public static NetClient getInstance() {
        if (instance == null) {
            instance = new NetClient();
            ClassLoaderHelper.markInit(3, -93, 1);
        }
        return instance;
    }

    public void login(String name, String password) {
        NetworkManager connection = NetworkManager.getInstance();
        // A true isConnected() with a closed socket means an address was loaded before, so the
        // remembered domain and port are tried first.
        if (ServerActions.isConnected() && !connection.isOpen()) {
            try {
                connection.connect(GameMidlet.getDomain(), GameMidlet.getPort());
            } catch (IOException e) {
                // the address no longer answers: fetch it again below
                ServerActions.setConnected(false);
            }
        }
        // This branch covers the first login and a failed reconnect, because the catch above
        // clears the flag.
        if (!ServerActions.isConnected()) {
            // connects, or shows its "connection failed" message and leaves the address not loaded
            ServerActions.fetchServerList();
            // The address still failed to load, so no login packet is sent.
            if (!ServerActions.isConnected()) {
                return;
            }
        }
        // Type 1 carries the name and then the password, each as a UTF string.
        Packet packet = new Packet(1);
        try {
            packet.getWriter().writeUTF(name);
            packet.getWriter().writeUTF(password);
        } catch (IOException e) {}
        // Every request goes through Connection's sender rather than writing to NetworkManager
        // itself.
        send(packet);
    }

    public void selectGame(byte gameType) {
        sendByte(2, gameType);
    }

    public void requestRoomList() {
        // -1 is sent as the id when the caller gives none; leaveRoom() does the same.
        requestRoomList(-1);
    }

    public void requestRoomList(int id) {
        sendInt(3, id);
    }

    public void requestTable(int room) {
        sendInt(4, room);
    }

    public void joinTable(int room, int table) {
        // writeByte keeps only the low eight bits of each int, so the room and the table take one
        // byte each.
        sendBytes(5, room, table);
    }

    public void createTable(String name, int count) {
        Packet packet = new Packet(6);
        try {
            packet.getWriter().writeUTF(name);
            // The count is sent as a single byte after the name.
            packet.getWriter().writeByte(count);
        } catch (IOException e) {}
        send(packet);
    }

    public void findPartner() {
        send(new Packet(7));
    }

    public void leaveRoom() {
        leaveRoom(-1);
    }

    public void leaveRoom(int id) {
        sendInt(8, id);
    }

    public void requestUpdate() {
        send(new Packet(9));
    }

    public void addFriend(int id) {
        sendInt(10, id);
    }

    public void deleteFriend(int id) {
        sendInt(11, id);
    }

    public void searchFriend(String name) {
        sendText(12, name);
    }

    public void requestAvatar(short id) {
        sendShort(13, id);
    }

    public void sendSeat(int room, int table, boolean accept) {
        Packet packet = new Packet(14);
        try {
            packet.getWriter().writeByte(room);
            packet.getWriter().writeByte(table);
            // The accept flag follows the room and table as one boolean byte.
            packet.getWriter().writeBoolean(accept);
        } catch (IOException e) {}
        send(packet);
    }

    public void endTurn() {
        send(new Packet(15));
    }

    public void sendCancel(int value) {
        sendByte(16, value);
    }

    public void sendRoomRequest(int value) {
        sendByte(17, value);
    }

    public void requestPlayerList(int page) {
        sendInt(18, page);
    }

    public void requestRankList(int page) {
        sendInt(19, page);
    }

    public void sendChat(String to, String text) {
        Packet packet = new Packet(20);
        try {
            packet.getWriter().writeUTF(to);
            packet.getWriter().writeUTF(text);
        } catch (IOException e) {}
        send(packet);
    }

    public void requestAvatarShop() {
        send(new Packet(21));
    }

    public void buyAvatar(short id) {
        sendShort(22, id);
    }

    public void requestItems() {
        send(new Packet(23));
    }

    public void requestUserInfo(String name) {
        sendText(24, name);
    }

    public void requestShop() {
        send(new Packet(25));
    }

    public void play(int room, int table, byte[] cards) {
        Packet packet = new Packet(26);
        DataOutputStream out = packet.getWriter();
        try {
            out.writeByte(room);
            out.writeByte(table);
            // The card count is written as one byte before the cards; for example, three cards go
            // out as 3 followed by those three bytes.
            out.writeByte(cards.length);
            out.write(cards);
        } catch (IOException e) {}
        send(packet);
    }

    public void ready(int room, int table) {
        sendBytes(27, room, table);
    }

    public void checkGameId(String gameId) {
        sendText(28, gameId);
    }

    /**
     * Each helper builds one packet of the given type that carries a single field of its own
     * width.
     */
    private static void sendByte(int type, int value) {
        Packet packet = new Packet(type);
        try {
            packet.getWriter().writeByte(value);
        } catch (IOException e) {}
        send(packet);
    }

    private static void sendBytes(int type, int first, int second) {
        Packet packet = new Packet(type);
        try {
            packet.getWriter().writeByte(first);
            packet.getWriter().writeByte(second);
        } catch (IOException e) {}
        send(packet);
    }

    private static void sendShort(int type, short value) {
        Packet packet = new Packet(type);
        try {
            packet.getWriter().writeShort(value);
        } catch (IOException e) {}
        send(packet);
    }

    private static void sendInt(int type, int value) {
        Packet packet = new Packet(type);
        try {
            packet.getWriter().writeInt(value);
        } catch (IOException e) {}
        send(packet);
    }

    private static void sendText(int type, String text) {
        Packet packet = new Packet(type);
        try {
            packet.getWriter().writeUTF(text);
        } catch (IOException e) {}
        send(packet);
    }

    private static void send(Packet packet) {
        // The packet is passed on as soon as it is built; there is no check here of whether the
        // socket is open.
        Connection.getInstance().sender.send(packet);
    }

    public static void cleanup() {
        // The next getInstance() call makes a new client and calls markInit again.
        instance = null;
    }
}
