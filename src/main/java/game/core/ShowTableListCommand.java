/*
 * Closes the dialog, shows a waiting message and requests the table list for the room id held in
 * RoomManager.
 */
package game.core;

public final class ShowTableListCommand implements Command {
    ShowTableListCommand(RoundUpdater roundUpdater) {
    }

    public final void execute() {
        GameUi.closeDialog();
        GameUi.showWaiting("Lấy danh sách bàn..");
        NetworkClient.getInstance().requestTableList(RoomManager.getInstance().roomId);
    }
}
