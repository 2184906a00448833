/*
 * Base of both builds' MIDlets. When a MIDlet is constructed again in the same VM, every class
 * that finished its lazy init in the earlier run is reset through CleanupDispatcher, so the new
 * run starts from the initStatics defaults.
 */
package cleanup;

import javax.microedition.midlet.MIDlet;

public abstract class GameMidletBase extends MIDlet {

    protected GameMidletBase(int suite, int midlet) {
        int[] indices = ClassLoaderHelper.takeInitialized(midlet);
        for (int i = 0; i < indices.length; i++) {
            CleanupDispatcher.cleanupByIndex(15779, midlet, indices[i]);
        }
    }
}
