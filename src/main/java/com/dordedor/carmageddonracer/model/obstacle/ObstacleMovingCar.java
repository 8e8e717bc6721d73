/*
 * Car configured from an ObstacleCarSpecification. Power and wheel angle go to the Car
 * constructor, and health is copied from the specification. The maximum speed comes from a
 * separate argument rather than from the specification. The body's user data is set to this
 * object.
 */
package com.dordedor.carmageddonracer.model.obstacle;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;
import com.dordedor.carmageddonracer.model.base.Car;
import com.dordedor.carmageddonracer.model.specifications.obstacleCars.ObstacleCarSpecification;

public class ObstacleMovingCar extends Car {
    private ObstacleCarSpecification carSpecification;

    public ObstacleMovingCar(World world, float w, float h, Vector2 position, float angle, ObstacleCarSpecification carSpecification, float maxSpeed){
        super(world, w, h, position, angle , carSpecification.getPower() , carSpecification.getWheelsAngle(), maxSpeed);
        this.carSpecification = carSpecification;
        // This lets code holding only the body reach this car and its specification.
        body.setUserData(this);
        // Health is copied by value, so later changes to the specification do not affect a car
        // that already exists.
        health = carSpecification.getHealth();
    }

    public ObstacleCarSpecification getObstacleCarSpecification() {
        return carSpecification;
    }

    public void setObstacleCarSpecification(ObstacleCarSpecification carSpecification) {
        this.carSpecification = carSpecification;
    }
}
