/*
 * Wraps a sign-in game service: login state, score submission, achievement unlocks and the screens
 * that show them.
 */
package com.dordedor.carmageddonracer.interfaces;

public interface GameServiceInterface {
    boolean isSignedIn();
    void login();
    void logOut();
    void submitScore(int score);
    void unlockAchievements(String achievementId);
    void showAchievements();
    void showScores();
}
