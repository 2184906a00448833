/*
 * Shows a fixed Vietnamese error message through GameUi; the room controller argument is neither
 * stored nor used.
 */
package game.core;

public final class ShowRegisterErrorCommand implements Command {
    ShowRegisterErrorCommand(RoomController roomController) {
    }

    public final void execute() {
        GameUi.showMessage("Không thể gửi tin nhắn đăng ký. Xin kiểm tra tiền và thử khởi động lại game.");
    }
}
