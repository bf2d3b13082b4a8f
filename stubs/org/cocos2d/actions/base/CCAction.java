// Stand-in for cocos2d for Android (org.cocos2d), which no registry serves: an action that a
// node runs over its duration.
package org.cocos2d.actions.base;

import org.cocos2d.nodes.CCNode;

public abstract class CCAction {
    protected final float duration;
    protected CCNode target;
    private float elapsed;

    protected CCAction(float duration) {
        this.duration = duration;
    }

    public void start(CCNode target) {
        this.target = target;
        elapsed = 0;
    }

    public boolean isDone() {
        return elapsed >= duration;
    }

    /** Moves the action dt seconds on and returns the part of dt past its end. */
    public float step(float dt) {
        elapsed += dt;
        update(duration <= 0 ? 1 : Math.min(1, elapsed / duration));
        return Math.max(0, elapsed - duration);
    }

    /** Shows the action at t, from 0 (its start) to 1 (its end). */
    protected abstract void update(float t);
}
