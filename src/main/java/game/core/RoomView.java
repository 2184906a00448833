/*
 * The last round's results over the table: RoundUpdater (Caro) leaves them in pendingUpdates,
 * PlayerStatsUpdater (Co Tuong) in results. The table screen's next tick opens them as a popup of
 * lines, which stays until a key or the next turn (close()) shuts it.
 */
package game.core;

import java.util.Vector;

public final class RoomView {

    public Vector pendingUpdates;
    public Vector results;
    private Vector lines;

    void open() {
        boolean caro = pendingUpdates != null;
        Vector v = caro ? pendingUpdates : results;
        if (v == null) {
            return;
        }
        pendingUpdates = null;
        results = null;
        lines = new Vector();
        for (int i = 0; i < v.size(); i++) {
            ScoreEntry e = (ScoreEntry) v.elementAt(i);
            lines.addElement(new MenuItem(e.name + " " + signed(caro ? e.delta : e.moneyChange)
                    + " (" + signed(caro ? e.points : e.scoreChange) + ")", null));
        }
        GameUi.getPopupMenu().open(lines, 0);
    }

    public void close() {
        pendingUpdates = null;
        results = null;
        if (GameUi.getPopupMenu().items == lines) {
            GameUi.dismissPopup();
        }
    }

    private static String signed(int n) {
        return n > 0 ? "+" + n : String.valueOf(n);
    }
}
