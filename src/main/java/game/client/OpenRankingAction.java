package game.client;

public final class OpenRankingAction implements Action{
	OpenRankingAction(MenuScreen owner){
	}
	public final void execute() {
		RankingList.closeLobby();
	}
}
