/*
 * The hall's sound switch: music off, or on again at the volume it had; the volume is saved where
 * SoundSettings reads it.
 */
package game.client;

import cleanup.ClassLoaderHelper;

public final class SaveData {

    private static int lastVolume = 5;

    public static void toggleSound() {
        int[] volumes = SoundSettings.getInstance().volumes;
        if (volumes[0] > 0) {
            lastVolume = volumes[0];
            volumes[0] = 0;
            GameMidlet.stopMusic();
        } else {
            volumes[0] = lastVolume;
            GameMidlet.startMusic();
        }
        GameMidlet.setVolume(volumes[0] * 10);
        AvatarStore.saveByte("carovol0", volumes[0]);
        ClassLoaderHelper.markInit(40, -93, 1);
    }

    public static void cleanup() {
        lastVolume = 5;
    }
}
