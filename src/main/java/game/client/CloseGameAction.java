package game.client;

public final class CloseGameAction implements Action {@Override
public final void execute() {
   ScreenManager.closePopup();
}





CloseGameAction(BattleState state) {
}
}
