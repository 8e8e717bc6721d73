/*
 * Holds one car's tuning and display data: maximum speed, power, wheel angle, health, price, name,
 * image and icon paths, and an active flag. It is a plain mutable bean whose fields are only read
 * and written through their getter and setter pairs.
 */
package com.dordedor.carmageddonracer.model.specifications.player;

/**
 * No setter checks its input, so negative numbers or null paths are stored as given. Until a
 * setter runs, each field keeps its Java default: zero, false or null.
 */
public class CarSpecification {
    private float maxSpeed;
    private float power;
    private float wheelsAngle;
    private String carName;
    private String modelImagePath;
    private int price;
    private boolean active;
    private float health;
    private String iconPath;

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

    public String getModelImagePath() {
        return modelImagePath;
    }

    public void setModelImagePath(String modelImagePath) {
        this.modelImagePath = modelImagePath;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = health;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }
}
