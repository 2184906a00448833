/*
 * Resets the static state of one game class chosen by three integer indices, so that the class can
 * be set up again from scratch. Control passes through three nested switches. The outer switch
 * accepts a single key value, the middle one picks the game.core or the game.client class set, and
 * the inner one maps a position to a class whose static cleanup() is then called. Several
 * positions hold classes with the same simple name in both packages, such as 0 for PopupDialog and
 * 42 for Utils. Any combination that is not listed falls through every switch and returns without
 * doing anything or raising an exception.
 */
package cleanup;

import game.core.AvatarCache;
import game.core.BaseScreen;
import game.core.CardDeck;
import game.core.CardSprite;
import game.core.ChatBox;
import game.core.ConnectionManager;
import game.core.ExitDialog;
import game.core.FontRenderer;
import game.core.FriendList;
import game.core.GameMidlet;
import game.core.GameTable;
import game.core.GameUi;
import game.core.HelpScreen;
import game.core.ImageCache;
import game.core.InboxScreen;
import game.core.InfoScreen;
import game.core.LanguageText;
import game.core.LobbyData;
import game.core.LobbyHelper;
import game.core.LoginScreen;
import game.core.MainMenuScreen;
import game.core.MenuItem;
import game.core.MessageHandler;
import game.core.MessageSender;
import game.core.NetworkClient;
import game.core.PaymentScreen;
import game.core.PopupDialog;
import game.core.ProfileScreen;
import game.core.RegisterScreen;
import game.core.ResourceLoader;
import game.core.RoomController;
import game.core.RoomManager;
import game.core.RoomRules;
import game.core.RoomScreen;
import game.core.SaveData;
import game.core.ScrollList;
import game.core.SessionData;
import game.core.ShopData;
import game.core.SoundSettings;
import game.core.SplashScreen;
import game.core.TextInput;
import game.core.TimerBar;
import game.core.Utils;

/**
 * Calls the static cleanup() of a game class selected by index.
 * classIdx must be 15779; methodType picks the package (0 = game.core, 1 = game.client);
 * staticClassIdx picks the class inside that package.
 */
public abstract class CleanupDispatcher {

    /**
     * Only one class is reset per call, so resetting several classes takes one call per index.
     * There is no return value, so the caller cannot tell a matched index from an ignored one.
     */
    public static void cleanupByIndex(int classIdx, int methodType, int staticClassIdx) {
        // Any classIdx other than 15779 matches no case, so the method returns at once.
        switch (classIdx) {
            case 15779:
                // methodType values other than 0 and 1 are ignored in the same silent way.
                switch (methodType) {
                    case 0: // game.core
                        // staticClassIdx must be in 0..42, and a negative or larger value skips
                        // every case. Each case ends with break, so exactly one cleanup() runs.
                        // Removing a break would also reset every class listed after it.
                        switch (staticClassIdx) {
                            case 0: PopupDialog.cleanup(); break;
                            case 1: TextInput.cleanup(); break;
                            case 2: BaseScreen.cleanup(); break;
                            case 3: NetworkClient.cleanup(); break;
                            case 4: FontRenderer.cleanup(); break;
                            case 5: ChatBox.cleanup(); break;
                            case 6: MessageSender.cleanup(); break;
                            case 7: GameUi.cleanup(); break;
                            case 8: FriendList.cleanup(); break;
                            case 9: LobbyData.cleanup(); break;
                            case 10: RoomRules.cleanup(); break;
                            case 11: CardSprite.cleanup(); break;
                            case 12: CardDeck.cleanup(); break;
                            case 13: ScrollList.cleanup(); break;
                            case 14: MainMenuScreen.cleanup(); break;
                            case 15: PaymentScreen.cleanup(); break;
                            case 16: RegisterScreen.cleanup(); break;
                            case 17: LoginScreen.cleanup(); break;
                            case 18: ExitDialog.cleanup(); break;
                            case 19: RoomController.cleanup(); break;
                            case 20: ResourceLoader.cleanup(); break;
                            case 21: SoundSettings.cleanup(); break;
                            // GameMidlet.cleanup() sets initState back to 0, so the next static
                            // call on GameMidlet runs initClass() in full. That restores
                            // serverHost, serverPort and currentTrack from initStatics(), while
                            // instance, mainScreen and player stay null until something assigns
                            // them.
                            case 22: GameMidlet.cleanup(); break;
                            case 23: ImageCache.cleanup(); break;
                            case 24: GameTable.cleanup(); break;
                            case 25: MessageHandler.cleanup(); break;
                            case 26: HelpScreen.cleanup(); break;
                            case 27: RoomManager.cleanup(); break;
                            case 28: ConnectionManager.cleanup(); break;
                            case 29: InboxScreen.cleanup(); break;
                            case 30: ProfileScreen.cleanup(); break;
                            case 31: SplashScreen.cleanup(); break;
                            case 32: TimerBar.cleanup(); break;
                            case 33: InfoScreen.cleanup(); break;
                            case 34: SessionData.cleanup(); break;
                            case 35: ShopData.cleanup(); break;
                            case 36: AvatarCache.cleanup(); break;
                            case 37: LobbyHelper.cleanup(); break;
                            case 38: LanguageText.cleanup(); break;
                            case 39: RoomScreen.cleanup(); break;
                            case 40: SaveData.cleanup(); break;
                            case 41: MenuItem.cleanup(); break;
                            case 42: Utils.cleanup(); break;
                        }
                        // This break keeps the game.core branch from falling into the game.client
                        // branch. Without it, every core reset would be followed by a client reset
                        // at the same index.
                        break;
                    case 1: // game.client
                        // Uses the same numbering as the game.core branch, and the index selects
                        // by position even where names differ. For example, 3 resets NetClient
                        // here and NetworkClient in game.core, and 27 resets BattleView here but
                        // RoomManager there.
                        switch (staticClassIdx) {
                            case 0: game.client.PopupDialog.cleanup(); break;
                            case 1: game.client.TextInput.cleanup(); break;
                            case 2: game.client.BaseScreen.cleanup(); break;
                            case 3: game.client.NetClient.cleanup(); break;
                            case 4: game.client.FontRenderer.cleanup(); break;
                            case 5: game.client.ChatBox.cleanup(); break;
                            case 6: game.client.Connection.cleanup(); break;
                            case 7: game.client.GameHub.cleanup(); break;
                            case 8: game.client.FriendList.cleanup(); break;
                            case 9: game.client.CardTable.cleanup(); break;
                            case 10: game.client.WinChecker.cleanup(); break;
                            case 11: game.client.CardSprite.cleanup(); break;
                            case 12: game.client.CardDeck.cleanup(); break;
                            case 13: game.client.ScrollList.cleanup(); break;
                            case 14: game.client.MenuScreen.cleanup(); break;
                            case 15: game.client.TopUpScreen.cleanup(); break;
                            case 16: game.client.RegisterScreen.cleanup(); break;
                            case 17: game.client.LoginScreen.cleanup(); break;
                            case 18: game.client.ExitDialog.cleanup(); break;
                            case 19: game.client.ServerActions.cleanup(); break;
                            case 20: game.client.ResourceLoader.cleanup(); break;
                            case 21: game.client.SoundSettings.cleanup(); break;
                            // Index 22 here resets the client build's own GameMidlet.
                            case 22: game.client.GameMidlet.cleanup(); break;
                            case 23: game.client.ImageCache.cleanup(); break;
                            case 24: game.client.GameTable.cleanup(); break;
                            case 25: game.client.MessageHandler.cleanup(); break;
                            case 26: game.client.HelpScreen.cleanup(); break;
                            case 27: game.client.BattleView.cleanup(); break;
                            case 28: game.client.NetworkManager.cleanup(); break;
                            case 29: game.client.InboxScreen.cleanup(); break;
                            case 30: game.client.ProfileScreen.cleanup(); break;
                            case 31: game.client.SplashScreen.cleanup(); break;
                            case 32: game.client.TimerBar.cleanup(); break;
                            case 33: game.client.InfoScreen.cleanup(); break;
                            case 34: game.client.CardTableV2.cleanup(); break;
                            case 35: game.client.BattleState.cleanup(); break;
                            case 36: game.client.AvatarStore.cleanup(); break;
                            case 37: game.client.RankingList.cleanup(); break;
                            case 38: game.client.LanguageText.cleanup(); break;
                            case 39: game.client.RoomView.cleanup(); break;
                            case 40: game.client.SaveData.cleanup(); break;
                            case 41: game.client.MenuItem.cleanup(); break;
                            case 42: game.client.Utils.cleanup(); break;
                        }
                        break;
                }
                // Ends the only accepted classIdx case.
                break;
        }
    }
}
