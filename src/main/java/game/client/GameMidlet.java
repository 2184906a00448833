/*
 * MIDlet entry point that builds the hub screen, restores a saved server address, registers the
 * network listener, shows the splash screen and loads looping background music. Static state is
 * shared by the whole client through accessors: the server host and port, the screen, the
 * instance, the local player, the music player and the last song id. Each accessor first calls
 * ensureInitialized, so the initStatics defaults exist before any read or write. sendSms sends
 * an SMS on its own thread. playSong, startMusic, stopMusic and setVolume all drive the one shared
 * musicPlayer, and startMusic only starts a player that playSong has already prefetched.
 */
package game.client;

import cleanup.ClassLoaderHelper;
import cleanup.DisplayProvider;
import cleanup.GameMidletBase;
import java.io.InputStream;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

public class GameMidlet extends GameMidletBase {

    /**
     * Server host. initStatics sets the default, and the constructor replaces it when a saved
     * server is found.
     */
    public static String domain;
    /**
     * Server port, paired with domain. It keeps its initStatics default if the saved port text
     * does not parse.
     */
    public static int port;

    public GameMidlet(){
        super(-93, 1);
        // Runs initStatics first, so domain, port and lastSongId hold their defaults before the
        // saved server and playSong below read or overwrite them.
        ensureInitialized();
        instance = this;
        screen = new GameHub();
        screen.init();
        // The saved value is expected as "host:port" and is split at the first colon. For example,
        // "h:5000" gives domain "h" and port 5000.
        String savedHost = ServerActions.loadSavedServer();
        if (savedHost != null) {
            // A missing colon makes indexOf return -1, so substring throws; a non-numeric port
            // also throws. Both are swallowed. Because domain is assigned before parseInt, a bad
            // port leaves the saved host with the default port.
            try {
                int iindex = savedHost.indexOf(":");
                String host = savedHost.substring(0, iindex);
                String portText = savedHost.substring(iindex + 1);
                domain = host;
                port = Integer.parseInt(portText);
            } catch (Exception e) {
            }
        }
        NetworkManager.getInstance().setListener(MessageHandler.getInstance());
        GameHub.setCurrentScreen(new SplashScreen());
        // lastSongId is -1 after initStatics, so song 0 is loaded here rather than skipped. It is
        // only prefetched, not started.
        playSong(0);
        // The level is the first stored volume times ten; for example, a stored 5 gives 50 on the
        // 0 to 100 VolumeControl scale. Nothing changes if playSong left musicPlayer null.
        setVolume(GameHub.getVolumeConfig().volumes[0] * 10);
    }

    protected void destroyApp(boolean unconditional) {
    }

    protected void pauseApp() {
    }

    /**
     * The platform calls this at launch and again after every resume from pause, so the hub screen
     * is made current each time.
     */
    protected void startApp() {
    	DisplayProvider.get(this).setCurrent(screen);
    }

    /**
     * Returns at once while the SMS is sent on a new thread.
     */
    public static void sendSms(final String text, final String address, final Action onSent, final Action onFailed) {
        ensureInitialized();
        new Thread(new SmsTask(address, text, onSent, onFailed)).start();
    }

    public static void startMusic() {
        ensureInitialized();
        // Exceptions are ignored here, including the NullPointerException thrown when no player
        // has been loaded.
        try {
            musicPlayer.start();
        } catch (Exception e) {
        }

    }

    public static void stopMusic() {
        ensureInitialized();
        try {
            musicPlayer.stop();
        } catch (Exception e) {
        }
    }

    public static void setVolume(int level) {
        ensureInitialized();
        try {
            // The level goes straight to VolumeControl, whose range is 0 to 100. A null player or
            // a missing control throws, and the exception is ignored.
            VolumeControl VC = (VolumeControl) musicPlayer.getControl("VolumeControl");
            VC.setLevel(level);
        } catch (Exception e) {
        }
    }
    /**
     * Id of the song last loaded. initStatics sets it to -1, so the first request for song 0 does
     * not match it.
     */
    private static int lastSongId;

    public static void playSong(int songId) {
        ensureInitialized();
        if (songId == lastSongId) {
            return;
        }
        try {
            // The old player is stopped, deallocated and closed to release its audio resources
            // before a new one is created. The gc call then lets its memory be reclaimed before
            // the next resource is opened.
            if (musicPlayer != null) {
                musicPlayer.stop();
                musicPlayer.deallocate();
                musicPlayer.close();
                musicPlayer = null;
                System.gc();
            }
            // Song resources are named by id at the resource root; for example, songId 3 opens
            // "/3.mid".
            InputStream stMusic = ClassLoaderHelper.openResource("".getClass(), "/" + songId + ".mid", -93, 1);
            GameMidlet.musicPlayer = Manager.createPlayer(stMusic, "audio/midi");
            // realize and then prefetch prepare playback without starting it.
            musicPlayer.realize();
            musicPlayer.prefetch();
            // Repeats the song 100 times; in the MMAPI a count of -1 would loop indefinitely.
            musicPlayer.setLoopCount(100);
            lastSongId = songId;
        } catch (Exception e) {
            e.printStackTrace();
            System.gc();
        }

    }

    /**
     * As in every accessor here, ensureInitialized runs first, so a read made before the
     * constructor still sees the initStatics default.
     */
    public static final String getDomain() {
        ensureInitialized();
        return domain;
    }

    public static final void setDomain(String value) {
        ensureInitialized();
        domain = value;
    }

    public static final int getPort() {
        ensureInitialized();
        return port;
    }

    public static final void setPort(int value) {
        ensureInitialized();
        port = value;
    }

    public static final GameHub getScreen() {
        ensureInitialized();
        return screen;
    }

    public static final void setScreen(GameHub value) {
        ensureInitialized();
        screen = value;
    }

    public static final GameMidlet getInstance() {
        ensureInitialized();
        return instance;
    }

    public static final void setInstance(GameMidlet value) {
        ensureInitialized();
        instance = value;
    }

    public static final PlayerSeat getLocalPlayer() {
        ensureInitialized();
        return localPlayer;
    }

    public static final void setLocalPlayer(PlayerSeat value) {
        ensureInitialized();
        localPlayer = value;
    }

    public static final int getLastSongId() {
        ensureInitialized();
        return lastSongId;
    }

    public static final void setLastSongId(int value) {
        ensureInitialized();
        lastSongId = value;
    }

    public static final Player getMusicPlayer() {
        ensureInitialized();
        return musicPlayer;
    }

    public static final void setMusicPlayer(Player value) {
        ensureInitialized();
        musicPlayer = value;
    }

    /**
     * Defaults applied once by ensureInitialized. The constructor may then replace domain and port
     * with the saved server.
     */
    public static void initStatics() {
        domain = "203.0.113.10";
        port = 19123;
        lastSongId = -1;
    }

    // Runs initStatics once; other threads wait until it has finished.
    public static void ensureInitialized() {
        try {
            // State 2 means initStatics already succeeded, so this is the fast path.
            if (initState == 2) {
                return;
            }
            // Lets code reached from initStatics on the initialising thread pass through any
            // accessor without waiting on itself.
            if (initThread == Thread.currentThread()) {
                return;
            }
            // This class object is the monitor that every thread waits and notifies on.
            Class lock = ClassLoaderHelper.loadClass("game.client.GameMidlet", -93, 1);
            synchronized (lock) {
                // Blocks while another thread is running initStatics (state 1). Interrupts are
                // ignored and the wait resumes.
                while (initState == 1) {
                    try {
                        lock.wait();
                    } catch (InterruptedException e) {
                    }
                }
                if (initState == 2) {
                    return;
                }
                // A failed run is final until cleanup: every later call throws, and the exception
                // surfaces through rethrow.
                if (initState == 3) {
                    throw new Exception();
                }
                initState = 1;
                initThread = Thread.currentThread();
            }
            try {
                // An exception from initStatics marks the class failed (state 3) and is printed.
                initStatics();
            } catch (Exception e) {
                initState = 3;
                e.printStackTrace();
            }
            if (initState == 3) {
                // Wakes the waiting threads so they see state 3 and throw too, rather than waiting
                // again.
                synchronized (lock) {
                    initThread = null;
                    lock.notifyAll();
                }
                throw new RuntimeException();
            }
            // State 2 is set and the waiters are woken under the same lock, so every woken thread
            // sees the finished state.
            synchronized (lock) {
                initState = 2;
                lock.notifyAll();
            }
            ClassLoaderHelper.markInit(22, -93, 1);
            initThread = null;
        } catch (Throwable thrown) {
            // Rethrows any Throwable unchanged, checked ones included, without declaring it.
            throw rethrow(thrown);
        }
    }

    // Clears all static state so the class is initialised again on next use.
    public static void cleanup() {
        domain = null;
        port = 0;
        screen = null;
        instance = null;
        localPlayer = null;
        // initStatics sets this back to -1 when it runs again.
        lastSongId = 0;
        musicPlayer = null;
        initState = 0;
        initThread = null;
    }

    /**
     * The unchecked cast to T is erased, so the original Throwable is thrown as is. The
     * RuntimeException return type only lets callers write "throw rethrow(...)".
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static GameHub screen;
    public static GameMidlet instance;
    public static PlayerSeat localPlayer;
    /**
     * The one shared player. playSong replaces it; startMusic, stopMusic and setVolume use it.
     */
    public static Player musicPlayer;
    /**
     * Initialisation state read by ensureInitialized: 0 not started, 1 running, 2 done, 3 failed.
     */
    public static int initState;
    /**
     * Thread currently running initStatics, or null. That thread passes ensureInitialized without
     * blocking.
     */
    public static Thread initThread;
}
