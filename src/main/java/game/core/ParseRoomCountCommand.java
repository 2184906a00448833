/*
 * Reads the input dialog's text as a room count and submits it only when it parses and is greater
 * than zero.
 */
package game.core;

public final class ParseRoomCountCommand implements Command {
    ParseRoomCountCommand() {
    }

    public final void execute() {
        try {
            LobbyHelper.setRoomCount(Integer.parseInt(GameUi.getInputDialog().textField.getText()));
        } catch (Exception e) {
            // invalid input opens nothing, and the box stays
            return;
        }

        // The parsed value is stored before this check, so a zero or negative count such as -3
        // stays set in LobbyHelper even though nothing is submitted.
        if (LobbyHelper.getRoomCount() <= 0) {
            return;
        }

        LobbyHelper.submitRoomCount();
    }
}
