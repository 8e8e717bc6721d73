/*
 * Checks that the game controller singleton holds the parsed player cars, obstacle cars and
 * achievements, and that the menu's five labels appear while menu music plays.
 */
package com.calvora.carmageddonracer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dordedor.carmageddonracer.engine.Assets;
import com.dordedor.carmageddonracer.engine.controllers.GamePlayController;

import org.junit.Test;

import java.util.Arrays;

public class StartTest extends GameTestBase {

    @Test
    public void loadingParsesTheThreeFilesThenShowsTheMenuWithMusic() throws Exception {
        GamePlayController controller = GamePlayController.getInstance();
        assertEquals("car_2", controller.getPlayerCars().getPlayer_cars().get(1).getCarName());
        // The third list entry, at position 2, carries index 3, so obstacle indexes run one above
        // their list positions.
        assertEquals(3, controller.getObstacleCars().getObstacle_cars().get(2).getIndex());
        assertEquals(9, controller.getAchievementResponse().getAchievements().size());
        // Position 8 is the last of the nine achievements.
        assertEquals("achiv_no_damage_3", controller.getAchievementResponse().getAchievements().get(8).getDiscription());

        assertTrue(texts().containsAll(Arrays.asList("Play", "Achievements", "Store", "Score", "Exit")));
        assertTrue(onRender(() -> Assets.menuMusic.isPlaying()));
    }
}
