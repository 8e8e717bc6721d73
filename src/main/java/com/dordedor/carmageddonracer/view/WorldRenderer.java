/*
 * Draws one frame of a top-down driving world with a libGDX SpriteBatch. It reads physics bodies
 * from a shared object map and turns their Box2D positions and radian angles into textured quads
 * measured in world meters. The constructor loads every atlas and texture, then sets up the
 * scrolling road tiles and empty slots for decorative scenery. Each call to render wraps all
 * drawing in one begin/end pair, and road tiles, garbage and side scenery are moved ahead of the
 * player car once they fall behind it, so only a few models exist at a time. The order of calls in
 * render sets the layering, and dispose releases the textures loaded at construction.
 */
package com.dordedor.carmageddonracer.view;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.dordedor.carmageddonracer.CarsGame;
import com.dordedor.carmageddonracer.engine.controllers.GamePlayController;
import com.dordedor.carmageddonracer.engine.objectgenerators.BonusGenerator;
import com.dordedor.carmageddonracer.engine.objectgenerators.Borders;
import com.dordedor.carmageddonracer.engine.objectgenerators.ObstacleGenerator;
import com.dordedor.carmageddonracer.engine.objectgenerators.Traffic;
import com.dordedor.carmageddonracer.model.CoinsCar;
import com.dordedor.carmageddonracer.model.base.Car;
import com.dordedor.carmageddonracer.model.base.Wheel;
import com.dordedor.carmageddonracer.model.bonus.Bonus;
import com.dordedor.carmageddonracer.model.human.Human;
import com.dordedor.carmageddonracer.model.obstacle.CarObstacle;
import com.dordedor.carmageddonracer.model.obstacle.Obstacle;
import com.dordedor.carmageddonracer.model.obstacle.ObstacleMovingCar;
import com.dordedor.carmageddonracer.model.obstacle.PitObstacle;
import com.dordedor.carmageddonracer.model.player.PlayerCar;
import com.dordedor.carmageddonracer.model.specifications.obstacleCars.ObstacleCarSpecification;
import com.dordedor.carmageddonracer.view.model.ObstacleModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

public class WorldRenderer {
    private Sprite backgroundTexture;
    private Texture textureRoad;
    private TextureRegion wheelsTexture;
    private SpriteBatch spriteBatch;
    /**
     * Filled by the caller. This class reads "car", "obstacleGenerator", "monsters", "borders" and
     * "traffic" from it and casts each one to the type it expects, so a missing or differently
     * typed entry fails at the first draw that needs it.
     */
    private Map<String, Object> objects;
    /**
     * Lower-left corners of the road tiles in world meters, kept in ascending y order because new
     * tiles are only ever appended above the last one.
     */
    private List<Vector2> positions;
    /**
     * Multiplier for the y of the next road tile. initData places tiles for multipliers 0 to 3, so
     * it starts at 4 and grows by one for each recycled tile.
     */
    private float iterator = 4.0f;
    private TextureAtlas sideTextureAtlas;
    private TextureAtlas playerCarAtlas;
    private TextureAtlas bonusAtlas;
    private TextureRegion playerTexture;
    /**
     * Traffic car images keyed by the index in their specification, filled once in loadTextures
     * and read in drawTraffic.
     */
    private HashMap<Integer, Sprite> obstacleCarSprites;

    private GamePlayController gamePlayController;

    private TextureRegion carObstacleTextureRegion;
    private TextureRegion blockObstacleTextureRegion;
    private TextureRegion brickTextureRegion;

    private TextureAtlas explosion;
    private TextureAtlas monstersAtlas;
    private Animation<TextureRegion> explosionAnimation;
    private Animation<TextureRegion> monstersAnimation;

    private Sprite obstaclePitSprite;

    private Sprite obstacleBlockSprite;

    private Sprite obstacleCarSprite;

    private TextureAtlas textureAtlas;

    /**
     * Side scenery by slot name. Values start as null so the first frame generates each model, and
     * TreeMap iterates the slots in key order.
     */
    private TreeMap<String, ObstacleModel> obstacleModelHashMap;
    /**
     * Garbage drawn across the whole road width, one model per slot, regenerated ahead of the car
     * like the side scenery.
     */
    private TreeMap<String, ObstacleModel> garbageMap;
    /**
     * Garbage kept against the left or right screen edge, in slots separate from garbageMap even
     * though the key names match.
     */
    private TreeMap<String, ObstacleModel> roadsideGarbageMap;
    private Random random;
    public OrthographicCamera camera;
    private float mScreenWidthMeter;
    private float mScreenHeightMeter;

    /**
     * Direction of the blink: 1 makes getCarAlpha lower the alpha, -1 raises it.
     */
    private int iteratorAlpha = 1;
    private float currentAlpha = 1.0f;

    public WorldRenderer(SpriteBatch mBatch, OrthographicCamera camera, Map<String, Object> objects) {
        spriteBatch = mBatch;
        this.camera = camera;
        this.objects = objects;
        positions = new ArrayList<>();
        obstacleCarSprites = new HashMap<>();
        obstacleModelHashMap = new TreeMap<>();
        garbageMap = new TreeMap<>();
        roadsideGarbageMap = new TreeMap<>();
        random = new Random();
        gamePlayController = GamePlayController.getInstance();

        // Screen size divided by 15 gives the visible area in world meters. These must be set
        // before initData, which places the road tiles from them.
        mScreenWidthMeter = CarsGame.SCREEN_WIDTH / 15;
        mScreenHeightMeter = CarsGame.SCREEN_HEIGHT / 15;

        // loadTextures reads the traffic car list through gamePlayController, so that field has to
        // be set first.
        loadTextures();
        initData();
    }

    private void initData() {
        // Each tile is one screen high, with its lower edge at (k - 1/2) heights for k = 0..3.
        // With a height of 40 the tiles sit at y = -20, 20, 60 and 100. x = width/2 - 10 centers
        // the 20-meter-wide road drawn in drawRoad.
        positions.add(new Vector2(mScreenWidthMeter/2 - 10, -mScreenHeightMeter * 0 - mScreenHeightMeter/2));
        positions.add(new Vector2(mScreenWidthMeter/2 - 10, mScreenHeightMeter - mScreenHeightMeter/2));
        positions.add(new Vector2(mScreenWidthMeter/2 - 10, mScreenHeightMeter * 2 - mScreenHeightMeter/2));
        positions.add(new Vector2(mScreenWidthMeter/2 - 10, mScreenHeightMeter * 3 - mScreenHeightMeter/2));

        // The draw methods treat a null value as "generate now", so these keys alone decide which
        // scenery slots exist.
        obstacleModelHashMap.put("obstacle_small", null);
        obstacleModelHashMap.put("obstacle_big", null);
        obstacleModelHashMap.put("obstacle_left", null);
        obstacleModelHashMap.put("obstacle_right", null);

        garbageMap.put("garbage_1", null);
        garbageMap.put("garbage_2", null);
        garbageMap.put("garbage_3", null);
        garbageMap.put("garbage_4", null);

        roadsideGarbageMap.put("garbage_1", null);
        roadsideGarbageMap.put("garbage_2", null);
        roadsideGarbageMap.put("garbage_3", null);
        roadsideGarbageMap.put("garbage_4", null);
    }

    private void loadTextures() {
        textureAtlas = new TextureAtlas("res/obstacle.txt");
        sideTextureAtlas = new TextureAtlas("res/side.txt");
        playerCarAtlas = new TextureAtlas("res/car.txt");
        explosion = new TextureAtlas("res/explosion.txt");
        monstersAtlas = new TextureAtlas("res/monster.txt");
        bonusAtlas = new TextureAtlas("res/bonus.txt");
        textureRoad = new Texture(Gdx.files.internal("res/road.jpeg"));
        wheelsTexture = new TextureRegion(new Texture(Gdx.files.internal("res/wheel.png")));
        backgroundTexture = new Sprite(new Texture(Gdx.files.internal("res/background.jpg")));
        // findRegion with an index picks one numbered region among the atlas regions that share a
        // name.
        carObstacleTextureRegion = textureAtlas.findRegion("obstacle", 1);
        blockObstacleTextureRegion = textureAtlas.findRegion("obstacle", 2);
        brickTextureRegion = textureAtlas.findRegion("brick");
        obstaclePitSprite = new Sprite(new Texture(Gdx.files.internal("res/obstacle_3.png")));
        obstacleBlockSprite = new Sprite(new Texture(Gdx.files.internal("res/obstacle_2.png")));
        obstacleCarSprite = new Sprite(new Texture(Gdx.files.internal("res/obstacle_1.png")));


        // Creates one sprite per traffic car specification, keyed by the same index drawTraffic
        // looks up. If two specifications share an index, the later one replaces the earlier.
        for(ObstacleCarSpecification obstacleCarSpecification: gamePlayController.getObstacleCars().getObstacle_cars()) {
            Sprite sprite = textureAtlas.createSprite(obstacleCarSpecification.getImage(), obstacleCarSpecification.getIndex());
            obstacleCarSprites.put(obstacleCarSpecification.getIndex(),sprite);
        }
        initExplosionAnimation();
        initMonstersAnimation();
    }

    private void drawPlayerCar() {
        // The damage frame and the blink are both worked out again every frame from the car's
        // current state.
        PlayerCar car = (PlayerCar) objects.get("car");

        for(Wheel wheel: car.getWheels()) {
            // Each wheel is a 0.2 by 0.8 meter quad. Subtracting half of each size and using half
            // sizes as the origin centers it on the wheel body and rotates it about that center.
            // The angle is converted from radians to degrees.
            spriteBatch.draw(wheelsTexture, wheel.getBody().getPosition().x - 0.1f, wheel.getBody().getPosition().y -  0.4f,
                    0.1f, 0.4f ,0.2f, 0.8f, 1, 1, (float) (wheel.getBody().getAngle() * 180 / Math.PI));
        }


        // Picks the damage frame from remaining health against the specification maximum. For a
        // maximum of 100: health 60 gives frame 1, 50 gives frame 2, 25 gives frame 3, and 0 or
        // below gives frame 4.
        if(car.getHealth() <= 0) {
            playerTexture = playerCarAtlas.findRegion(car.getCarSpecification().getModelImagePath(), 4);
        } else
        if(car.getHealth() <= car.getCarSpecification().getHealth() / 4) {
            playerTexture = playerCarAtlas.findRegion(car.getCarSpecification().getModelImagePath(), 3);
        }   else
            if(car.getHealth() <= car.getCarSpecification().getHealth() / 2) {
                playerTexture = playerCarAtlas.findRegion(car.getCarSpecification().getModelImagePath(), 2);
            } else {
                playerTexture = playerCarAtlas.findRegion(car.getCarSpecification().getModelImagePath(), 1);
            }

        if(!car.isStart()) {
            // The car is a 2 by 4 meter quad centered on its body. The extra 180 degrees turns the
            // image half a turn relative to the body angle.
            spriteBatch.draw(playerTexture,
                    car.getBody().getPosition().x - 1.0f , car.getBody().getPosition().y - 2.0f, 1.0f ,  2.0f,
                    2.0f, 4.0f, 1, 1, (float) (car.getBody().getAngle() * 180 / Math.PI)+180);
        } else {
            // Only the alpha of the batch color changes. The previous alpha is put back after the
            // draw so everything drawn later in the frame keeps its normal opacity.
            Color color = spriteBatch.getColor();
            float oldAlpha = color.a;
            color.a = getCarAlpha();
            spriteBatch.setColor(color);
            spriteBatch.draw(playerTexture,
                    car.getBody().getPosition().x - 1.0f , car.getBody().getPosition().y - 2.0f, 1.0f ,  2.0f,
                    2.0f, 4.0f, 1, 1, (float) (car.getBody().getAngle() * 180 / Math.PI)+180);

            color.a = oldAlpha;
            spriteBatch.setColor(color);
        }
        // Draws the explosion over the wrecked image on every frame that health stays at or below
        // zero. runExplosionAnimation stops drawing once its frames run out.
        if(car.getHealth() <= 0) {
            runExplosionAnimation(car);
        }
    }

    // Pulses the alpha between roughly 0.2 and 0.9 so the car blinks.
    private float getCarAlpha() {
        // currentAlpha and iteratorAlpha keep their values between calls, and each call moves the
        // alpha by 0.04. From 1.0 it falls until it drops below 0.2, then the direction flips and
        // it climbs until it passes 0.9, one step per frame.
        if(currentAlpha < 0.2) {
            iteratorAlpha = -1;
        } else if (currentAlpha > 0.9) {
            iteratorAlpha = 1;
        }
        currentAlpha = currentAlpha - 0.04f * iteratorAlpha;
        return currentAlpha ;
    }

    private void drawRoad() {

        PlayerCar car = (PlayerCar) objects.get("car");

        // Recycles a road tile that fell behind the car by appending a new one ahead.
        for(Vector2 pos: positions) {
            // A tile whose lower edge is more than a screen height plus 10 meters below the car is
            // off screen. A new tile goes on top at the next multiplier, and the lowest tile is
            // removed, which is the first entry because tiles are appended in ascending y.
            if(pos.y < car.getBody().getPosition().y - mScreenHeightMeter - 10) {
                positions.add(new Vector2(mScreenWidthMeter/2 - 10 , mScreenHeightMeter * iterator - mScreenHeightMeter/2));
                iterator += 1.0f;
                positions.remove(0);
                // Leaving the loop right after changing the list is required, because continuing a
                // for-each over a modified ArrayList throws ConcurrentModificationException. As a
                // result, at most one tile is recycled per frame.
                break;
            }
        }

        for(Vector2 pos: positions) {
            // The background covers the full screen width, and the 20-meter road strip is drawn
            // over it at the tile's x.
            spriteBatch.draw(backgroundTexture, 0, pos.y, mScreenWidthMeter, mScreenHeightMeter);
            spriteBatch.draw(textureRoad, pos.x, pos.y, 20, mScreenHeightMeter);
        }

    }

    private void drawObstacles() {
        ObstacleGenerator obstacleGenerator = (ObstacleGenerator) objects.get("obstacleGenerator");
        // A single Sprite is reused for all pits. It is set up again before each draw, and
        // Sprite.draw sends its vertices to the batch at once, so earlier pits keep their own
        // placement.
        for (PitObstacle obstacle : obstacleGenerator.getPitObstacles()) {
            // Width is fixed at 4 meters and height follows the sprite's current height-to-width
            // ratio, so the image keeps its aspect. Repeating this for each obstacle gives the
            // same size every time because the ratio does not change.
            obstaclePitSprite.setSize(4, obstaclePitSprite.getHeight() * 4 / obstaclePitSprite.getWidth());
            // Subtracting the model origin sets the lower-left corner so that the origin point
            // sits on the body position. setOrigin then makes rotation turn about that same point.
            Vector2 position = obstacle.getBody().getPosition().sub(obstacle.getModelOrigin());
            obstaclePitSprite.setPosition(position.x, position.y);
            obstaclePitSprite.setOrigin(obstacle.getModelOrigin().x, obstacle.getModelOrigin().y);
            // 57.295776 is 180/π, which converts the body angle from radians to degrees.
            obstaclePitSprite.setRotation(obstacle.getBody().getAngle() * 57.295776f);
            obstaclePitSprite.draw(spriteBatch);
        }

        for (CarObstacle obstacle : obstacleGenerator.getCarObstacles()) {
            // Car obstacles use the same placement scheme at a fixed width of 3 meters.
            obstacleCarSprite.setSize(3, obstacleCarSprite.getHeight() * 3 / obstacleCarSprite.getWidth());
            Vector2 position = obstacle.getBody().getPosition().sub(obstacle.getModelOrigin());
            obstacleCarSprite.setPosition(position.x, position.y);
            obstacleCarSprite.setOrigin(obstacle.getModelOrigin().x, obstacle.getModelOrigin().y);
            obstacleCarSprite.setRotation(obstacle.getBody().getAngle() * 57.295776f);
            obstacleCarSprite.draw(spriteBatch);
        }

        for (Obstacle obstacle : obstacleGenerator.getBlockObstacles()) {
            // Block obstacles use the same scheme at a fixed width of 2 meters.
            obstacleBlockSprite.setSize(2, obstacleBlockSprite.getHeight() * 2 / obstacleBlockSprite.getWidth());
            Vector2 position = obstacle.getBody().getPosition().sub(obstacle.getModelOrigin());
            obstacleBlockSprite.setPosition(position.x, position.y);
            obstacleBlockSprite.setOrigin(obstacle.getModelOrigin().x, obstacle.getModelOrigin().y);
            obstacleBlockSprite.setRotation(obstacle.getBody().getAngle() * 57.295776f);
            obstacleBlockSprite.draw(spriteBatch);
        }
    }

    private void drawHumans(float delta) {
        // Humans and bonuses both come from the generator stored under "monsters".
        BonusGenerator bonusGenerator = (BonusGenerator) objects.get("monsters");
        for (Human human : bonusGenerator.getHumansList()) {
            // The frame delta is passed through because the walking animation uses it as its state
            // time.
            runMonstersAnimation(human, delta);
        }

    }

    private void drawBonuses() {
        BonusGenerator bonusGenerator = (BonusGenerator) objects.get("monsters");
        for (Bonus bonus : bonusGenerator.getBonusList()) {
            // A bonus is a 4 by 4 meter quad centered on its body and rotated about that center.
            spriteBatch.draw(bonusAtlas.findRegion("bonus", 1),
                    bonus.getBody().getPosition().x - 2, bonus.getBody().getPosition().y - 2, 2, 2,
                    2 * 2, 2 * 2, 1, 1, (float) (bonus.getBody().getAngle() * 180 / Math.PI));
        }
        for (CoinsCar coinsCar : bonusGenerator.getCoinsCars()) {
            // A coin car uses the same 2 by 4 meter layout and half-turn offset as the player car.
            spriteBatch.draw(bonusAtlas.findRegion("bonus", 2),
                    coinsCar.getBody().getPosition().x - 1.0f , coinsCar.getBody().getPosition().y - 2.0f, 1.0f ,  2.0f,
                    2.0f, 4.0f, 1, 1, (float) (coinsCar.getBody().getAngle() * 180 / Math.PI)+180);
        }
    }

    private void drawBorders() {
        Borders borders = (Borders) objects.get("borders");

        for(Body body: borders.getBordersLeft()) {
            // Each border body gets a 0.2 by 1 meter brick centered on it, with no rotation.
            spriteBatch.draw(brickTextureRegion, body.getPosition().x - 0.1f, body.getPosition().y - 0.5f,0.2f, 1f);
        }

        for(Body body: borders.getBordersRight()) {
            spriteBatch.draw(brickTextureRegion, body.getPosition().x - 0.1f, body.getPosition().y - 0.5f,0.2f, 1f);
        }

    }

    private void drawTraffic() {
        Traffic traffic = (Traffic) objects.get("traffic");

        for(ObstacleMovingCar car: traffic.getTraffic()) {
            // Wheels are drawn before the car body so the body image covers them.
            for(Wheel wheel: car.getWheels()) {
                spriteBatch.draw(wheelsTexture, wheel.getBody().getPosition().x - 0.1f, wheel.getBody().getPosition().y -  0.4f,
                        0.1f, 0.4f ,0.2f, 0.8f, 1, 1, (float) (wheel.getBody().getAngle() * 180 / Math.PI));
            }
            if (car.getHealth() > 0) {
                // Sprite extends TextureRegion, so the batch draws only the cached sprite's region
                // at the given placement and ignores the sprite's own position and size.
                spriteBatch.draw(obstacleCarSprites.get(car.getObstacleCarSpecification().getIndex()),
                        car.getBody().getPosition().x - 1.0f , car.getBody().getPosition().y - 2.0f, 1.0f ,  2.0f,
                        2.0f, 4.0f, 1, 1, (float) (car.getBody().getAngle() * 180 / Math.PI)+180);
            } else {
                // A wrecked traffic car shows the broken image, with the explosion animation drawn
                // over it.
                spriteBatch.draw(textureAtlas.findRegion("obstacle_car_broken"),
                        car.getBody().getPosition().x - 1.0f , car.getBody().getPosition().y - 2.0f, 1.0f ,  2.0f,
                        2.0f, 4.0f, 1, 1, (float) (car.getBody().getAngle() * 180 / Math.PI)+180);
                runExplosionAnimation(car);
            }
        }
    }

    private void drawOtherObstacles() {
        PlayerCar playerCar = (PlayerCar) objects.get("car");
            for(Map.Entry<String, ObstacleModel> entry : obstacleModelHashMap.entrySet()) {
                // A slot is regenerated when it is empty or when its model's lower edge is a full
                // screen height below the car. Replacing the value of an existing key is not a
                // structural change to a TreeMap, so iteration continues and the entry then
                // returns the new model.
                if(entry.getValue() == null || entry.getValue().getPosition().y < playerCar.getBody().getPosition().y - mScreenHeightMeter) {
                    checkObstacles(entry.getKey(),playerCar);
                }
                // The "obstacle_big" slot is still regenerated here, but it is drawn by drawBridge
                // at the end of render so it appears above everything else.
                if(!entry.getKey().equals("obstacle_big")) {
                    spriteBatch.draw(entry.getValue().getObstacle(), entry.getValue().getPosition().x, entry.getValue().getPosition().y,
                            entry.getValue().getSize().x, entry.getValue().getSize().y);
                }
            }

        }

        private void checkObstacles(String key,PlayerCar playerCar) {
            // Each known slot has its own generator. Any other key leaves the map unchanged.
            if(key.equals("obstacle_left")) {
                obstacleModelHashMap.put(key,genOtherObstacleLeft(playerCar));
                return;
            }

            if(key.equals("obstacle_right")) {
                obstacleModelHashMap.put(key,genOtherObstacleRight(playerCar));
                return;
            }

            if(key.equals("obstacle_big")) {
                obstacleModelHashMap.put(key,genBigObstacle(playerCar));
                return;
            }

            if(key.equals("obstacle_small")) {
                obstacleModelHashMap.put(key,genSmallBanner(playerCar));
                return;
            }
    }

    private ObstacleModel genOtherObstacleLeft(PlayerCar playerCar) {
        ObstacleModel obstacleModel = null;
        // Chooses one of three left-side images, with x = 0 against the left edge. The y offset
        // bound works out to 3 × height + 1, truncated, so the model lands one to four screen
        // heights ahead of the car. With a height of 40, nextInt(121) gives 0 to 120 and y falls
        // between carY + 40 and carY + 160.
        int key = random.nextInt(3);
        switch (key) {
            case 0:
                obstacleModel = new ObstacleModel(sideTextureAtlas.findRegion("side", 6), new Vector2(0,
                        playerCar.getBody().getPosition().y + mScreenHeightMeter +
                                random.nextInt((int) ((mScreenHeightMeter * 3) - mScreenHeightMeter+1.0f + mScreenHeightMeter))),
                        new Vector2(4.2666670f, 23.0f), 0.0f);
                break;
            case 1:
                obstacleModel = new ObstacleModel(sideTextureAtlas.findRegion("side", 7), new Vector2(0,
                        playerCar.getBody().getPosition().y + mScreenHeightMeter +
                                random.nextInt((int) ((mScreenHeightMeter * 3) - mScreenHeightMeter+1.0f + mScreenHeightMeter))),
                        new Vector2(4.0666666f, 43.866665f), 0.0f);
                break;
            case 2:
                obstacleModel = new ObstacleModel(sideTextureAtlas.findRegion("side", 20), new Vector2(0,
                        playerCar.getBody().getPosition().y + mScreenHeightMeter +
                                random.nextInt((int) ((mScreenHeightMeter * 3) - mScreenHeightMeter+1.0f + mScreenHeightMeter))),
                        new Vector2(4.6666665f, 24.533333f), 0.0f);
                break;
        }
        return obstacleModel;

    }

    private ObstacleModel genOtherObstacleRight(PlayerCar playerCar) {
        ObstacleModel obstacleModel = null;
        // Same three-way choice and y rule as the left side. x is the screen width minus the model
        // width, so the right edge of the image meets the right screen edge, and each case's size
        // matches the matching left case.
        int key = random.nextInt(3);
        switch (key) {
            case 0:
                obstacleModel = new ObstacleModel(sideTextureAtlas.findRegion("side", 1), new Vector2(mScreenWidthMeter - 4.2666670f,
                        playerCar.getBody().getPosition().y + mScreenHeightMeter +
                                random.nextInt((int) ((mScreenHeightMeter * 3) - mScreenHeightMeter+1.0f + mScreenHeightMeter))),
                        new Vector2(4.2666670f, 23.0f), 0.0f);
                break;
            case 1:
                obstacleModel = new ObstacleModel(sideTextureAtlas.findRegion("side", 5), new Vector2(mScreenWidthMeter - 4.0666666f,
                        playerCar.getBody().getPosition().y + mScreenHeightMeter +
                                random.nextInt((int) ((mScreenHeightMeter * 3) - mScreenHeightMeter+1.0f + mScreenHeightMeter))),
                        new Vector2(4.0666666f, 43.866665f), 0.0f);
                break;
            case 2:
                obstacleModel = new ObstacleModel(sideTextureAtlas.findRegion("side", 21), new Vector2(mScreenWidthMeter - 4.6666665f,
                        playerCar.getBody().getPosition().y + mScreenHeightMeter +
                                random.nextInt((int) ((mScreenHeightMeter * 3) - mScreenHeightMeter+1.0f + mScreenHeightMeter))),
                        new Vector2(4.6666665f, 24.533333f), 0.0f);
                break;
        }
        return obstacleModel;
    }

    private ObstacleModel genBigObstacle(PlayerCar playerCar) {
        ObstacleModel obstacleModel = null;
        // Four choices with the same y rule as the side models. Cases 0, 2 and 3 span the whole
        // screen width from x = 0, while case 1 is 29.6 meters wide and starts 1.5 meters in.
        int key = random.nextInt(4);
        switch (key) {
            case 0:
                obstacleModel = new ObstacleModel(sideTextureAtlas.findRegion("side", 2), new Vector2(0,
                        playerCar.getBody().getPosition().y + mScreenHeightMeter +
                                random.nextInt((int) ((mScreenHeightMeter * 3) - mScreenHeightMeter+1.0f + mScreenHeightMeter))),
                        new Vector2(mScreenWidthMeter, 19.2f), 0.0f);
                break;
            case 1:
                obstacleModel = new ObstacleModel(sideTextureAtlas.findRegion("side", 3), new Vector2(1.5f,
                        playerCar.getBody().getPosition().y + mScreenHeightMeter +
                                random.nextInt((int) ((mScreenHeightMeter * 3) - mScreenHeightMeter+1.0f + mScreenHeightMeter))),
                        new Vector2(29.6f, 5f), 0.0f);
                break;
            case 2:
                obstacleModel = new ObstacleModel(sideTextureAtlas.findRegion("side", 18), new Vector2(0,
                        playerCar.getBody().getPosition().y + mScreenHeightMeter +
                                random.nextInt((int) ((mScreenHeightMeter * 3) - mScreenHeightMeter+1.0f + mScreenHeightMeter))),
                        new Vector2(mScreenWidthMeter, 25.0f), 0.0f);
                break;
            case 3:
                obstacleModel = new ObstacleModel(sideTextureAtlas.findRegion("side", 19), new Vector2(0,
                        playerCar.getBody().getPosition().y + mScreenHeightMeter +
                                random.nextInt((int) ((mScreenHeightMeter * 3) - mScreenHeightMeter+1.0f + mScreenHeightMeter))),
                        new Vector2(mScreenWidthMeter, 9.933333f), 0.0f);
                break;
        }
        return obstacleModel;
    }

    private ObstacleModel genSmallBanner(PlayerCar playerCar) {
        ObstacleModel obstacleModel = null;
        // Two banners of the same 6.93 by 4.93 meter size, one against the left edge and one
        // against the right edge, with the same y rule as the other side models.
        int key = random.nextInt(2);
        switch (key) {
            case 0:
                obstacleModel = new ObstacleModel(sideTextureAtlas.findRegion("side", 8), new Vector2(0,
                        playerCar.getBody().getPosition().y + mScreenHeightMeter +
                                random.nextInt((int) ((mScreenHeightMeter * 3) - mScreenHeightMeter+1.0f + mScreenHeightMeter))),
                        new Vector2(6.9333334f, 4.9333334f), 0.0f);
                break;
            case 1:
                obstacleModel = new ObstacleModel(sideTextureAtlas.findRegion("side", 4), new Vector2(mScreenWidthMeter - 6.9333334f,
                        playerCar.getBody().getPosition().y + mScreenHeightMeter +
                                random.nextInt((int) ((mScreenHeightMeter * 3) - mScreenHeightMeter+1.0f + mScreenHeightMeter))),
                        new Vector2(6.9333334f, 4.9333334f), 0.0f);
                break;
        }
        return obstacleModel;
    }

    private void drawGarbage() {
        PlayerCar playerCar = (PlayerCar) objects.get("car");
        for (Map.Entry<String, ObstacleModel> entry : garbageMap.entrySet()) {
            // Uses the same regeneration rule as drawOtherObstacles, but draws every slot, rotated
            // about its center by the stored angle in degrees.
            if (entry.getValue() == null || entry.getValue().getPosition().y < playerCar.getBody().getPosition().y - mScreenHeightMeter ) {
                garbageMap.put(entry.getKey(), genRandomGarbage(playerCar));
            }
            spriteBatch.draw(entry.getValue().getObstacle(), entry.getValue().getPosition().x, entry.getValue().getPosition().y,
                    entry.getValue().getSize().x / 2, entry.getValue().getSize().y / 2,
                    entry.getValue().getSize().x, entry.getValue().getSize().y, 1, 1, entry.getValue().getAngle());
        }
    }


    private void drawRoadsideGarbage() {
        PlayerCar playerCar = (PlayerCar) objects.get("car");
        for (Map.Entry<String, ObstacleModel> entry : roadsideGarbageMap.entrySet()) {
            // Uses the same regeneration rule as drawGarbage, with models that always touch a
            // screen edge.
            if (entry.getValue() == null || entry.getValue().getPosition().y < playerCar.getBody().getPosition().y - mScreenHeightMeter) {
                roadsideGarbageMap.put(entry.getKey(), genRoadSideRandomGarbage(playerCar));
            }
            spriteBatch.draw(entry.getValue().getObstacle(), entry.getValue().getPosition().x, entry.getValue().getPosition().y,
                    entry.getValue().getSize().x / 2, entry.getValue().getSize().y / 2,
                    entry.getValue().getSize().x, entry.getValue().getSize().y, 1, 1, entry.getValue().getAngle());
        }
    }

    private ObstacleModel genRoadSideRandomGarbage(PlayerCar playerCar) {
        float w = 0;
        float h = 0;
        int index = 0;
        // Three images, each with its own fixed size in meters.
        int key = random.nextInt(3);
        switch (key) {
            case 0:
                index = 9;
                w =  4.733333f;
                h = 4.5333333f;
                break;

            case 1:
                index = 13;
                w =   3.8666666f;
                h = 4.6666665f;
                break;

            case 2:
                index = 14;
                w = 6.4666667f;
                h = 4.6000000f;
                break;
        }
        float x;
        // A coin flip puts the model against either the left edge or the right edge.
        if (random.nextBoolean()) {
            x = 0;
        } else {
            x = mScreenWidthMeter - w;
        }
        // The y offset is nextInt of the truncated height, so the model lands between one and
        // almost two screen heights ahead. For example, a height of 40 gives carY + 40 to carY +
        // 79. The angle is a whole number of degrees from 0 to 179.
        ObstacleModel obstacle = new ObstacleModel(sideTextureAtlas.findRegion("side", index), new Vector2(x,
                playerCar.getBody().getPosition().y + mScreenHeightMeter +
                        random.nextInt((int) (mScreenHeightMeter))),
                new Vector2(w, h), random.nextInt(180));

        return obstacle;
    }

    private ObstacleModel genRandomGarbage(PlayerCar playerCar) {
        float w = 0;
        float h = 0;
        int index = 0;
        // Six images, each with its own fixed size in meters.
        int key = random.nextInt(6);
        switch (key) {
            case 0:
                index = 10;
                w = 2.2666667f;
                h = 2.2666667f;
                break;
            case 1:
                index = 11;
                w = 3.6000000f;
                h = 4.2666670f;
                break;
            case 2:
                index = 12;
                w = 3.6000000f;
                h = 5.8000000f;
                break;
            case 3:
                index = 15;
                w = 1.8666667f;
                h = 1.6000000f;
                break;
            case 4:
                index = 16;
                w = 2.2000000f;
                h = 2.5333333f;
                break;
            case 5:
                index = 17;
                w = 2.5333333f;
                h = 2.3333333f;
                break;
        }
        // x is a whole number from 0 up to the truncated screen width minus 1, so an item may
        // stick out past the right edge. Random.nextInt throws IllegalArgumentException unless its
        // bound is positive, so both screen dimensions must be at least 1 meter.
        ObstacleModel obstacle = new ObstacleModel(sideTextureAtlas.findRegion("side", index), new Vector2(random.nextInt((int) (mScreenWidthMeter)),
                playerCar.getBody().getPosition().y + mScreenHeightMeter +
                        random.nextInt((int) (mScreenHeightMeter))),
                new Vector2(w, h), random.nextInt(180));

        return obstacle;
    }

    private void drawBridge() {
        // Relies on drawOtherObstacles running earlier in the same render to replace the initial
        // null in this slot. If this ran first, the first frame would dereference null.
        spriteBatch.draw(obstacleModelHashMap.get("obstacle_big").getObstacle(),
                obstacleModelHashMap.get("obstacle_big").getPosition().x, obstacleModelHashMap.get("obstacle_big").getPosition().y,
                obstacleModelHashMap.get("obstacle_big").getSize().x, obstacleModelHashMap.get("obstacle_big").getSize().y);
    }

    private void initExplosionAnimation() {
        // 31 frames named "explosion", numbered 1 to 31, at 0.02 seconds each, so one explosion
        // lasts 0.62 seconds.
        TextureRegion[] textureRegions = new TextureRegion[31];
        for(int i = 0; i < 31; i++) {
            textureRegions[i] = explosion.findRegion("explosion",i+1);
        }
        explosionAnimation = new Animation(0.02f,textureRegions);
    }

    private void initMonstersAnimation() {
        TextureRegion[] textureRegions = new TextureRegion[5];
        for(int i = 0; i < 5; i++) {
            textureRegions[i] = monstersAtlas.findRegion("monster",i+1);
        }
        // Five frames at 0.01 seconds each, so one loop takes 0.05 seconds.
        monstersAnimation = new Animation(0.01f,textureRegions);
    }
    private void runExplosionAnimation(Car car) {
        // Each car keeps its own elapsed time, advanced by the frame time, so several explosions
        // play independently. The animation does not loop and stops drawing after 0.62 seconds,
        // and each frame is a 6 by 6 meter quad centered on the car.
        car.setStartAnimationTime(car.getStartAnimationTime() + Gdx.graphics.getDeltaTime());
        if(!explosionAnimation.isAnimationFinished(car.getStartAnimationTime())) {
            TextureRegion currentFrame = explosionAnimation.getKeyFrame(car.getStartAnimationTime(), false);
            spriteBatch.draw(currentFrame,car.getBody().getPosition().x - 3.0f ,car.getBody().getPosition().y - 3.0f,
                    6f , 6f);
        }
    }
    private void runMonstersAnimation(Human human, float delta) {
        if(human.isWalk()) {
            // The looping animation's state time is the delta given to render, not a running
            // total. With a delta of 0.016 the frame index is (int)(0.016 / 0.01) % 5 = 1, the
            // second image.
            TextureRegion currentFrame  = monstersAnimation.getKeyFrame(delta,true);
            spriteBatch.draw(currentFrame,human.getBody().getPosition().x  - 2.0f,human.getBody().getPosition().y - 2.0f,4.0f , 4.0f);
        } else {
            // A human that is not walking is drawn as an 8 by 8 meter blood region, chosen by the
            // human's blood index and centered on its body.
            spriteBatch.draw(monstersAtlas.findRegion("blood", human.getBloodIndex()),
                    human.getBody().getPosition().x - 4.0f, human.getBody().getPosition().y - 4.0f, 8f,8f);
        }
    }

    public void render(float delta) {
        // Call order is draw order, so later draws cover earlier ones: ground layers first, then
        // moving bodies, then the player car, then side scenery and roadside garbage over the car,
        // and the big obstacle last on top.
        spriteBatch.begin();
        drawRoad();
        drawGarbage();
        drawBorders();
        drawObstacles();
        drawHumans(delta);
        drawBonuses();
        drawTraffic();
        drawPlayerCar();
        drawOtherObstacles();
        drawRoadsideGarbage();
        drawBridge();
        spriteBatch.end();
    }

    public void dispose() {
        // Regions and sprites taken from an atlas share the atlas textures, so disposing the
        // atlases also releases those, including the traffic car sprites. The standalone textures
        // are released through the regions and sprites that hold them. Nothing may be rendered
        // after this call.
        textureAtlas.dispose();
        sideTextureAtlas.dispose();
        playerCarAtlas.dispose();
        explosion.dispose();
        monstersAtlas.dispose();
        bonusAtlas.dispose();
        textureRoad.dispose();
        wheelsTexture.getTexture().dispose();
        backgroundTexture.getTexture().dispose();
        obstaclePitSprite.getTexture().dispose();
        obstacleBlockSprite.getTexture().dispose();
        obstacleCarSprite.getTexture().dispose();
    }
}
