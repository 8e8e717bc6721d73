/*
 * Parsed achievements result: a count and the achievement list, each set and returned separately
 * as is.
 */
package com.dordedor.carmageddonracer.model.achievements;

import java.util.List;

public class AchievementResponse {
    private int count;
    private List<Achievement> achievements;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<Achievement> getAchievements() {
        return achievements;
    }

    public void setAchievements(List<Achievement> achievements) {
        this.achievements = achievements;
    }
}
