/*
 * The download button: asks the phone to open the url, then closes the dialog.
 */
package game.client;

public final class DownloadAction implements Action {

    private final String url;

    DownloadAction(ServerActions actions, String url) {
        this.url = url;
    }

    public final void execute() {
        try {
            GameMidlet.getInstance().platformRequest(url);
        } catch (Exception e) {}
        GameHub.closePopup();
    }
}
