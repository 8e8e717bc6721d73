/*
 * Stores and reads the player's saved values through one libGDX Preferences store, opened by name.
 * Every save flushes at once, so the value is written before the call returns and outlives a
 * restart of the game.
 */
package com.calvora.carmageddonracer;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.dordedor.carmageddonracer.interfaces.PreferencesHandler;

/**
 * The player's saved state in libGDX Preferences, written out on every save.
 */
public class GdxPreferencesHandler implements PreferencesHandler {
    private final String name;
    /**
     * Null until the first save or read.
     */
    private Preferences preferences;

    public GdxPreferencesHandler(String name) {
        this.name = name;
    }

    // Made before the application exists, so the preferences are opened on first use
    private Preferences preferences() {
        // Later calls reuse this one store, so every put and flush goes to the same Preferences
        // object.
        if (preferences == null) {
            preferences = Gdx.app.getPreferences(name);
        }
        return preferences;
    }

    @Override
    public void savePreferences(String key, boolean value) {
        preferences().putBoolean(key, value).flush();
    }

    @Override
    public void savePreferences(String key, float value) {
        preferences().putFloat(key, value).flush();
    }

    @Override
    public void savePreferences(String key, String value) {
        preferences().putString(key, value).flush();
    }

    @Override
    public void savePreferences(String key, int value) {
        preferences().putInteger(key, value).flush();
    }

    @Override
    public boolean getPrefsResultBoolean(String key) {
        // A key that was never saved reads as false here, and as 0 in getPrefsResultInt.
        return preferences().getBoolean(key);
    }

    @Override
    public int getPrefsResultInt(String key) {
        return preferences().getInteger(key);
    }
}
