/*
 * Checks the title from start-up: the GL view and the ad view are set up, scene tag 1 shows
 * Loding... while R.raw.unknown plays, and 0.3 s later the three title lines replace it. Touch,
 * back, the options menu and pausing are then played against it. A touch opens the menu, tag 2,
 * only once loading is done, and pausing holds the loading, the music and the ad until resume.
 */
package pelnerel.game.silent.samurai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;

import java.util.Arrays;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.junit.Test;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

public class TitleTest extends GameTestCase {
    @Test
    public void startShowsTheTitleAndPlaysItsMusic() {
        assertTrue(((FrameLayout) activity.findViewById(R.id.flCcontainer1)).getChildAt(0) instanceof CCGLSurfaceView);
        assertTrue(((FrameLayout) activity.findViewById(R.id.layout_ad)).getChildAt(0) instanceof AdView);
        assertEquals(1, scene().getTag());
        assertEquals("Loding...", labels().get(0));
        assertEquals(R.raw.unknown, (int) sound().getCurrentSound());
        assertTrue(sound().isSoundPlaying());

        play(0.3);
        assertEquals(Arrays.asList(text(R.string.title_message1), text(R.string.title_message2),
                text(R.string.title_message3)), labels());
        // No effects have played by the time loading ends.
        assertTrue(sound().getPlayedEffects().isEmpty());
    }

    @Test
    public void aTouchOpensTheWeaponMenuOnlyOnceLoaded() {
        // Before loading ends, a touch is ignored and the title stays.
        touch(240, 400);
        assertEquals(1, scene().getTag());

        play(0.3);
        touch(240, 400);
        assertEquals(2, scene().getTag());
        assertEquals(text(R.string.title_activity_main), labels().get(0));
        // Opening the menu stops the title music, leaving no current sound.
        assertNull(sound().getCurrentSound());
    }

    @Test
    public void backOnTheTitleAsksBeforeQuitting() {
        back();
        // Answering no keeps the activity and the title; answering yes finishes the activity.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());
        assertEquals(1, scene().getTag());

        back();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theOptionsMenuExplainsThePlayAndQuits() {
        RoboMenu menu = new RoboMenu(activity);
        // The options menu is built and used directly: the first item shows the how-to dialog and
        // the second finishes the activity.
        activity.onCreateOptionsMenu(menu);
        activity.onOptionsItemSelected(menu.findItem(R.id.menu_dialog1));
        assertEquals(text(R.string.dialog_howto_mes),
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        assertFalse(activity.isFinishing());

        activity.onOptionsItemSelected(menu.findItem(R.id.menu_dialog2));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pausingStopsTheGameTheMusicAndTheAdUntilResumed() {
        controller.pause();
        AdView ad = (AdView) ((FrameLayout) activity.findViewById(R.id.layout_ad)).getChildAt(0);
        assertTrue(ad.isPaused());
        assertFalse(sound().isSoundPlaying());
        // A second of clock time while paused does not finish loading, though loading needs only
        // 0.3 s while running.
        play(1);
        assertEquals("Loding...", labels().get(0));

        controller.resume();
        assertFalse(ad.isPaused());
        assertTrue(sound().isSoundPlaying());
        play(0.3);
        assertEquals(text(R.string.title_message1), labels().get(0));

        // Destroying the activity leaves no music and no running scene.
        controller.pause().stop().destroy();
        assertNull(sound().getCurrentSound());
        assertNull(CCDirector.sharedDirector().getRunningScene());
    }
}
