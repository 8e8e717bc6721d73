/*
 * Key-value preference storage: values can be saved as boolean, float, String or int, but only
 * boolean and int values can be read back.
 */
package com.dordedor.carmageddonracer.interfaces;

public interface PreferencesHandler {
    void savePreferences(String key, boolean value);
    void savePreferences(String key, float value);
    void savePreferences(String key, String value);
    void savePreferences(String key, int value);
    boolean getPrefsResultBoolean(String key);
    int getPrefsResultInt(String key);
}
