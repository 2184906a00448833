/*
 * Checks the search box text before anything is sent. Under four characters, it shows an error and
 * returns. Otherwise it shows a loading notice and sends that text to NetClient's searchFriend.
 */
package game.client;

public final class SearchFriendAction implements Action{
	SearchFriendAction(SearchScreen owner){
	}
	public final void execute() {
		if (GameHub.getSearchScreen().input.getText().length()<4) {
			GameHub.showError("Bạn phải nhập ít nhất 4 ký tự");
			return;
		}
		GameHub.showLoading("Đang tìm người bạn này...");
		NetClient.getInstance().searchFriend(
					GameHub.getSearchScreen().input.getText());		
	}
}
