/*
 * Platform hooks for banner and fullscreen ads, exiting, sharing, more games and rating.
 */
package com.dordedor.carmageddonracer.interfaces;

public interface AdvertisementHandler {
    void showAdMob();
    void hideAdMob();
    void showFullscreenAd();
    void exit();
    void showShareDialog();
    void openMoreGames();
    void rateUS();
}
