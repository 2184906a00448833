/*
 * Tops up by SMS: the menu lists the amounts; one sends its SMS through
 * GameMidlet.sendSms, which runs TopUpErrorAction if it cannot be sent.
 */
package game.client;

import cleanup.ClassLoaderHelper;
import java.util.Vector;

public final class TopUpScreen extends NoticeScreen {

    private static TopUpScreen instance;
    /**
     * SENT is the id that MenuChoice reports once the SMS is sent; at -3 it lies above AMOUNT, so
     * the amount branch never takes it.
     */
    private static final int SENT = -3;
    /** Menu row i has id AMOUNT - i. */
    private static final int AMOUNT = -10;
    private static final String[] NUMBERS = {"8538", "8638", "8738"};

    private TopUpScreen() {
        title = "N\u1ea0P TI\u1ec0N";
        leftItem = new MenuItem(LanguageText.MENU, new TopUpMenuAction(this));
        rightItem = key(LanguageText.BACK);
        back = GameHub.getLobby();
        setLines("Ch\u1ecdn Menu r\u1ed3i ch\u1ecdn s\u1ed1 ti\u1ec1n mu\u1ed1n n\u1ea1p; game g\u1eedi m\u1ed9t tin nh\u1eafn SMS, ph\u00ed tin nh\u1eafn"
                + " l\u00e0 s\u1ed1 ti\u1ec1n n\u1ea1p.");
    }

    public static TopUpScreen getInstance() {
        if (instance == null) {
            instance = new TopUpScreen();
            // Runs only when a new instance is built, which happens again after cleanup clears it.
            ClassLoaderHelper.markInit(15, -93, 1);
        }
        return instance;
    }

    protected void onSelect(int id) {
        if (id == LEFT) {
            Vector rows = new Vector();
            for (int i = 0; i < NUMBERS.length; i++) {
                // Row i shows (i + 1) * 5 thousand and gets id AMOUNT - i: row 0 reads 5.000 with
                // id -10, and row 2 reads 15.000 with id -12.
                rows.addElement(item("N\u1ea1p " + (i + 1) * 5 + ".000\u0111", AMOUNT - i));
            }
            open(rows, closer());
        } else if (id <= AMOUNT) {
            GameHub.showLoading(LanguageText.WAIT);
            GameMidlet.sendSms("NAP " + GameMidlet.getLocalPlayer().name, "sms://" + NUMBERS[AMOUNT - id],
                    new MenuChoice(this, SENT), new TopUpErrorAction(this));
        } else if (id == SENT) {
            GameHub.showMessage("\u0110\u00e3 g\u1eedi tin nh\u1eafn n\u1ea1p ti\u1ec1n.");
        }
        // Runs after whichever branch matched, including none.
        super.onSelect(id);
    }

    public static void cleanup() {
        instance = null;
    }
}
