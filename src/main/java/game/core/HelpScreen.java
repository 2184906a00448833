/*
 * How to use the hall and play the five games: the text of /help.txt.
 */
package game.core;

import cleanup.ClassLoaderHelper;

public final class HelpScreen extends DetailScreen {

    private static HelpScreen instance;

    private HelpScreen() {
        title = "TR\u1ee2 GI\u00daP";
        rightItem = key(LanguageText.BACK);
        back = GameUi.getMainScreen();
        setLines(ResourceLoader.getText("/help.txt"));
    }

    public static HelpScreen getInstance() {
        if (instance == null) {
            instance = new HelpScreen();
            ClassLoaderHelper.markInit(26, -93, 0);
        }
        return instance;
    }

    public static void cleanup() {
        instance = null;
    }
}
