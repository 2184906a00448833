/*
 * Reads each packet the server sends (README "Protocol"), builds the data holders its fields
 * describe and calls the handler of its type. Types this build has no handler for are ignored.
 * Phom (145-147) has no handler class in this build: its packets go straight to SessionData.
 */
package game.core;

import cleanup.ClassLoaderHelper;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

public final class MessageHandler {

    private static MessageHandler instance;

    public static MessageHandler getInstance() {
        if (instance == null) {
            instance = new MessageHandler();
            ClassLoaderHelper.markInit(25, -93, 0);
        }
        return instance;
    }

    /**
     * Java evaluates arguments left to right, so the in.readX() calls inside one call's argument
     * list consume the fields in wire order; reordering them would misread the packet.
     */
    public void handle(Packet packet) {
        DataInputStream in = packet.getReader();
        try {
            switch (packet.type) {
                case 100:
                    // The player is stored before onLoginSuccess runs, so the login handler can
                    // already read it.
                    GameMidlet.setCurrentPlayer(readPlayer(in));
                    RoomController.onLoginSuccess();
                    break;
                case 101: RoomController.onError(in.readUTF()); break;
                case 102: RoomController.onAlert(in.readUTF()); break;
                case 103: RoomController.onMessage(in.readUTF()); break;
                case 104: RoomController.onNotice(in.readUTF()); break;
                case 105: RoomController.onMoneyUpdate(in.readInt(), in.readUTF()); break;
                case 106: RoomController.onGameSelected(in.readByte()); break;
                case 107: RoomController.onRoomList(readStrings(in)); break;
                case 108: RoomController.onTableList(in.readByte(), readStrings(in)); break;
                case 109: RoomController.onPlayerList(in.readInt(), readSeats(in)); break;
                case 110: RoomController.onRankList(in.readInt(), readSeats(in)); break;
                case 111: RoomController.onFriendList(readSeats(in)); break;
                case 112: RoomController.onSearchResult(readSeats(in)); break;
                case 113: RoomController.onAddFriendResult(in.readByte()); break;
                case 114: RoomController.onDeleteFriendResult(in.readByte()); break;
                case 115: {
                    ChatMessage message = new ChatMessage();
                    message.sender = in.readUTF();
                    message.content = in.readUTF();
                    RoomController.onChatMessage(message);
                    break;
                }
                case 116: {
                    UserInfo info = new UserInfo();
                    info.name = in.readUTF();
                    info.level = in.readInt();
                    info.money = in.readInt();
                    info.score = in.readInt();
                    info.wins = in.readInt();
                    info.losses = in.readInt();
                    RoomController.onUserInfo(info);
                    break;
                }
                case 117: {
                    AvatarImage avatar = new AvatarImage();
                    avatar.id = in.readShort();
                    avatar.data = readBytes(in);
                    RoomController.onAvatarImage(avatar);
                    break;
                }
                case 118: {
                    Vector avatars = new Vector();
                    // Each shop entry carries only a short id and a UTF label; the image bytes
                    // come separately in type 117.
                    for (int n = in.readUnsignedByte(); n > 0; n--) {
                        AvatarImage avatar = new AvatarImage();
                        avatar.id = in.readShort();
                        avatar.label = in.readUTF();
                        avatars.addElement(avatar);
                    }
                    RoomController.onAvatarShop(avatars);
                    break;
                }
                case 119: RoomController.onAvatarBought(in.readShort()); break;
                case 120: RoomController.onItemList(readStrings(in)); break;
                // These two handlers are instance methods, so a fresh RoomController is made for
                // each call.
                case 122: new RoomController().confirmSmsRegistration(in.readUTF(), in.readBoolean(), in.readUTF(), in.readUTF()); break;
                case 123: new RoomController().askDownloadConfirm(in.readUTF(), in.readUTF()); break;
                case 130: RoomEventHandler.onRoomEntered(in.readByte(), in.readByte(), in.readInt(), in.readInt(), readSeats(in)); break;
                case 131: RoomEventHandler.onPlayerTurn(in.readInt(), in.readInt()); break;
                case 132: RoomEventHandler.onRoundStart(in.readByte(), in.readByte(), readCards(in), in.readInt(), in.readByte()); break;
                case 133: RoomEventHandler.onPlay(in.readInt(), readBytes(in)); break;
                case 134: RoomEventHandler.onScoreChanged(in.readByte(), in.readByte(), in.readInt(), in.readInt(), in.readUTF()); break;
                case 135: {
                    byte game = in.readByte();
                    byte table = in.readByte();
                    WinInfo win = new WinInfo();
                    win.playerId = in.readInt();
                    win.data = readBytes(in);
                    RoomEventHandler.onWin(game, table, win);
                    break;
                }
                case 140: TableEvents.refreshSeats(in.readByte(), in.readByte(), in.readInt(), in.readInt(), readSeats(in)); break;
                case 141: TableEvents.onSeatChange(in.readInt(), in.readInt()); break;
                case 142: TableEvents.onTableUpdate(in.readByte(), in.readByte(), in.readByte(), readSeats(in), in.readInt(), in.readInt()); break;
                case 145: SessionData.getInstance().setRoomData(in.readByte(), in.readByte(), in.readInt(), in.readInt(), readSeats(in)); break;
                case 146: {
                    SessionData table = SessionData.getInstance();
                    int turn = in.readInt();
                    table.setSeat(turn);
                    table.setStatus(in.readInt());
                    table.clearReady();
                    // After the ready marks are cleared, only the seat whose id equals the turn
                    // read above gets status 3; the other seats keep theirs.
                    for (int i = 0; i < table.players.size(); i++) {
                        PlayerSeat seat = (PlayerSeat) table.players.elementAt(i);
                        seat.status = seat.id == turn ? 3 : seat.status;
                    }
                    break;
                }
                case 147: {
                    SessionData table = SessionData.getInstance();
                    // The non-short-circuit & reads both bytes even when the game type differs; &&
                    // would skip the table byte and leave every later field one byte off.
                    boolean here = table.gameType == in.readByte() & table.tableId == in.readByte();
                    Vector seats = readSeats(in);
                    int numSeats = in.readInt();
                    byte current = in.readByte();
                    // The score count is an unsigned byte, so 0 to 255 ints follow; zero gives an
                    // empty array.
                    int[] scores = new int[in.readUnsignedByte()];
                    for (int i = 0; i < scores.length; i++) {
                        scores[i] = in.readInt();
                    }
                    // The seats, count, current seat and scores are read before this check
                    // whatever its result, and the last int is read only for this table; as the
                    // final field, skipping it misaligns nothing.
                    if (here) {
                        table.updateSeats(numSeats, current, seats, scores, in.readInt());
                    }
                    break;
                }
                case 150: RoundUpdater.applyMove(in.readByte(), in.readByte(), in.readInt(), in.readInt(), readSeats(in)); break;
                case 151: RoundUpdater.applyRoomUpdate(readResults(in, false)); break;
                case 155: PlayerStatsUpdater.onGameStart(in.readByte(), in.readByte(), in.readInt(), in.readInt(), readSeats(in)); break;
                case 156: PlayerStatsUpdater.onGameResult(readResults(in, true)); break;
            }
        } catch (IOException e) {
            // A truncated packet ends in EOFException, which is an IOException; the handler whose
            // arguments were still being read is never called, and handlers called earlier in the
            // same case keep their effect.
            e.printStackTrace();
        }
    }

    /** int id, UTF name, short avatarId, int level, int money, int score */
    private static PlayerSeat readPlayer(DataInputStream in) throws IOException {
        // Fields are read in the order of the comment above; readSeats reuses this and appends two
        // bytes per seat.
        PlayerSeat player = new PlayerSeat();
        player.id = in.readInt();
        player.name = in.readUTF();
        player.avatarId = in.readShort();
        player.level = in.readInt();
        player.money = in.readInt();
        player.score = in.readInt();
        return player;
    }

    /** SEATS: byte n, then n players each followed by byte seatNo, byte status */
    private static Vector readSeats(DataInputStream in) throws IOException {
        Vector seats = new Vector();
        // The count is unsigned, so it runs from 0 to 255; zero gives an empty Vector, never null.
        for (int n = in.readUnsignedByte(); n > 0; n--) {
            PlayerSeat seat = readPlayer(in);
            seat.seatNo = in.readByte();
            seat.status = in.readByte();
            seats.addElement(seat);
        }
        return seats;
    }

    /** RESULTS: byte n, then n x (int playerId, int moneyChange, int scoreChange) */
    private static Vector readResults(DataInputStream in, boolean coTuong) throws IOException {
        Vector results = new Vector();
        for (int n = in.readUnsignedByte(); n > 0; n--) {
            ScoreEntry entry = new ScoreEntry();
            entry.playerId = in.readInt();
            // The two result packets share a layout of two ints after the id; type 156 stores them
            // as money and score changes, and type 151 stores them as delta and points.
            if (coTuong) {
                entry.moneyChange = in.readInt();
                entry.scoreChange = in.readInt();
            } else {
                entry.delta = in.readInt();
                entry.points = in.readInt();
            }
            results.addElement(entry);
        }
        return results;
    }

    /** CARDS: byte n, then n x byte card */
    private static Vector readCards(DataInputStream in) throws IOException {
        Vector cards = new Vector();
        for (int n = in.readUnsignedByte(); n > 0; n--) {
            // Cards reuse ScoreEntry with only card set, one signed byte per card.
            ScoreEntry card = new ScoreEntry();
            card.card = in.readByte();
            cards.addElement(card);
        }
        return cards;
    }

    /** byte n, then n x UTF */
    private static Vector readStrings(DataInputStream in) throws IOException {
        Vector strings = new Vector();
        for (int n = in.readUnsignedByte(); n > 0; n--) {
            strings.addElement(in.readUTF());
        }
        return strings;
    }

    /** short len, then len bytes; a length of -1 gives null */
    private static byte[] readBytes(DataInputStream in) throws IOException {
        // The length is a signed short, so any negative value gives null, and at most 32767 bytes
        // follow.
        int length = in.readShort();
        if (length < 0) {
            return null;
        }
        byte[] data = new byte[length];
        // readFully blocks until the whole array is filled, or throws EOFException if the stream
        // ends first.
        in.readFully(data);
        return data;
    }

    public static void cleanup() {
        instance = null;
    }
}
