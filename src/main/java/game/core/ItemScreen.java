/*
 * The player's items (ITEM_LIST); a row shows one whole, the left key asks the list again.
 */
package game.core;

public final class ItemScreen extends ListScreen {

    public ItemScreen() {
        title = "V\u1eacT PH\u1ea8M";
        leftItem = key("C\u1eadp nh\u1eadt");
        rightItem = key(LanguageText.BACK);
        back = GameUi.getMainScreen();
    }

    protected void onSelect(int id) {
        if (id >= 0) {
            GameUi.showMessage((String) items.elementAt(id));
        } else if (id == LEFT) {
            ask().requestItems();
        }
        super.onSelect(id);
    }
}
