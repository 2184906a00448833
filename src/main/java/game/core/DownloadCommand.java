/*
 * The download button: asks the phone to open the url, then closes the dialog.
 */
package game.core;

public final class DownloadCommand implements Command {

    private final String url;

    DownloadCommand(RoomController controller, String url) {
        this.url = url;
    }

    public final void execute() {
        try {
            GameMidlet.getInstance().platformRequest(url);
        } catch (Exception e) {}
        GameUi.closeDialog();
    }
}
