/*
 * The server's notices, newest first. Each is also one of the hall's notices; opening the screen
 * takes it off them.
 */
package game.client;

import cleanup.ClassLoaderHelper;

public final class ChatBox extends NoticeScreen {

    private static ChatBox instance;
    private String text = "";

    private ChatBox() {
        title = "TH\u00d4NG B\u00c1O";
        rightItem = key(LanguageText.BACK);
        back = GameHub.getLobby();
    }

    public static ChatBox getInstance() {
        if (instance == null) {
            instance = new ChatBox();
            ClassLoaderHelper.markInit(5, -93, 1);
        }
        return instance;
    }

    public void setText(String message) {
        text = text.length() == 0 ? message : message + "\n\n" + text;
        setLines(text.length() > 2000 ? text.substring(0, 2000) : text);
    }

    public void show() {
        while (GameHub.getViews().removeElement(this)) {
        }
        super.show();
    }

    public static void cleanup() {
        instance = null;
    }
}
