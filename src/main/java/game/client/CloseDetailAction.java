package game.client;

public final class CloseDetailAction implements Action {@Override
public final void execute() {
   ScreenManager.closePopup();
}





CloseDetailAction(CardTableV2 table) {
}
}
