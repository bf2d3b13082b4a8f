/*
 * Checks the weapon menu and the stage grid against scores written to the game's preferences
 * before the title is touched. A weapon opens once the one before it has a saved stage 21 score.
 * The second menu, with weapon 5, shows only once all 84 stages of the first four weapons hold 3,
 * and weapon 8 joins it once SHINOBI21 is saved. Within a weapon, a stage opens once the one
 * before it has a saved score. Menus are read through their items' normal image files, and scenes
 * through their tags and labels.
 */
package pelnerel.game.silent.samurai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.junit.Test;

public class MenuTest extends GameTestCase {
    private static final String[] WEAPONS = {"KATANA", "TUTI", "NAGINATA", "JYUU"};

    @Test
    public void eachWeaponOpensOnceThePreviousOneIsCleared() {
        // KATANA21 and TUTI21 are saved but NAGINATA21 is not, so weapons 1 to 3 show their own
        // images, weapon 4 shows menu1_s.png and the second menu is absent.
        save("KATANA21", 1);
        save("TUTI21", 3);
        openWeaponMenu();
        assertEquals(Arrays.asList("menu1_.png", "menu2_.png", "menu3_.png", "menu1_s.png", "menu_about.png"),
                images(1));
        assertNull(weaponLayer().getChildByTag(2));

        // Weapon 4 is not open yet, so touching it leaves the menu scene in place, while weapon 3
        // opens its intro, tag 25.
        touchItem(4);
        assertEquals(2, scene().getTag());
        touchItem(3);
        assertEquals(25, scene().getTag());
        assertEquals(Arrays.asList(text(R.string.iStage_naginata1), text(R.string.iStage_naginata2)),
                labels());
    }

    @Test
    public void ninjaAndAllAppearOnlyWhenTheFirstFourWeaponsHoldThreeStarsEverywhere() {
        clearWeapons(3);
        // One stage below 3 out of the 84 is enough to keep the second menu away.
        save("JYUU7", 2);
        openWeaponMenu();
        assertNull(weaponLayer().getChildByTag(2));

        // Back returns to the title and a touch reopens the menu, which then reflects the changed
        // JYUU7.
        back();
        save("JYUU7", 3);
        touch(240, 400);
        assertEquals(Arrays.asList("menu5_.png", "menu1_s.png", "menu_invisible.png", "menu_invisible.png",
                "menu_invisible.png"), images(2));

        back();
        // Even a saved 0 for SHINOBI21 is enough to put weapon 8's image in place of menu1_s.png.
        save("SHINOBI21", 0);
        touch(240, 400);
        assertEquals("menu8_.png", images(2).get(1));
        touchItem(8);
        assertEquals(text(R.string.iStage_all1), labels().get(0));
    }

    @Test
    public void aboutAndHelpLeadBackToTheMenuByTouchOrBack() {
        openWeaponMenu();
        touchItem(10);
        assertEquals(7, scene().getTag());
        touch(240, 400);
        assertEquals(2, scene().getTag());

        touchItem(11);
        assertEquals(8, scene().getTag());
        back();
        assertEquals(2, scene().getTag());

        // Back from the about scene returns to the menu just as a touch does, and back from the
        // menu goes to the title.
        touchItem(10);
        back();
        assertEquals(2, scene().getTag());
        back();
        assertEquals(1, scene().getTag());
    }

    @Test
    public void theIntroLeadsToTheStageGridAndBackToTheWeapons() {
        openWeaponMenu();
        touchItem(1);
        assertEquals(Arrays.asList(text(R.string.iStage_katana1), text(R.string.iStage_katana2)), labels());
        back();
        // Five images in menu 1 mean the weapon menu is showing again.
        assertEquals(5, images(1).size());

        touchItem(1);
        touch(240, 400);
        assertEquals(2, scene().getTag());
        assertEquals("KATANA", labels().get(0));
        back();
        assertEquals(5, images(1).size());
    }

    @Test
    public void stagesOpenInTurnAndShowTheirStars() {
        // Stage 2 opens from KATANA1 and stage 3 from KATANA2, even though that score is 0; stage
        // 4 stays shut with no KATANA3, and stage 6 opens from KATANA5, which gives the labels 1,
        // 2, 3 and 6.
        save("KATANA1", 3);
        save("KATANA2", 0);
        save("KATANA5", 1);
        openStageGrid(1);
        assertEquals(Arrays.asList("KATANA", "1", "2", "3", "6"), labels());
        List<String> stars = new ArrayList<>();
        // Stars are the sprites whose texture file starts with hoshi, in node order; the first
        // five match stages 1 to 5, where 3 gives hoshi3, both 0 and no save give hoshi0, and 1
        // gives hoshi1.
        for (CCNode node : CCDirector.nodesOf(scene())) {
            if (node instanceof CCSprite && ((CCSprite) node).getTexture().getFile().startsWith("hoshi")) {
                stars.add(((CCSprite) node).getTexture().getFile());
            }
        }
        assertEquals(Arrays.asList("hoshi3.png", "hoshi0.png", "hoshi0.png", "hoshi0.png", "hoshi1.png"),
                stars.subList(0, 5));

        // Stage 4 is shut, so touching it leaves the grid in place, while stage 3 starts play, tag
        // 3.
        touchItem(4);
        assertEquals(2, scene().getTag());
        touchItem(3);
        assertEquals(3, scene().getTag());
    }

    private void openWeaponMenu() {
        play(0.3);
        touch(240, 400);
    }

    /**
     * Writes the score for stages 1 to 21 of the four weapons, 84 keys from KATANA1 to JYUU21.
     */
    private void clearWeapons(int score) {
        for (String weapon : WEAPONS) {
            for (int stage = 1; stage <= 21; stage++) {
                save(weapon + stage, score);
            }
        }
    }

    /**
     * The weapon menus sit in the scene's second child.
     */
    private static CCNode weaponLayer() {
        return scene().getChildren().get(1);
    }

    /**
     * Lists the normal image file of each item in the menu with that tag, in child order; if no
     * child has that tag, this fails with an exception.
     */
    private static List<String> images(int menuTag) {
        List<String> files = new ArrayList<>();
        for (CCNode item : ((CCMenu) weaponLayer().getChildByTag(menuTag)).getChildren()) {
            files.add(((CCMenuItemImage) item).getNormalImage().getFile());
        }
        return files;
    }
}
