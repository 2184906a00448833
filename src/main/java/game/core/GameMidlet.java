/*
 * Entry point that builds the main GameUi, restores the last saved server address, attaches the
 * message handler and starts the splash screen and music. Every shared field is static, and each
 * static accessor first calls initClass(), which runs initStatics() once per initialisation cycle
 * and makes other threads wait while it runs. cleanup() returns everything to the uninitialised
 * state. Music lives in a single Player that playTrack() replaces and that the other music methods
 * act on, ignoring any failure.
 */
package game.core;

import cleanup.ClassLoaderHelper;
import cleanup.DisplayProvider;
import cleanup.GameMidletBase;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

/**
 * MIDlet entry point
 */
public class GameMidlet extends GameMidletBase {

	public static String serverHost;
	public static int serverPort;
	private static GameUi mainScreen;
	public static GameMidlet instance;
	public static PlayerSeat currentPlayer;
	/**
	 * Set to -1 by initStatics(), so the first playTrack(0) is not skipped by the equality check.
	 */
	private static int currentTrack;
	public static Player player;

	public GameMidlet() {
		super(-93, 0);
		initClass();
		instance = this;
		mainScreen = new GameUi();
		mainScreen.init();

		// Load saved server address
		String saved = RoomController.getSavedServerAddress();
		// The text before the first colon becomes the host and the rest becomes the port. With no
		// colon, substring throws and both defaults stay. A non-numeric port leaves the new host
		// with the old port.
		if (saved != null) {
			try {
				int idx = saved.indexOf(":");
				String h = saved.substring(0, idx);
				String p = saved.substring(idx + 1);
				serverHost = h;
				serverPort = Integer.parseInt(p);
			} catch (Exception e) {}
		}

		ConnectionManager.getInstance().setHandler(MessageHandler.getInstance());
		GameUi.setCurrentScreen(new SplashScreen());
		// playTrack(0) must run before setVolume, which reads player. If loading failed, the
		// resulting exception is swallowed and no volume is set.
		playTrack(0);
		// The stored setting is multiplied by 10 for VolumeControl's 0 to 100 range, so a setting
		// of 7 gives level 70.
		setVolume(GameUi.getSettings().volumes[0] * 10);
	}

	protected void startApp() {
		DisplayProvider.get(this).setCurrent(mainScreen);
	}

	protected void pauseApp() {}

	protected void destroyApp(boolean unconditional) {}

	/**
	 * Starts an SmsTask on a new thread
	 */
	public static void sendSms(String text, String address, Command onSent, Command onFailed) {
		initClass();
		// The request runs on its own thread so the caller is not blocked while it completes.
		new Thread(new SmsTask(address, text, onSent, onFailed)).start();
	}

	/**
	 * Start music playback
	 */
	public static void startMusic() {
		initClass();
		try {
			// A null player throws here, and the error is ignored.
			player.start();
		} catch (Exception e) {}
	}

	/**
	 * Stop music
	 */
	public static void stopMusic() {
		initClass();
		try {
			player.stop();
		} catch (Exception e) {}
	}

	/**
	 * Set volume (0-100)
	 */
	public static void setVolume(int level) {
		initClass();
		try {
			VolumeControl vc = (VolumeControl) player.getControl("VolumeControl");
			vc.setLevel(level);
		} catch (Exception e) {}
	}

	/**
	 * Play track number
	 */
	public static void playTrack(int track) {
		initClass();
		// Returns early when track equals currentTrack, the track last loaded.
		if (track == currentTrack) return;
		try {
			// The old player is stopped, deallocated and closed before the next one is created, so
			// two players never hold the audio resources at once.
			if (player != null) {
				player.stop();
				player.deallocate();
				player.close();
				player = null;
				System.gc();
			}

			// The resource name is built from the track number, so track 3 loads "/3.mid" as MIDI.
			player = Manager.createPlayer(ClassLoaderHelper.openResource("".getClass(), "/" + track + ".mid", -93, 0), "audio/midi");
			player.realize();
			// Resources are acquired up front so that startMusic() can begin at once.
			// setLoopCount(100) plays the track 100 times.
			player.prefetch();
			player.setLoopCount(100);
			currentTrack = track;

		} catch (Exception e) {
			e.printStackTrace();
			System.gc();
		}
	}

	public static final String getServerHost() {
		initClass();
		return serverHost;
	}

	public static final void setServerHost(String value) {
		initClass();
		serverHost = value;
	}

	public static final int getServerPort() {
		initClass();
		return serverPort;
	}

	public static final void setServerPort(int value) {
		initClass();
		serverPort = value;
	}

	public static final GameUi getMainScreen() {
		initClass();
		return mainScreen;
	}

	public static final void setMainScreen(GameUi value) {
		initClass();
		mainScreen = value;
	}

	public static final GameMidlet getInstance() {
		initClass();
		return instance;
	}

	public static final void setInstance(GameMidlet value) {
		initClass();
		instance = value;
	}

	public static final PlayerSeat getCurrentPlayer() {
		initClass();
		return currentPlayer;
	}

	public static final void setCurrentPlayer(PlayerSeat value) {
		initClass();
		currentPlayer = value;
	}

	public static final int getCurrentTrack() {
		initClass();
		return currentTrack;
	}

	public static final void setCurrentTrack(int value) {
		initClass();
		currentTrack = value;
	}

	public static final Player getPlayer() {
		initClass();
		return player;
	}

	public static final void setPlayer(Player value) {
		initClass();
		player = value;
	}

	/**
	 * Holds 0 for not started, 1 for running, 2 for done and 3 for failed, as set by initClass()
	 * and cleanup().
	 */
	public static int initState;
	/**
	 * Holds the thread running initStatics(), so a nested call from that thread returns without
	 * waiting.
	 */
	public static Thread initThread;

	public static void initStatics() {
		serverHost = "203.0.113.35";
		serverPort = 19123;
		currentTrack = -1;
	}

	/**
	 * Runs initStatics() once; other threads wait while it is running.
	 */
	public static void initClass() {
		label0: {
			try {
				if(initState == 2) {
					break label0;
				}

				if(initThread == Thread.currentThread()) {
					break label0;
				}

				Class lock = ClassLoaderHelper.loadClass("game.core.GameMidlet", -93, 0);

				// The loaded Class object is the lock and wait/notify monitor shared by every
				// thread entering initialisation.
				synchronized(lock) {
					while(initState == 1) {
						try {
							lock.wait();
						} catch(InterruptedException e) {
						}
					}

					if(initState == 2) {
						break label0;
					}

					// After an earlier attempt has failed, every later call throws instead of
					// retrying.
					if(initState == 3) {
						throw new Exception();
					}

					initState = 1;
					initThread = Thread.currentThread();
				}

				try {
					initStatics();
				} catch(Exception e1) {
					initState = 3;
					e1.printStackTrace();
				}

				// On failure, waiting threads are woken so they see state 3 and throw as well.
				if(initState == 3) {
					synchronized(lock) {
						initThread = null;
						lock.notifyAll();
					}

					throw new RuntimeException();
				}

				synchronized(lock) {
					initState = 2;
					lock.notifyAll();
				}

				ClassLoaderHelper.markInit(22, -93, 0);
				initThread = null;
				return;
			} catch(Throwable e) {
				throw rethrow(e);
			}
		}
	}

	/**
	 * With initState at 0, the next accessor reruns initStatics(), which restores currentTrack to
	 * -1 along with the default host and port.
	 */
	public static void cleanup() {
		serverHost = null;
		serverPort = 0;
		mainScreen = null;
		instance = null;
		currentPlayer = null;
		currentTrack = 0;
		player = null;
		initState = 0;
		initThread = null;
	}

	// Rethrows any throwable without declaring it
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
