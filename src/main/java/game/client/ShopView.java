/*
 * The shop's goods (SHOP_LIST); a row offers to show one whole, the menu asks the list again.
 */
package game.client;

import java.util.Vector;

/**
 * Shows the shop's goods as a message screen. Selecting a row (id >= 0) opens a one-row popup
 * whose VIEW entry shows the selected row's text whole. The left key opens a popup whose REFRESH
 * entry calls requestShop. Every id is then also passed to the superclass handler.
 */
public final class ShopView extends MessageScreen {

    /**
     * Negative, so these ids never clash with row indexes, which onSelect treats as any id >= 0.
     */
    private static final int VIEW = -3;
    private static final int REFRESH = -4;

    public ShopView() {
        title = "C\u1eecA H\u00c0NG";
        leftItem = new MenuItem(LanguageText.MENU, new OpenShopAction(this));
        rightItem = new MenuItem(LanguageText.BACK, new CloseShopAction(this));
        back = GameHub.getLobby();
    }

    protected void onSelect(int id) {
        Vector rows = new Vector();
        if (id >= 0) {
            rows.addElement(item("Xem", VIEW));
            open(rows, new ShopRefreshAction(this));
        } else if (id == LEFT) {
            rows.addElement(item("C\u1eadp nh\u1eadt", REFRESH));
            open(rows, new ShopCloseAction(this));
        } else if (id == VIEW) {
            // VIEW carries no row, so the text comes from the current selection instead.
            GameHub.showMessage((String) items.elementAt(selected));
        } else if (id == REFRESH) {
            ask().requestShop();
        }
        super.onSelect(id);
    }
}
