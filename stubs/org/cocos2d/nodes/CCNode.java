// Stand-in for cocos2d for Android (org.cocos2d), which no registry serves: a node of the scene
// tree. Nothing is drawn; CCDirector ticks the timers and actions of the running scene's nodes.
package org.cocos2d.nodes;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

/**
 * Keeps a tree of nodes with each node's children sorted by z, plus per-node timers and actions
 * that advance only when tick is called on that node, and tick does not walk the children, so each
 * node needs its own call. A timer adds each tick's seconds to its total and, once the total
 * reaches its interval, calls its named public method by reflection with the total and resets it
 * to zero. Actions are stepped on every tick and dropped once done.
 */
public class CCNode {
    private final List<CCNode> children = new ArrayList<>();
    private final Map<String, float[]> timers = new LinkedHashMap<>();
    private final List<CCAction> actions = new ArrayList<>();
    private CCNode parent;
    private int zOrder;
    private int tag = -1;
    private CGPoint position = CGPoint.make(0, 0);
    private float scaleX = 1, scaleY = 1;
    private Object userData;
    protected CGSize contentSize = CGSize.make(0, 0);

    public void addChild(CCNode child) {
        addChild(child, child.zOrder);
    }

    /** Children stay sorted by z; a child joins the end of its z. */
    public void addChild(CCNode child, int z) {
        int i = 0;
        while (i < children.size() && children.get(i).zOrder <= z) {
            i++;
        }
        child.zOrder = z;
        child.parent = this;
        children.add(i, child);
    }

    public void addChild(CCNode child, int z, int tag) {
        child.tag = tag;
        addChild(child, z);
    }

    public CCNode getChildByTag(int tag) {
        for (CCNode child : children) {
            if (child.tag == tag) {
                return child;
            }
        }
        return null;
    }

    public List<CCNode> getChildren() {
        return children;
    }

    public CCNode getParent() {
        return parent;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public int getTag() {
        return tag;
    }

    public void setUserData(Object data) {
        userData = data;
    }

    public Object getUserData() {
        return userData;
    }

    public void setPosition(CGPoint point) {
        position = CGPoint.make(point.x, point.y);
    }

    public void setPosition(float x, float y) {
        position = CGPoint.make(x, y);
    }

    public CGPoint getPosition() {
        return CGPoint.make(position.x, position.y);
    }

    public CGPoint getPositionRef() {
        return position;
    }

    public void setScaleX(float scale) {
        scaleX = scale;
    }

    public void setScaleY(float scale) {
        scaleY = scale;
    }

    /** The scaled content, centred on the position, in the parent's coordinates. */
    public CGRect getBoundingBox() {
        float width = contentSize.width * scaleX, height = contentSize.height * scaleY;
        return CGRect.make(position.x - width / 2, position.y - height / 2, width, height);
    }

    public void onEnter() {
        for (CCNode child : new ArrayList<>(children)) {
            child.onEnter();
        }
    }

    public void onExit() {
        for (CCNode child : new ArrayList<>(children)) {
            child.onExit();
        }
    }

    /** Calls this node's public method of that name with the seconds since its last call. */
    public void schedule(String selector, float interval) {
        timers.put(selector, new float[] {interval, 0});
    }

    public void unschedule(String selector) {
        timers.remove(selector);
    }

    /** Running an action again starts it over. */
    public void runAction(CCAction action) {
        actions.remove(action);
        action.start(this);
        actions.add(action);
    }

    void tick(float dt) {
        for (Map.Entry<String, float[]> timer : new ArrayList<>(timers.entrySet())) {
            float[] state = timer.getValue();
            if (timers.get(timer.getKey()) != state || (state[1] += dt) < state[0]) {
                continue;
            }
            float elapsed = state[1];
            state[1] = 0;
            perform(this, timer.getKey(), new Class<?>[] {float.class}, elapsed);
        }
        for (CCAction action : new ArrayList<>(actions)) {
            action.step(dt);
            if (action.isDone()) {
                actions.remove(action);
            }
        }
    }

    /** Calls the target's public method by name, as the engine calls its selectors. */
    public static void perform(Object target, String selector, Class<?>[] types, Object... args) {
        try {
            Method method = target.getClass().getMethod(selector, types);
            method.setAccessible(true);
            method.invoke(target, args);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException) {
                throw (RuntimeException) e.getCause();
            }
            throw new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(selector, e);
        }
    }
}
