/*
 * The login screen: user name and password, filled from the last login that the server accepted.
 * Its login item shows the progress box and logs in on a thread of its own.
 */
package game.core;

import cleanup.ClassLoaderHelper;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextField;

/**
 * Command lets the login item call execute() directly; Runnable lets run() do the blocking login
 * away from the key-handling thread.
 */
public final class LoginScreen extends BaseScreen implements Command, Runnable {

    private static LoginScreen instance;

    public TextInput usernameField;
    public TextInput passwordField;
    /**
     * 0 selects the user name field and 1 the password field; keys switch it and render highlights
     * it.
     */
    private int focus;

    public LoginScreen() {
        title = "\u0110\u0102NG NH\u1eacP";
        usernameField = new TextInput("T\u00ean", AvatarCache.loadText("caroun"), 20, TextField.ANY);
        passwordField = new TextInput("M\u1eadt kh\u1ea9u", AvatarCache.loadText("caropass"), 20, TextField.PASSWORD);
        leftItem = new MenuItem("\u0110\u0103ng nh\u1eadp", this);
        rightItem = new MenuItem("Tho\u00e1t", GameUi.getExitDialog());
    }

    public static LoginScreen getInstance() {
        if (instance == null) {
            instance = new LoginScreen();
            ClassLoaderHelper.markInit(17, -93, 0);
        }
        return instance;
    }

    /**
     * The connecting box is shown before the thread starts, so it is up while login() may still be
     * opening the connection.
     */
    public void execute() {
        RoomController.showConnecting();
        new Thread(this).start();
    }

    public void run() {
        NetworkClient.getInstance().login(usernameField.getText(), passwordField.getText());
    }

    public void keyPressed(int keyCode, int gameAction) {
        if (gameAction == Canvas.UP || gameAction == Canvas.DOWN) {
            // With two fields, up and down both swap focus: 1 - 0 = 1 and 1 - 1 = 0.
            focus = 1 - focus;
        } else if (gameAction == Canvas.FIRE && keyCode != SOFT_LEFT && keyCode != SOFT_RIGHT) {
            (focus == 0 ? usernameField : passwordField).edit();
        } else {
            // Every other key, including fire from a soft key, reaches the base screen, which runs
            // the left or right item.
            super.keyPressed(keyCode, gameAction);
        }
    }

    public void render(Graphics g) {
        clearBackground(g);
        int y = drawTitle(g) + 6;
        int w = GameUi.getScreenWidth();
        int lineHeight = FontRenderer.getFont().getHeight();
        g.setColor(0xFFFFFF);
        g.drawString(usernameField.label, 8, y, Graphics.TOP | Graphics.LEFT);
        usernameField.paint(g, 8, y + lineHeight + 2, w - 16, focus == 0);
        // Each field takes a label line plus a box below it; with a 12-pixel font the password
        // label starts 34 pixels below the user name label.
        y += 2 * lineHeight + 10;
        g.setColor(0xFFFFFF);
        g.drawString(passwordField.label, 8, y, Graphics.TOP | Graphics.LEFT);
        passwordField.paint(g, 8, y + lineHeight + 2, w - 16, focus == 1);
    }

    public static void cleanup() {
        instance = null;
    }
}
