// Stand-in for cocos2d for Android (org.cocos2d), which no registry serves: the director. It
// draws nothing; its frames run on the main thread's Looper, once every animation interval.
package org.cocos2d.nodes;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class CCDirector {
    private static CCDirector shared;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable frame = this::frame;
    private Activity activity;
    private double animationInterval = 1.0 / 60;
    private long lastFrame;
    private CCScene runningScene;
    private CCScene nextScene;

    public static CCDirector sharedDirector() {
        if (shared == null) {
            shared = new CCDirector();
        }
        return shared;
    }

    public void attachInView(View view) {
        activity = (Activity) view.getContext();
        resume();
    }

    public Activity getActivity() {
        return activity;
    }

    /** Nothing is drawn, so there is no frame rate to show. */
    public void setDisplayFPS(boolean show) {
    }

    public void setAnimationInterval(double interval) {
        animationInterval = interval;
    }

    public double getAnimationInterval() {
        return animationInterval;
    }

    public void runWithScene(CCScene scene) {
        runningScene = scene;
        scene.onEnter();
    }

    /** The scene takes over at the start of the next frame. */
    public void replaceScene(CCScene scene) {
        nextScene = scene;
    }

    public CCScene getRunningScene() {
        return runningScene;
    }

    public CGSize displaySize() {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return CGSize.make(metrics.widthPixels, metrics.heightPixels);
    }

    /** From the view's coordinates (origin top left) to the engine's (origin bottom left). */
    public CGPoint convertToGL(CGPoint point) {
        return CGPoint.make(point.x, displaySize().height - point.y);
    }

    public void pause() {
        handler.removeCallbacks(frame);
    }

    public void resume() {
        handler.removeCallbacks(frame);
        lastFrame = SystemClock.uptimeMillis();
        handler.postDelayed(frame, frameMillis());
    }

    public void end() {
        pause();
        if (runningScene != null) {
            runningScene.onExit();
        }
        runningScene = nextScene = null;
        activity = null;
    }

    /** Hands a touch of the game's view to every touch-enabled layer of the running scene. */
    public void onTouchEvent(MotionEvent event) {
        for (CCNode node : nodesOf(runningScene)) {
            if (!(node instanceof CCLayer) || !((CCLayer) node).isTouchEnabled()) {
                continue;
            }
            CCLayer layer = (CCLayer) node;
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    layer.ccTouchesBegan(event);
                    break;
                case MotionEvent.ACTION_MOVE:
                    layer.ccTouchesMoved(event);
                    break;
                case MotionEvent.ACTION_UP:
                    layer.ccTouchesEnded(event);
                    break;
                default:
                    break;
            }
        }
    }

    private void frame() {
        long now = SystemClock.uptimeMillis();
        float dt = (now - lastFrame) / 1000f;
        lastFrame = now;
        handler.postDelayed(frame, frameMillis());
        if (nextScene != null) {
            CCScene old = runningScene;
            if (old != null) {
                old.onExit();
            }
            runningScene = nextScene;
            nextScene = null;
            runningScene.onEnter();
        }
        for (CCNode node : nodesOf(runningScene)) {
            node.tick(dt);
        }
    }

    private long frameMillis() {
        return Math.max(1, Math.round(animationInterval * 1000));
    }

    /** The node and every node below it, each parent before its children. */
    public static List<CCNode> nodesOf(CCNode root) {
        List<CCNode> nodes = new ArrayList<>();
        if (root != null) {
            nodes.add(root);
        }
        for (int i = 0; i < nodes.size(); i++) {
            nodes.addAll(nodes.get(i).getChildren());
        }
        return nodes;
    }
}
