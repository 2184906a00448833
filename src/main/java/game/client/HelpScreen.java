/*
 * How to use the hall and play the five games: the text of /help.txt.
 */
package game.client;

import cleanup.ClassLoaderHelper;

public final class HelpScreen extends NoticeScreen {

    private static HelpScreen instance;

    private HelpScreen() {
        title = "TR\u1ee2 GI\u00daP";
        rightItem = key(LanguageText.BACK);
        back = GameHub.getLobby();
        setLines(ResourceLoader.getText("/help.txt"));
    }

    public static HelpScreen getInstance() {
        if (instance == null) {
            instance = new HelpScreen();
            ClassLoaderHelper.markInit(26, -93, 1);
        }
        return instance;
    }

    public static void cleanup() {
        instance = null;
    }
}
