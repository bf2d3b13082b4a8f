// Stand-in for cocos2d for Android's SoundEngine (org.cocos2d), which no registry serves: a sound
// device with no audio output. It keeps the effects loaded and played, the current music and
// whether it plays, so that what the game plays can be heard in tests.
package org.cocos2d.sound;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SoundEngine {
    private static SoundEngine shared;

    private final Set<Integer> effects = new HashSet<>();
    private final List<Integer> playedEffects = new ArrayList<>();
    private Integer currentSound;
    private boolean soundPlaying;

    public static SoundEngine sharedEngine() {
        if (shared == null) {
            shared = new SoundEngine();
        }
        return shared;
    }

    public static void purgeSharedEngine() {
        shared = null;
    }

    public void preloadSound(Context context, int resId) {
    }

    /** The music becomes the current one, in place of any other. */
    public void playSound(Context context, int resId, boolean loop) {
        currentSound = resId;
        soundPlaying = true;
    }

    public void pauseSound() {
        soundPlaying = false;
    }

    public void resumeSound() {
        soundPlaying = currentSound != null;
    }

    public void realesSound(int resId) {
        if (currentSound != null && currentSound == resId) {
            currentSound = null;
            soundPlaying = false;
        }
    }

    public void realesAllSounds() {
        currentSound = null;
        soundPlaying = false;
    }

    public void preloadEffect(Context context, int resId) {
        effects.add(resId);
    }

    /** Only a loaded effect plays. */
    public void playEffect(Context context, int resId) {
        if (effects.contains(resId)) {
            playedEffects.add(resId);
        }
    }

    /** Nothing sounds here, so there is nothing to cut short. */
    public void stopEffect(Context context, int resId) {
    }

    public void realesAllEffects() {
        effects.clear();
    }

    public Integer getCurrentSound() {
        return currentSound;
    }

    public boolean isSoundPlaying() {
        return soundPlaying;
    }

    public List<Integer> getPlayedEffects() {
        return playedEffects;
    }
}
