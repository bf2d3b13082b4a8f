// Stand-in for cocos2d for Android (org.cocos2d), which no registry serves: an action that calls
// the target's public method by name once.
package org.cocos2d.actions.instant;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;

public class CCCallFunc extends CCAction {
    private final Object receiver;
    private final String selector;

    private CCCallFunc(Object target, String selector) {
        super(0);
        this.receiver = target;
        this.selector = selector;
    }

    public static CCCallFunc action(Object target, String selector) {
        return new CCCallFunc(target, selector);
    }

    @Override
    protected void update(float t) {
        CCNode.perform(receiver, selector, new Class<?>[0]);
    }
}
