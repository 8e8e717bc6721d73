/*
 * Pedestrian modelled as a dynamic Box2D body that, while walking, is moved straight down by a
 * fixed step on each update. The constructor creates the body, gives it a square fixture, and
 * stores this object as the body's user data so code holding the body can get back to the Human.
 * It also picks a random blood index. destroyBody removes the body from the world once and breaks
 * that link.
 */
package com.dordedor.carmageddonracer.model.human;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.dordedor.carmageddonracer.model.base.GameObject;

import java.util.Random;

public class Human implements GameObject {
    public static final float HUMAN_H = 2;
    public static final float HUMAN_W = 2;

    private Body body;
    private boolean isWalk = true;
    private int bloodIndex = 0;

    public Human(World world, Vector2 position){
        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.DynamicBody;
        bodyDef.position.set(position);
        bodyDef.angle = MathUtils.PI;
        body = world.createBody(bodyDef);

        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.density = 1f;

        PolygonShape carShape = new PolygonShape();
        // setAsBox takes half-extents, so the fixture is a 4 by 4 square centred on the body.
        carShape.setAsBox(HUMAN_W , HUMAN_H);
        fixtureDef.shape = carShape;

        body.createFixture(fixtureDef);
        // The shape is disposed once the fixture exists; the fixture keeps its own copy.
        carShape.dispose();
        body.setUserData(this);

        Random rnd = new Random();
        // nextInt(2) returns 0 or 1, so bloodIndex is always 1 or 2.
        bloodIndex = 1 + rnd.nextInt(2);
    }

    public void update(float delta){
        if(isWalk){
            // The body is teleported rather than pushed, and the step ignores delta, so speed
            // depends on how often update runs: 60 calls lower y by 6 units.
            body.setTransform(body.getPosition().x , body.getPosition().y - 0.1f , body.getAngle());
        }
    }

    @Override
    public void destroyBody(World world) {
        // The null check makes a second call do nothing; after it, getBody returns null.
        if(body != null){
            world.destroyBody(body);
            body.setUserData(null);
            body = null;
        }
    }

    @Override
    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public boolean isWalk() {
        return isWalk;
    }

    public void setWalk(boolean walk) {
        isWalk = walk;
    }

    public int getBloodIndex() {
        return bloodIndex;
    }

    public void setBloodIndex(int bloodIndex) {
        this.bloodIndex = bloodIndex;
    }

}
