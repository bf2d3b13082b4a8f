// Stand-in for cocos2d for Android (org.cocos2d), which no registry serves: a menu, a layer of
// items that starts at the screen's centre. A touch that ends on an item activates it.
package org.cocos2d.menus;

import android.view.MotionEvent;

import java.util.ArrayList;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

public class CCMenu extends CCLayer {
    private static final float PADDING = 5;

    private CCMenu() {
        setIsTouchEnabled(true);
        CGSize size = CCDirector.sharedDirector().displaySize();
        setPosition(size.width / 2, size.height / 2);
    }

    public static CCMenu menu(CCMenuItem... items) {
        CCMenu menu = new CCMenu();
        for (CCMenuItem item : items) {
            menu.addChild(item);
        }
        return menu;
    }

    /** Stacks the items top to bottom, centred on the menu, by their scaled heights. */
    public void alignItemsVertically() {
        float height = -PADDING;
        for (CCNode item : getChildren()) {
            height += item.getBoundingBox().size.height + PADDING;
        }
        float y = height / 2;
        for (CCNode item : getChildren()) {
            float itemHeight = item.getBoundingBox().size.height;
            item.setPosition(0, y - itemHeight / 2);
            y -= itemHeight + PADDING;
        }
    }

    @Override
    public boolean ccTouchesEnded(MotionEvent event) {
        CGPoint point = CCDirector.sharedDirector().convertToGL(CGPoint.make(event.getX(), event.getY()));
        for (CCNode node = this; node != null; node = node.getParent()) {
            point = CGPoint.make(point.x - node.getPositionRef().x, point.y - node.getPositionRef().y);
        }
        for (CCNode item : new ArrayList<>(getChildren())) {
            if (item instanceof CCMenuItem && CGRect.containsPoint(item.getBoundingBox(), point)) {
                ((CCMenuItem) item).activate();
                return true;
            }
        }
        return false;
    }
}
