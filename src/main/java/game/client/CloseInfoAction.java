package game.client;

public final class CloseInfoAction implements Action {@Override
public final void execute() {
   ScreenManager.closePopup();
}





CloseInfoAction(MenuScreen screen) {
}
}
