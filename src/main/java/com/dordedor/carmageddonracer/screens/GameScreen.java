/*
 * Runs one race. show() creates the Box2D world, camera and stage, then builds the player car,
 * borders, traffic, obstacle and bonus generators, and finally wires input, buttons and callbacks.
 * render() keeps the camera ahead of the car and steps the simulation only while the game-play
 * controller reports it running. Left and right screen touches steer the car. The first touch ends
 * the tutorial and starts the generators. The car is reset when it rolls backwards or stalls.
 * Pause, lose and points changes arrive through the PauseHandle and PointsChangeCallback methods,
 * and the back key leaves for the menu.
 */
package com.dordedor.carmageddonracer.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.dordedor.carmageddonracer.CarsGame;
import com.dordedor.carmageddonracer.engine.Assets;
import com.dordedor.carmageddonracer.engine.contact.ContactListener;
import com.dordedor.carmageddonracer.engine.controllers.ButtonsController;
import com.dordedor.carmageddonracer.engine.controllers.GamePlayController;
import com.dordedor.carmageddonracer.engine.controllers.SoundManager;
import com.dordedor.carmageddonracer.engine.objectgenerators.BonusGenerator;
import com.dordedor.carmageddonracer.engine.objectgenerators.Borders;
import com.dordedor.carmageddonracer.engine.objectgenerators.ObstacleGenerator;
import com.dordedor.carmageddonracer.engine.objectgenerators.Traffic;
import com.dordedor.carmageddonracer.interfaces.PauseHandle;
import com.dordedor.carmageddonracer.interfaces.PointsChangeCallback;
import com.dordedor.carmageddonracer.model.player.PlayerCar;
import com.dordedor.carmageddonracer.screens.base.AbstractScreen;
import com.dordedor.carmageddonracer.view.WorldRenderer;

import java.util.HashMap;
import java.util.Map;

public class GameScreen extends AbstractScreen implements InputProcessor, PauseHandle, PointsChangeCallback {
    /**
     * Steering codes passed to PlayerCar.setSteer(): no steer, right or left.
     */
    public static final int STEER_NONE = 0;
    public static final int STEER_RIGHT = 1;
    public static final int STEER_LEFT = 2;
    public static final int ACC_ACCELERATE = 1;
    private Stage stage;
    private World world;
    private OrthographicCamera camera;
    private SpriteBatch spriteBatch;
    private Box2DDebugRenderer debugRenderer;
    private float mScreenWidthMeter;
    private float mScreenHeightMeter;
    private Borders borders;
    private PlayerCar car;
    private WorldRenderer worldRenderer;
    /**
     * Named game objects handed to WorldRenderer; initModels() fills it before initControllers()
     * builds the renderer.
     */
    private Map<String, Object> objects;
    private Traffic traffic;
    private ButtonsController buttonsController;
    private InputMultiplexer multiplexer;
    private GamePlayController gamePlayController;
    /**
     * True while a finger is down; updateCarMotion() only calls setWheelsAngle() when no finger is
     * down.
     */
    private boolean isTouch = false;
    /**
     * Set on each touchDown and cleared once the wheels sound plays, so the sound plays at most
     * once per touch.
     */
    private boolean isWheelsSound = false;
    private ObstacleGenerator generator;
    /**
     * True until the first touch, which starts the race.
     */
    private boolean isTutorial = true;
    private BonusGenerator bonusGenerator;

    public ButtonsController getButtonsController() {
        return buttonsController;
    }

    public GameScreen(CarsGame carsGame) {
        super(carsGame);
        // Ads are hidden as soon as the screen is constructed.
        game.getAdvertisementHandler().hideAdMob();
    }

    private void initParamsGame() {
        // The world is sized in meters at 15 screen units per meter.
        mScreenWidthMeter = CarsGame.SCREEN_WIDTH / 15;
        mScreenHeightMeter = CarsGame.SCREEN_HEIGHT / 15;
        camera = new OrthographicCamera(mScreenWidthMeter, mScreenHeightMeter);
        camera.position.set(mScreenWidthMeter / 2, mScreenHeightMeter / 2, 0);

        camera.setToOrtho(false, mScreenWidthMeter, mScreenHeightMeter);
        spriteBatch = new SpriteBatch();
        debugRenderer = new Box2DDebugRenderer();

        stage = new Stage(new ExtendViewport(CarsGame.SCREEN_WIDTH, CarsGame.SCREEN_HEIGHT));
        stage.clear();
        // Zero gravity, because the road is top-down; true lets idle bodies sleep.
        world = new World(new Vector2(0, 0), true);

        SoundManager.getInstance().playStartEffect();
        SoundManager.getInstance().playGameMusic();
    }

    private void initCallbacks() {
        gamePlayController.setPointsChangeCallback(this);
        world.setContactListener(
                new ContactListener(this)
        );
    }

    private void initControllers() {
        worldRenderer = new WorldRenderer(spriteBatch, camera, objects);
        gamePlayController = GamePlayController.getInstance();
        multiplexer = new InputMultiplexer();
        multiplexer.addProcessor(stage);
        multiplexer.addProcessor(this);

        Gdx.input.setInputProcessor(multiplexer);
        Gdx.input.setCatchBackKey(true);
        buttonsController = new ButtonsController(this, stage, this);

        buttonsController.onTutorialShow();
    }

    private void initModels() {
        // The car starts horizontally centred and a tenth of the way up the view, using the
        // currently selected car's data.
        car = new PlayerCar(world, 2, 4, new Vector2(mScreenWidthMeter / 2, mScreenHeightMeter / 10), GamePlayController.getInstance().getCurrentCar());
        borders = new Borders(world, mScreenWidthMeter, mScreenHeightMeter);
        traffic = new Traffic(world, camera);
        generator = new ObstacleGenerator(world, camera);
        bonusGenerator = new BonusGenerator(world, camera);
        objects = new HashMap<String, Object>();
        objects.put("car", car);
        objects.put("traffic", traffic);
        objects.put("obstacleGenerator", generator);
        objects.put("borders", borders);
        objects.put("monsters", bonusGenerator);
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0.2f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        stage.act();

        // The camera is placed 18 meters ahead of the car on the y axis, so the road ahead stays
        // visible.
        camera.position.y = car.getBody().getPosition().y + 18;

        if (gamePlayController.isRunning()) {
            updateCarMotion();
            borders.updateGround(camera.position.y);
            traffic.update(delta);
            generator.update(delta);
            bonusGenerator.update(delta);
            // Steps the world with the raw frame time, using 3 velocity and 3 position iterations,
            // after the generators have updated.
            world.step(Gdx.app.getGraphics().getDeltaTime(), 3, 3);
        }

        // The first touch while in the tutorial starts the game, hides the tutorial and starts
        // every generator. Because isTutorial turns false, this runs once.
        if (Gdx.input.justTouched() && isTutorial) {
            gamePlayController.setRunning(true);
            buttonsController.onTutorialHide();
            isTutorial = false;
            generator.run();
            traffic.run();
            bonusGenerator.run();

            SoundManager.getInstance().playEngineEffect();
        }

        camera.update();

        spriteBatch.setProjectionMatrix(camera.combined);
        worldRenderer.render(delta);
        spriteBatch.begin();
        stage.draw();
        spriteBatch.end();

        // Reset the car when it rolls backwards or stalls
        if (!isTutorial) {
            // Example: a y velocity of -9 resets the car. Otherwise the car is also reset at 5
            // km/h or below, unless the game is lost or car.isStart() is true.
            if (car.getBody().getLinearVelocity().y < -8) {
                car.reset();
            } else if (car.getSpeedKMH() <= 5 && !GamePlayController.getInstance().isLose() && !car.isStart()) {
                car.reset();
            }
        }

        // The health bar follows the car's health every frame.
        buttonsController.progressBar.setValue(car.getHealth());
    }

    private void updateCarMotion() {
        // The car always accelerates; the player only steers.
        car.setAccelerate(ACC_ACCELERATE);
        if (!isTouch) {
            // Outside the band between these two angle limits, with no finger down and a touch
            // since the last sound, the wheels sound plays once.
            if (car.getBody().getAngle() > 3.841592641668864 || car.getBody().getAngle() < 2.441592665510722) {
                if (isWheelsSound) {
                    SoundManager.getInstance().playWheelsEffect();
                    isWheelsSound = false;
                }
            }
            car.setWheelsAngle();
        }

        car.update(Gdx.app.getGraphics().getDeltaTime());
    }

    @Override
    public void resize(int width, int height) {
        stage.getViewport().update(width, height, true);
    }

    @Override
    public void show() {
        // Order matters: models need the world and camera, controllers need the objects map and
        // stage, and callbacks need gamePlayController.
        initParamsGame();
        initModels();
        initControllers();
        initCallbacks();
    }

    @Override
    public void hide() {

    }

    @Override
    public void pause() {
        // Platform pause stops the engine loop and the music; resume() restarts both.
        Assets.engine.stop();
        Assets.gameMusic.stop();
    }

    @Override
    public void resume() {
        SoundManager.getInstance().playEngineEffect();
        SoundManager.getInstance().playGameMusic();
    }

    @Override
    public void dispose() {
        // Game state is reset and the generators are stopped before any resources are released.
        GamePlayController.getInstance().resetGame();
        generator.stop();
        traffic.stop();
        bonusGenerator.stop();
        spriteBatch.dispose();
        buttonsController.dispose();
        worldRenderer.dispose();
        generator.dispose();
        traffic.dispose();
        debugRenderer.dispose();
        world.dispose();
    }

    @Override
    public boolean keyDown(int keycode) {
        if (keycode == 4) {
            // Coins are calculated before the menu is shown and the game is reset, and dispose()
            // then resets the game again.
            GamePlayController.getInstance().calculateCoins();
            game.setScreen(new MenuScreen(game));
            GamePlayController.getInstance().resetGame();
            Assets.engine.stop();
            Assets.gameMusic.stop();
            dispose();
        }
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // The screen is split into halves by width. For example, on a 720-wide screen x=100 steers
        // left, x=500 steers right and x=360 gives no steer.
        if (screenX < Gdx.graphics.getWidth() / 2) {
            car.setSteer(STEER_LEFT);
        } else if (screenX > Gdx.graphics.getWidth() / 2) {
            car.setSteer(STEER_RIGHT);
        } else {
            car.setSteer(STEER_NONE);
        }
        isTouch = true;
        isWheelsSound = true;
        // Returns false, so touches are still seen elsewhere, for example by the justTouched()
        // check in render().
        return false;
    }

    public PlayerCar getCar() {
        return car;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        // Lifting any finger stops steering and hands wheel angle control back to
        // updateCarMotion().
        car.setSteer(STEER_NONE);
        isTouch = false;
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }

    @Override
    public void onPause() {
        // In-game pause stops the generators and the engine sound. The music is left to pause().
        generator.stop();
        traffic.stop();
        bonusGenerator.stop();
        Assets.engine.stop();
    }

    @Override
    public void onResume() {
        generator.run();
        traffic.run();
        bonusGenerator.run();
    }

    @Override
    public void onChange(String result) {
        // Forwards the new points text from GamePlayController to the on-screen frame.
        buttonsController.setResultToFrame(result);
    }

    @Override
    public void onLose() {
        buttonsController.showResultDialog();
        // On a loss the result dialog is shown and the engine sound stops.
        Assets.engine.stop();
    }

    public World getWorld() {
        return world;
    }
}
