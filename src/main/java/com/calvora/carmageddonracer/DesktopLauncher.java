package com.calvora.carmageddonracer;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.dordedor.carmageddonracer.CarsGame;

/**
 * Desktop start: the game in a 480x800 window.
 */
public class DesktopLauncher {
    public static final int WIDTH = 480;
    public static final int HEIGHT = 800;

    public static void main(String[] args) {
        start("carmageddonracer");
    }

    // Runs the game until its window closes; the player's state is kept in the named preferences
    static void start(String preferencesName) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Carmageddon Racer");
        config.setWindowedMode(WIDTH, HEIGHT);
        config.setResizable(false);
        new Lwjgl3Application(new CarsGame(WIDTH, HEIGHT, new GdxPreferencesHandler(preferencesName), new AdvertisementHandlerStub()), config);
    }
}
