package game.client;

public final class HelpAction implements Action{
	HelpAction(MenuScreen owner) {
	}

	public final void execute() {
		GameHub.resetView();
	}
}
