package game.client;

import java.util.Vector;

/**
 * Builds a three-item menu whose entries run find-partner, refresh-rooms and ranking-refresh
 * actions, then shows it through GameHub.
 */
public final class MainMenuAction implements Action {@Override
public final void execute() {
    final Vector items = new Vector();
    // Insertion order sets the menu order: find partner first, then room refresh, then ranking
    // refresh.
    items.addElement(new MenuItem("T\u1ef1 t\u00ecm b\u00e0n ch\u01a1i", new FindPartnerAction(this)));
    items.addElement(new MenuItem("C\u1eadp nh\u1eadt danh s\u00e1ch", new RefreshRoomsAction(this)));
    items.addElement(new MenuItem("Ch\u1ee9c n\u0103ng kh\u00e1c", new RankingRefreshAction(this)));
    GameHub.getMenu().show(items, 0);
}





MainMenuAction(RankingList list) {
}
}
