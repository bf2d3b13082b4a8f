/*
 * Plays the endings of stage 21: each case builds a stage 21 layer for a weapon, calls
 * forMenuGamen on it and checks that the ending scene, tag 5, comes up, then touches through it.
 * Weapon 4's ending goes on to the credits, tag 6, whose R.raw.silent music stops while the
 * activity is paused and plays again on resume, and a further touch leads to the menu scene, tag
 * 2. Weapons 5 and 8 instead show a page of their own ending text and then lead to the title, tag
 * 1.
 */
package pelnerel.game.silent.samurai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.cocos2d.nodes.CCDirector;
import org.junit.Test;

public class EndingTest extends GameTestCase {
    @Test
    public void theGunEndingLeadsThroughTheCreditsToTheMenu() {
        ending(4);
        assertEquals(Arrays.asList(text(R.string.GameEnd_gun1), text(R.string.GameEnd_gun2)), labels());
        touch(240, 400);
        assertEquals(6, scene().getTag());
        assertEquals(Arrays.asList("Thank You !!", "produced by pelneRel"), labels());
        assertEquals(R.raw.silent, (int) sound().getCurrentSound());

        controller.pause();
        assertFalse(sound().isSoundPlaying());
        controller.resume();
        assertTrue(sound().isSoundPlaying());

        touch(240, 400);
        assertEquals(2, scene().getTag());
    }

    @Test
    public void theNinjaAndAllCreditsTellTheirEndAndLeadToTheTitle() {
        ending(5);
        touch(240, 400);
        assertEquals(Arrays.asList(text(R.string.mes_END1), text(R.string.mes_END2)), labels().subList(0, 2));
        touch(240, 400);
        assertEquals(1, scene().getTag());

        ending(8);
        touch(240, 400);
        assertEquals(Arrays.asList(text(R.string.mes_END2_1), text(R.string.mes_END2_2)), labels().subList(0, 2));
        touch(240, 400);
        assertEquals(1, scene().getTag());
    }

    /** The ending that winning the weapon's stage 21 opens. */
    private void ending(int weapon) {
        GamePlayLayer stage = new GamePlayLayer(activity, weapon, 21);
        stage.forMenuGamen();
        play(0.05);
        assertEquals(5, scene().getTag());
    }
}
