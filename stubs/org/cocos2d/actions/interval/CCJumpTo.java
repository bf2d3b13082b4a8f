// Stand-in for cocos2d for Android (org.cocos2d), which no registry serves: moves a node to a
// point in a number of jumps, ending there when its time is up.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

public class CCJumpTo extends CCAction {
    private final CGPoint end;
    private final float height;
    private final int jumps;
    private CGPoint from;

    private CCJumpTo(float duration, CGPoint end, float height, int jumps) {
        super(duration);
        this.end = end;
        this.height = height;
        this.jumps = jumps;
    }

    public static CCJumpTo action(float duration, CGPoint pos, float height, int jumps) {
        return new CCJumpTo(duration, pos, height, jumps);
    }

    @Override
    public void start(CCNode target) {
        super.start(target);
        from = target.getPosition();
    }

    @Override
    protected void update(float t) {
        float hop = (t * jumps) % 1;
        target.setPosition(from.x + (end.x - from.x) * t,
                from.y + (end.y - from.y) * t + height * 4 * hop * (1 - hop));
    }
}
