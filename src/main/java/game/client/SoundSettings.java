/*
 * The stored volumes (0 to 10): music first, then sound effects. Read from the record stores on
 * first use; a volume never stored is 5.
 */
package game.client;

import cleanup.ClassLoaderHelper;

public final class SoundSettings {

    private static SoundSettings instance;

    public int[] volumes = new int[2];

    public static SoundSettings getInstance() {
        if (instance == null) {
            instance = new SoundSettings();
            for (int i = 0; i < instance.volumes.length; i++) {
                String key = "carovol" + i;
                instance.volumes[i] = AvatarStore.loadText(key).length() == 0 ? 5 : AvatarStore.loadByte(key);
            }
            ClassLoaderHelper.markInit(21, -93, 1);
        }
        return instance;
    }

    public static void cleanup() {
        instance = null;
    }
}
