/*
 * A scene2d confirmation dialog asking whether to leave, with Yes and No buttons each bound to a
 * farewell string. Every constructor adds the same text and buttons once the superclass has built
 * the window, and clicking a button passes its string to result.
 */
package com.dordedor.carmageddonracer.view.actors;

import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Window;

public class ExitDialog extends Dialog {
    public ExitDialog(String title, Skin skin, String windowStyleName) {
        super(title, skin, windowStyleName);
        text("Do you really want to leave?");
        // The second argument is not a label but the object handed to result when this button is
        // clicked.
        this.button("Yes", "See you next time!");
        this.button("No", "Enjoy your stay :)");
    }

    public ExitDialog(String title, Skin skin) {
        super(title, skin);
        text("Do you really want to leave?");
        this.button("Yes", "See you next time!");
        this.button("No", "Enjoy your stay :)");
    }

    public ExitDialog(String title, Window.WindowStyle windowStyle) {
        super(title, windowStyle);
        text("Do you really want to leave?");
        this.button("Yes", "See you next time!");
        this.button("No", "Enjoy your stay :)");
    }

    /**
     * Prints the clicked button's farewell string to standard output.
     */
    @Override
    protected void result(Object object) {
        System.out.println(object);
    }
}
