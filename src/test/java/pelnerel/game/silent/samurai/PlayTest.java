/*
 * Plays katana stages by touch and checks fights, sounds, saved scores and scene changes.
 * startStage goes from the title into the katana grid and starts a stage; arrived then waits until
 * a live enemy stands in zones 1 to 6, and strike touches the middle of that zone. Sounds are
 * checked through the effects the sound engine records as played, either by id or by the start of
 * their resource name. A win saves the lives left as the stage's score, unless a higher score is
 * already saved.
 */
package pelnerel.game.silent.samurai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class PlayTest extends GameTestCase {
    @Test
    public void aStrikeInTheZoneOfAnArrivedEnemyKillsItAndWinsTheStage() {
        startStage(1);
        // The stage's one enemy starts outside the zones, at an XY of 11 or more, and its step
        // sound names that XY.
        GamePlayLayer.Enemy enemy = layer()._targets.get(0);
        assertEquals(1, layer()._targets.size());
        assertTrue(enemy.getXY() >= 11);
        assertEquals(text(R.string.atack_mes_ko_f), layer().scoreLabel.getString());
        assertTrue(heard("step1_" + enemy.getXY()));

        // On arrival the step sound becomes step1_2 followed by the zone.
        int zone = arrived().getXY();
        assertTrue(heard("step1_2" + zone));
        strike(zone);
        assertFalse(enemy.isLive());
        assertTrue(heard(R.raw.hit1));
        assertTrue(heard(R.raw.uoooo1));
        assertEquals(text(R.string.mes_v), layer().scoreLabel.getString());
        // A win with no life lost saves 3.
        assertEquals(3, saved("KATANA1"));

        // After 1.2 s the grid is back, now listing stage 2 as well.
        play(1.2);
        assertEquals(Arrays.asList("KATANA", "1", "2"), labels().subList(0, 3));
    }

    @Test
    public void aStrikeElsewhereMissesAndOneAfterTheWindUpIsParried() {
        startStage(1);
        GamePlayLayer.Enemy enemy = arrived();
        int zone = enemy.getXY();
        // zone % 6 + 1 always gives a different zone: 6 gives 1, and 3 gives 4.
        strike(zone % 6 + 1);
        assertTrue(heard(R.raw.swing5));
        assertTrue(enemy.isLive());
        // A strike in the right zone just after the miss neither kills the enemy nor moves it.
        strike(zone);
        assertTrue(enemy.isLive());
        assertEquals(zone, enemy.getXY());

        // Once the enemy winds up, kurae1_0 with the zone and swing6 play; a strike then gives
        // kakin1 and sends the enemy back out to an XY of 11 or more.
        until(enemy::getAtack);
        assertTrue(heard("kurae1_0" + zone));
        assertTrue(heard(R.raw.swing6));
        strike(zone);
        assertTrue(heard(R.raw.kakin1));
        assertTrue(enemy.isLive());
        assertTrue(enemy.getXY() >= 11);
    }

    @Test
    public void eachCompletedAttackCostsALifeAndTheLastOneEndsTheGameUntilItRestarts() {
        save("KATANA1", 3);
        startStage(2);
        // An attack left to complete costs one of three lives, shows atack_mes_ko_atk and plays
        // hit2 and taha1.
        until(() -> layer()._myLife == 2);
        assertEquals(text(R.string.atack_mes_ko_atk), layer().scoreLabel.getString());
        assertTrue(heard(R.raw.hit2));
        assertTrue(heard(R.raw.taha1));

        // Losing every life opens tag 4 with the katana game-over text; left untouched for 5.1 s
        // it restarts the stage selected as 2 by itself, saving nothing for KATANA2.
        until(() -> scene().getTag() == 4);
        assertEquals(Arrays.asList(text(R.string.GameOver_katana1), text(R.string.GameOver_katana2)), labels());
        play(5.1);
        assertEquals(3, scene().getTag());
        assertEquals(2, layer()._intMenuSubSelected);
        assertEquals(-1, saved("KATANA2"));

        // A touch on the game-over scene restarts at once instead of waiting.
        until(() -> scene().getTag() == 4);
        touch(240, 400);
        assertEquals(3, scene().getTag());
    }

    @Test
    public void aWinKeepsTheBestScore() {
        // With 3 saved, a win on 2 lives leaves the 3 in place.
        save("KATANA1", 3);
        startStage(1);
        until(() -> layer()._myLife == 2);
        GamePlayLayer.Enemy enemy = arrived();
        strike(enemy.getXY());
        assertFalse(enemy.isLive());
        assertEquals(3, saved("KATANA1"));
    }

    @Test
    public void stageTwentyOneBringsLeadersAndHindrancesAndItsWinOpensTheEnding() {
        save("KATANA20", 1);
        startStage(21);
        // Stage 21 runs as tag 31, with five enemies and bird001 music that stops and restarts
        // with the activity.
        assertEquals(31, scene().getTag());
        List<GamePlayLayer.Enemy> enemies = layer()._targets;
        assertEquals(5, enemies.size());
        assertFalse(enemies.get(4).isChild());
        assertEquals(R.raw.bird001, (int) sound().getCurrentSound());
        assertTrue(sound().isSoundPlaying());

        controller.pause();
        assertFalse(sound().isSoundPlaying());
        controller.resume();
        assertTrue(sound().isSoundPlaying());

        // Each enemy is struck when it arrives, and the one killed is each time the next in
        // _targets, so they come in list order.
        for (GamePlayLayer.Enemy enemy : enemies) {
            strike(arrived().getXY());
            assertFalse(enemy.isLive());
        }
        assertTrue(heard(R.raw.bird000));
        assertTrue(labels().contains(text(R.string.mes_v)));
        // The score saved is the number of lives left.
        assertEquals(layer()._myLife, saved("KATANA21"));
        // After 1.2 s the ending, tag 5, replaces the stage and no music is left playing.
        play(1.2);
        assertEquals(5, scene().getTag());
        assertNull(sound().getCurrentSound());
        assertEquals(Arrays.asList(text(R.string.GameEnd_katana1), text(R.string.GameEnd_katana2)), labels());
        touch(240, 400);
        assertEquals(2, scene().getTag());
    }

    @Test
    public void backDuringPlayAsksBeforeLeavingForTheStageGrid() {
        startStage(1);
        back();
        // Answering no keeps the stage running; answering yes goes back to the katana grid.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(3, scene().getTag());

        back();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("KATANA", labels().get(0));
    }

    private void startStage(int stage) {
        // Stage 1 is open at once, while any later stage needs the previous one saved before this
        // is called.
        openStageGrid(1);
        touchItem(stage);
        play(0.7);
    }

    private static GamePlayLayer layer() {
        // The play layer is the scene's first child.
        return (GamePlayLayer) scene().getChildren().get(0);
    }

    private static GamePlayLayer.Enemy arrived() {
        // A one-slot array lets the lambda hand back the enemy; if several stand in zones, the
        // last one in _targets is returned.
        GamePlayLayer.Enemy[] found = new GamePlayLayer.Enemy[1];
        until(() -> {
            for (GamePlayLayer.Enemy enemy : layer()._targets) {
                if (enemy.isLive() && enemy.getXY() >= 1 && enemy.getXY() <= 6) {
                    found[0] = enemy;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Touches the middle of a zone: 1 and 2 at the top, 3 and 4 in the middle, 5 and 6 below. */
    private void strike(int zone) {
        // For zone 4, (4-1) % 2 = 1 gives x 360 and (4-1) / 2 = 1 gives y 400; zone 5 gives (120,
        // 650).
        touch(120 + 240 * ((zone - 1) % 2), 150 + 250 * ((zone - 1) / 2));
        // The extra 0.2 s lets the strike's results show before anything is asserted.
        play(0.2);
    }

    private static boolean heard(int effect) {
        return sound().getPlayedEffects().contains(effect);
    }

    /** Whether an effect whose name starts so has played. */
    private boolean heard(String name) {
        // Looks up each played effect id by its resource entry name, so step1_ matches every
        // step1_ sound, whatever its zone.
        for (int effect : sound().getPlayedEffects()) {
            if (activity.getResources().getResourceEntryName(effect).startsWith(name)) {
                return true;
            }
        }
        return false;
    }
}
