/*
 * Stores the input dialog's text as the room name, then moves on to the room-count input with an
 * empty field.
 */
package game.core;

public final class SetRoomNameCommand implements Command {
    SetRoomNameCommand() {
    }

    public final void execute() {
        LobbyHelper.setRoomName(GameUi.getInputDialog().textField.getText());
        LobbyHelper.showRoomCountInput("");
    }
}
