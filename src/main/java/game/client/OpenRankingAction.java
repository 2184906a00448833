package game.client;

public final class OpenRankingAction implements Action{
	OpenRankingAction(RankingScreen owner){
	}
	public final void execute() {
		RankingList.show();
	}
}
