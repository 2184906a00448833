/*
 * Turns server answers into screen changes: room, table, player, rank and friend lists, chat,
 * shop, avatars, notices and gold. fetchServerList downloads a host:port line over HTTP, saves it
 * in a record store that loadSavedServer reads back, then connects the NetworkManager. Most
 * handlers call ensureInit first, which runs init once under the class lock, and many close the
 * popup before filling and showing their screen. The connected flag is shared: it is set by a
 * successful fetch or by setConnected, read by isConnected, and cleared by cleanup.
 */
package game.client;

import java.io.DataInputStream;
import java.util.Vector;

import cleanup.ClassLoaderHelper;
import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

public final class ServerActions {
    /**
     * While this is true, fetchServerList skips the download entirely.
     */
    private static boolean connected;
    
  

    
    /**
     * Reads record 1 of the store whose name is "vt" plus name, and returns null if opening or
     * reading fails.
     */
    private static byte[] readRecord(String name) {
        RecordStore store = null;
        try {
            // The create flag passed here is false; when saving, it is true.
            store = ClassLoaderHelper.openRecordStore("vt" + name, false, -93, 1);
            byte[] data = store.getRecord(1);
            store.closeRecordStore();
            return data;
        }
        catch (Exception ex) {
            // Any failure in this close is swallowed, including the case where store is still
            // null.
            try { store.closeRecordStore(); } catch (Exception e) {}
            return null;
        }
    }
    
    public static String loadSavedServer() {
        ensureInit();
        byte[] data = readRecord("TLIP");
        if (data == null) {
            return null;
        }
        // Decoded with the platform default charset, which matches the getBytes() used when
        // saving.
        return new String(data);
    }
    
    public static void fetchServerList() {
        ensureInit();
        if (!connected) {
            HttpConnection connection = null;
            DataInputStream is = null;
            try {
                connection = (HttpConnection)Connector.open("http://server.example/srvip/mini.txt");
                connection.setRequestMethod(HttpConnection.GET);
                connection.setRequestProperty("Content-Type", "//text plain");
                connection.setRequestProperty("Connection", "close");
                if (connection.getResponseCode() == HttpConnection.HTTP_OK) {
                    is = connection.openDataInputStream();
                    // getLength returns -1 when the server sends no length; the body is then read
                    // byte by byte until the end of stream.
                    final int len = (int)connection.getLength();
                    String data = "";
                    if (len != -1) {
                        final byte[] buffer = new byte[len];
                        is.readFully(buffer);
                        data = new String(buffer);
                    } else {
                        for (int c; (c = is.read()) != -1; ) data += (char) c;
                    }
                    final byte[] bytes = data.getBytes();
                    RecordStore store = null;
                    try {
                        final String name = "TLIP";
                        store = ClassLoaderHelper.openRecordStore("vt" + name, true, -93, 1);
                        // The store holds a single record: record 1 is overwritten when present,
                        // otherwise the bytes are added as the first record.
                        if (store.getNumRecords() > 0) {
                            store.setRecord(1, bytes, 0, bytes.length);
                        }
                        else {
                            store.addRecord(bytes, 0, bytes.length);
                        }
                        store.closeRecordStore();
                    }
                    catch (Exception ex2) {
                        // A failed save is ignored, and connecting still goes ahead.
                        try { store.closeRecordStore(); } catch (Exception e) {}
                    }
                    // The body is split at its first colon. For example, "h:5000 " gives host "h"
                    // and port 5000 after trim removes the whitespace.
                    final int idx = data.indexOf(":");
                    final String host = data.substring(0, idx);
                    final String port = data.substring(idx + 1);
                    NetworkManager.getInstance().connect(host, Integer.parseInt(port.trim()));
                    connected = true;
                    // Returning inside the try still runs the finally block, so the stream and the
                    // connection are closed.
                    return;
                }
            }
            catch (Exception io) {
                io.printStackTrace();
            }
            finally {
                // Each close is guarded on its own because either object may still be null after
                // an early failure.
                try { is.close(); } catch (Exception e) {}
                try { connection.close(); } catch (Exception e) {}
            }
        }
        // Reached on a non-200 response, on an exception, or when already connected; the failure
        // message appears only in the first two cases.
        if (!connected) {
            GameHub.showMessage("K\u1ebft n\u1ed1i th\u1ea5t b\u1ea1i. Xin ki\u1ec3m tra \u0111\u01b0\u1eddng truy\u1ec1n.");
        }
    }
    
    public static void resetSession() {
        ensureInit();
        GameHub.showLoading();
    }
    
    public static void onDisconnected() {
        ensureInit();
        // On the login screen a disconnect shows no message. Anywhere else the player is sent back
        // to login and the Tien Len table is updated.
        if (GameHub.getCurrent() != GameHub.getLogin()) {
            GameHub.showMessage("M\u00e1y ch\u1ee7 t\u1eaft ho\u1eb7c m\u1ea5t s\u00f3ng.");
            GameHub.setCurrent(GameHub.getLogin());
            if (RoomView.getInstance() != null) {
                RoomView.getInstance().update();
            }
        }
        // The popup menu is hidden in every case.
        GameHub.getMenu().visible = false;
    }
    
    public static void onError(final String msg) {
        ensureInit();
        GameHub.showMessage(msg, true);
    }
    
    public static void onGameStarted() {
        ensureInit();
        GameMidlet.startMusic();
        // The typed user name becomes the local player's name, and the user name and password are
        // saved to storage. The session count then goes up by one.
        GameMidlet.getLocalPlayer().setName(GameHub.getLogin().userField.getText());
        AvatarStore.saveText("caroun", GameHub.getLogin().userField.getText());
        AvatarStore.saveText("caropass", GameHub.getLogin().passField.getText());
        GameHub.setSessionCount(GameHub.getSessionCount() + 1);
        GameHub.closePopup();
        GameHub.getLobby().show();
    }
    
    public static void updateRoomList(final Vector rooms) {
        ensureInit();
        GameHub.closePopup();
        RankingList.getInstance().setRooms(rooms);
        RankingList.getInstance().show();
    }
    
    public static void onTableList(final byte position, final Vector players) {
        ensureInit();
        GameHub.closePopup();
        // position is set before setPlayers and show run.
        MenuScreen.getInstance().position = position;
        MenuScreen.getInstance().setPlayers(players);
        MenuScreen.getInstance().show();
    }
    
    public static void onPlayerList(final int type, final Vector seats) {
        ensureInit();
        GameHub.closePopup();
        // The list screen is cleared and given its type first. The first setSeats argument differs
        // by list: 0 for players, 1 for ranks, 2 for friends. The screen being left is passed as
        // the third argument.
        GameHub.getTable().clear();
        GameHub.getTable().type = type;
        if (GameHub.getCurrent() != GameHub.getTable()) {
            GameHub.getTable().setSeats(0, seats, GameHub.getCurrent());
        }
        GameHub.getTable().show();
    }
    
    public static void onRankList(final int type, final Vector seats) {
        ensureInit();
        GameHub.closePopup();
        GameHub.getTable().clear();
        GameHub.getTable().type = type;
        if (GameHub.getCurrent() != GameHub.getTable()) {
            GameHub.getTable().setSeats(1, seats, GameHub.getCurrent());
        }
        GameHub.getTable().show();
    }
    
    /**
     * Instance method. For a taken id it only shows a message. Otherwise the SMS text is prefix,
     * id, a space and the login password; for example, prefix "R", id "abcd" and password "pw"
     * send "Rabcd pw" to the given number.
     */
    public final void sendSmsRegister(final String id, final boolean available, final String prefix, final String number) {
        if (!available) {
            GameHub.showMessage("Game ID n\u00e0y \u0111\u00e3 b\u1ecb ng\u01b0\u1eddi kh\u00e1c s\u1eed d\u1ee5ng. Xin ch\u1ecdn Game ID kh\u00e1c.");
        }
        else {
            GameMidlet.sendSms(prefix + id + " " + GameHub.getLogin().passField.getText(), "sms://" + number, new SmsPaymentAction(this, prefix, id, number), new RegisterFailAction(this));
        }
    }
    
    public static void showFriendView(final Vector seats) {
        ensureInit();
        GameHub.closePopup();
        // The friends view always receives the seats. When the table screen is already showing,
        // the lobby is passed instead of that screen itself.
        if (GameHub.getCurrent() != GameHub.getTable()) {
            GameHub.getTable().setSeats(2, seats, GameHub.getCurrent());
        }
        else {
            GameHub.getTable().setSeats(2, seats, GameHub.getLobby());
        }
        GameHub.getTable().show();
    }
    
    /**
     * Looks for an exact, case-sensitive match between a nick and the input box's text. Only the
     * first match is added, and returning skips the not-found message.
     */
    public static void addFriendByNick(final Vector seats) {
        ensureInit();
        if (seats.size() > 0) {
            for (int i = 0; i < seats.size(); ++i) {
                final PlayerSeat ps = (PlayerSeat)seats.elementAt(i);
                if (ps.name.equals(GameHub.getInput().inputField.getText())) {
                    GameHub.showStatus("\u0110ang th\u00eam " + ps.name);
                    NetClient.getInstance().addFriend(ps.id);
                    return;
                }
            }
        }
        GameHub.showMessage("Kh\u00f4ng t\u00ecm th\u1ea5y nick b\u1ea1n v\u1eeba nh\u1eadp");
    }
    
    /**
     * Code 0 means added, and 2 means the friend list is full; any other value gets the
     * already-a-friend message. The list is reloaded only when the table screen is showing in mode
     * 2.
     */
    public static void onAddFriendResult(final byte code) {
        ensureInit();
        if (code == 0) {
            GameHub.showMessage("\u0110\u00e3 th\u00eam b\u1ea1n");
            if (GameHub.getCurrent() == GameHub.getTable() && GameHub.getTable().mode == 2) {
                NetClient.getInstance().requestUpdate();
            }
        }
        else if (code == 2) {
            GameHub.showMessage("Kh\u00f4ng th\u1ec3 th\u00eam v\u00ec b\u1ea1n \u0111\u00e3 c\u00f3 qu\u00e1 nhi\u1ec1u b\u1ea1n.");
        }
        else {
            GameHub.showMessage("Kh\u00f4ng th\u1ec3 th\u00eam ng\u01b0\u1eddi n\u00e0y v\u00ec \u0111\u00e3 c\u00f3 s\u1eb5n.");
        }
    }
    
    /**
     * Only code 0 counts as success, and it always reloads the list.
     */
    public static void onDeleteFriendResult(final byte code) {
        ensureInit();
        if (code == 0) {
            GameHub.showMessage("X\u00f3a b\u1ea1n th\u00e0nh c\u00f4ng.");
            ClassLoaderHelper.out.println("DELETE OK");
            NetClient.getInstance().requestUpdate();
        }
        else {
            GameHub.showMessage("Kh\u00f4ng th\u1ec3 x\u00f3a ng\u01b0\u1eddi n\u00e0y.");
        }
    }
    
    public static void addChatMessage(final ChatMessage msg) {
        ensureInit();
        if (GameHub.getCurrent() != GameHub.getChat()) {
            // Off the chat screen, every message raises the unread count and appends the new-entry
            // view to the views list again.
            GameHub.getNewEntry().unreadCount++;
            GameHub.getViews().addElement(GameHub.getNewEntry());
        }
        // The newest message goes to index 0.
        GameHub.getChat().items.insertElementAt(msg, 0);
        // The scroll assumes 40 pixels per message less the screen height minus 100. For example,
        // 5 messages on a 320-pixel screen give 200 - 220 = -20.
        GameHub.getChat().scroll = GameHub.getChat().items.size() * 40 - (GameHub.getScreenHeight() - 100);
        if (GameHub.getCurrent() == RoomView.getInstance()) {
            RoomView.getInstance().addLine(msg.sender, msg.text);
        }
    }
    
    public static void onShopList(final ItemList p) {
        ensureInit();
        GameHub.closePopup();
        GameHub.getShop().setItems(p);
        GameHub.getShop().show();
    }
    
    public static void showAvatarImage(final Avatar avatar) {
        ensureInit();
        // The avatar is stored first, and the stored copy found by id then gets its image decoded
        // from the raw bytes.
        AvatarStore.saveAvatar(avatar);
        final Avatar cached = AvatarStore.getAvatar(avatar.id);
        cached.image = Image.createImage(avatar.data, 0, avatar.data.length);
    }
    
    public static void onAvatarShop(final Vector list) {
        ensureInit();
        GameHub.closePopup();
        GameHub.getAvatarShop().setItems(list);
        // A new list always starts again at the first page.
        GameHub.getAvatarShop().page = 0;
        GameHub.getAvatarShop().show();
    }
    
    public static void onAvatarBought(final short avatarId) {
        ensureInit();
        GameHub.showMessage("\u0110\u00e3 mua th\u00e0nh c\u00f4ng Avatar");
        GameMidlet.getLocalPlayer().avatarId = avatarId;
        // Gold is reduced locally by the shop's price for that id.
        GameMidlet.getLocalPlayer().gold -= GameHub.getAvatarShop().price(avatarId);
    }
    
    public static void onItemList(final Vector list) {
        ensureInit();
        GameHub.closePopup();
        GameHub.getItemScreen().setItems(list);
        GameHub.getItemScreen().show();
    }
    
    public static void onNotice(final String text) {
        ensureInit();
        GameHub.getNotice().setText(text);
        // The notice is appended to the views list rather than shown at once.
        GameHub.getViews().addElement(GameHub.getNotice());
    }
    
    public static void showMessageText(final String text) {
        ensureInit();
        GameHub.showMessage(text);
    }
    
    public final void askDownloadConfirm(final String message, final String url) {
        final Action downloadAction = new DownloadAction(this, url);
        final Action closeAction = new CloseDialogAction(this);
        // The centre button has an empty label but the same download action, so fire downloads as
        // well; the right button closes.
        GameHub.getDialog().show(message, new MenuItem("T\u1ea3i", downloadAction), new MenuItem("", downloadAction), new MenuItem("\u0110\u00f3ng", closeAction));
        GameHub.setActiveDialog(GameHub.getDialog());
    }
    
    public static void onGameSelected(final byte gameType) {
        ensureInit();
        // Each known type sets the room-list mode, both titles and the table screen held in
        // RoomTypeHolder. Modes are 0 for types 1 and 5, 1 for types 3 and 7, and 2 for type 6. An
        // unknown type returns before any request.
        switch (gameType) {
            case 1: {
                MenuScreen.getInstance().mode = 0;
                MenuScreen.getInstance().roomTitle = "PH\u00d2NG CAR\u00d4";
                RankingList.getInstance().title = "PH\u00d2NG CAR\u00d4";
                RoomTypeHolder.getInstance().type = CaroRoom.getType();
                break;
            }
            case 3: {
                MenuScreen.getInstance().mode = 1;
                MenuScreen.getInstance().roomTitle = "PH\u00d2NG TI\u1ebeN L\u00caN";
                RankingList.getInstance().title = "PH\u00d2NG TI\u1ebeN L\u00caN";
                RoomTypeHolder.getInstance().type = TienLenRoom.getType();
                break;
            }
            case 5: {
                MenuScreen.getInstance().mode = 0;
                MenuScreen.getInstance().roomTitle = "PH\u00d2NG C\u1edc T\u01af\u1edaNG";
                RankingList.getInstance().title = "PH\u00d2NG C\u1edc T\u01af\u1edaNG";
                RoomTypeHolder.getInstance().type = CoTuongRoom.getType();
                break;
            }
            case 6: {
                MenuScreen.getInstance().mode = 2;
                MenuScreen.getInstance().roomTitle = "PH\u00d2NG X\u00cc T\u1ed0";
                RankingList.getInstance().title = "PH\u00d2NG X\u00cc T\u1ed0";
                RoomTypeHolder.getInstance().type = XiToRoom.getType();
                break;
            }
            case 7: {
                MenuScreen.getInstance().mode = 1;
                MenuScreen.getInstance().roomTitle = "PH\u00d2NG PH\u1eceM";
                RankingList.getInstance().title = "PH\u00d2NG PH\u1eceM";
                RoomTypeHolder.getInstance().type = PhomRoom.getType();
                break;
            }
            default: {
                return;
            }
        }
        // The request goes out before the list is emptied; the answer refills it through
        // updateRoomList.
        NetClient.getInstance().requestRoomList();
        RankingList.getInstance().refresh();
        GameHub.showStatus("L\u1ea5y danh s\u00e1ch ph\u00f2ng..");
    }
    
    public static void onAlert(final String text) {
        ensureInit();
        GameHub.showMessage(text, true);
    }
    
    public static void setGold(final int amount, final String serverMsg) {
        ensureInit();
        GameMidlet.getLocalPlayer().gold = amount;
        // Gold is always updated, but the server's message is shown only when no dialog is active.
        if (GameHub.getActiveDialog() == null) {
            GameHub.showMessage(serverMsg);
        }
    }
    
    public static final boolean isConnected() {
        ensureInit();
        return connected;
    }
    
    public static final void setConnected(final boolean connected) {
        ensureInit();
        ServerActions.connected = connected;
    }
    
  
    
    /**
     * Called by ensureInit after it has claimed the init. The constructor calls ensureInit again,
     * which returns at once because initThread is the current thread.
     */
    public static void init() {
        new ServerActions();
    }
    
    public ServerActions() {
        super();
        ensureInit();
    }
    
    // Runs the class initializer once; other threads wait until it has finished.
    public static void ensureInit() {
        try {
            // initState values: 0 means not started, 1 running, 2 done, 3 failed.
            if (initState == 2) {
                return;
            }
            // Re-entry from the thread that is initialising returns at once, so init's own calls
            // do not wait on themselves.
            if (initThread == Thread.currentThread()) {
                return;
            }
            // The loaded class object is the monitor, so every caller waits on the same lock.
            final Class lock = ClassLoaderHelper.loadClass("game.client.ServerActions", -93, 1);
            synchronized (lock) {
                // Waiters wake on notifyAll after either success or failure, then check the state
                // again.
                while (initState == 1) {
                    try {
                        lock.wait();
                    }
                    catch (final InterruptedException e) {}
                }
                if (initState == 2) {
                    return;
                }
                if (initState == 3) {
                    // Once init has failed, every later caller fails too; this Exception is caught
                    // below and rethrown.
                    throw new Exception();
                }
                initState = 1;
                initThread = Thread.currentThread();
            }
            try {
                init();
            }
            catch (final Exception ex) {
                // The error is caught here so that waiters can be released before this thread
                // fails.
                initState = 3;
                ex.printStackTrace();
            }
            // initState stays 3, so only cleanup allows another attempt.
            if (initState == 3) {
                synchronized (lock) {
                    initThread = null;
                    lock.notifyAll();
                }
                throw new RuntimeException();
            }
            synchronized (lock) {
                initState = 2;
                lock.notifyAll();
            }
            ClassLoaderHelper.markInit(19, -93, 1);
            initThread = null;
        }
        catch (Throwable thrown) {
            // Any throwable leaves the method unchecked through rethrow, so callers need no throws
            // clause.
            throw rethrow(thrown);
        }
    }
    
    /**
     * Clears the connection flag and the init state, so the next handler call runs init again.
     */
    public static void cleanup() {
        connected = false;
        initState = 0;
        initThread = null;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked throwable pass without a throws declaration. The
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
   


    /**
     * ensureInit reads this without the lock on its fast path.
     */
    public static int initState;

    public static Thread initThread;
}
