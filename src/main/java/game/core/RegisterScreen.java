/*
 * Registers a game id by SMS: checkGameId asks whether it is free; the answer (SMS_ID) reaches
 * RoomController.confirmSmsRegistration, which sends the SMS.
 */
package game.core;

import cleanup.ClassLoaderHelper;

public final class RegisterScreen extends DetailScreen {

    private static RegisterScreen instance;
    /**
     * Id the input dialog's confirm choice sends back.
     */
    private static final int CHECK = -3;

    private RegisterScreen() {
        title = "\u0110\u0102NG K\u00dd";
        leftItem = key("\u0110\u0103ng k\u00fd");
        rightItem = key(LanguageText.BACK);
        back = GameUi.getMainScreen();
        setLines("Ch\u1ecdn \u0110\u0103ng k\u00fd v\u00e0 nh\u1eadp Game ID. N\u1ebfu Game ID ch\u01b0a c\u00f3 ng\u01b0\u1eddi d\u00f9ng, game g\u1eedi tin nh\u1eafn"
                + " \u0111\u0103ng k\u00fd k\u00e8m m\u1eadt kh\u1ea9u \u0111ang d\u00f9ng.");
    }

    public static RegisterScreen getInstance() {
        if (instance == null) {
            instance = new RegisterScreen();
            ClassLoaderHelper.markInit(16, -93, 0);
        }
        return instance;
    }

    protected void onSelect(int id) {
        // Read for every id, but only the CHECK branches use it.
        String gameId = GameUi.getInputDialog().textField.getText();
        if (id == LEFT) {
            // Opens the field empty. Confirming sends CHECK; cancelling runs CloseDialogCommand.
            GameUi.showInput("Game ID:", "", new MenuChoice(this, CHECK), new CloseDialogCommand());
        } else if (id == CHECK && gameId.length() < 4) {
            GameUi.showError("Game ID ph\u1ea3i c\u00f3 \u00edt nh\u1ea5t 4 k\u00fd t\u1ef1.");
        } else if (id == CHECK) {
            ask().checkGameId(gameId);
        }
        // Every id is also passed to DetailScreen.onSelect.
        super.onSelect(id);
    }

    public static void cleanup() {
        instance = null;
    }
}
