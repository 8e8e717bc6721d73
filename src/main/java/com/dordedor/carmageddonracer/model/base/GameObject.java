/*
 * Minimal contract for physics-backed objects: expose the Box2D body and remove it from a World.
 */
package com.dordedor.carmageddonracer.model.base;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;

public interface GameObject {
    public Body getBody();
    public void destroyBody(World world);
}
