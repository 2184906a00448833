/*
 * Shows the loading indicator, then asks the shared network client to find a partner.
 */
package game.client;

public final class FindPartnerAction implements Action {@Override
public final void execute() {
    GameHub.showLoading();
    NetClient.getInstance().findPartner();
}





FindPartnerAction(MainMenuAction action) {
}
}
