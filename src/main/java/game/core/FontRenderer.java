/*
 * The two fonts every screen draws with, made on first use, and word wrapping to a width.
 */
package game.core;

import java.util.Vector;
import javax.microedition.lcdui.Font;

public final class FontRenderer {

    private static Font font;
    private static Font boldFont;

    /**
     * Made once and reused; cleanup drops both fonts so the next call makes them again.
     */
    public static Font getFont() {
        if (font == null) {
            font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        }
        return font;
    }

    public static Font getBoldFont() {
        if (boldFont == null) {
            boldFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
        }
        return boldFont;
    }

    /** Splits text into lines no wider than width, breaking at spaces where it can. */
    public static Vector wrap(String text, int width) {
        Vector lines = new Vector();
        Font f = getFont();
        int start = 0;
        while (start < text.length()) {
            int end = start;
            int lastSpace = -1;
            // Grows end while the characters from start to end fit in width, stopping at a newline
            // or the text's end; e.g. for "hello world" where only "hello wo" fits, end stops at 8
            // with lastSpace 5.
            while (end < text.length() && text.charAt(end) != '\n'
                    && f.substringWidth(text, start, end - start + 1) <= width) {
                if (text.charAt(end) == ' ') {
                    lastSpace = end;
                }
                end++;
            }
            // Breaks at the last space only when width, not a newline or the end, stopped the
            // scan; a space at start itself is not used.
            if (end < text.length() && text.charAt(end) != '\n' && lastSpace > start) {
                end = lastSpace;
            } else if (end == start) {
                end++;
            }
            lines.addElement(text.substring(start, end));
            // A space or newline at the break is skipped, so "hello world" gives "hello" and start
            // moves to 6.
            start = end < text.length() && (text.charAt(end) == ' ' || text.charAt(end) == '\n') ? end + 1 : end;
        }
        return lines;
    }

    public static void cleanup() {
        font = null;
        boldFont = null;
    }
}
