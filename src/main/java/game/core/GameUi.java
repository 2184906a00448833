/*
 * The one canvas of the build. A loop thread steps the current screen and repaints; paint draws
 * the screen, then the open dialog or popup menu, then the soft-key labels; keys go to the popup
 * menu if it is open, else to the dialog, else to the screen. All of its state is static: the
 * current screen, the dialog on show, the screen size, the login count, the notices waiting in
 * the hall and the screens that are made on first use.
 */
package game.core;

import cleanup.ClassLoaderHelper;
import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class GameUi extends Canvas implements Runnable {

    /**
     * The live canvas; run keeps looping only while this still points at it, so cleanup or a newer
     * GameUi stops the old thread after its current frame.
     */
    private static GameUi instance;
    private static BaseScreen currentScreen;
    /**
     * The dialog drawn over the screen and given keys when no popup menu is visible; null when
     * none.
     */
    private static PopupDialog activeDialog;
    /**
     * Set by init from the canvas size and zero until then; screens wrap and lay out with these
     * values.
     */
    private static int screenWidth;
    private static int screenHeight;
    private static int loginCount;
    /**
     * Screens waiting to be read from the hall; the vector itself is handed out, so callers add
     * and remove entries in place.
     */
    private static Vector notifications = new Vector();
    private static Vector lobbyItems = new Vector();
    private static Vector playerList = new Vector();
    private static GameRoom mainScreen;
    private static AvatarShop avatarShop;
    private static ItemScreen itemScreen;
    private static RoomView roomView;

    public GameUi() {
        instance = this;
        ClassLoaderHelper.markInit(7, -93, 0);
        setFullScreenMode(true);
    }

    public void init() {
        // Read here rather than in the constructor, after full-screen mode has been requested.
        screenWidth = getWidth();
        screenHeight = getHeight();
        new Thread(this).start();
    }

    public void run() {
        while (instance == this) {
            // One frame counter shared by all screens; GameRoom refreshes when it is a multiple of
            // 10.
            BaseScreen.tick++;
            // Read once into a local so a setCurrentScreen from another thread between the null
            // check and the call cannot leave it null.
            BaseScreen screen = currentScreen;
            if (screen != null) {
                screen.update();
            }
            repaint();
            try {
                // With 80 ms of sleep plus the frame's own work, the screen is stepped at most
                // about 12 times a second.
                Thread.sleep(80);
            } catch (InterruptedException e) {
            }
        }
    }

    protected void paint(Graphics g) {
        BaseScreen screen = currentScreen;
        if (screen == null) {
            return;
        }
        screen.render(g);
        String left = screen.leftItem == null ? "" : screen.leftItem.label;
        String right = screen.rightItem == null ? "" : screen.rightItem.label;
        // An open popup menu wins over the dialog; whichever is drawn also supplies the soft-key
        // labels in place of the screen's.
        PopupDialog box = PopupDialog.getMenu().visible ? PopupDialog.getMenu() : activeDialog;
        if (box != null) {
            box.paint(g);
            left = box.leftLabel();
            right = box.rightLabel();
        }
        // The splash still gets any box painted over it, but no soft-key labels.
        if (screen instanceof SplashScreen) {
            return;
        }
        g.setFont(FontRenderer.getBoldFont());
        g.setColor(0xFFFF00);
        // Labels sit one pixel above the bottom edge, the left one at the left corner and the
        // right one at the right corner.
        g.drawString(left, 2, screenHeight - 1, Graphics.BOTTOM | Graphics.LEFT);
        g.drawString(right, screenWidth - 2, screenHeight - 1, Graphics.BOTTOM | Graphics.RIGHT);
    }

    protected void keyPressed(int keyCode) {
        int gameAction = 0;
        // getGameAction throws IllegalArgumentException for a key code that is not valid; such a
        // key is passed on with game action 0.
        try {
            gameAction = getGameAction(keyCode);
        } catch (IllegalArgumentException e) {
        }
        // Each key goes to one receiver, in the order paint stacks them: popup menu, then dialog,
        // then screen.
        if (PopupDialog.getMenu().visible) {
            PopupDialog.getMenu().keyPressed(keyCode, gameAction);
        } else if (activeDialog != null) {
            activeDialog.keyPressed(keyCode, gameAction);
        } else if (currentScreen != null) {
            currentScreen.keyPressed(keyCode, gameAction);
        }
        // Repainting after every key shows the change at once instead of waiting for the next loop
        // pass.
        repaint();
    }

    /** Repaints the canvas now. */
    public void refresh() {
        repaint();
    }

    /** After the splash: the login screen. */
    public void showNext() {
        getLoginScreen().show();
    }

    public static void closeDialog() {
        activeDialog = null;
        instance.repaint();
    }

    public static void dismissPopup() {
        PopupDialog.getMenu().visible = false;
        instance.repaint();
    }

    public static void redraw() {
        dismissPopup();
    }

    public static void clearOverlay() {
        activeDialog = null;
        dismissPopup();
    }

    /** A message; closable gives it a close key, else it waits for the next dialog. */
    public static void showAlert(String text, boolean closable) {
        // A closable alert passes the close item in both of setup's last two places; a waiting one
        // passes null there as well as in the second.
        PopupDialog.getDialog().setup(text, null, closable ? MenuItem.close() : null, closable ? MenuItem.close() : null);
        setActiveDialog(PopupDialog.getDialog());
    }

    public static void showMessage(String text) {
        showAlert(text, true);
    }

    public static void showError(String text) {
        showAlert(text, true);
    }

    public static void showWaiting(String text) {
        showAlert(text, false);
    }

    public static void showStatus(String text) {
        showWaiting(text);
    }

    public static void showProgress() {
        showWaiting("\u0110ang k\u1ebft n\u1ed1i...");
    }

    /** The input box with a label, a starting text and its two buttons. */
    public static void showInput(String label, String text, Command ok, Command cancel) {
        PopupDialog input = getInputDialog();
        // The starting text goes into the field before setup, so the box opens showing it;
        // FriendScreen edits this same field.
        input.textField.setText(text);
        // OK is the second argument and cancel the fourth, with nothing in the third.
        input.setup(label, new MenuItem("OK", ok), null, new MenuItem("H\u1ee7y", cancel));
        setActiveDialog(input);
    }

    public static PopupDialog getActiveDialog() {
        return activeDialog;
    }

    public static void setActiveDialog(PopupDialog dialog) {
        activeDialog = dialog;
        // The null check lets screens and dialogs be set before the canvas exists or after
        // cleanup.
        if (instance != null) {
            instance.repaint();
        }
    }

    public static PopupDialog getConfirmDialog() {
        return PopupDialog.getDialog();
    }

    public static PopupDialog getInputDialog() {
        return PopupDialog.getInputDialog();
    }

    public static PopupDialog getPopupMenu() {
        return PopupDialog.getMenu();
    }

    public static PopupDialog getMenu() {
        return getPopupMenu();
    }

    public static BaseScreen getCurrentScreen() {
        return currentScreen;
    }

    public static void setCurrentScreen(BaseScreen screen) {
        currentScreen = screen;
        if (instance != null) {
            instance.repaint();
        }
    }

    public static BaseScreen getActiveRoom() {
        // Only forwards to getCurrentScreen, whatever screen that is.
        return getCurrentScreen();
    }

    public static GameUi getDisplay() {
        return instance;
    }

    public static RoomView getRoot() {
        return getRoomView();
    }

    public static GameUi getNavigator() {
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

    public static int getLoginCount() {
        return loginCount;
    }

    public static void setLoginCount(int value) {
        loginCount = value;
    }

    public static Vector getNotifications() {
        // Returns the live vector, not a copy: ChatBox.show removes itself from it and GameRoom
        // counts it.
        return notifications;
    }

    public static Vector getLobbyItems() {
        return lobbyItems;
    }

    public static Vector getPlayerList() {
        return playerList;
    }

    public static SoundSettings getSettings() {
        return SoundSettings.getInstance();
    }

    public static LoginScreen getLoginScreen() {
        return LoginScreen.getInstance();
    }

    public static ExitDialog getExitDialog() {
        return ExitDialog.getInstance();
    }

    public static InfoScreen getInfoScreen() {
        return InfoScreen.getInstance();
    }

    public static FriendList getPlayerListScreen() {
        return FriendList.getInstance();
    }

    public static InboxScreen getMessageScreen() {
        return InboxScreen.getInstance();
    }

    public static InboxScreen getMessagePanel() {
        return getMessageScreen();
    }

    public static ChatBox getScoreChat() {
        return ChatBox.getInstance();
    }

    public static FriendScreen getSearchPanel() {
        return FriendScreen.getInstance();
    }

    public static GameRoom getMainScreen() {
        // Made on first use and kept until cleanup; the shop, item and room screens below follow
        // the same pattern.
        if (mainScreen == null) {
            mainScreen = new GameRoom();
        }
        return mainScreen;
    }

    public static GameRoom getPanelManager() {
        return getMainScreen();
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

    public static RoomView getRoomView() {
        if (roomView == null) {
            roomView = new RoomView();
        }
        return roomView;
    }

    /** Stops the loop and forgets every screen, so a new run starts afresh. */
    public static void cleanup() {
        // Nulling instance ends the loop thread at its next check.
        instance = null;
        currentScreen = null;
        activeDialog = null;
        screenWidth = 0;
        screenHeight = 0;
        loginCount = 0;
        // Fresh vectors rather than cleared ones, so anything still holding the old ones no longer
        // shares them with the next run.
        notifications = new Vector();
        lobbyItems = new Vector();
        playerList = new Vector();
        mainScreen = null;
        avatarShop = null;
        itemScreen = null;
        roomView = null;
    }
}
