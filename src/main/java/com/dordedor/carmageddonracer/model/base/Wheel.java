package com.dordedor.carmageddonracer.model.base;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.badlogic.gdx.physics.box2d.joints.WeldJointDef;

public class Wheel {
    public boolean revolving;       // Turns when the car steers
    public boolean powered;         // Drives the car

    private Car car;
    private Body body;

    public Wheel(World world, Car car, float posX, float posY, float width, float length, boolean revolving, boolean powered) {
        this.car = car;
        this.revolving = revolving;
        this.powered = powered;

        // The wheel's body stands at (posX, posY) in the car's frame, turned like the car
        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.DynamicBody;
        bodyDef.position.set(car.getBody().getWorldPoint(new Vector2(posX, posY)));
        bodyDef.angle = car.getBody().getAngle();
        body = world.createBody(bodyDef);

        // A sensor: the car's body does the colliding
        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.density = 1;
        fixtureDef.isSensor = true;
        PolygonShape wheelShape = new PolygonShape();
        wheelShape.setAsBox(width / 2, length / 2);
        fixtureDef.shape = wheelShape;
        body.createFixture(fixtureDef);
        wheelShape.dispose();

        // Revolving wheels turn on their joint, the others are held fixed
        if (revolving) {
            RevoluteJointDef jointDef = new RevoluteJointDef();
            jointDef.initialize(car.getBody(), body, body.getWorldCenter());
            world.createJoint(jointDef);
        } else {
            WeldJointDef jointDef = new WeldJointDef();
            jointDef.initialize(car.getBody(), body, body.getWorldCenter());
            world.createJoint(jointDef);
        }
    }

    public Body getBody() {
        return body;
    }

    /**
     * Turn the wheel to the car's angle plus the given angle
     */
    public void setAngle(float angle) {
        body.setTransform(body.getPosition(), car.getBody().getAngle() + angle);
    }

    /**
     * Keep only the velocity along the wheel, so the wheel grips the road
     */
    public void killSidewaysVelocity() {
        Vector2 forward = body.getWorldVector(new Vector2(0, 1));
        body.setLinearVelocity(forward.scl(forward.dot(body.getLinearVelocity())));
    }
}
