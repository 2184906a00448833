package game.client;

public final class OpenShopAction implements Action {
	OpenShopAction(ShopView owner) {
	}
	public final void execute() {
		GameHub.resetView();
	}
}
