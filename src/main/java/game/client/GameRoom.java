/*
 * The hall. A room row asks the server for that game (selectGame), whose answer asks the room
 * list; the message and notice rows count what waits, the notice row opens the oldest of it.
 * GameRoomExitAction and GameRoomRefreshAction serve ExitDialog's menu.
 */
package game.client;

import java.util.Vector;

public final class GameRoom extends MessageScreen {

    private static final byte[] GAMES = {1, 3, 5, 6, 7};

    public GameRoom() {
        title = "S\u1ea2NH GAME";
        leftItem = new MenuItem("Ch\u1ecdn", new GameRoomRefreshAction(this));
        rightItem = new MenuItem("Tho\u00e1t", GameHub.getExitDialog());
    }

    /** Rebuilds the rows, keeping the cursor. */
    public void refresh() {
        String[] rows = LanguageText.HALL;
        Vector v = new Vector();
        for (int i = 0; i < rows.length; i++) {
            v.addElement(rows[i]);
        }
        v.setElementAt(rows[8] + " (" + InboxScreen.getInstance().unreadCount + ")", 8);
        v.setElementAt(rows[9] + " (" + GameHub.getViews().size() + ")", 9);
        v.setElementAt(rows[16] + (SoundSettings.getInstance().volumes[0] > 0 ? ": b\u1eadt" : ": t\u1eaft"), 16);
        items = v;
    }

    public void show() {
        refresh();
        super.show();
    }

    public void update() {
        if (tick % 10 == 0) {
            refresh();
        }
    }

    protected void onSelect(int id) {
        id = id == LEFT ? selected : id;
        Vector notices = GameHub.getViews();
        if (id >= 0 && id < GAMES.length) {
            ask().selectGame(GAMES[id]);
        } else if (id == 9 && notices.size() > 0) {
            ((BaseScreen) notices.elementAt(0)).show();
        }
        switch (id) {
            case 5: ask().requestUpdate(); break;
            case 6: ask().requestPlayerList(0); break;
            case 7: ask().requestRankList(0); break;
            case 8: InboxScreen.getInstance().show(); break;
            case 10: ask().requestAvatarShop(); break;
            case 11: ask().requestItems(); break;
            case 12: ProfileScreen.getInstance().show(); break;
            case 13: RegisterScreen.getInstance().show(); break;
            case 14: TopUpScreen.getInstance().show(); break;
            case 15: HelpScreen.getInstance().show(); break;
            case 16: SaveData.toggleSound(); refresh(); break;
            case 17: ask().requestShop(); break;
            case 18: GameHub.getExitDialog().execute(); break;
        }
    }
}
