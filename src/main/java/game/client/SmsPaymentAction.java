/*
 * Runs when the SMS that registers a Game ID has gone out: tells the user to wait for the answer.
 */
package game.client;

public final class SmsPaymentAction implements Action {

    private final String id;

    SmsPaymentAction(ServerActions actions, String prefix, String id, String number) {
        this.id = id;
    }

    public final void execute() {
        GameHub.showMessage("\u0110\u00e3 g\u1eedi tin nh\u1eafn \u0111\u0103ng k\u00fd Game ID " + id + ". Xin ch\u1edd tin nh\u1eafn x\u00e1c nh\u1eadn.");
    }
}
