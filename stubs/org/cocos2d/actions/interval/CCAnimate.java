// Stand-in for cocos2d for Android (org.cocos2d), which no registry serves: shows an animation's
// frames on a sprite in turn, and puts the sprite's first frame back at the end when asked.
package org.cocos2d.actions.interval;

import java.util.List;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrame;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGRect;

public class CCAnimate extends CCAction {
    private final List<CCSpriteFrame> frames;
    private final boolean restoreOriginalFrame;
    private CCTexture2D originalTexture;
    private CGRect originalRect;

    private CCAnimate(CCAnimation animation, boolean restoreOriginalFrame) {
        super(animation.getDelay() * animation.getFrames().size());
        frames = animation.getFrames();
        this.restoreOriginalFrame = restoreOriginalFrame;
    }

    public static CCAnimate action(CCAnimation animation, boolean restoreOriginalFrame) {
        return new CCAnimate(animation, restoreOriginalFrame);
    }

    @Override
    public void start(CCNode target) {
        super.start(target);
        originalTexture = ((CCSprite) target).getTexture();
        originalRect = ((CCSprite) target).getTextureRect();
    }

    @Override
    protected void update(float t) {
        CCSprite sprite = (CCSprite) target;
        // This stub restores the original frame when t reaches 1, unlike cocos2d, which restores
        // it on stop, so here an animation cut short keeps its frame.
        if (t >= 1 && restoreOriginalFrame) {
            sprite.setTexture(originalTexture);
            sprite.setTextureRect(originalRect);
        } else {
            CCSpriteFrame frame = frames.get(Math.min(frames.size() - 1, (int) (t * frames.size())));
            sprite.setTexture(frame.getTexture());
            sprite.setTextureRect(frame.getRect());
        }
    }
}
