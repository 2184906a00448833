package game.client;

public final class CloseViewAction implements Action {@Override
public final void execute() {
   ScreenManager.closePopup();
}





CloseViewAction(BattleView view) {
}
}
