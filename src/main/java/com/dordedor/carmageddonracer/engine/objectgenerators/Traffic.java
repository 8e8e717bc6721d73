/*
 * Keeps a stream of moving cars on the road ahead of the camera. Every 1 or 2 seconds a burst of 1
 * to 3 cars is spawned. Each car gets a randomly chosen specification from GamePlayController's
 * ObstacleCars and a speed inside that specification's range. update spawns, then removes cars 30
 * units behind the camera with one point each, then advances the rest.
 */
package com.dordedor.carmageddonracer.engine.objectgenerators;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;
import com.dordedor.carmageddonracer.engine.controllers.GamePlayController;
import com.dordedor.carmageddonracer.model.base.Car;
import com.dordedor.carmageddonracer.model.obstacle.ObstacleMovingCar;
import com.dordedor.carmageddonracer.model.specifications.obstacleCars.ObstacleCars;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Traffic {
    private OrthographicCamera camera;
    private World world;
    private Random random;
    private boolean isRun = false;
    private List<ObstacleMovingCar> traffic;
    /**
     * Fetched once in the constructor, so the controller must already hold the specifications when
     * Traffic is built.
     */
    private ObstacleCars obstacleCars;
    private float delay;
    private float currentTime;

    public Traffic(World world, OrthographicCamera camera) {
        this.camera = camera;
        this.world = world;

        random = new Random();
        traffic = new ArrayList<ObstacleMovingCar>();
        obstacleCars = GamePlayController.getInstance().getObstacleCars();
        delay = 0;
        currentTime = 0;
    }

    public void run() {
        isRun = true;
    }

    public void stop() {
        isRun = false;
    }

    public void update(float dt) {
        generateTraffic(dt);
        checkCars();
        for (Car car : traffic) {
            car.update(dt);
        }
    }

    private void generateTraffic(float dt) {
        currentTime += dt;

        if (delay == 0) {
            // nextInt(2) + 1 gives 1 or 2 seconds; the tick that draws it spawns nothing.
            delay = random.nextInt(3 - 1) + 1;
        } else if (currentTime >= delay) {
            int count = random.nextInt(4 - 1) + 1;
            for (int i = 0; i < count; i++) {
                generateCar();
            }
            delay = 0;
            currentTime = 0;
        }

    }

    public void generateCar() {
        if (isRun) {
            int randomCarSpecifications = random.nextInt(obstacleCars.getCount());
            // Speed is uniform over min to max inclusive: for min 20 and max 30, nextInt(11) gives
            // 0 to 10, and adding 20 gives 20 to 30. The span is truncated to int before nextInt.
            float speed = random.nextInt((int) (obstacleCars.getObstacle_cars()
                    .get(randomCarSpecifications).getMaxSpeed() - obstacleCars.getObstacle_cars()
                    .get(randomCarSpecifications).getMinSpeed() + 1));
            speed = speed + obstacleCars.getObstacle_cars().get(randomCarSpecifications).getMinSpeed();
            // x is 10 to 20, y is 40 to 60 above the camera, and the car is rotated by π.
            int x =random.nextInt(21-10)+10;


            ObstacleMovingCar obstacleCar = new ObstacleMovingCar(world, 2.0f, 4.0f,
                    new Vector2(x, camera.position.y + random.nextInt(61-40)+40), (float) Math.PI,
                    obstacleCars.getObstacle_cars().get(randomCarSpecifications), (int) speed);
            traffic.add(obstacleCar);
            obstacleCar.setAccelerate(1);
        }
    }


    private void checkCars() {
        // At most one car is removed per frame; the break stops the for-each loop once the list
        // has changed.
        for (Car car : traffic) {
            if (car.getBody().getPosition().y < camera.position.y - 30.0f) {
                traffic.remove(car);
                car.destroyBody(world);
                GamePlayController.getInstance().increasePoints();
                break;
            }
        }
    }

    public List<ObstacleMovingCar> getTraffic() {
        return traffic;
    }

    public void dispose() {
        isRun = false;
    }

}
