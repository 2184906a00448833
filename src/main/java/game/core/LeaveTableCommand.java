package game.core;

public final class LeaveTableCommand implements Command {
    LeaveTableCommand(RoundUpdater roundUpdater) {
    }

    public final void execute() {
        TableService.getInstance().respondToTable(ActiveTable.getInstance().roomId, ActiveTable.getInstance().tableId, false);
        GameUi.closeDialog();
    }
}
