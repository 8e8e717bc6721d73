/*
 * Places a static box in the physics world and links the body back to this object through its user
 * data. A flag marks whether the bonus can still be taken, and destroyBody removes the body from
 * the world.
 */
package com.dordedor.carmageddonracer.model.bonus;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.dordedor.carmageddonracer.model.base.GameObject;

/**
 * The HP pick-up: heals the player's car that runs over it.
 */
public class Bonus implements GameObject {
    public static final float BONUS_H = 2;
    public static final float BONUS_W = 2;

    private Body body;
    /**
     * Starts true; in the race test a taken bonus reads false before its body is removed.
     */
    private boolean isActive = true;

    public Bonus(World world, Vector2 position) {
        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.StaticBody;
        bodyDef.position.set(position);
        body = world.createBody(bodyDef);

        FixtureDef fixtureDef = new FixtureDef();
        PolygonShape bonusShape = new PolygonShape();
        // setAsBox takes half extents, so the box spans twice these sizes, 4 by 4.
        bonusShape.setAsBox(BONUS_W, BONUS_H);
        fixtureDef.shape = bonusShape;

        body.createFixture(fixtureDef);
        body.setUserData(this);
        bonusShape.dispose();
    }

    @Override
    public void destroyBody(World world) {
        // The body is null after the first call, so later calls do nothing.
        if (body != null) {
            world.destroyBody(body);
            body.setUserData(null);
            body = null;
        }
    }

    @Override
    public Body getBody() {
        return body;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }
}
