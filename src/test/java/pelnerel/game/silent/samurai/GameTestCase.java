package pelnerel.game.silent.samurai;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.sound.SoundEngine;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Starts MainActivity on the game's 480x800 design screen and plays it as a player would. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public abstract class GameTestCase {
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @Before
    public void startGame() {
        // A new process starts with the title not yet loaded.
        TitleLayer._bolLoadOK = false;
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void endGame() {
        if (!activity.isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }

    protected static void play(double seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.round(seconds * 1000)));
    }

    /** Plays on, a tenth of a second at a time, for at most a minute until done. */
    protected static void until(BooleanSupplier done) {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            play(0.1);
        }
        assertTrue(done.getAsBoolean());
    }

    protected static CCScene scene() {
        return CCDirector.sharedDirector().getRunningScene();
    }

    protected static SoundEngine sound() {
        return SoundEngine.sharedEngine();
    }

    /** Touches the screen at (x, y) from its top left, then lets a frame pass. */
    protected void touch(float x, float y) {
        FrameLayout container = activity.findViewById(R.id.flCcontainer1);
        container.getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        container.getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        play(0.05);
    }

    /** Touches the centre of the running scene's menu item with that tag. */
    protected void touchItem(int tag) {
        CCNode item = null;
        for (CCNode node : CCDirector.nodesOf(scene())) {
            if (node instanceof CCMenuItem && node.getTag() == tag) {
                item = node;
            }
        }
        float x = 0, y = 0;
        for (CCNode node = item; node != null; node = node.getParent()) {
            x += node.getPositionRef().x;
            y += node.getPositionRef().y;
        }
        touch(x, 800 - y);
    }

    protected void back() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        play(0.6);
    }

    /** Answers the dialog on screen, then lets the scene act on it. */
    protected static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        play(0.6);
    }

    protected static List<String> labels() {
        List<String> labels = new ArrayList<>();
        for (CCNode node : CCDirector.nodesOf(scene())) {
            if (node instanceof CCLabel) {
                labels.add(((CCLabel) node).getString());
            }
        }
        return labels;
    }

    protected String text(int id) {
        return activity.getString(id);
    }

    protected void save(String key, int score) {
        activity.getSharedPreferences("SilentSamurai", Context.MODE_PRIVATE).edit().putInt(key, score).commit();
    }

    protected int saved(String key) {
        return activity.getSharedPreferences("SilentSamurai", Context.MODE_PRIVATE).getInt(key, -1);
    }

    /** From the title, through the weapon menu and the weapon's intro, into its stage grid. */
    protected void openStageGrid(int weapon) {
        play(0.3);
        touch(240, 400);
        touchItem(weapon);
        touch(240, 400);
    }
}
