/*
 * Draws one card from its code as the rules read it: rank = code / 4 (3 up to 2), suit = code % 4
 * (spades, clubs, diamonds, hearts). The card size follows the font and is worked out on first use.
 */
package game.core;

import cleanup.ClassLoaderHelper;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class CardSprite {

    private static final String[] RANKS = {"3", "4", "5", "6", "7", "8", "9", "10", "J", "Q", "K", "A", "2"};
    private static final String SUITS = "\u2660\u2663\u2666\u2665";

    private static int width;
    private static int height;

    private static void measure() {
        if (width == 0) {
            Font f = FontRenderer.getFont();
            width = f.stringWidth("10") + 4;
            height = 2 * f.getHeight() + 2;
            ClassLoaderHelper.markInit(11, -93, 0);
        }
    }

    public static int getWidth() {
        measure();
        return width;
    }

    public static int getHeight() {
        measure();
        return height;
    }

    public static void draw(Graphics g, int code, int x, int y) {
        measure();
        int suit = code % 4;
        g.setColor(0xFFFFFF);
        g.fillRect(x, y, width, height);
        g.setColor(0x000000);
        g.drawRect(x, y, width - 1, height - 1);
        g.setColor(suit < 2 ? 0x000000 : 0xCC0000);
        g.setFont(FontRenderer.getFont());
        g.drawString(RANKS[code / 4 % 13], x + 2, y + 1, Graphics.TOP | Graphics.LEFT);
        g.drawString(SUITS.substring(suit, suit + 1), x + 2, y + height / 2, Graphics.TOP | Graphics.LEFT);
    }

    public static void cleanup() {
        width = 0;
        height = 0;
    }
}
