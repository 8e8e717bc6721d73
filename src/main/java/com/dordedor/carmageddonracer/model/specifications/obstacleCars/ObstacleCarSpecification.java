/*
 * Plain data holder for one obstacle car type, with default values (zero or null) until each
 * setter is called. ObstacleMovingCar takes power, wheelsAngle and health from it when built.
 */
package com.dordedor.carmageddonracer.model.specifications.obstacleCars;

public class ObstacleCarSpecification {
    /**
     * ObstacleMovingCar does not read this field; its speed limit comes from a constructor
     * argument.
     */
    private float maxSpeed;
    private float power;
    private float wheelsAngle;
    private float minSpeed;

    private int index;
    private String carName;

    private String image;

    /**
     * Read once when an ObstacleMovingCar is built and copied into that car's health.
     */
    private float health;

    public float getMaxSpeed() {
        return maxSpeed;
    }

    public void setMaxSpeed(float maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    public float getPower() {
        return power;
    }

    public void setPower(float power) {
        this.power = power;
    }

    public float getWheelsAngle() {
        return wheelsAngle;
    }

    public void setWheelsAngle(float wheelsAngle) {
        this.wheelsAngle = wheelsAngle;
    }

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public float getMinSpeed() {
        return minSpeed;
    }

    public void setMinSpeed(float minSpeed) {
        this.minSpeed = minSpeed;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = health;
    }
}
