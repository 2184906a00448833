package game.client;

public final class CloseShopAction implements Action {
	CloseShopAction(ShopView owner) {
	}
	public final void execute() {
		GameHub.resetView();
	}
}
