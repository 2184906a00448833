/*
 * Reads each packet the server sends (README "Protocol"), builds the data holders its fields
 * describe and calls the handler of its type. Types this build has no handler for are ignored.
 */
package game.client;

import cleanup.ClassLoaderHelper;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

public final class MessageHandler implements PacketHandler {

    private static MessageHandler instance;

    public static MessageHandler getInstance() {
        if (instance == null) {
            instance = new MessageHandler();
            ClassLoaderHelper.markInit(25, -93, 1);
        }
        return instance;
    }

    /**
     * The arguments in each case are read left to right, as Java evaluates them, so their order
     * must match the order of the fields in the packet. A handler is called only after all of its
     * fields have been read; a body that ends early throws before the call. Types with no case
     * fall through the switch and are skipped.
     */
    public void handle(Packet packet) {
        DataInputStream in = packet.getReader();
        try {
            switch (packet.type) {
                case 100:
                    // The local player is stored before onGameStarted runs, so the start handler
                    // can already read it.
                    GameMidlet.setLocalPlayer(readPlayer(in));
                    ServerActions.onGameStarted();
                    break;
                case 101: ServerActions.onError(in.readUTF()); break;
                case 102: ServerActions.onAlert(in.readUTF()); break;
                case 103: ServerActions.showMessageText(in.readUTF()); break;
                case 104: ServerActions.onNotice(in.readUTF()); break;
                case 105: ServerActions.setGold(in.readInt(), in.readUTF()); break;
                case 106: ServerActions.onGameSelected(in.readByte()); break;
                // Each list gets a new Vector, so a handler that keeps it does not see later
                // packets change it.
                case 107: ServerActions.updateRoomList(readStrings(in, new Vector())); break;
                case 108: ServerActions.onTableList(in.readByte(), readStrings(in, new Vector())); break;
                case 109: ServerActions.onPlayerList(in.readInt(), readSeats(in)); break;
                case 110: ServerActions.onRankList(in.readInt(), readSeats(in)); break;
                case 111: ServerActions.showFriendView(readSeats(in)); break;
                case 112: ServerActions.addFriendByNick(readSeats(in)); break;
                case 113: ServerActions.onAddFriendResult(in.readByte()); break;
                case 114: ServerActions.onDeleteFriendResult(in.readByte()); break;
                case 115: {
                    ChatMessage message = new ChatMessage();
                    message.sender = in.readUTF();
                    message.text = in.readUTF();
                    ServerActions.addChatMessage(message);
                    break;
                }
                case 117: {
                    Avatar avatar = new Avatar();
                    avatar.id = in.readShort();
                    avatar.data = readBytes(in);
                    ServerActions.showAvatarImage(avatar);
                    break;
                }
                case 118: {
                    Vector avatars = new Vector();
                    // The count is an unsigned byte, from 0 to 255. A count of 0 gives an empty
                    // list that is still handed to onAvatarShop.
                    for (int n = in.readUnsignedByte(); n > 0; n--) {
                        Avatar avatar = new Avatar();
                        avatar.id = in.readShort();
                        avatar.label = in.readUTF();
                        avatars.addElement(avatar);
                    }
                    ServerActions.onAvatarShop(avatars);
                    break;
                }
                case 119: ServerActions.onAvatarBought(in.readShort()); break;
                case 120: ServerActions.onItemList(readStrings(in, new Vector())); break;
                // readStrings fills the list it is given and returns that same object, so the cast
                // to ItemList succeeds.
                case 121: ServerActions.onShopList((ItemList) readStrings(in, new ItemList())); break;
                // These two handlers are instance methods, so each packet uses a new
                // ServerActions.
                case 122: new ServerActions().sendSmsRegister(in.readUTF(), in.readBoolean(), in.readUTF(), in.readUTF()); break;
                case 123: new ServerActions().askDownloadConfirm(in.readUTF(), in.readUTF()); break;
                case 130: RoomEvents.onRoomEntered(in.readByte(), in.readByte(), in.readInt(), in.readInt(), readSeats(in)); break;
                case 131: RoomEvents.onPlayerTurn(in.readInt(), in.readInt()); break;
                // The card list sits between the two leading bytes and the trailing int and byte,
                // so readCards must run at this point in the argument list.
                case 132: RoomEvents.onRoundStart(in.readByte(), in.readByte(), readCards(in), in.readInt(), in.readByte()); break;
                case 133: RoomEvents.onPlay(in.readInt(), readBytes(in)); break;
                case 134: RoomEvents.onScoreChanged(in.readByte(), in.readByte(), in.readInt(), in.readInt(), in.readUTF()); break;
                case 135: {
                    byte room = in.readByte();
                    byte table = in.readByte();
                    WinInfo info = new WinInfo();
                    info.playerId = in.readInt();
                    info.data = readBytes(in);
                    RoomEvents.onWin(room, table, info);
                    break;
                }
                case 140: XiToEvents.applyTableUpdate(in.readByte(), in.readByte(), in.readInt(), in.readInt(), readSeats(in)); break;
                case 141: XiToEvents.onTurnChanged(in.readInt(), in.readInt()); break;
                // Three bytes, then the seats, then two ints.
                case 142: XiToEvents.onDeal(in.readByte(), in.readByte(), in.readByte(), readSeats(in), in.readInt(), in.readInt()); break;
                case 145: PhomEvents.applyTableUpdate(in.readByte(), in.readByte(), in.readInt(), in.readInt(), readSeats(in)); break;
                case 146: PhomEvents.onTurnChanged(in.readInt(), in.readInt()); break;
                case 147: {
                    byte room = in.readByte();
                    byte table = in.readByte();
                    Vector seats = readSeats(in);
                    int numSeats = in.readInt();
                    byte current = in.readByte();
                    // The score count is its own unsigned byte that comes after numSeats and
                    // current. The last int is read only after the whole array.
                    int[] scores = new int[in.readUnsignedByte()];
                    for (int i = 0; i < scores.length; i++) {
                        scores[i] = in.readInt();
                    }
                    PhomEvents.onDeal(room, table, seats, numSeats, current, scores, in.readInt());
                    break;
                }
                case 150: BattleEvents.applyAttackResult(in.readByte(), in.readByte(), in.readInt(), in.readInt(), readSeats(in)); break;
                case 151: BattleEvents.applyUpdates(readResults(in, false)); break;
                case 155: CoTuongEvents.applyTableChange(in.readByte(), in.readByte(), in.readInt(), in.readInt(), readSeats(in)); break;
                case 156: CoTuongEvents.applyPlayerUpdate(readResults(in, true)); break;
            }
        } catch (IOException e) {
            // The stack trace is printed and the packet is dropped. Later packets are read by the
            // caller's loop, not here.
            e.printStackTrace();
        }
    }

    /** int id, UTF name, short avatarId, int level, int money (gold), int score (also the chips and hp the tables read) */
    private static PlayerSeat readPlayer(DataInputStream in) throws IOException {
        PlayerSeat player = new PlayerSeat();
        player.id = in.readInt();
        player.name = in.readUTF();
        player.avatarId = in.readShort();
        player.level = in.readInt();
        player.gold = in.readInt();
        player.score = in.readInt();
        // chips and hp are not sent on their own; both start as copies of score. For example, a
        // score of 500 gives chips 500 and hp 500.
        player.chips = player.score;
        player.hp = player.score;
        return player;
    }

    /** SEATS: byte n, then n players each followed by byte seatNo (unused here), byte status */
    private static Vector readSeats(DataInputStream in) throws IOException {
        Vector seats = new Vector();
        for (int n = in.readUnsignedByte(); n > 0; n--) {
            PlayerSeat seat = readPlayer(in);
            // The seat number is read and thrown away so that the status byte and the next record
            // stay aligned.
            in.readByte();
            seat.status = in.readByte();
            seats.addElement(seat);
        }
        return seats;
    }

    /** RESULTS: byte n, then n x (int playerId, int moneyChange, int scoreChange) */
    private static Vector readResults(DataInputStream in, boolean coTuong) throws IOException {
        Vector results = new Vector();
        for (int n = in.readUnsignedByte(); n > 0; n--) {
            MoveRecord record = new MoveRecord();
            record.playerId = in.readInt();
            // The two ints fill different fields depending on the caller: for Co Tuong the first
            // is goldDelta and the second delta. Otherwise the first is score and the second
            // chips.
            if (coTuong) {
                record.goldDelta = in.readInt();
                record.delta = in.readInt();
            } else {
                record.score = in.readInt();
                record.chips = in.readInt();
            }
            results.addElement(record);
        }
        return results;
    }

    /** CARDS: byte n, then n x byte card */
    private static Vector readCards(DataInputStream in) throws IOException {
        Vector cards = new Vector();
        for (int n = in.readUnsignedByte(); n > 0; n--) {
            MoveRecord card = new MoveRecord();
            // readByte is signed, so card values from 128 to 255 are stored as -128 to -1.
            card.card = in.readByte();
            cards.addElement(card);
        }
        return cards;
    }

    /** byte n, then n x UTF, added to the given list */
    private static Vector readStrings(DataInputStream in, Vector strings) throws IOException {
        // Strings are appended after whatever the list already holds; the list is not cleared
        // first.
        for (int n = in.readUnsignedByte(); n > 0; n--) {
            strings.addElement(in.readUTF());
        }
        return strings;
    }

    /** short len, then len bytes; a length of -1 gives null */
    private static byte[] readBytes(DataInputStream in) throws IOException {
        // readShort is signed, so any negative length gives null, not just -1. A length of 0 gives
        // an empty array, and the largest block is 32767 bytes.
        int length = in.readShort();
        if (length < 0) {
            return null;
        }
        byte[] data = new byte[length];
        // readFully throws EOFException if the body holds fewer bytes than the length says.
        in.readFully(data);
        return data;
    }

    public static void cleanup() {
        // The next getInstance() call builds a new handler and calls markInit again.
        instance = null;
    }
}
