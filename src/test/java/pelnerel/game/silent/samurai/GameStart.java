package pelnerel.game.silent.samurai;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The game's start (the README's start command): MainActivity run in Robolectric, its host, on a
 * 480x800 screen, with the clock moved on past the title's loading. Prints what the running scene
 * then shows. Not a test: the test run leaves it out by its name.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class GameStart {
    @Test
    public void start() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        CCNode scene = CCDirector.sharedDirector().getRunningScene();
        System.out.println("Running scene: tag " + scene.getTag());
        for (CCNode node : CCDirector.nodesOf(scene)) {
            if (node instanceof CCLabel) {
                System.out.println("  label: " + ((CCLabel) node).getString());
            }
        }
        controller.pause().stop().destroy();
    }
}
