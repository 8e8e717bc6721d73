/*
 * Places obstacles on the road ahead of the camera: rotated cars and blocks at a random x, and
 * pits against one edge. Three independent random timers, advanced by update each frame, trigger
 * the spawns. checkObstacle then destroys obstacles that fell 30 units behind the camera and
 * awards a point through GamePlayController for each one. Body shapes come from three
 * BodyEditorLoader files read once in the constructor. Nothing is spawned unless run was called,
 * and stop and dispose only clear that flag.
 */
package com.dordedor.carmageddonracer.engine.objectgenerators;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;
import com.dordedor.carmageddonracer.CarsGame;
import com.dordedor.carmageddonracer.engine.controllers.GamePlayController;
import com.dordedor.carmageddonracer.model.obstacle.BlockObstacle;
import com.dordedor.carmageddonracer.model.obstacle.CarObstacle;
import com.dordedor.carmageddonracer.model.obstacle.Obstacle;
import com.dordedor.carmageddonracer.model.obstacle.PitObstacle;
import com.dordedor.carmageddonracer.utils.BodyEditorLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ObstacleGenerator {

    private OrthographicCamera camera;
    private World world;
    private Random random;
    private boolean isRun = false;

    private List<CarObstacle> carObstacles;
    private List<BlockObstacle> blockObstacles;
    private List<PitObstacle> pitObstacles;

    /**
     * Each loader is built once and passed to every new obstacle of the matching kind.
     */
    private BodyEditorLoader pitLoader, carLoader, blockLoader;

    /**
     * Each Time/Delay pair is one spawn timer; a delay of 0 means a new interval is drawn on the
     * next tick, and that tick spawns nothing.
     */
    private float carsTime;
    private float carsDelay;
    private float pitsDelay;
    private float pitsTime;
    private float obsDelay;
    private float obsTime;

    public ObstacleGenerator(World world, OrthographicCamera camera) {
        this.camera = camera;
        this.world = world;

        random = new Random();
        carObstacles = new ArrayList<CarObstacle>();
        blockObstacles = new ArrayList<BlockObstacle>();
        pitObstacles = new ArrayList<PitObstacle>();
        pitLoader = new BodyEditorLoader(Gdx.files.internal("res/obstaclePit.json"));
        carLoader = new BodyEditorLoader(Gdx.files.internal("res/obstacleCar.json"));
        blockLoader = new BodyEditorLoader(Gdx.files.internal("res/obstacleBlock.json"));
        carsTime = 0.0f;
        carsDelay = 0;
        pitsDelay = 0;
        pitsTime = 0;
        obsDelay = 0;
        obsTime = 0;
    }

    public void run() {
        isRun = true;
    }

    public void stop() {
        isRun = false;
    }

    public void update(float dt) {

        generateCars(dt);
        generatePits(dt);
        generateBlocks(dt);
        checkObstacle();


    }

    private void generateCars(float dt) {
        carsTime += dt;
        if (carsDelay == 0) {
            // nextInt(8) + 3 gives a car every 3 to 10 seconds.
            carsDelay = random.nextInt(11 - 3) + 3;
        } else if (carsTime >= carsDelay) {
            generateCarObstacle();
            carsDelay = 0;
            carsTime = 0;
        }
    }

    private void generatePits(float dt) {
        pitsTime += dt;
        if (pitsDelay == 0) {
            // Pits and blocks use the same 10 to 15 second range but draw their intervals
            // separately.
            pitsDelay = random.nextInt(16 - 10) + 10;
        } else if (pitsTime >= pitsDelay) {
            generatePitObstacles();
            pitsDelay = 0;
            pitsTime = 0;
        }
    }

    private void generateBlocks(float dt) {
        obsTime += dt;
        if (obsDelay == 0) {
            obsDelay = random.nextInt(16 - 10) + 10;
        } else if (obsTime >= obsDelay) {
            generateBlockObstacle();
            obsDelay = 0;
            obsTime = 0;
        }
    }

    public void generateCarObstacle() {
        if (isRun) {

            float x, y;
            // x is 8 to SCREEN_WIDTH/15 - 8 and y is 40 to 60 above the camera. The angle is
            // uniform over a full turn, from 0 inclusive to 2π exclusive.
            x = random.nextInt(((CarsGame.SCREEN_WIDTH / 15) - 8) - 8 + 1) + 8;
            y = camera.position.y + random.nextInt(61 - 40) + 40;
            float angle = (float) ((random.nextFloat()) * (2 * Math.PI));
            CarObstacle carObstacle;
            carObstacle = new CarObstacle(world, carLoader, new Vector2(x, y), angle);
            carObstacles.add(carObstacle);
        }
    }

    public void generateBlockObstacle() {
        if (isRun) {
            float x, y;
            x = random.nextInt(((CarsGame.SCREEN_WIDTH / 15) - 8) - 8 + 1) + 8;
            y = camera.position.y + random.nextInt(61 - 40) + 40;
            float angle = (float) ((random.nextFloat()) * (2 * Math.PI));
            BlockObstacle blockObstacle;
            blockObstacle = new BlockObstacle(world, blockLoader, new Vector2(x, y), angle);
            blockObstacles.add(blockObstacle);
        }
    }

    public void generatePitObstacles() {
        if (isRun) {
            float x, y, angle;
            // A pit sits 6 units inside the left edge at angle 0, or 6 units inside the right edge
            // turned by π, so the same shape faces the opposite way on the other side.
            boolean b = random.nextBoolean();
            if (b) {
                x = 6;
                angle = 0;
            } else {
                x = CarsGame.SCREEN_WIDTH / 15 - 6;
                angle = (float) Math.PI;
            }
            y = camera.position.y + random.nextInt(61 - 40) + 40;
            PitObstacle pitObstacle;
            pitObstacle = new PitObstacle(world, pitLoader, new Vector2(x, y), angle);
            pitObstacles.add(pitObstacle);
        }
    }


    /**
     * Only one obstacle per list is removed per call; the break stops the for-each loop after its
     * list has changed, which would otherwise throw ConcurrentModificationException.
     */
    private void checkObstacle() {
        for (Obstacle obstacle : carObstacles) {
            if (obstacle.getBody().getPosition().y < camera.position.y - 30.0f) {
                carObstacles.remove(obstacle);
                obstacle.destroyBody(world);
                // Each removed obstacle adds one point.
                GamePlayController.getInstance().increasePoints();
                break;
            }
        }

        for (Obstacle obstacle : blockObstacles) {
            if (obstacle.getBody().getPosition().y < camera.position.y - 30.0f) {
                blockObstacles.remove(obstacle);
                obstacle.destroyBody(world);
                GamePlayController.getInstance().increasePoints();
                break;
            }
        }

        for (Obstacle obstacle : pitObstacles) {
            if (obstacle.getBody().getPosition().y < camera.position.y - 30.0f) {
                pitObstacles.remove(obstacle);
                obstacle.destroyBody(world);
                GamePlayController.getInstance().increasePoints();
                break;
            }
        }

    }


    public List<BlockObstacle> getBlockObstacles() {
        return blockObstacles;
    }

    public List<CarObstacle> getCarObstacles() {
        return carObstacles;
    }

    /**
     * This only clears the run flag; the bodies and lists are left as they are.
     */
    public void dispose() {
        isRun = false;
    }

    public List<PitObstacle> getPitObstacles() {
        return pitObstacles;
    }

}
