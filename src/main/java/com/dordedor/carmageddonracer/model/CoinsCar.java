/*
 * A Car with its health raised to 1000 that stores itself as its Box2D body's user data, so code
 * holding only the body can reach it. An isTake flag is held here and set only through setTake.
 */
package com.dordedor.carmageddonracer.model;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;
import com.dordedor.carmageddonracer.model.base.Car;

public class CoinsCar extends Car {

    public static final int COINS = 5;

    private boolean isTake = false;

    public CoinsCar(World _world, float _width, float _length, Vector2 _position, float _angle, float power, float maxSteerAngle, float maxSpeed) {
        super(_world, _width, _length, _position, _angle, power, maxSteerAngle, maxSpeed);
        // Assigned after super() because the power-based Car constructor never sets health.
        health = 1000;
        this.body.setUserData(this);
    }

    public boolean isTake() {
        return isTake;
    }

    public void setTake(boolean take) {
        isTake = take;
    }
}
