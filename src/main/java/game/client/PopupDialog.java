/*
 * A box over the current screen: a message with up to three buttons (left soft key, fire, right
 * soft key), a text field with its buttons, or a popup menu of items. The three boxes the canvas
 * uses are made on first use and dropped by cleanup().
 */
package game.client;

import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextField;

public final class PopupDialog {

    /**
     * The three shared boxes the canvas uses. Each getter creates its box on first call, and
     * cleanup sets them back to null, so the next getter call builds a fresh one.
     */
    private static PopupDialog dialog;
    private static PopupDialog inputDialog;
    private static PopupDialog menu;

    public boolean visible;
    /**
     * A null text means menu mode: keyPressed, paint, leftLabel and rightLabel all branch on it. A
     * message box or input box keeps a non-null text.
     */
    public String text = "";
    public Vector items = new Vector();
    /**
     * The highlighted row in menu mode. show(Vector, int) stores it without a range check.
     */
    public int selected;
    public MenuItem left;
    public MenuItem center;
    public MenuItem right;
    public TextInput inputField;

    public static PopupDialog getDialog() {
        if (dialog == null) {
            dialog = new PopupDialog();
        }
        return dialog;
    }

    public static PopupDialog getInput() {
        if (inputDialog == null) {
            inputDialog = new PopupDialog();
            // Only the input box gets a text field. In paint it adds one row below the wrapped
            // text, and FIRE opens its editor instead of firing center.
            inputDialog.inputField = new TextInput("", "", 32, TextField.ANY);
        }
        return inputDialog;
    }

    public static PopupDialog getMenu() {
        if (menu == null) {
            menu = new PopupDialog();
        }
        return menu;
    }

    /** A message box with its buttons; any of them may be null. */
    public void show(String text, MenuItem left, MenuItem center, MenuItem right) {
        this.text = text;
        this.left = left;
        this.center = center;
        this.right = right;
        // A message box drops any earlier menu items. Unlike show(), this overload does not
        // refresh the current screen.
        items = new Vector();
        visible = true;
    }

    /** A popup menu of MenuItems with the given row selected. */
    public void show(Vector items, int selected) {
        this.items = items;
        this.selected = selected;
        // Switches the box to menu mode; show() then refreshes the current screen so the popup
        // gets drawn.
        text = null;
        show();
    }

    public void show() {
        visible = true;
        GameHub.getCurrentScreen().refresh();
    }

    public void keyPressed(int keyCode, int gameAction) {
        MenuItem fired = null;
        if (text == null) {
            if (gameAction == Canvas.UP && items.size() > 0) {
                // Adding size - 1 before the modulo wraps from the first row to the last instead
                // of going negative: with 3 items, selected 0 becomes (0 + 2) % 3 = 2.
                selected = (selected + items.size() - 1) % items.size();
            } else if (gameAction == Canvas.DOWN && items.size() > 0) {
                selected = (selected + 1) % items.size();
            } else if ((gameAction == Canvas.FIRE || keyCode == BaseScreen.SOFT_LEFT) && items.size() > 0) {
                fired = (MenuItem) items.elementAt(selected);
                visible = false;
            } else if (keyCode == BaseScreen.SOFT_RIGHT) {
                visible = false;
            }
        } else if (keyCode == BaseScreen.SOFT_LEFT) {
            fired = left;
        } else if (keyCode == BaseScreen.SOFT_RIGHT) {
            fired = right;
        } else if (gameAction == Canvas.FIRE) {
            if (inputField != null) {
                inputField.edit();
            } else {
                fired = center;
            }
        }
        // A button with no action does nothing. In menu mode visible is already false when the
        // action runs.
        if (fired != null && fired.action != null) {
            fired.action.execute();
        }
    }

    public void paint(Graphics g) {
        int w = GameHub.getScreenWidth();
        int h = GameHub.getScreenHeight();
        int lineHeight = FontRenderer.getFont().getHeight() + 2;
        Vector lines = text == null ? new Vector() : FontRenderer.wrap(text, w - 24);
        int rows = text == null ? items.size() : lines.size() + (inputField != null ? 1 : 0);
        // One lineHeight per row plus a 4-pixel margin at top and bottom. For example, a font 12
        // pixels high gives lineHeight 14, so 3 rows make a 50-pixel box, centred vertically.
        int boxHeight = rows * lineHeight + 8;
        int y = (h - boxHeight) / 2;
        g.setColor(0x202040);
        g.fillRect(8, y, w - 16, boxHeight);
        g.setColor(0xFFCC00);
        // drawRect covers width + 1 pixels, so w - 17 makes the border line up with the w - 16
        // fill.
        g.drawRect(8, y, w - 17, boxHeight - 1);
        g.setFont(FontRenderer.getFont());
        y += 4;
        for (int i = 0; i < rows; i++, y += lineHeight) {
            if (text == null) {
                if (i == selected) {
                    g.setColor(0xFFCC00);
                    g.fillRect(10, y - 1, w - 20, lineHeight);
                }
                g.setColor(i == selected ? 0x000000 : 0xFFFFFF);
                g.drawString(((MenuItem) items.elementAt(i)).label, 14, y, Graphics.TOP | Graphics.LEFT);
            } else if (i < lines.size()) {
                g.setColor(0xFFFFFF);
                g.drawString((String) lines.elementAt(i), w >> 1, y, Graphics.TOP | Graphics.HCENTER);
            } else {
                inputField.paint(g, 14, y, w - 28, true);
            }
        }
    }

    /** Soft-key labels while this box is on show. */
    public String leftLabel() {
        // Menu mode shows a fixed select label; a message box shows its left button's label, or
        // blank when there is none.
        return text == null ? "Ch\u1ecdn" : left == null ? "" : left.label;
    }

    public String rightLabel() {
        return text == null ? LanguageText.CLOSE : right == null ? "" : right.label;
    }

    public static void cleanup() {
        dialog = null;
        inputDialog = null;
        menu = null;
    }
}
