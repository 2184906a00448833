/*
 * The one canvas of the build. A loop thread steps the current screen and repaints; paint draws
 * the screen, then the open dialog or popup menu, then the soft-key labels; keys go to the popup
 * menu if it is open, else to the dialog, else to the screen. All of its state is static: the
 * current screen, the dialog on show, the screen size, the login count, the notices waiting in
 * the hall and the screens that are made on first use.
 */
package game.client;

import cleanup.ClassLoaderHelper;
import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class GameHub extends Canvas implements Runnable {

    /**
     * The canvas now running; run loops only while this is still it, so cleanup or a newer GameHub
     * ends an older loop.
     */
    private static GameHub instance;
    private static BaseScreen currentScreen;
    private static PopupDialog activeDialog;
    private static int screenWidth;
    private static int screenHeight;
    private static int sessionCount;
    /**
     * Screens waiting in the hall as notices: the hall counts them and opens the first, and
     * ChatBox and InboxScreen remove every copy of themselves when shown.
     */
    private static Vector views = new Vector();
    private static Vector chatLog = new Vector();
    private static Vector pendingMoves = new Vector();
    /**
     * These screens are made on the first call to their getters and dropped by cleanup.
     */
    private static GameRoom lobby;
    private static AvatarShop avatarShop;
    private static ItemScreen itemScreen;
    private static ShopView shop;
    private static BattleBoard board;

    public GameHub() {
        instance = this;
        ClassLoaderHelper.markInit(7, -93, 1);
        // Full screen, so paint covers the whole display, including the soft-key row it draws
        // itself.
        setFullScreenMode(true);
    }

    /**
     * Reads the canvas size that paint uses to place the soft-key labels, then starts the loop
     * thread.
     */
    public void init() {
        screenWidth = getWidth();
        screenHeight = getHeight();
        new Thread(this).start();
    }

    /**
     * Every 80 ms it bumps the shared tick, steps the current screen and asks for a repaint. The
     * hall refreshes on every 10th tick, about every 0.8 s.
     */
    public void run() {
        while (instance == this) {
            BaseScreen.tick++;
            // Read once into a local, so a setCurrent from another thread cannot swap the screen
            // between the null check and update.
            BaseScreen screen = currentScreen;
            if (screen != null) {
                screen.update();
            }
            repaint();
            try {
                Thread.sleep(80);
            } catch (InterruptedException e) {
            }
        }
    }

    /**
     * Layers, bottom to top: the screen, then the popup menu if visible or else the active dialog,
     * then the soft-key labels. While a box is up, the box's labels replace the screen's.
     */
    protected void paint(Graphics g) {
        BaseScreen screen = currentScreen;
        if (screen == null) {
            return;
        }
        screen.paint(g);
        String left = screen.leftItem == null ? "" : screen.leftItem.label;
        String right = screen.rightItem == null ? "" : screen.rightItem.label;
        PopupDialog box = PopupDialog.getMenu().visible ? PopupDialog.getMenu() : activeDialog;
        if (box != null) {
            box.paint(g);
            left = box.leftLabel();
            right = box.rightLabel();
        }
        // The splash draws no soft keys.
        if (screen instanceof SplashScreen) {
            return;
        }
        g.setFont(FontRenderer.getBoldFont());
        g.setColor(0xFFFF00);
        // Labels sit in the bottom corners, 2 px in from each side and 1 px up.
        g.drawString(left, 2, screenHeight - 1, Graphics.BOTTOM | Graphics.LEFT);
        g.drawString(right, screenWidth - 2, screenHeight - 1, Graphics.BOTTOM | Graphics.RIGHT);
    }

    protected void keyPressed(int keyCode) {
        // getGameAction throws for a code that maps to no key; gameAction then stays 0 and the raw
        // code is still passed on.
        int gameAction = 0;
        try {
            gameAction = getGameAction(keyCode);
        } catch (IllegalArgumentException e) {
        }
        // Only one layer gets the key, in the order paint stacks them: the visible popup menu
        // first, then the dialog, then the screen.
        if (PopupDialog.getMenu().visible) {
            PopupDialog.getMenu().keyPressed(keyCode, gameAction);
        } else if (activeDialog != null) {
            activeDialog.keyPressed(keyCode, gameAction);
        } else if (currentScreen != null) {
            currentScreen.keyPressed(keyCode, gameAction);
        }
        repaint();
    }

    /** Repaints the canvas now. */
    public void refresh() {
        repaint();
    }

    /** After the splash: the login screen. */
    public void start() {
        getLogin().show();
    }

    /**
     * Hides the active dialog but leaves the popup menu as it is, whereas closeOverlay hides both.
     * It needs a GameHub to exist, since it repaints through instance.
     */
    public static void closePopup() {
        activeDialog = null;
        instance.repaint();
    }

    /**
     * Hides only the popup menu; the active dialog stays.
     */
    public static void refreshView() {
        PopupDialog.getMenu().visible = false;
        instance.repaint();
    }

    public static void resetView() {
        refreshView();
    }

    public static void closeOverlay() {
        activeDialog = null;
        refreshView();
    }

    /** A message; closable gives it a close key, else it waits for the next dialog. */
    public static void showMessage(String text, boolean closable) {
        // When closable, both soft keys close it. Otherwise no key closes it, and it stays until
        // another dialog replaces it or the dialog is closed.
        PopupDialog.getDialog().show(text, null, closable ? MenuItem.close() : null, closable ? MenuItem.close() : null);
        setActiveDialog(PopupDialog.getDialog());
    }

    public static void showMessage(String text) {
        showMessage(text, true);
    }

    public static void showError(String text) {
        showMessage(text, true);
    }

    public static void showLoading(String text) {
        showMessage(text, false);
    }

    public static void showStatus(String text) {
        showLoading(text);
    }

    public static void showLoading() {
        showLoading("\u0110ang k\u1ebft n\u1ed1i...");
    }

    /** The input box with a label, a starting text and its two buttons. */
    public static void showInput(String label, String text, Action ok, Action cancel) {
        // The shared input box gets text on every call, so its last contents do not carry over.
        PopupDialog input = getInput();
        input.inputField.setText(text);
        input.show(label, new MenuItem("OK", ok), null, new MenuItem("H\u1ee7y", cancel));
        setActiveDialog(input);
    }

    public static PopupDialog getActiveDialog() {
        return activeDialog;
    }

    public static void setDialog(PopupDialog dialog) {
        setActiveDialog(dialog);
    }

    /**
     * The null check lets a dialog be set before any canvas exists; it then shows on the first
     * paint.
     */
    public static void setActiveDialog(PopupDialog dialog) {
        activeDialog = dialog;
        if (instance != null) {
            instance.repaint();
        }
    }

    public static PopupDialog getDialog() {
        return PopupDialog.getDialog();
    }

    public static PopupDialog getInput() {
        return PopupDialog.getInput();
    }

    public static PopupDialog getMenu() {
        return PopupDialog.getMenu();
    }

    public static PopupDialog getMainMenu() {
        return getMenu();
    }

    public static BaseScreen getCurrent() {
        return currentScreen;
    }

    /**
     * The new screen is what run steps, paint draws and keys reach from the next loop step on.
     */
    public static void setCurrent(BaseScreen screen) {
        currentScreen = screen;
        if (instance != null) {
            instance.repaint();
        }
    }

    public static void setCurrentScreen(BaseScreen screen) {
        setCurrent(screen);
    }

    public static BaseScreen getActiveView() {
        return getCurrent();
    }

    /** The canvas itself, which refresh repaints. */
    public static GameHub getCurrentScreen() {
        return instance;
    }

    public static GameHub getGameFlow() {
        return instance;
    }

    public static int getScreenWidth() {
        return screenWidth;
    }

    public static void setScreenWidth(int value) {
        screenWidth = value;
    }

    public static int getScreenHeight() {
        return screenHeight;
    }

    public static void setScreenHeight(int value) {
        screenHeight = value;
    }

    public static int getSessionCount() {
        return sessionCount;
    }

    public static void setSessionCount(int value) {
        sessionCount = value;
    }

    public static Vector getViews() {
        return views;
    }

    public static Vector getChatLog() {
        return chatLog;
    }

    public static Vector getPendingMoves() {
        return pendingMoves;
    }

    public static SoundSettings getVolumeConfig() {
        return SoundSettings.getInstance();
    }

    public static LoginScreen getLogin() {
        return LoginScreen.getInstance();
    }

    public static ExitDialog getExitDialog() {
        return ExitDialog.getInstance();
    }

    public static FriendList getTable() {
        return FriendList.getInstance();
    }

    public static InboxScreen getChat() {
        return InboxScreen.getInstance();
    }

    public static InboxScreen getNewEntry() {
        return getChat();
    }

    public static ChatBox getNotice() {
        return ChatBox.getInstance();
    }

    public static SearchScreen getSearchScreen() {
        return SearchScreen.getInstance();
    }

    public static GameRoom getLobby() {
        if (lobby == null) {
            lobby = new GameRoom();
        }
        return lobby;
    }

    public static AvatarShop getAvatarShop() {
        if (avatarShop == null) {
            avatarShop = new AvatarShop();
        }
        return avatarShop;
    }

    public static ItemScreen getItemScreen() {
        if (itemScreen == null) {
            itemScreen = new ItemScreen();
        }
        return itemScreen;
    }

    public static BattleBoard getBattleBoard() {
        return getBoard();
    }

    public static ShopView getShop() {
        if (shop == null) {
            shop = new ShopView();
        }
        return shop;
    }

    public static BattleBoard getBoard() {
        if (board == null) {
            board = new BattleBoard();
        }
        return board;
    }

    /** Stops the loop and forgets every screen, so a new run starts afresh. */
    public static void cleanup() {
        // Clearing instance first makes run's loop test fail, so the thread ends after its current
        // step; closePopup and refreshView then need a new GameHub.
        instance = null;
        currentScreen = null;
        activeDialog = null;
        screenWidth = 0;
        screenHeight = 0;
        sessionCount = 0;
        // New Vectors, not cleared ones, so a caller still holding an old list keeps its contents.
        views = new Vector();
        chatLog = new Vector();
        pendingMoves = new Vector();
        lobby = null;
        avatarShop = null;
        itemScreen = null;
        shop = null;
        board = null;
    }
}
