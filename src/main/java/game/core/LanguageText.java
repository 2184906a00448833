/*
 * Words the hall's screens share. Constants only: cleanup has nothing to reset.
 */
package game.core;

public final class LanguageText {

    public static final String MENU = "Menu";
    public static final String BACK = "Quay l\u1ea1i";
    public static final String CLOSE = "\u0110\u00f3ng";
    public static final String CHAT = "Nh\u1eafn tin";
    public static final String WAIT = "Xin ch\u1edd...";

    /** The hall's rows, in GameRoom's order. */
    static final String[] HALL = {"Caro", "Ti\u1ebfn L\u00ean", "C\u1edd T\u01b0\u1edbng", "X\u00ec T\u1ed1", "Ph\u1ecfm", "B\u1ea1n b\u00e8",
        "Ng\u01b0\u1eddi ch\u01a1i", "X\u1ebfp h\u1ea1ng", "Tin nh\u1eafn", "Th\u00f4ng b\u00e1o", "Mua avatar", "V\u1eadt ph\u1ea9m", "H\u1ed3 s\u01a1",
        "\u0110\u0103ng k\u00fd Game ID", "N\u1ea1p ti\u1ec1n", "Tr\u1ee3 gi\u00fap", "\u00c2m thanh", "Tho\u00e1t"};

    /** FriendList's titles by mode. */
    static final String[] LISTS = {"NG\u01af\u1edcI CH\u01a0I", "X\u1ebeP H\u1ea0NG", "B\u1ea0N B\u00c8"};

    /** A table row's first word, by the room's style. */
    static final String[] TABLE = {"B\u00e0n c\u1edd ", "B\u00e0n ", "S\u00f2ng "};

    static final String TABLE_HELP = "Ch\u1ecdn b\u00e0n \u0111\u1ec3 v\u00e0o ch\u01a1i. C\u1eadp nh\u1eadt l\u1ea5y l\u1ea1i danh s\u00e1ch b\u00e0n;"
            + " Quay l\u1ea1i v\u1ec1 danh s\u00e1ch ph\u00f2ng.";

    /** Rows after a game's results (RoundUpdater). */
    static final String[] NEXT = {"Ch\u01a1i ti\u1ebfp", "Kh\u00f4ng ch\u01a1i ti\u1ebfp", "Danh s\u00e1ch b\u00e0n"};

    public static void cleanup() {
    }
}
