/*
 * Executing this action only shows an error saying the top-up message could not be sent.
 */
package game.client;

public final class TopUpErrorAction implements Action{
	TopUpErrorAction(TopUpScreen owner){
	}
	public final void execute() {
		GameHub
									.showError("Không thể gởi tin nhắn nạp tiền. Xin kiểm tra tiền và thử khởi động lại game.");
	}
}
