/*
 * The jar's UTF-8 text files that screens show (the help), each read once.
 */
package game.core;

import cleanup.ClassLoaderHelper;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Hashtable;

public final class ResourceLoader {

    private static Hashtable texts;

    /** The file's text; empty if it cannot be read. */
    public static String getText(String path) {
        if (texts == null) {
            texts = new Hashtable();
            ClassLoaderHelper.markInit(20, -93, 0);
        }
        String text = (String) texts.get(path);
        if (text == null) {
            text = "";
            try {
                InputStream in = ClassLoaderHelper.openResource("".getClass(), path, -93, 0);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                for (int b = in.read(); b >= 0; b = in.read()) {
                    out.write(b);
                }
                in.close();
                text = new String(out.toByteArray(), "UTF-8");
            } catch (Exception e) {
                // a missing file shows an empty screen
            }
            texts.put(path, text);
        }
        return text;
    }

    public static void cleanup() {
        texts = null;
    }
}
