/*
 * Gives each MIDlet its Display.
 */
package cleanup;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public final class DisplayProvider {

    /**
     * Returns the MIDlet's Display, which Display.getDisplay gives as one instance per MIDlet.
     */
    public static Display get(MIDlet midlet) {
        return Display.getDisplay(midlet);
    }
}
