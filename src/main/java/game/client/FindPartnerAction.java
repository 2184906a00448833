package game.client;

public final class FindPartnerAction implements Action {@Override
public final void execute() {
    ScreenManager.showLoading();
    NetClient.getInstance().findPartner();
}





FindPartnerAction(MainMenuAction action) {
}
}
