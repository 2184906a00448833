/*
 * Asks before the game ends: a popup menu with exit and back. Its execute opens it, so it can be
 * any screen's exit item.
 */
package game.client;

import cleanup.ClassLoaderHelper;
import java.util.Vector;

public final class ExitDialog implements Action {

    private static ExitDialog instance;

    public static ExitDialog getInstance() {
        if (instance == null) {
            instance = new ExitDialog();
            ClassLoaderHelper.markInit(18, -93, 1);
        }
        return instance;
    }

    public void execute() {
        Vector items = new Vector();
        items.addElement(new MenuItem("Tho\u00e1t game", new GameRoomExitAction(GameHub.getLobby())));
        items.addElement(new MenuItem(LanguageText.BACK, new GameRoomRefreshAction(GameHub.getLobby())));
        GameHub.getMenu().show(items, 1);
    }

    /** Closes whatever the exit left open over the screen. */
    public void close() {
        GameHub.closePopup();
    }

    public static void cleanup() {
        instance = null;
    }
}
