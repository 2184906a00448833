/*
 * The requests to the game server, one method per request type of README "Protocol". Each builds
 * a packet and sends it through MessageSender's connection. login() first makes sure there is a
 * connection: the first time through RoomController.fetchServerAddress(), later by reconnecting
 * to the address GameMidlet remembers.
 */
package game.core;

import cleanup.ClassLoaderHelper;
import java.io.DataOutputStream;
import java.io.IOException;

public final class NetworkClient {

    private static NetworkClient instance;

    /** The room of the last table list asked for; refresh() asks for it again. */
    private int lastRoom = -1;

    public static NetworkClient getInstance() {
        if (instance == null) {
            instance = new NetworkClient();
            ClassLoaderHelper.markInit(3, -93, 0);
        }
        return instance;
    }

    /**
     * Reconnects if an address is known but the connection is closed; if that fails or no address
     * is known, fetches the address; returns without sending when there is still no address.
     */
    public void login(String name, String password) {
        ConnectionManager connection = ConnectionManager.getInstance();
        if (RoomController.isServerAddressLoaded() && !connection.isOpen()) {
            try {
                // Uses the host and port GameMidlet holds from the previous fetch.
                connection.connect(GameMidlet.getServerHost(), GameMidlet.getServerPort());
            } catch (IOException e) {
                // the address no longer answers: fetch it again below
                RoomController.setServerAddressLoaded(false);
            }
        }
        if (!RoomController.isServerAddressLoaded()) {
            // connects, or shows its "connection failed" message and leaves the address not loaded
            RoomController.fetchServerAddress();
            if (!RoomController.isServerAddressLoaded()) {
                return;
            }
        }
        // Type 1 carries two UTF strings, name then password; writes go to the packet's own
        // stream, so the ignored IOException is not expected.
        Packet packet = new Packet(1);
        try {
            packet.getStream().writeUTF(name);
            packet.getStream().writeUTF(password);
        } catch (IOException e) {}
        send(packet);
    }

    public void selectGame(byte gameType) {
        sendByte(2, gameType);
    }

    public void requestRoomList() {
        // An id of -1 sends the request with no particular id.
        requestRoomList(-1);
    }

    public void requestRoomList(int id) {
        sendInt(3, id);
    }

    public void requestTableList(int room) {
        // The room is recorded before sending, so refresh() repeats this request; before any table
        // list it holds -1.
        lastRoom = room;
        sendInt(4, room);
    }

    public void refresh() {
        requestTableList(lastRoom);
    }

    public void joinTable(int room, int table) {
        // Both values go out as single bytes, so only the low 8 bits are sent: 300 arrives as 44.
        sendBytes(5, room, table);
    }

    public void createTable(String name, int count) {
        Packet packet = new Packet(6);
        try {
            packet.getStream().writeUTF(name);
            // The player count is sent as one byte after the UTF name.
            packet.getStream().writeByte(count);
        } catch (IOException e) {}
        send(packet);
    }

    public void findTable() {
        send(new Packet(7));
    }

    public void leaveRoom() {
        // Leaving sends the int -1 as its only field.
        sendInt(8, -1);
    }

    public void requestFriendList() {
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

    public void respondToTable(int room, int table, boolean accept) {
        Packet packet = new Packet(14);
        try {
            packet.getStream().writeByte(room);
            packet.getStream().writeByte(table);
            packet.getStream().writeBoolean(accept);
        } catch (IOException e) {}
        send(packet);
    }

    public void endTurn() {
        send(new Packet(15));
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
            packet.getStream().writeUTF(to);
            packet.getStream().writeUTF(text);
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

    public void play(int room, int table, byte[] cards) {
        Packet packet = new Packet(26);
        DataOutputStream out = packet.getStream();
        try {
            out.writeByte(room);
            out.writeByte(table);
            // The card count is one byte, then the raw card bytes; cards must not be null, since
            // its length is read first and only IOException is caught.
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
     * Each helper builds a packet of the given type holding one or two fields and sends it; they
     * differ only in the field width.
     */
    private static void sendByte(int type, int value) {
        Packet packet = new Packet(type);
        try {
            packet.getStream().writeByte(value);
        } catch (IOException e) {}
        send(packet);
    }

    private static void sendBytes(int type, int first, int second) {
        Packet packet = new Packet(type);
        try {
            packet.getStream().writeByte(first);
            packet.getStream().writeByte(second);
        } catch (IOException e) {}
        send(packet);
    }

    private static void sendShort(int type, short value) {
        Packet packet = new Packet(type);
        try {
            packet.getStream().writeShort(value);
        } catch (IOException e) {}
        send(packet);
    }

    private static void sendInt(int type, int value) {
        Packet packet = new Packet(type);
        try {
            packet.getStream().writeInt(value);
        } catch (IOException e) {}
        send(packet);
    }

    private static void sendText(int type, String text) {
        Packet packet = new Packet(type);
        try {
            packet.getStream().writeUTF(text);
        } catch (IOException e) {}
        send(packet);
    }

    /**
     * Every request goes out through here; the connection is looked up on MessageSender at each
     * send, so a replaced connection is picked up.
     */
    private static void send(Packet packet) {
        MessageSender.getInstance().connection.send(packet);
    }

    public static void cleanup() {
        instance = null;
    }
}
