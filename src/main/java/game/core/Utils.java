/*
 * Number helpers of the screens. No state: cleanup has nothing to reset.
 */
package game.core;

public final class Utils {

    /** 1234567 gives "1.234.567". */
    public static String money(int value) {
        String digits = String.valueOf(Math.abs(value));
        StringBuffer out = new StringBuffer(value < 0 ? "-" : "");
        for (int i = 0; i < digits.length(); i++) {
            if (i > 0 && (digits.length() - i) % 3 == 0) {
                out.append('.');
            }
            out.append(digits.charAt(i));
        }
        return out.toString();
    }

    /** The digits of a text as a number: "5.000 xu" gives 5000. */
    public static int number(String text) {
        int value = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            value = c >= '0' && c <= '9' ? value * 10 + c - '0' : value;
        }
        return value;
    }

    public static String stats(String name, int level, int money, int score) {
        return "T\u00ean: " + name + "\nC\u1ea5p: " + level + "\nTi\u1ec1n: " + money(money) + "\n\u0110i\u1ec3m: " + score;
    }

    public static void cleanup() {
    }
}
