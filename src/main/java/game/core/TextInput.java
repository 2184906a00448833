/*
 * A one-line text field drawn on the canvas. Fire edits it in a TextBox of the phone's own; OK
 * keeps the text, Back drops it, and either returns to the canvas. The TextBox under edit is the
 * static state.
 */
package game.core;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

/**
 * The TextBox under edit is static and shared by every TextInput, so commandAction reads whichever
 * box the latest edit() created.
 */
public final class TextInput implements CommandListener {

    private static TextBox box;

    private static final Command OK = new Command("OK", Command.OK, 1);
    private static final Command BACK = new Command("Back", Command.BACK, 2);

    public String label;
    private String text;
    private final int maxSize;
    private final int constraints;

    public TextInput(String label, String text, int maxSize, int constraints) {
        this.label = label;
        this.text = text;
        this.maxSize = maxSize;
        this.constraints = constraints;
    }

    public String getText() {
        return text;
    }

    public void setText(String value) {
        text = value;
    }

    public void edit() {
        // The box starts from the current text and reuses this field's maxSize and constraints, so
        // a PASSWORD or numeric field keeps the same rules in the phone's editor.
        box = new TextBox(label, text, maxSize, constraints);
        box.addCommand(OK);
        box.addCommand(BACK);
        box.setCommandListener(this);
        cleanup.DisplayProvider.get(GameMidlet.getInstance()).setCurrent(box);
    }

    public void commandAction(Command command, Displayable displayable) {
        // The commands are told apart by identity, so every command other than OK (here Back)
        // leaves text as it was before edit().
        if (command == OK) {
            text = box.getString();
        }
        // Dropping the box reference lets the finished TextBox go, as cleanup() does, and control
        // goes back to the display GameUi.getDisplay returns.
        box = null;
        cleanup.DisplayProvider.get(GameMidlet.getInstance()).setCurrent(GameUi.getDisplay());
    }

    public void paint(Graphics g, int x, int y, int width, boolean focused) {
        // The field is exactly one line of the current font tall.
        int h = FontRenderer.getFont().getHeight();
        g.setColor(0xFFFFFF);
        g.fillRect(x, y, width, h);
        g.setColor(focused ? 0xFF6600 : 0x808080);
        // drawRect covers width+1 by h+1 pixels, hence the minus one; the border is orange when
        // focused, grey otherwise.
        g.drawRect(x, y, width - 1, h - 1);
        String shown = text;
        // With PASSWORD set, one asterisk is drawn per character, so "abc" shows as "***"; the
        // stored text is not changed.
        if ((constraints & TextField.PASSWORD) != 0) {
            shown = "";
            for (int i = 0; i < text.length(); i++) {
                shown += "*";
            }
        }
        g.setColor(0x000000);
        g.drawString(shown, x + 2, y, Graphics.TOP | Graphics.LEFT);
    }

    public static void cleanup() {
        box = null;
    }
}
