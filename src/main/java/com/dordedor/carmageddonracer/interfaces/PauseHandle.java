/*
 * Pause and resume notifications that an implementer reacts to.
 */
package com.dordedor.carmageddonracer.interfaces;

public interface PauseHandle {
    void onPause();
    void onResume();
}
