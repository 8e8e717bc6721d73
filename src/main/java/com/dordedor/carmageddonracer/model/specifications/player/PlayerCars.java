/*
 * Wraps a list of car specifications together with a separate count.
 */
package com.dordedor.carmageddonracer.model.specifications.player;

import java.util.List;

/**
 * The list and the count are set independently, so nothing here keeps count equal to the list
 * size.
 */
public class PlayerCars {
    private List<CarSpecification> player_cars;
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<CarSpecification> getPlayer_cars() {
        return player_cars;
    }

    public void setPlayer_cars(List<CarSpecification> lister) {
        this.player_cars = lister;
    }
}
