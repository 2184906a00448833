package game.client;

public final class CloseDialogAction implements Action {@Override
public final void execute() {
    ScreenManager.closePopup();
}





CloseDialogAction(ev actions) {
}
}
