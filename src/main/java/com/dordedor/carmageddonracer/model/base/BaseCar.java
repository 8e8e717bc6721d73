package com.dordedor.carmageddonracer.model.base;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import java.util.List;

public abstract class BaseCar {
    protected float length;         // Length of car
    protected float width;          // Width
    protected Vector2 position;     // Position
    protected float angle;          // Angle of car
    protected float wheelAngle;     // Angle of wheels
    protected float maxSteerAngle;  // Maximum steer angle
    protected float maxSpeed;       // Maximum speed
    protected float power;          // Engine power

    protected int steer;            // Direction to steer
    protected int accelerate;       // Throttle (1 = forward)
    protected Body body;

    protected float health;

    protected List<Wheel> wheels;   // Our wheels

    /**
     * Get the wheels
     */
    public List<Wheel> getWheels() {
        return wheels;
    }

    public abstract void setPower(float power);

    public abstract Vector2 getLocalVelocity();

    public abstract float getSpeedKMH();

    public abstract void setSpeed(float speed);

    public abstract int getAccelerate();

    public abstract void setAccelerate(int accelerate);

    public abstract int getSteer();

    public abstract void setSteer(int steer);

    public abstract void setWheelsAngle();

    public abstract void update(float delta);

}
