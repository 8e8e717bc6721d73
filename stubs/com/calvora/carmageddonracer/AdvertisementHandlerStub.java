package com.calvora.carmageddonracer;

import com.badlogic.gdx.Gdx;
import com.dordedor.carmageddonracer.interfaces.AdvertisementHandler;

/**
 * Stand-in for the phone's services (AdMob ads, the share dialog, the store pages):
 * they are not rebuilt on the desktop, each call prints what the phone would show.
 */
public class AdvertisementHandlerStub implements AdvertisementHandler {

    @Override
    public void showAdMob() {
        System.out.println("Phone service: AdMob banner shown");
    }

    @Override
    public void hideAdMob() {
        System.out.println("Phone service: AdMob banner hidden");
    }

    @Override
    public void showFullscreenAd() {
        System.out.println("Phone service: full-screen ad shown");
    }

    @Override
    public void exit() {
        Gdx.app.exit();
    }

    @Override
    public void showShareDialog() {
        System.out.println("Phone service: share dialog shown");
    }

    @Override
    public void openMoreGames() {
        System.out.println("Phone service: more games page opened");
    }

    @Override
    public void rateUS() {
        System.out.println("Phone service: rate us page opened");
    }
}
