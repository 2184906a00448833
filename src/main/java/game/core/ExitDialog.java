/*
 * Asks before the game ends: a popup menu with exit and back. Its execute opens it, so it can be
 * any screen's exit item.
 */
package game.core;

import cleanup.ClassLoaderHelper;
import java.util.Vector;

public final class ExitDialog implements Command {

    private static ExitDialog instance;

    public static ExitDialog getInstance() {
        if (instance == null) {
            instance = new ExitDialog();
            ClassLoaderHelper.markInit(18, -93, 0);
        }
        return instance;
    }

    public void execute() {
        Vector items = new Vector();
        items.addElement(new MenuItem("Tho\u00e1t game", new GameExitAction(this)));
        items.addElement(new MenuItem(LanguageText.BACK, new BgDelegateN(this)));
        GameUi.getPopupMenu().open(items, 1);
    }

    /** Closes whatever the exit left open over the screen. */
    public void close() {
        GameUi.closeDialog();
    }

    public static void cleanup() {
        instance = null;
    }
}
