package game.core;

public final class CloseDialogCommand4 implements Command {
    CloseDialogCommand4(GameBoard gameBoard) {
    }

    public final void execute() {
        GameUi.closeDialog();
    }
}
