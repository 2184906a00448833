/*
 * A row of cards in ascending code order: the local hand (getInstance(), with a cursor and the
 * picked cards raised) or the cards played on the table.
 */
package game.client;

import cleanup.ClassLoaderHelper;
import javax.microedition.lcdui.Graphics;

public final class CardDeck {

    private static CardDeck instance;

    public byte[] cards = new byte[0];
    private boolean[] picked = new boolean[0];
    private int cursor;

    public static CardDeck getInstance() {
        if (instance == null) {
            instance = new CardDeck();
            ClassLoaderHelper.markInit(12, -93, 1);
        }
        return instance;
    }

    /** New cards (null: none), sorted in place; nothing is picked. */
    public void set(byte[] c) {
        cards = c == null ? new byte[0] : c;
        WinChecker.sortCards(cards);
        picked = new boolean[cards.length];
        cursor = Math.max(0, Math.min(cursor, cards.length - 1));
    }

    public void move(int step) {
        if (cards.length > 0) {
            cursor = (cursor + step + cards.length) % cards.length;
        }
    }

    public void pick(boolean on) {
        if (cursor < picked.length) {
            picked[cursor] = on;
        }
    }

    /** The picked cards, or the card under the cursor if none is picked; the picks are dropped. */
    public byte[] take() {
        int n = 0;
        for (int i = 0; i < cards.length; i++) {
            if (picked[i]) {
                n++;
            }
        }
        boolean none = n == 0;
        byte[] out = new byte[none ? 1 : n];
        n = 0;
        for (int i = 0; i < cards.length; i++) {
            if (none ? i == cursor : picked[i]) {
                out[n++] = cards[i];
            }
            picked[i] = false;
        }
        return out;
    }

    /** Drops the given cards from the row. */
    public void remove(byte[] gone) {
        byte[] left = new byte[cards.length];
        int n = 0;
        next:
        for (int i = 0; i < cards.length; i++) {
            for (int j = 0; j < gone.length; j++) {
                if (cards[i] == gone[j]) {
                    continue next;
                }
            }
            left[n++] = cards[i];
        }
        byte[] kept = new byte[n];
        System.arraycopy(left, 0, kept, 0, n);
        set(kept);
    }

    public void paint(Graphics g, int x, int y, boolean withCursor) {
        byte[] shown = cards;
        boolean[] up = picked;
        int n = Math.min(shown.length, up.length);
        int w = CardSprite.getWidth();
        int step = n < 2 ? w : Math.min(w + 2, (GameHub.getScreenWidth() - 2 * x - w) / (n - 1));
        for (int i = 0; i < n; i++) {
            CardSprite.draw(g, shown[i], x + i * step, up[i] ? y - 6 : y);
        }
        if (withCursor && n > 0) {
            g.setColor(0xFFFF00);
            g.fillRect(x + cursor * step, y + CardSprite.getHeight() + 1, Math.min(step, w), 2);
        }
    }

    public static void cleanup() {
        instance = null;
    }
}
