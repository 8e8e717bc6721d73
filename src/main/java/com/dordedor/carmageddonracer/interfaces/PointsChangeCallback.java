/*
 * Callback that gets the new points value as text, and a loss.
 */
package com.dordedor.carmageddonracer.interfaces;

public interface PointsChangeCallback {
    void onChange(String newPoints);
    void onLose();
}
