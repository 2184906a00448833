/*
 * The login screen: user name and password, filled from the last login that the server accepted.
 * Its login item shows the progress box and logs in on a thread of its own.
 */
package game.client;

import cleanup.ClassLoaderHelper;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextField;

public final class LoginScreen extends BaseScreen implements Action, Runnable {

    private static LoginScreen instance;

    public TextInput userField;
    public TextInput passField;
    /**
     * 0 means the name field has focus and 1 the password field; paint and FIRE both read it.
     */
    private int focus;

    public LoginScreen() {
        title = "\u0110\u0102NG NH\u1eacP";
        // Both fields start with the text stored under these keys and take at most 20 characters.
        userField = new TextInput("T\u00ean", AvatarStore.loadText("caroun"), 20, TextField.ANY);
        passField = new TextInput("M\u1eadt kh\u1ea9u", AvatarStore.loadText("caropass"), 20, TextField.PASSWORD);
        leftItem = new MenuItem("\u0110\u0103ng nh\u1eadp", this);
        rightItem = new MenuItem("Tho\u00e1t", GameHub.getExitDialog());
    }

    public static LoginScreen getInstance() {
        if (instance == null) {
            instance = new LoginScreen();
            ClassLoaderHelper.markInit(17, -93, 1);
        }
        return instance;
    }

    /**
     * ServerActions.resetSession() runs on the calling thread first; login may have to connect
     * before it sends, so run() does that work on a new thread.
     */
    public void execute() {
        ServerActions.resetSession();
        new Thread(this).start();
    }

    public void run() {
        NetClient.getInstance().login(userField.getText(), passField.getText());
    }

    public void keyPressed(int keyCode, int gameAction) {
        if (gameAction == Canvas.UP || gameAction == Canvas.DOWN) {
            // 1 - focus flips 0 to 1 and 1 to 0, so with two fields both UP and DOWN move to the
            // other field.
            focus = 1 - focus;
        } else if (gameAction == Canvas.FIRE && keyCode != SOFT_LEFT && keyCode != SOFT_RIGHT) {
            (focus == 0 ? userField : passField).edit();
        } else {
            // The soft keys land here even when their game action is FIRE, so the menu items still
            // run instead of opening a field's editor.
            super.keyPressed(keyCode, gameAction);
        }
    }

    public void paint(Graphics g) {
        clearBackground(g);
        // Each field takes a label line and an input line. With a line height of 12 and a title
        // ending at 20, the name label sits at 26, its input at 40, the password label at 60 and
        // its input at 74.
        int y = drawTitle(g) + 6;
        int w = GameHub.getScreenWidth();
        int lineHeight = FontRenderer.getFont().getHeight();
        g.setColor(0xFFFFFF);
        g.drawString(userField.label, 8, y, Graphics.TOP | Graphics.LEFT);
        // The last argument tells the field whether it has focus.
        userField.paint(g, 8, y + lineHeight + 2, w - 16, focus == 0);
        y += 2 * lineHeight + 10;
        g.setColor(0xFFFFFF);
        g.drawString(passField.label, 8, y, Graphics.TOP | Graphics.LEFT);
        passField.paint(g, 8, y + lineHeight + 2, w - 16, focus == 1);
    }

    public static void cleanup() {
        instance = null;
    }
}
