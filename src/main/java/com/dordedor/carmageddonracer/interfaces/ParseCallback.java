/*
 * Receives parsed results through one handler per result type: obstacle car specifications, player
 * car specifications and achievements, so each type is delivered on its own.
 */
package com.dordedor.carmageddonracer.interfaces;

import com.dordedor.carmageddonracer.model.achievements.AchievementResponse;
import com.dordedor.carmageddonracer.model.specifications.obstacleCars.ObstacleCars;
import com.dordedor.carmageddonracer.model.specifications.player.PlayerCars;

public interface ParseCallback {
    void handleParseObstacleCars(ObstacleCars response);
    void handleParsePlayersCars(PlayerCars response);
    void handleParseAchiv(AchievementResponse response);
}
