/*
 * Builds a top-down Box2D car from one dynamic box body and four Wheel objects, then drives it
 * from the steer and accelerate inputs. Each update call cancels the wheels' sideways slip, eases
 * the steering wheels toward the steer target, pushes the powered wheels along local -y while
 * below maxSpeed, and slows a car whose power is 0 by 1 km/h. The two constructors differ only in
 * where health and handling values come from: raw arguments or a CarSpecification. destroyBody
 * removes the car body and the wheel bodies from the World.
 */
package com.dordedor.carmageddonracer.model.base;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.dordedor.carmageddonracer.model.specifications.player.CarSpecification;

import java.util.ArrayList;
import java.util.List;

public class Car extends BaseCar implements GameObject{
    private float startAnimationTime = 0;
    /**
     * Stays null when the power-based constructor is used, so getCarSpecification can return null.
     */
    private CarSpecification carSpecification;


    /**
     * Health is not assigned here, so subclasses such as CoinsCar set it themselves.
     */
    public Car(World _world, float _width, float _length, Vector2 _position, float _angle, float power, float maxSteerAngle, float maxSpeed) {
        steer = 0;

        this.width = _width;
        this.length = _length;
        this.angle = _angle;
        this.maxSteerAngle = maxSteerAngle;
        this.maxSpeed = maxSpeed;
        this.power = power;
        this.position = _position;
        this.wheelAngle = 0;

        // Create the body definition of our car
        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.DynamicBody;
        // set copies the coordinates into the body definition, while the position field keeps a
        // reference to the caller's vector.
        bodyDef.position.set(_position);
        bodyDef.angle = _angle;

        // Create the body and fixture
        body = _world.createBody(bodyDef);
        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.density = 1;
        fixtureDef.friction = 0.5f;
        fixtureDef.restitution = 0.1f;
        PolygonShape carShape = new PolygonShape();
        // setAsBox takes half-extents, so width 2 and length 4 give a 2 by 4 box.
        carShape.setAsBox(this.width / 2, this.length / 2);
        fixtureDef.shape = carShape;
        body.createFixture(fixtureDef);
        // Disposing is possible here because createFixture has already copied the shape into the
        // fixture.
        carShape.dispose();

        // Add four wheels
        wheels = new ArrayList<Wheel>();
        // Wheels sit at x = ±1 and y = ±1.2 in body space; the pair at y = -1.2, the side the
        // drive force pushes toward, gets both flags true, so those wheels are both powered and
        // steered.
        wheels.add(new Wheel(_world, this, -1, -1.2f, 0.4f, 0.8f, true, true));
        wheels.add(new Wheel(_world, this, 1, -1.2f, 0.4f, 0.8f, true, true));
        wheels.add(new Wheel(_world, this, -1, 1.2f, 0.4f, 0.8f, false, false));
        wheels.add(new Wheel(_world, this, 1, 1.2f, 0.4f, 0.8f, false, false));
    }

    public Car(World _world, float _width, float _length, Vector2 _position, float _angle, CarSpecification carSpecification) {
        steer = 0;

        this.carSpecification = carSpecification;

        this.width = _width;
        this.length = _length;
        this.angle = _angle;
        // Health and the handling values come from the specification, and getWheelsAngle is used
        // as the steering limit.
        this.health = carSpecification.getHealth();
        this.maxSteerAngle = carSpecification.getWheelsAngle();
        this.maxSpeed = carSpecification.getMaxSpeed();
        this.power = carSpecification.getPower();
        this.position = _position;
        this.wheelAngle = 0;

        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.DynamicBody;
        bodyDef.position.set(_position);
        bodyDef.angle = _angle;
        body = _world.createBody(bodyDef);
        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.density = 1;
        fixtureDef.friction = 0.5f;
        fixtureDef.restitution = 0.1f;
        PolygonShape carShape = new PolygonShape();
        carShape.setAsBox(this.width / 2, this.length / 2);
        fixtureDef.shape = carShape;
        body.createFixture(fixtureDef);
        carShape.dispose();
        wheels = new ArrayList<Wheel>();
        wheels.add(new Wheel(_world, this, -1, -1.2f, 0.4f, 0.8f, true, true));
        wheels.add(new Wheel(_world, this, 1, -1.2f, 0.4f, 0.8f, true, true));
        wheels.add(new Wheel(_world, this, -1, 1.2f, 0.4f, 0.8f, false, false));
        wheels.add(new Wheel(_world, this, 1, 1.2f, 0.4f, 0.8f, false, false));
    }

    /**
     * Get a list of powered wheels
     */
    public List<Wheel> getPoweredWheels() {
        // Builds a new list on every call, and update calls this each frame.
        List<Wheel> poweredWheels = new ArrayList<Wheel>();
        for (Wheel wheel : wheels) {
            if (wheel.powered) {
                poweredWheels.add(wheel);
            }
        }
        return poweredWheels;
    }


    /**
     * Get the entity's local linear velocity vector
     *
     * @return Linear velocity local vector
     */

    public Vector2 getLocalVelocity() {
        // Velocity at the body origin turned into body coordinates, so y runs along the car's
        // length.
        return body.getLocalVector(body.getLinearVelocityFromLocalPoint(new Vector2(0, 0)));
    }


    /**
     * Get a list of revolving wheels
     */
    public List<Wheel> getRevolvingWheels() {
        List<Wheel> revolvingWheels = new ArrayList<Wheel>();
        for (Wheel wheel : wheels) {
            if (wheel.revolving) {
                revolvingWheels.add(wheel);
            }
        }
        return revolvingWheels;
    }

    /**
     * Get the kilometres-per-hour speed of the car
     *
     * @return KPH
     */
    public float getSpeedKMH() {
        float speed = 0f;
        if (body != null) {
            Vector2 velocity = body.getLinearVelocity();
            // Velocity length in m/s times 3.6 gives km/h, so 10 m/s reads as 36; a destroyed car
            // (null body) reads 0.
            speed = velocity.len() / 1000 * 3600;
        }

        return speed;
    }

    /**
     * Set the power of this car
     */
    public void setPower(float power) {
        this.power = power;
    }

    /**
     * Set the speed of the car
     *
     * @param speed Speed in KPH
     */
    public void setSpeed(float speed) {
        Vector2 velocity = body.getLinearVelocity();
        // nor works on the vector in place and keeps only the direction, so a car at rest stays at
        // zero whatever speed is asked for.
        velocity = velocity.nor();
        // The km/h value is turned back into m/s: speed 36 gives a velocity of length 10 along the
        // current heading.
        Vector2 newVelocity = new Vector2(velocity.x * (speed * 1000 / 3600), velocity.y * (speed * 1000 / 3600));
        body.setLinearVelocity(newVelocity);
    }

    /**
     * Make sure the wheels are facing the same direction as the entity
     */
    public void setWheelsAngle() {
        List<Wheel> revolvingWheels = getRevolvingWheels();
        for (Wheel wheel : revolvingWheels) {
            // Compares against the stored angle field, which the constructors set to the spawn
            // angle, not against the body's current angle.
            if (wheel.getBody().getAngle() != angle) {
                wheel.getBody().setTransform(wheel.getBody().getPosition(), angle);
            }
        }
    }

    public Body getBody() {
        return body;
    }

    @Override
    public void update(float gameTime) {

        // Loop through wheels and kill sideways velocity
        for (Wheel wheel : wheels) {
            // Done first so the drive force below only acts along each wheel's rolling direction.
            wheel.killSidewaysVelocity();
        }

        // Base change in wheel angle
        float incr = maxSteerAngle * gameTime * 5f;

        if (steer == 2) {                   // Turn left
            // A negative (right) angle is reset to 0 before adding, so reversing direction snaps
            // through center: -0.3 with incr 0.04 becomes 0.04, capped at maxSteerAngle.
            wheelAngle = Math.min(Math.max(wheelAngle, 0) + incr, maxSteerAngle);
        } else if (steer == 1) {             // Turn right
            wheelAngle = Math.max(Math.min(wheelAngle, 0) - incr, -maxSteerAngle);
        } else {
            // Any other steer value straightens the wheels at once, with no easing.
            wheelAngle = 0;
        }

        // Rotate revolving wheels
        List<Wheel> revolvingWheels = getRevolvingWheels();
        for (final Wheel wheel : revolvingWheels) {
            wheel.setAngle(wheelAngle);
        }

        // Work out force to be applied
        Vector2 force;
        // Only accelerate == 1 produces force, and maxSpeed is compared in km/h; there is no
        // braking or reverse force.
        if (accelerate == 1 && getSpeedKMH() < maxSpeed) {
            force = new Vector2(0, -1);
        } else {
            force = new Vector2(0, 0);
        }
        // Scaled by power, so power 0 gives zero force even while accelerating.
        Vector2 newForce = new Vector2(force.x * power, force.y * power);

        // Loop through all powered wheels to apply force for each
        List<Wheel> poweredWheels = getPoweredWheels();
        for (Wheel wheel : poweredWheels) {
            Vector2 point = wheel.getBody().getWorldCenter();

            // getWorldVector rotates the local force by the wheel's own angle, so steered wheels
            // push along their turned direction; applying it at the center adds no torque to the
            // wheel.
            wheel.getBody().applyForce(wheel.getBody().getWorldVector(new Vector2(newForce.x, newForce.y)), point, false);
        }

        //Логика для хода
        if (power == 0 && getSpeedKMH() > 0) {
            setSpeed(getSpeedKMH() - 1);
        }
    }

    public int getAccelerate() {
        return accelerate;
    }

    /**
     * Only the value 1 drives the car in update.
     */
    public void setAccelerate(int accelerate) {
        this.accelerate = accelerate;
    }

    public int getSteer() {
        return steer;
    }

    /**
     * 2 turns left, 1 turns right, and any other value straightens the wheels.
     */
    public void setSteer(int steer) {
        this.steer = steer;
    }

    public void destroyBody(World world) {
        // The car body is set to null, which makes getSpeedKMH return 0 afterwards; the Wheel
        // objects keep their body references.
        if (body != null) {
            world.destroyBody(body);
            body.setUserData(null);
            body = null;
        }

        for (Wheel wheel : wheels) {
            world.destroyBody(wheel.getBody());
            wheel.getBody().setUserData(null);
        }
    }

    public boolean checkHealth(float health) {
        // Subtracts the damage on every call and returns true once health falls to about zero or
        // below: 100 minus 30 gives 70 and false, then minus 70 gives 0 and true.
        this.health = this.health - health;
        return this.health <= 0.0000000000001f;
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = health;
    }

    public float getStartAnimationTime() {
        return startAnimationTime;
    }

    public void setStartAnimationTime(float startAnimationTime) {
        this.startAnimationTime = startAnimationTime;
    }

    public CarSpecification getCarSpecification() {
        return carSpecification;
    }

    public void setCarSpecification(CarSpecification carSpecification) {
        this.carSpecification = carSpecification;
    }
}
