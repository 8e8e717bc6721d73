/*
 * Holds an obstacle's texture region together with its position, size and rotation angle for
 * drawing; all four are set once in the constructor and read back through getters.
 */
package com.dordedor.carmageddonracer.view.model;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

public class ObstacleModel {
    private final TextureRegion obstacle;
    private final Vector2 position;
    private final Vector2 size;
    private final float angle;

    public ObstacleModel(TextureRegion obstacle, Vector2 position, Vector2 size, float angle) {
        this.obstacle = obstacle;
        this.position = position;
        this.size = size;
        this.angle = angle;
    }

    public TextureRegion getObstacle() {
        return obstacle;
    }

    /**
     * Returns the stored Vector2 itself, so a caller that changes it moves this obstacle.
     */
    public Vector2 getPosition() {
        return position;
    }

    public Vector2 getSize() {
        return size;
    }

    public float getAngle() {
        return angle;
    }
}
