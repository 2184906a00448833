/*
 * A label and the command it runs: a popup menu row, a soft key or a dialog button. The shared
 * close item is made on first use and dropped by cleanup().
 */
package game.client;

public final class MenuItem {

    private static MenuItem closeItem;

    public String label;
    public Action action;

    public MenuItem(String label, Action action) {
        this.label = label;
        this.action = action;
    }

    /** "Đóng": closes the dialog it sits on. */
    public static MenuItem close() {
        if (closeItem == null) {
            closeItem = new MenuItem(LanguageText.CLOSE, new ClearDialogAction());
        }
        return closeItem;
    }

    public static void cleanup() {
        closeItem = null;
    }
}
