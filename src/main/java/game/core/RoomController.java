/*
 * Handles server and connection events by filling and showing the shared screens reached through
 * GameUi and other singletons, and finds the game server's address. fetchServerAddress reads
 * host:port over HTTP, stores it in a record store that getSavedServerAddress reads back, then
 * connects. Nearly every static method first calls ensureInitialized, which runs a one-time
 * initialization under a class lock so that other threads wait for it; cleanup resets that state.
 * Most list handlers close the open dialog, hand the received items to a screen and show it.
 */
package game.core;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import cleanup.ClassLoaderHelper;
import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

public final class RoomController {
    /**
     * True once an address was fetched and connect was called. Later fetchServerAddress calls then
     * skip the HTTP request.
     */
    private static boolean serverAddressLoaded;
    public static int initState;
    /**
     * The thread running the initialization; lets that same thread re-enter ensureInitialized
     * without waiting on itself.
     */
    public static Thread initThread;

    /**
     * staticInit builds an instance on the initializing thread. The initThread check returns at
     * once there, so this call does not recurse.
     */
    public RoomController() {
        ensureInitialized();
    }

    public static String getSavedServerAddress() {
        ensureInitialized();
        byte[] data;
        // A missing store or record yields null, meaning no address has been saved yet.
        if ((data = loadRecord("TLIP")) == null) {
            return null;
        }
        // Decoded with the platform default charset, the same one text.getBytes() uses when
        // saving.
        return new String(data);
    }

    private static byte[] loadRecord(String name) {
        RecordStore store = null;
        try {
            // Opens store "vt" + name without creating it and reads record id 1, the first record
            // added. Any failure returns null.
            byte[] record = (store = ClassLoaderHelper.openRecordStore("vt" + name, false, -93, 0)).getRecord(1);
            store.closeRecordStore();
            return record;
        } catch (Exception e) {
            // store is still null if opening failed; the inner catch absorbs that.
            try { store.closeRecordStore(); } catch (Exception ex) {}
            return null;
        }
    }

    public static void fetchServerAddress() {
        ensureInitialized();
        // Once loaded, the request is skipped and the check at the end shows nothing.
        if (!serverAddressLoaded) {
            HttpConnection connection = null;
            InputStream stream = null;
            try {
                (connection = (HttpConnection) Connector.open("http://server.example/srvip/mini.txt")).setRequestMethod(HttpConnection.GET);
                connection.setRequestProperty("Content-Type", "//text plain");
                connection.setRequestProperty("Connection", "close");
                // A non-200 reply falls through the finally block to the failure message.
                if (connection.getResponseCode() == HttpConnection.HTTP_OK) {
                    String text = "";
                    stream = connection.openInputStream();
                    int length;
                    // A length of 0 leaves text empty. With no colon the port is -1, which leads
                    // to the failure message.
                    if ((length = (int) connection.getLength()) != 0) {
                        ByteArrayOutputStream received = new ByteArrayOutputStream();
                        byte[] chunk = new byte[256];
                        // -1: no length given, so the body runs to the end of the stream
                        int remaining = length == -1 ? Integer.MAX_VALUE : length;
                        int count;
                        // Reads in chunks of at most 256 bytes, capped by what remains. With a
                        // length of 20, the first read asks for min(256, 20) = 20 bytes, and the
                        // loop ends once those 20 bytes arrive.
                        while (remaining > 0 && (count = stream.read(chunk, 0, Math.min(chunk.length, remaining))) != -1) {
                            received.write(chunk, 0, count);
                            remaining -= count;
                        }
                        text = new String(received.toByteArray());
                    }

                    // the response has the form host:port
                    int colon = text.indexOf(":");
                    // colon > 0 requires a non-empty host. Example: "h:4000" gives colon 1, host
                    // "h" and port 4000; ":4000" gives -1.
                    int portNumber = colon > 0 ? parsePort(text.substring(colon + 1).trim()) : -1;
                    if (portNumber != -1) {
                        // The whole reply is saved as received, port included; only the port part
                        // is trimmed before parsing.
                        byte[] bytes = text.getBytes();
                        String recordName = "TLIP";

                        RecordStore store = null;
                        try {
                            // Overwrites record 1 if the store has records, otherwise adds the
                            // first one, so the store keeps a single address.
                            if ((store = ClassLoaderHelper.openRecordStore("vt" + recordName, true, -93, 0)).getNumRecords() > 0) {
                                store.setRecord(1, bytes, 0, bytes.length);
                            } else {
                                store.addRecord(bytes, 0, bytes.length);
                            }

                            store.closeRecordStore();
                        } catch (Exception e) {
                            // caching the address is best effort
                            try { store.closeRecordStore(); } catch (Exception ex) {}
                        }

                        String host = text.substring(0, colon);
                        // Connects even when saving the address failed.
                        ConnectionManager.getInstance().connect(host, portNumber);
                        serverAddressLoaded = true;
                        // Returning skips the failure message below; the finally block still
                        // closes the stream and the connection.
                        return;
                    }
                }
            } catch (IOException e) {
                // Only IOException is caught here; other exceptions leave the method after the
                // finally block runs.
                e.printStackTrace();
            } finally {
                // stream or connection may still be null; the empty catch absorbs that.
                try { stream.close(); } catch (Exception e) {}
                try { connection.close(); } catch (Exception e) {}
            }
        }

        if (!serverAddressLoaded) {
            GameUi.showMessage("K\u1ebft n\u1ed1i th\u1ea5t b\u1ea1i. Xin ki\u1ec3m tra \u0111\u01b0\u1eddng truy\u1ec1n.");
        }
    }

    private static int parsePort(String value) {
        try {
            int port = Integer.parseInt(value);
            // Non-numbers and ports outside 1..65535 give -1, which is treated as failure. For
            // example, "70000" gives -1.
            return port > 0 && port <= 65535 ? port : -1;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public static void showConnecting() {
        ensureInitialized();
        GameUi.showProgress();
    }

    public static void onDisconnected() {
        ensureInitialized();
        // Nothing is shown when the login screen is already current. Otherwise the player returns
        // to login, and the room screen is reset if it exists.
        if (GameUi.getCurrentScreen() != GameUi.getLoginScreen()) {
            GameUi.showMessage("M\u00e1y ch\u1ee7 t\u1eaft ho\u1eb7c m\u1ea5t s\u00f3ng.");
            GameUi.setCurrentScreen(GameUi.getLoginScreen());
            if (RoomScreen.getInstance() != null) {
                RoomScreen.getInstance().reset();
            }
        }

        // The popup menu is hidden in both cases.
        GameUi.getPopupMenu().visible = false;
    }

    public static void onError(String message) {
        ensureInitialized();
        GameUi.showAlert(message, true);
    }

    public static void onLoginSuccess() {
        ensureInitialized();
        GameMidlet.startMusic();
        // The typed username becomes the player's name. Username and password are stored through
        // AvatarCache.saveText, and the login count goes up by one.
        GameMidlet.getCurrentPlayer().setUsername(GameUi.getLoginScreen().usernameField.getText());
        AvatarCache.saveText("caroun", GameUi.getLoginScreen().usernameField.getText());
        AvatarCache.saveText("caropass", GameUi.getLoginScreen().passwordField.getText());
        GameUi.setLoginCount(GameUi.getLoginCount() + 1);
        GameUi.closeDialog();
        GameUi.getMainScreen().show();
    }

    public static void onRoomList(Vector rooms) {
        ensureInitialized();
        GameUi.closeDialog();
        LobbyHelper.getInstance().setRooms(rooms);
        LobbyHelper.getInstance().show();
    }

    public static void onTableList(byte listType, Vector items) {
        ensureInitialized();
        GameUi.closeDialog();
        MainMenuScreen.getInstance().listType = listType;
        MainMenuScreen.getInstance().setItems(items);
        MainMenuScreen.getInstance().show();
    }

    public static void onPlayerList(int page, Vector players) {
        ensureInitialized();
        GameUi.closeDialog();
        GameUi.getPlayerListScreen().reset();
        GameUi.getPlayerListScreen().page = page;
        // setList is called only when arriving from another screen, which becomes the back target.
        // Mode 0 lists players and mode 1 lists ranks.
        if (GameUi.getCurrentScreen() != GameUi.getPlayerListScreen()) {
            GameUi.getPlayerListScreen().setList(0, players, GameUi.getCurrentScreen());
        }

        GameUi.getPlayerListScreen().show();
    }

    public static void onRankList(int page, Vector players) {
        ensureInitialized();
        GameUi.closeDialog();
        GameUi.getPlayerListScreen().reset();
        GameUi.getPlayerListScreen().page = page;
        if (GameUi.getCurrentScreen() != GameUi.getPlayerListScreen()) {
            GameUi.getPlayerListScreen().setList(1, players, GameUi.getCurrentScreen());
        }

        GameUi.getPlayerListScreen().show();
    }

    public final void confirmSmsRegistration(final String gameId, boolean available, final String prefix, final String number) {
        if (!available) {
            GameUi.showMessage("Game ID n\u00e0y \u0111\u00e3 b\u1ecb ng\u01b0\u1eddi kh\u00e1c s\u1eed d\u1ee5ng. Xin ch\u1ecdn Game ID kh\u00e1c.");
        } else {
            GameMidlet.sendSms(prefix + gameId + " " + GameUi.getLoginScreen().passwordField.getText(), "sms://" + number, new SmsRegisterCommand(this, prefix, gameId, number), new ShowRegisterErrorCommand(this));
        }
    }

    public static void onFriendList(Vector friends) {
        ensureInitialized();
        GameUi.closeDialog();
        if (GameUi.getCurrentScreen() != GameUi.getPlayerListScreen()) {
            // When the friend list (mode 2) is already showing, the main screen becomes the back
            // target, so a refresh never makes the list its own back target.
            GameUi.getPlayerListScreen().setList(2, friends, GameUi.getCurrentScreen());
        } else {
            GameUi.getPlayerListScreen().setList(2, friends, GameUi.getMainScreen());
        }

        GameUi.getPlayerListScreen().show();
    }

    public static void onSearchResult(Vector players) {
        ensureInitialized();
        // Needs an exact, case-sensitive match with the text typed in the input dialog. The first
        // match is added; with no match, or an empty result, the "not found" message is shown.
        if (players.size() > 0) {
            for (int i = 0; i < players.size(); ++i) {
                PlayerSeat player;
                if ((player = (PlayerSeat) players.elementAt(i)).name.equals(GameUi.getInputDialog().textField.getText())) {
                    GameUi.showWaiting("\u0110ang th\u00eam " + player.name);
                    NetworkClient.getInstance().addFriend(player.id);
                    return;
                }
            }
        }

        GameUi.showMessage("Kh\u00f4ng t\u00ecm th\u1ea5y nick b\u1ea1n v\u1eeba nh\u1eadp");
    }

    public static void onAddFriendResult(byte result) {
        ensureInitialized();
        // 0 means added, 2 means too many friends, and any other value means already present. The
        // list is requested again only while the friend list (mode 2) is on screen.
        if (result == 0) {
            GameUi.showMessage("\u0110\u00e3 th\u00eam b\u1ea1n");
            if (GameUi.getCurrentScreen() == GameUi.getPlayerListScreen() && GameUi.getPlayerListScreen().mode == 2) {
                NetworkClient.getInstance().requestFriendList();
            }
        } else if (result == 2) {
            GameUi.showMessage("Kh\u00f4ng th\u1ec3 th\u00eam v\u00ec b\u1ea1n \u0111\u00e3 c\u00f3 qu\u00e1 nhi\u1ec1u b\u1ea1n.");
        } else {
            GameUi.showMessage("Kh\u00f4ng th\u1ec3 th\u00eam ng\u01b0\u1eddi n\u00e0y v\u00ec \u0111\u00e3 c\u00f3 s\u1eb5n.");
        }
    }

    public static void onDeleteFriendResult(byte result) {
        ensureInitialized();
        if (result == 0) {
            GameUi.showMessage("X\u00f3a b\u1ea1n th\u00e0nh c\u00f4ng.");
            // Console log line only.
            ClassLoaderHelper.out.println("DELETE OK");
            NetworkClient.getInstance().requestFriendList();
        } else {
            GameUi.showMessage("Kh\u00f4ng th\u1ec3 x\u00f3a ng\u01b0\u1eddi n\u00e0y.");
        }
    }

    public static void onChatMessage(ChatMessage message) {
        ensureInitialized();
        // Off the message screen, each message bumps the unread count and adds the panel to the
        // notifications again; Vector allows duplicates.
        if (GameUi.getCurrentScreen() != GameUi.getMessageScreen()) {
            GameUi.getMessagePanel().unreadCount++;
            InboxScreen panel = GameUi.getMessagePanel();
            GameUi.getNotifications().addElement(panel);
        }

        // Newest message first, at index 0.
        GameUi.getMessageScreen().items.insertElementAt(message, 0);
        InboxScreen screen;
        (screen = GameUi.getMessageScreen()).scrollY = screen.items.size() * 40 - (GameUi.getScreenHeight() - 100);
        if (GameUi.getCurrentScreen() == RoomScreen.getInstance()) {
            // Inside the room, the message is also shown in the room's chat.
            RoomScreen.getInstance().showChat(message.sender, message.content);
        }

    }

    public static void onUserInfo(UserInfo info) {
        ensureInitialized();
        GameUi.closeDialog();
        GameUi.getInfoScreen().setInfo(info);
        GameUi.getInfoScreen().show();
    }

    public static void onAvatarImage(AvatarImage avatar) {
        ensureInitialized();
        AvatarCache.saveAvatar(avatar);
        // The avatar is saved first; the decoded image is then attached to the entry getAvatar
        // returns for that id.
        AvatarCache.getAvatar(avatar.id).image = Image.createImage(avatar.data, 0, avatar.data.length);
    }

    public static void onAvatarShop(Vector avatars) {
        ensureInitialized();
        GameUi.closeDialog();
        GameUi.getAvatarShop().setItems(avatars);
        // Selection resets to the first avatar.
        GameUi.getAvatarShop().selected = 0;
        GameUi.getAvatarShop().show();
    }

    public static void onAvatarBought(short avatarId) {
        ensureInitialized();
        GameUi.showMessage("\u0110\u00e3 mua th\u00e0nh c\u00f4ng Avatar");
        GameMidlet.getCurrentPlayer().avatarId = avatarId;
        // Money is deducted locally using the shop's price for that avatar.
        GameMidlet.getCurrentPlayer().money -= GameUi.getAvatarShop().getPrice(avatarId);
        GameUi.getAvatarShop().bought(avatarId);
    }

    public static void onItemList(Vector items) {
        ensureInitialized();
        GameUi.closeDialog();
        GameUi.getItemScreen().setItems(items);
        GameUi.getItemScreen().show();
    }

    public static void onNotice(String text) {
        ensureInitialized();
        GameUi.getScoreChat().addMessage(text);
        ChatBox scoreChat = GameUi.getScoreChat();
        // The notice is added to the score chat, and the chat box is queued in the notifications.
        GameUi.getNotifications().addElement(scoreChat);
    }

    public static void onMessage(String text) {
        ensureInitialized();
        GameUi.showMessage(text);
    }

    public final void askDownloadConfirm(String text, String url) {
        DownloadCommand download = new DownloadCommand(this, url);
        // The left button and the fire button run the same download command; the fire button has
        // an empty label.
        GameUi.getConfirmDialog().setup(text, new MenuItem("T\u1ea3i", download), new MenuItem("", download), new MenuItem(LanguageText.CLOSE, new CloseDialogCommand5(this)));
        GameUi.setActiveDialog(GameUi.getConfirmDialog());
    }

    public static void onGameSelected(byte gameType) {
        ensureInitialized();
        // Cases 1, 3, 5, 6 and 7 set the style, titles and table for their room. Cases 2 and 4 and
        // any other value return without requesting anything; placing default before case 3 does
        // not change which case matches.
        switch (gameType) {
            case 1:
                MainMenuScreen.getInstance().style = 0;
                MainMenuScreen.getInstance().title = "PH\u00d2NG CAR\u00d4";
                LobbyHelper.getInstance().title = "PH\u00d2NG CAR\u00d4";
                TableSelector.getInstance().images = PhongCaroSet.getImages();
                break;
            case 2:
            case 4:
            default:
                return;
            case 3:
                MainMenuScreen.getInstance().style = 1;
                MainMenuScreen.getInstance().title = "PH\u00d2NG TI\u1ebeN L\u00caN";
                LobbyHelper.getInstance().title = "PH\u00d2NG TI\u1ebeN L\u00caN";
                TableSelector.getInstance().images = PhongTienLenSet.getImages();
                break;
            case 5:
                MainMenuScreen.getInstance().style = 0;
                MainMenuScreen.getInstance().title = "PH\u00d2NG C\u1edc T\u01af\u1edaNG";
                LobbyHelper.getInstance().title = "PH\u00d2NG C\u1edc T\u01af\u1edaNG";
                TableSelector.getInstance().images = PhongCoTuongSet.getImages();
                break;
            case 6:
                MainMenuScreen.getInstance().style = 2;
                MainMenuScreen.getInstance().title = "PH\u00d2NG X\u00cc T\u1ed0";
                LobbyHelper.getInstance().title = "PH\u00d2NG X\u00cc T\u1ed0";
                TableSelector.getInstance().images = PhongXiToSet.getImages();
                break;
            case 7:
                MainMenuScreen.getInstance().style = 1;
                MainMenuScreen.getInstance().title = "PH\u00d2NG PH\u1eceM";
                LobbyHelper.getInstance().title = "PH\u00d2NG PH\u1eceM";
                TableSelector.getInstance().images = PhongPhomSet.getImages();
        }

        // The room list is requested, the old rooms are cleared and a waiting box is shown;
        // onRoomList later fills the rooms and closes the dialog.
        NetworkClient.getInstance().requestRoomList();
        LobbyHelper.getInstance().clearRooms();
        GameUi.showWaiting("L\u1ea5y danh s\u00e1ch ph\u00f2ng..");
    }

    public static void onAlert(String message) {
        ensureInitialized();
        GameUi.showAlert(message, true);
    }

    public static void onMoneyUpdate(int money, String message) {
        ensureInitialized();
        GameMidlet.getCurrentPlayer().money = money;
        // Money is updated in every case; the message appears only when no dialog is active.
        if (GameUi.getActiveDialog() == null) {
            GameUi.showMessage(message);
        }
    }

    public static final boolean isServerAddressLoaded() {
        ensureInitialized();
        return serverAddressLoaded;
    }

    public static final void setServerAddressLoaded(boolean loaded) {
        ensureInitialized();
        RoomController.serverAddressLoaded = loaded;
    }

    /**
     * Runs inside ensureInitialized on the initializing thread.
     */
    public static void staticInit() {
        new RoomController();
    }

    // Lazy class initialization: state 0 = not started, 1 = running, 2 = done, 3 = failed.
    public static void ensureInitialized() {
        try {
            // Fast path without locking once initialization has finished.
            if (initState == 2) {
                return;
            }
            // Re-entry from the initializing thread, such as the constructor, returns at once.
            if (initThread == Thread.currentThread()) {
                return;
            }
            // The class object is the lock that all threads share.
            Class classLock = ClassLoaderHelper.loadClass("game.core.RoomController", -93, 0);
            synchronized (classLock) {
                // Waits while another thread initializes; interrupts are ignored and the wait
                // resumes.
                while (initState == 1) {
                    try {
                        classLock.wait();
                    } catch (InterruptedException e) {
                    }
                }
                if (initState == 2) {
                    return;
                }
                // After a failure, every later call throws; the catch at the end passes the
                // exception on unchanged.
                if (initState == 3) {
                    throw new Exception();
                }
                initState = 1;
                initThread = Thread.currentThread();
            }
            try {
                staticInit();
            } catch (Exception e) {
                initState = 3;
                e.printStackTrace();
            }
            // Wakes waiting threads so that they see state 3 and throw as well.
            if (initState == 3) {
                synchronized (classLock) {
                    initThread = null;
                    classLock.notifyAll();
                }
                throw new RuntimeException();
            }
            synchronized (classLock) {
                // Setting state 2 under the lock and notifying releases any waiting threads.
                initState = 2;
                classLock.notifyAll();
            }
            ClassLoaderHelper.markInit(19, -93, 0);
            initThread = null;
        } catch (Throwable undeclared) {
            // rethrow passes any Throwable on unchanged, including the checked Exception above,
            // without a throws clause.
            throw rethrow(undeclared);
        }
    }

    /**
     * Resets the state so that the next call runs initialization again and fetchServerAddress
     * fetches the address again.
     */
    public static void cleanup() {
        serverAddressLoaded = false;
        initState = 0;
        initThread = null;
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown; the method
        // never returns normally.
        throw (T) thrown;
    }
}
