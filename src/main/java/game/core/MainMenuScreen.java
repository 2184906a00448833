/*
 * The table list of a room. A table row offers to join it; the menu asks the list again, leaves
 * the room or shows how to play; back returns to the room list.
 */
package game.core;

import cleanup.ClassLoaderHelper;
import java.util.Vector;

public final class MainMenuScreen extends ListScreen {

    private static MainMenuScreen instance;
    private static final int JOIN = -3;
    private static final int HELP = -4;

    /** TABLE_LIST's first byte. */
    public byte listType;
    /** 0 board games, 1 card games, 2 Xi To: the word a row starts with. */
    public int style;

    private MainMenuScreen() {
        leftItem = new MenuItem(LanguageText.MENU, new TitleRefreshCommand(this));
        rightItem = new MenuItem(LanguageText.BACK, new LobbyCloseCommand(this));
    }

    public static MainMenuScreen getInstance() {
        if (instance == null) {
            instance = new MainMenuScreen();
            ClassLoaderHelper.markInit(14, -93, 0);
        }
        return instance;
    }

    /** A row per table, numbered from 1; a table's id is its place. */
    public void setItems(Vector tables) {
        Vector rows = new Vector();
        for (int i = 0; i < tables.size(); i++) {
            rows.addElement(LanguageText.TABLE[style] + (i + 1) + ": " + tables.elementAt(i));
        }
        super.setItems(rows);
    }

    protected void onSelect(int id) {
        Vector rows = new Vector();
        if (id >= 0) {
            rows.addElement(item("V\u00e0o b\u00e0n " + (id + 1), JOIN));
            open(rows, new ShopRedrawCommand(this));
        } else if (id == LEFT) {
            rows.addElement(new MenuItem("C\u1eadp nh\u1eadt", new RoomRefreshCommand(this)));
            rows.addElement(new MenuItem("R\u1eddi ph\u00f2ng", new RoomExitCommand(this)));
            rows.addElement(item("H\u01b0\u1edbng d\u1eabn", HELP));
            open(rows, new MenuRefreshCommand(this));
        } else if (id == JOIN) {
            ask().joinTable(LobbyHelper.getInstance().room, selected);
        } else if (id == HELP) {
            GameUi.getConfirmDialog().setup(LanguageText.TABLE_HELP, null, null,
                    new MenuItem(LanguageText.CLOSE, new CloseDialogCommand6(this)));
            GameUi.setActiveDialog(GameUi.getConfirmDialog());
        }
    }

    public static void cleanup() {
        instance = null;
    }
}
