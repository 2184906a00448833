/*
 * Runs when the SMS that registers a Game ID has gone out: tells the user to wait for the answer.
 */
package game.core;

public final class SmsRegisterCommand implements Command {

    private final String gameId;

    SmsRegisterCommand(RoomController controller, String prefix, String gameId, String number) {
        this.gameId = gameId;
    }

    public final void execute() {
        GameUi.showMessage("\u0110\u00e3 g\u1eedi tin nh\u1eafn \u0111\u0103ng k\u00fd Game ID " + gameId + ". Xin ch\u1edd tin nh\u1eafn x\u00e1c nh\u1eadn.");
    }
}
