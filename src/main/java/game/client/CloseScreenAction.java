package game.client;

public final class CloseScreenAction implements Action {@Override
public final void execute() {
    ScreenManager.closePopup();
}





CloseScreenAction(CardTableV2 table) {
}
}
