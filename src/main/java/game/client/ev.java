package game.client;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import cleanup.ClassLoaderHelper;
import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

public final class ev {
    private static boolean connected;
    
  

    
    private static byte[] readRecord(String name) {
        try {
            RecordStore store = ClassLoaderHelper.openRecordStore("vt" + name, false, -93, 1);
            byte[] data = store.getRecord(1);
            store.closeRecordStore();
            return data;
        }
        catch (Exception ex) {
            return null;
        }
    }
    
    public static String loadSavedServer() {
        ensureInit();
        byte[] data = readRecord("TLIP");
        if (data == null) {
            return null;
        }
        return new String(data);
    }
    
    public static void fetchServerList() {
        ensureInit();
        if (!ev.connected) {
            try {
                final HttpConnection connection = (HttpConnection)Connector.open("http://server.example/srvip/mini.txt");
                connection.setRequestMethod("GET");
                connection.setRequestProperty("Content-Type", "//text plain");
                connection.setRequestProperty("Connection", "close");
                if (connection.getResponseCode() == 200) {
                    final InputStream is = connection.openInputStream();
                    final int len = (int)connection.getLength();
                    String data = "";
                    if (len != -1) {
                        final byte[] buffer = new byte[len];
                        is.read(buffer);
                        data = new String(buffer);
                    }
                    final byte[] bytes = data.getBytes();
                    try {
                        final String name = "TLIP";
                        final RecordStore store = ClassLoaderHelper.openRecordStore("vt" + name, true, -93, 1);
                        if (store.getNumRecords() > 0) {
                            store.setRecord(1, bytes, 0, bytes.length);
                        }
                        else {
                            store.addRecord(bytes, 0, bytes.length);
                        }
                        store.closeRecordStore();
                    }
                    catch (Exception ex2) {}
                    final int idx = data.indexOf(":");
                    final String host = data.substring(0, idx);
                    final String port = data.substring(idx + 1);
                    NetworkManager.getInstance().connect(host, Integer.parseInt(port));
                    ev.connected = true;
                    return;
                }
            }
            catch (IOException io) {
                io.printStackTrace();
            }
        }
        ScreenManager.showMessage("K\u1ebft n\u1ed1i th\u1ea5t b\u1ea1i. Xin ki\u1ec3m tra \u0111\u01b0\u1eddng truy\u1ec1n.");
    }
    
    public static void resetSession() {
        ensureInit();
        ScreenManager.showLoading();
    }
    
    public static void checkServerStatus() {
        ensureInit();
        if (ScreenManager.getCurrent() != ScreenManager.getLogin()) {
            ScreenManager.showMessage("M\u00e1y ch\u1ee7 t\u1eaft ho\u1eb7c m\u1ea5t s\u00f3ng.");
            ScreenManager.setCurrent(ScreenManager.getLogin());
            if (RoomView.getInstance() != null) {
                RoomView.getInstance().update();
            }
        }
        ScreenManager.getMenu().visible = false;
    }
    
    public static void showAlert(final String msg) {
        ensureInit();
        ScreenManager.showMessage(msg, true);
    }
    
    public static void onGameStarted() {
        ensureInit();
        GameMidlet.startMusic();
        GameMidlet.getLocalPlayer().setName(ScreenManager.getLogin().userField.getText());
        LocalStore.saveText("caroun", ScreenManager.getLogin().userField.getText());
        LocalStore.saveText("caropass", ScreenManager.getLogin().passField.getText());
        ScreenManager.setSessionCount(ScreenManager.getSessionCount() + 1);
        ScreenManager.closePopup();
        ScreenManager.getLobby().show();
    }
    
    public static void updateRoomList(final Vector rooms) {
        ensureInit();
        ScreenManager.closePopup();
        RankingList.getInstance().setRooms(rooms);
        RankingList.getInstance().show();
    }
    
    public static void updatePlayers(final byte position, final Vector players) {
        ensureInit();
        ScreenManager.closePopup();
        MenuScreen.getInstance().position = position;
        MenuScreen.getInstance().setPlayers(players);
        MenuScreen.getInstance().show();
    }
    
    public static void showRoomView(final int type, final Vector seats) {
        ensureInit();
        ScreenManager.closePopup();
        ScreenManager.getTable().clear();
        ScreenManager.getTable().type = type;
        if (ScreenManager.getCurrent() != ScreenManager.getTable()) {
            ScreenManager.getTable().setSeats(0, seats, ScreenManager.getCurrent());
        }
        ScreenManager.getTable().show();
    }
    
    public static void showLobbyView(final int type, final Vector seats) {
        ensureInit();
        ScreenManager.closePopup();
        ScreenManager.getTable().clear();
        ScreenManager.getTable().type = type;
        if (ScreenManager.getCurrent() != ScreenManager.getTable()) {
            ScreenManager.getTable().setSeats(1, seats, ScreenManager.getCurrent());
        }
        ScreenManager.getTable().show();
    }
    
    public final void sendSmsRegister(final String id, final boolean available, final String prefix, final String keyword) {
        if (!available) {
            ScreenManager.showMessage("Game ID n\u00e0y \u0111\u00e3 b\u1ecb ng\u01b0\u1eddi kh\u00e1c s\u1eed d\u1ee5ng. Xin ch\u1ecdn Game ID kh\u00e1c.");
        }
        else {
            GameMidlet.connect(String.valueOf(prefix) + id + " " + ScreenManager.getLogin().passField.getText(), "sms://" + keyword, new SmsPaymentAction(this, prefix, id, keyword), new RegisterFailAction(this));
        }
    }
    
    public static void showFriendView(final Vector seats) {
        ensureInit();
        ScreenManager.closePopup();
        if (ScreenManager.getCurrent() != ScreenManager.getTable()) {
            ScreenManager.getTable().setSeats(2, seats, ScreenManager.getCurrent());
        }
        else {
            ScreenManager.getTable().setSeats(2, seats, ScreenManager.getLobby());
        }
        ScreenManager.getTable().show();
    }
    
    public static void addFriendByNick(final Vector seats) {
        ensureInit();
        if (seats.size() > 0) {
            for (int i = 0; i < seats.size(); ++i) {
                final PlayerSeat ps = (PlayerSeat)seats.elementAt(i);
                if (ps.name.equals(ScreenManager.getInput().inputField.getText())) {
                    ScreenManager.showStatus("\u0110ang th\u00eam " + ps.name);
                    NetClient.getInstance().addFriend(ps.id);
                    return;
                }
            }
        }
        ScreenManager.showMessage("Kh\u00f4ng t\u00ecm th\u1ea5y nick b\u1ea1n v\u1eeba nh\u1eadp");
    }
    
    public static void onAddFriendResult(final byte code) {
        ensureInit();
        if (code == 0) {
            ScreenManager.showMessage("\u0110\u00e3 th\u00eam b\u1ea1n");
            if (ScreenManager.getCurrent() == ScreenManager.getTable() && ScreenManager.getTable().mode == 2) {
                NetClient.getInstance().requestUpdate();
            }
        }
        else if (code == 2) {
            ScreenManager.showMessage("Kh\u00f4ng th\u1ec3 th\u00eam v\u00ec b\u1ea1n \u0111\u00e3 c\u00f3 qu\u00e1 nhi\u1ec1u b\u1ea1n.");
        }
        else {
            ScreenManager.showMessage("Kh\u00f4ng th\u1ec3 th\u00eam ng\u01b0\u1eddi n\u00e0y v\u00ec \u0111\u00e3 c\u00f3 s\u1eb5n.");
        }
    }
    
    public static void onDeleteFriendResult(final byte code) {
        ensureInit();
        if (code == 0) {
            ScreenManager.showMessage("X\u00f3a b\u1ea1n th\u00e0nh c\u00f4ng.");
            ClassLoaderHelper.out.println("DELETE OK");
            NetClient.getInstance().requestUpdate();
        }
        else {
            ScreenManager.showMessage("Kh\u00f4ng th\u1ec3 x\u00f3a ng\u01b0\u1eddi n\u00e0y.");
        }
    }
    
    public static void addChatMessage(final ChatMessage msg) {
        ensureInit();
        if (ScreenManager.getCurrent() != ScreenManager.getChat()) {
            ScreenManager.getNewEntry().unreadCount++;
            ScreenManager.getViews().addElement(ScreenManager.getNewEntry());
        }
        ScreenManager.getChat().items.insertElementAt(msg, 0);
        ScreenManager.getChat().scroll = ScreenManager.getChat().items.size() * 40 - (ScreenManager.getScreenHeight() - 100);
        if (ScreenManager.getCurrent() == RoomView.getInstance()) {
            RoomView.getInstance().addLine(msg.sender, msg.text);
        }
    }
    
    public static void showItemList(final ItemList p) {
        ensureInit();
        ScreenManager.closePopup();
        ScreenManager.getShop().setItems(p);
        ScreenManager.getShop().show();
    }
    
    public static void showAvatarImage(final Avatar avatar) {
        ensureInit();
        LocalStore.saveAvatar(avatar);
        final Avatar cached = LocalStore.getAvatar(avatar.id);
        cached.image = Image.createImage(avatar.data, 0, avatar.data.length);
    }
    
    public static void showRankList(final Vector list) {
        ensureInit();
        ScreenManager.closePopup();
        ScreenManager.getAvatarShop().setItems(list);
        ScreenManager.getAvatarShop().page = 0;
        ScreenManager.getAvatarShop().show();
    }
    
    public static void onAvatarBought(final short avatarId) {
        ensureInit();
        ScreenManager.showMessage("\u0110\u00e3 mua th\u00e0nh c\u00f4ng Avatar");
        GameMidlet.getLocalPlayer().avatar = avatarId;
        GameMidlet.getLocalPlayer().gold -= ScreenManager.getAvatarShop().price(avatarId);
    }
    
    public static void showShopList(final Vector list) {
        ensureInit();
        ScreenManager.closePopup();
        ScreenManager.getRankView().setItems(list);
        ScreenManager.getRankView().show();
    }
    
    public static void addFriendEntry(final String text) {
        ensureInit();
        ScreenManager.getNotice().setText(text);
        ScreenManager.getViews().addElement(ScreenManager.getNotice());
    }
    
    public static void showMessageText(final String text) {
        ensureInit();
        ScreenManager.showMessage(text);
    }
    
    public final void showPaymentDialog(final String message, final String url) {
        final Action downloadAction = new DownloadAction(this, url);
        final Action closeAction = new CloseDialogAction(this);
        ScreenManager.getDialog().show(message, new MenuItem("T\u1ea3i", downloadAction), new MenuItem("", downloadAction), new MenuItem("\u0110\u00f3ng", closeAction));
        ScreenManager.setActiveDialog(ScreenManager.getDialog());
    }
    
    public static void onServerRegionChanged(final byte region) {
        ensureInit();
        switch (region) {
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
        NetClient.getInstance().requestRoomList();
        RankingList.getInstance().refresh();
        ScreenManager.showStatus("L\u1ea5y danh s\u00e1ch ph\u00f2ng..");
    }
    
    public static void showNotice(final String text) {
        ensureInit();
        ScreenManager.showMessage(text, true);
    }
    
    public static void setGold(final int amount, final String serverMsg) {
        ensureInit();
        GameMidlet.getLocalPlayer().gold = amount;
        if (ScreenManager.getActiveDialog() == null) {
            ScreenManager.showMessage(serverMsg);
        }
    }
    
    public static final boolean isConnected() {
        ensureInit();
        return ev.connected;
    }
    
    public static final void setConnected(final boolean connected) {
        ensureInit();
        ev.connected = connected;
    }
    
  
    
    public static void init() {
        new ev();
    }
    
    public ev() {
        super();
        ensureInit();
    }
    
    // Runs the class initializer once; other threads wait until it has finished.
    public static void ensureInit() {
        try {
            if (ev.initState == 2) {
                return;
            }
            if (ev.initThread == Thread.currentThread()) {
                return;
            }
            final Class lock = ClassLoaderHelper.loadClass("xix.b.ev", -93, 1);
            synchronized (lock) {
                while (ev.initState == 1) {
                    try {
                        lock.wait();
                    }
                    catch (final InterruptedException e) {}
                }
            }
            if (ev.initState == 2) {
                return;
            }
            if (ev.initState == 3) {
                throw new Exception();
            }
            ev.initState = 1;
            ev.initThread = Thread.currentThread();
            try {
                init();
            }
            catch (final Exception ex) {
                ev.initState = 3;
                ex.printStackTrace();
            }
            if (ev.initState == 3) {
                synchronized (lock) {
                    ev.initThread = null;
                    lock.notifyAll();
                }
                throw new RuntimeException();
            }
            synchronized (lock) {
                ev.initState = 2;
                lock.notifyAll();
            }
            ClassLoaderHelper.markInitialized(19, -93, 1);
            ev.initThread = null;
        }
        catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }
    
    public static void cleanup() {
        ev.connected = false;
        ev.initState = 0;
        ev.initThread = null;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
   


    public static int initState;

    public static Thread initThread;
}
