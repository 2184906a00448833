/*
 * Checks the search field before a friend search. With fewer than four characters it shows an
 * error and stops. Otherwise it shows a status text and sends the field's text to the network
 * client.
 */
package game.core;

public final class FriendSearchCommand implements Command
{

    FriendSearchCommand(FriendScreen friendscreen)
    {
        
    }

    public final void execute()
    {
        if(GameUi.getSearchPanel().searchField.getText().length() < 4)
        {
            GameUi.showError("B\u1EA1n ph\u1EA3i nh\u1EADp \u00EDt nh\u1EA5t 4 k\u00FD t\u1EF1");
            return;
        } else
        {
            GameUi.showStatus("\u0110ang t\u00ECm ng\u01B0\u1EDDi b\u1EA1n n\u00E0y...");
            NetworkClient.getInstance().searchFriend(GameUi.getSearchPanel().searchField.getText());
            return;
        }
    }
}
