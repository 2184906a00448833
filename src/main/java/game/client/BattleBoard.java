/*
 * The last round's results over the table: BattleEvents (Caro) leaves them in updates,
 * CoTuongEvents (Co Tuong) in playerList. The table screen's next tick opens them as a popup of
 * lines, which stays until a key or the next turn (refresh()) shuts it.
 */
package game.client;

import java.util.Vector;

public final class BattleBoard {

    public Vector updates;
    public Vector playerList;
    private Vector lines;

    void open() {
        boolean caro = updates != null;
        Vector v = caro ? updates : playerList;
        if (v == null) {
            return;
        }
        updates = null;
        playerList = null;
        lines = new Vector();
        Action close = new BattleBoardRefreshAction(this);
        for (int i = 0; i < v.size(); i++) {
            MoveRecord r = (MoveRecord) v.elementAt(i);
            lines.addElement(new MenuItem(r.name + " " + signed(caro ? r.score : r.goldDelta)
                    + " (" + signed(caro ? r.chips : r.delta) + ")", close));
        }
        GameHub.getMenu().show(lines, 0);
    }

    public void refresh() {
        updates = null;
        playerList = null;
        if (GameHub.getMenu().items == lines) {
            GameHub.refreshView();
        }
    }

    private static String signed(int n) {
        return n > 0 ? "+" + n : String.valueOf(n);
    }
}
