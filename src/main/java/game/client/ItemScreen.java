/*
 * The player's items (ITEM_LIST, through getItemScreen); a row shows one whole, the left key asks
 * the list again.
 */
package game.client;

public final class ItemScreen extends MessageScreen {

    public ItemScreen() {
        title = "V\u1eacT PH\u1ea8M";
        leftItem = new MenuItem("C\u1eadp nh\u1eadt", new ItemScreenRefreshAction(this));
        rightItem = new MenuItem(LanguageText.BACK, new ResumeAction(this));
        back = GameHub.getLobby();
    }

    protected void onSelect(int id) {
        if (id >= 0) {
            GameHub.showMessage((String) items.elementAt(id));
        } else if (id == LEFT) {
            ask().requestItems();
        }
        super.onSelect(id);
    }
}
