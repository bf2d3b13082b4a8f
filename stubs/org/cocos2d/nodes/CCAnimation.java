// Stand-in for cocos2d for Android (org.cocos2d), which no registry serves: frames shown in turn,
// each for the same delay.
package org.cocos2d.nodes;

import java.util.ArrayList;
import java.util.List;

public class CCAnimation {
    private final float delay;
    private final List<CCSpriteFrame> frames = new ArrayList<>();

    private CCAnimation(float delay) {
        this.delay = delay;
    }

    public static CCAnimation animation(String name, float delay) {
        return new CCAnimation(delay);
    }

    public void addFrame(CCSpriteFrame frame) {
        frames.add(frame);
    }

    public float getDelay() {
        return delay;
    }

    public List<CCSpriteFrame> getFrames() {
        return frames;
    }
}
