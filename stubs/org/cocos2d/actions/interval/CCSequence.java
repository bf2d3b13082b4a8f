// Stand-in for cocos2d for Android (org.cocos2d), which no registry serves: actions run in turn.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;

public class CCSequence extends CCAction {
    private final CCAction[] actions;
    private int current;

    private CCSequence(CCAction[] actions) {
        // The duration stays 0 in this stub, unlike cocos2d, where a sequence lasts its actions'
        // total time; isDone tracks the actions instead.
        super(0);
        this.actions = actions;
    }

    public static CCSequence actions(CCAction... actions) {
        return new CCSequence(actions);
    }

    @Override
    public void start(CCNode target) {
        super.start(target);
        current = 0;
        if (actions.length > 0) {
            actions[0].start(target);
        }
    }

    @Override
    public boolean isDone() {
        return current >= actions.length;
    }

    @Override
    public float step(float dt) {
        while (current < actions.length) {
            dt = actions[current].step(dt);
            if (!actions[current].isDone()) {
                return 0;
            }
            if (++current < actions.length) {
                actions[current].start(target);
            }
        }
        return dt;
    }

    @Override
    protected void update(float t) {
    }
}
