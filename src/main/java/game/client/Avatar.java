/*
 * An avatar: its id, price label, the image, and the PNG bytes it was made from.
 */
package game.client;

import javax.microedition.lcdui.Image;

public final class Avatar {
    public short id;
    public String label = "";
    public Image image;
    public byte[] data;
}
