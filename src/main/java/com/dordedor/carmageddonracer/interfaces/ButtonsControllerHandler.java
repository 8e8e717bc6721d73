/*
 * Callbacks for when a tutorial is shown or hidden.
 */
package com.dordedor.carmageddonracer.interfaces;

public interface ButtonsControllerHandler {
    void onTutorialShow();
    void onTutorialHide();
}
