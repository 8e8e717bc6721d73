/*
 * Builds the image and the label of one achievement row from a drawable, a text and a label style,
 * and hands them out for the caller to place and style further.
 */
package com.dordedor.carmageddonracer.screens.model;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

/**
 * One line of the achievements list: the achievement's image and its description.
 */
public class AchievementsItem {
    private final Image image;
    private final Label description;

    public AchievementsItem(int index, String description, Drawable image, Label.LabelStyle style) {
        this.image = new Image(image);
        this.description = new Label(description, style);
    }

    public Image getImage() {
        return image;
    }

    public Label getDescription() {
        return description;
    }
}
