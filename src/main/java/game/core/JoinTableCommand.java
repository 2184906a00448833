package game.core;

public final class JoinTableCommand implements Command {
    JoinTableCommand(RoundUpdater roundUpdater) {
    }

    public final void execute() {
        GameUi.closeDialog();
        TableService.getInstance().respondToTable(ActiveTable.getInstance().roomId, ActiveTable.getInstance().tableId, true);
    }
}
