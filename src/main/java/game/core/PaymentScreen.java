/*
 * Tops up by SMS: the menu lists the amounts; one sends its SMS through
 * GameMidlet.sendSms, which runs RechargeFailedCommand if it cannot be sent.
 */
package game.core;

import cleanup.ClassLoaderHelper;
import java.util.Vector;

/**
 * Lazily created singleton screen; menu rows and the SMS result both come back into onSelect as
 * negative ids.
 */
public final class PaymentScreen extends DetailScreen {

    private static PaymentScreen instance;
    /**
     * Id handed to sendSms as the success callback, so a sent SMS comes back as onSelect(SENT) and
     * shows the confirmation.
     */
    private static final int SENT = -3;
    /** Menu row i has id AMOUNT - i. */
    private static final int AMOUNT = -10;
    /**
     * One short number per amount; row i costs (i + 1) * 5.000đ, so three entries give rows of
     * 5.000, 10.000 and 15.000. The row count follows this array's length.
     */
    private static final String[] NUMBERS = {"8538", "8638", "8738"};

    private PaymentScreen() {
        title = "N\u1ea0P TI\u1ec0N";
        leftItem = new MenuItem(LanguageText.MENU, new MenuActionC(this));
        rightItem = key(LanguageText.BACK);
        back = GameUi.getMainScreen();
        setLines("Ch\u1ecdn Menu r\u1ed3i ch\u1ecdn s\u1ed1 ti\u1ec1n mu\u1ed1n n\u1ea1p; game g\u1eedi m\u1ed9t tin nh\u1eafn SMS, ph\u00ed tin nh\u1eafn"
                + " l\u00e0 s\u1ed1 ti\u1ec1n n\u1ea1p.");
    }

    /**
     * cleanup() nulls the instance, so the next call builds a fresh screen.
     */
    public static PaymentScreen getInstance() {
        if (instance == null) {
            instance = new PaymentScreen();
            ClassLoaderHelper.markInit(15, -93, 0);
        }
        return instance;
    }

    protected void onSelect(int id) {
        if (id == LEFT) {
            Vector rows = new Vector();
            for (int i = 0; i < NUMBERS.length; i++) {
                // Worked example: i = 2 gives the label "Nạp 15.000đ" and the id -10 - 2 = -12.
                rows.addElement(item("N\u1ea1p " + (i + 1) * 5 + ".000\u0111", AMOUNT - i));
            }
            open(rows, closer());
        } else if (id <= AMOUNT) {
            GameUi.showWaiting(LanguageText.WAIT);
            // The SMS body is "NAP " followed by the current player's name; the waiting box stays
            // up until one of the two callbacks runs.
            GameMidlet.sendSms("NAP " + GameMidlet.getCurrentPlayer().name,
                    "sms://" + NUMBERS[AMOUNT - id],
                    new MenuChoice(this, SENT), new RechargeFailedCommand(this));
        } else if (id == SENT) {
            GameUi.showMessage("\u0110\u00e3 g\u1eedi tin nh\u1eafn n\u1ea1p ti\u1ec1n.");
        }
        // Every id, whether handled above or not, is also passed to DetailScreen.onSelect.
        super.onSelect(id);
    }

    public static void cleanup() {
        instance = null;
    }
}
