/*
 * Pairs a count with a list of obstacle car specifications. The two are set separately, and
 * nothing keeps count equal to the list size.
 */
package com.dordedor.carmageddonracer.model.specifications.obstacleCars;

import java.util.List;

public class ObstacleCars {
    private int count;
    private List<ObstacleCarSpecification> obstacle_cars;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Returns the stored list itself, so changes made through it affect this holder; it is null
     * until set.
     */
    public List<ObstacleCarSpecification> getObstacle_cars() {
        return obstacle_cars;
    }

    public void setObstacle_cars(List<ObstacleCarSpecification> obstacle_cars) {
        this.obstacle_cars = obstacle_cars;
    }
}
