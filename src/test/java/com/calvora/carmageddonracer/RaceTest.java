/*
 * Plays races in the real game window. Helpers start a race past its tutorial, put traffic,
 * zombies, obstacles and bonuses a given distance up the road from the player's car, and count
 * bodies in the physics world by their user data. Work that touches the world, or reads several
 * values that must agree, runs inside one onRender call, so it happens between frames on the
 * render thread. The tests check health, points, coins, saved achievements, pause, music, and the
 * release of textures and shaders after a race.
 */
package com.calvora.carmageddonracer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;
import com.dordedor.carmageddonracer.engine.Assets;
import com.dordedor.carmageddonracer.engine.controllers.GamePlayController;
import com.dordedor.carmageddonracer.engine.controllers.SoundManager;
import com.dordedor.carmageddonracer.model.CoinsCar;
import com.dordedor.carmageddonracer.model.bonus.Bonus;
import com.dordedor.carmageddonracer.model.human.Human;
import com.dordedor.carmageddonracer.model.obstacle.Obstacle;
import com.dordedor.carmageddonracer.model.obstacle.ObstacleMovingCar;
import com.dordedor.carmageddonracer.model.player.PlayerCar;
import com.dordedor.carmageddonracer.screens.GameScreen;
import com.dordedor.carmageddonracer.screens.MenuScreen;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

public class RaceTest extends GameTestBase {
    /**
     * Stage positions, with y up: the toggles sit where they are on the menu, and the pause button
     * is at the bottom left.
     */
    private static final float SOUND_X = 438, MUSIC_X = 364, TOGGLES_Y = 758, PAUSE_X = 42, PAUSE_Y = 42;

    private static GamePlayController controller() {
        return GamePlayController.getInstance();
    }

    /**
     * Casts the current screen, so it works only while a race is shown.
     */
    private static GameScreen race() {
        return (GameScreen) game().getScreen();
    }

    private static PlayerCar car() {
        return race().getCar();
    }

    /** Play on the menu, then the tap that ends the tutorial */
    private static void startRace() throws Exception {
        open("Play", GameScreen.class);
        // A tap anywhere on the tutorial starts the race; the tap goes to the centre of the
        // 480x800 stage.
        click(240, 400);
        waitFor("the race to run", () -> controller().isRunning());
        settle();
    }

    /** Puts what the race's generators would make on the road ahead of the car */
    private static void ahead(final float distance, final Spawn spawn) throws Exception {
        // Runs on the render thread, so the body is created between world steps. A positive
        // distance is ahead, since the car drives toward larger y.
        onRender(() -> {
            Vector2 position = car().getBody().getPosition();
            spawn.at(new Vector2(position.x, position.y + distance));
        });
    }

    private interface Spawn {
        void at(Vector2 position);
    }

    private static ObstacleMovingCar standingTraffic(Vector2 position) {
        // Width 2 and length 4, turned by pi to face down the road, and made from the first
        // obstacle car specification. It keeps speed 0 until it is hit, which
        // hitTakesHealthWhileZombiesTouchEachOther relies on.
        return new ObstacleMovingCar(race().getWorld(), 2, 4, position, MathUtils.PI,
                controller().getObstacleCars().getObstacle_cars().get(0), 0);
    }

    /** The bodies in the race's world whose user data passes; on the render thread */
    private static int count(Predicate<Object> userData) {
        // Reads the world's bodies into a fresh array, so it must run on the render thread.
        Array<Body> bodies = new Array<Body>();
        race().getWorld().getBodies(bodies);
        int found = 0;
        for (Body body : bodies) {
            if (userData.test(body.getUserData())) found++;
        }
        return found;
    }

    /** Drops an HP bonus under the car and gives its health once the bonus is taken */
    private static float healthAfterBonus() throws Exception {
        // One-slot arrays let the lambdas hand back the objects they create.
        final Bonus[] bonus = new Bonus[1];
        ahead(0, position -> bonus[0] = new Bonus(race().getWorld(), position));
        final float[] health = new float[1];
        waitFor("the bonus taken", () -> {
            // Polls on each frame until the bonus reports itself taken.
            if (bonus[0].isActive()) return false;
            // as BonusGenerator takes a used bonus off the road before the next step
            bonus[0].destroyBody(race().getWorld());
            // Read in the same frame the bonus is found taken, so later healing or damage is not
            // counted.
            health[0] = car().getHealth();
            return true;
        });
        return health[0];
    }

    @Test
    public void tapStartsTheRaceAndTouchesSteer() throws Exception {
        open("Play", GameScreen.class);
        assertTrue(texts().containsAll(Arrays.asList("Tap to start", "Touch left", "Touch right")));
        assertFalse(controller().isRunning());
        // Before the tap the race is not running, so the car keeps its position for 300 ms.
        float y = onRender(() -> car().getBody().getPosition().y);
        Thread.sleep(300);
        assertEquals(y, onRender(() -> car().getBody().getPosition().y), 0.001f);

        click(240, 400);
        // Ten units up the road shows that the car drives by itself.
        waitFor("the car to drive up the road", () -> car().getBody().getPosition().y > y + 10);

        // the front wheels turn to the touched side and grip: the car goes that way
        float x = onRender(() -> car().getBody().getPosition().x);
        // A press on the left half steers left: the front wheel turns by more than 0.1 radians,
        // positive as in frontWheelAngle. After the release the car has moved more than 0.2 units
        // toward smaller x.
        press(60, 400);
        Thread.sleep(400);
        assertTrue(onRender(RaceTest::frontWheelAngle) > 0.1f);
        release();
        assertTrue(onRender(() -> car().getBody().getPosition().x) < x - 0.2f);
        // The right half turns the wheel the other way.
        press(420, 400);
        Thread.sleep(300);
        assertTrue(onRender(RaceTest::frontWheelAngle) < -0.1f);
        release();
    }

    /** The front wheel's angle to the car, positive to the left */
    private static float frontWheelAngle() {
        // The wheel body's angle minus the car's, in radians.
        return car().getRevolvingWheels().get(0).getBody().getAngle() - car().getBody().getAngle();
    }

    @Test
    public void trafficAndObstaclesComeAndEachPassedScores() throws Exception {
        startRace();
        // A large health keeps the car alive through any hits while the generators get going.
        onRender(() -> car().setHealth(1000000));
        waitFor("traffic", () -> count(data -> data instanceof ObstacleMovingCar) > 0);
        // Obstacles are recognised by the user data string they carry, and traffic by its class.
        waitFor("an obstacle", () -> count(data -> "obstacleGenerator".equals(data)) > 0);
        waitFor("a point", () -> controller().getPoints() >= 1);
        // Points and texts are read in one frame, so the count on screen matches.
        String[] shown = onRender(() -> new String[] {Integer.toString(controller().getPoints()), shownTexts().toString()});
        assertTrue(shown[1].contains(shown[0]));
    }

    /** Crashes the nearly dead car into traffic; gives the points and the texts as the result shows */
    private static List<String> crashForTheResult() throws Exception {
        // With health 0.01, the hit on the traffic 8 units ahead ends the race.
        onRender(() -> car().setHealth(0.01f));
        ahead(8, RaceTest::standingTraffic);
        final List<String> result = new ArrayList<String>();
        waitFor("the result", () -> {
            if (!shownTexts().contains("Result")) return false;
            // The list starts with the points, followed by every text shown with the result.
            result.add(Integer.toString(controller().getPoints()));
            result.addAll(shownTexts());
            return true;
        });
        assertTrue(controller().isLose());
        return result;
    }

    @Test
    public void crashTakesHealthThenExplodesAndShowsTheResult() throws Exception {
        // Baseline taken before the race screen loads; it is compared after returning to the menu.
        int textures = onRender(Texture::getNumManagedTextures);
        startRace();
        // The start shield must be over before the hit, so the health can drop below 100.
        waitFor("the start's shield to end", () -> !car().isStart());
        ahead(8, RaceTest::standingTraffic);
        waitFor("the hit", () -> car().getHealth() < 100);
        // The health bar follows the health to within 0.1.
        assertEquals(onRender(() -> car().getHealth()), onRender(() -> race().getButtonsController().progressBar.getValue()), 0.1f);

        // A zombie run over gives at least one point, so the crash ends with points to bank.
        ahead(8, position -> new Human(race().getWorld(), position));
        waitFor("a point", () -> controller().getPoints() >= 1);
        List<String> result = crashForTheResult();
        // The preferences were emptied at setup, so any positive score beats the saved best and
        // the result shows New record! beside the points.
        assertTrue(result.subList(1, result.size()).containsAll(Arrays.asList(result.get(0), "New record!")));

        // Again banks the points, the best score too as it was beaten, and gives back full health, read as its touch
        // lands: the restart's first frame charges the contacts the wreck still has, as a stalled car's restart does
        final Vector2 again = centreOf("Again");
        assertEquals(100, onRender(() -> {
            // The touch goes straight to the input processor, with y flipped from stage to screen
            // coordinates. The health is read in the same runnable, before any later frame.
            Gdx.input.getInputProcessor().touchDown((int) again.x, (int) (DesktopLauncher.HEIGHT - again.y), 0, 0);
            Gdx.input.getInputProcessor().touchUp((int) again.x, (int) (DesktopLauncher.HEIGHT - again.y), 0, 0);
            return car().getHealth();
        }), 0.01f);
        assertTrue(controller().isRunning());
        assertFalse(controller().isLose());
        // The best score and the coins were both 0 before, so after banking they hold the same
        // number, at least the points shown at the crash.
        int coins = onRender(() -> game().getHandler().getPrefsResultInt("my_prefs_coins"));
        assertEquals(coins, (int) onRender(() -> game().getHandler().getPrefsResultInt("my_prefs_points")));
        assertTrue(coins >= Integer.parseInt(result.get(0)));

        // a crash that beats no record; Menu banks the points once the wreck stands still
        onRender(() -> game().getHandler().savePreferences("my_prefs_points", 1000));
        waitFor("the start's shield to end", () -> !car().isStart());
        assertFalse(crashForTheResult().contains("New record!"));
        // The wreck stands still before Menu is clicked, and the points are read after that, so
        // the banked sum is exactly coins plus points.
        waitFor("the wreck to stop", () -> car().getSpeedKMH() < 0.5f);
        int points = onRender(() -> controller().getPoints());
        clickOn("Menu");
        waitFor("the menu", () -> game().getScreen() instanceof MenuScreen);
        assertEquals(coins + points, (int) onRender(() -> game().getHandler().getPrefsResultInt("my_prefs_coins")));
        assertEquals(textures, (int) onRender(Texture::getNumManagedTextures));
    }

    @Test
    public void stalledCarRestartsWithAFullShield() throws Exception {
        startRace();
        // onPause stops new traffic, so only the wall below meets the car.
        onRender(() -> race().onPause());
        waitFor("the start's shield to end", () -> !car().isStart());
        // halfway through the car's own three-second round it runs into a wall across the road and stalls
        Thread.sleep(1500);
        ahead(3, position -> new Obstacle(race().getWorld(), position, 20, 1, 0));
        waitFor("the restart", () -> car().isStart());
        long restart = System.currentTimeMillis();
        waitFor("the shield to end", () -> !car().isStart());
        // More than 2.5 seconds of shield after the restart shows a fresh full round, not the half
        // left over from the earlier one.
        assertTrue(System.currentTimeMillis() - restart > 2500);
    }

    @Test
    public void hitTakesHealthWhileZombiesTouchEachOther() throws Exception {
        startRace();
        // no more traffic comes: the hit below is the race's only car contact
        onRender(() -> race().onPause());
        waitFor("the start's shield to end", () -> !car().isStart());
        final ObstacleMovingCar[] traffic = new ObstacleMovingCar[1];
        ahead(8, position -> traffic[0] = standingTraffic(position));
        // two zombies behind the car start touching in the frame after the car hits the traffic
        waitFor("the hit", () -> {
            // The standing traffic gains speed only once the car hits it. The zombies are then
            // placed 10 units behind, 6 and 6.5 units to the left, so they are half a unit apart.
            if (traffic[0].getSpeedKMH() == 0) return false;
            Vector2 position = car().getBody().getPosition();
            new Human(race().getWorld(), new Vector2(position.x - 6, position.y - 10));
            new Human(race().getWorld(), new Vector2(position.x - 6.5f, position.y - 10));
            return true;
        });
        Thread.sleep(500);
        // A value below 99 shows the hit still cost health while the zombies were touching.
        assertTrue(onRender(() -> car().getHealth()) < 99);
    }

    @Test
    public void backKeyBanksThePointsAndReturnsToTheMenu() throws Exception {
        int textures = onRender(Texture::getNumManagedTextures);
        int shaders = onRender(ShaderProgram::getNumManagedShaderPrograms);
        startRace();
        // Seven points with no coins saved before: pressing back banks exactly 7 and resets the
        // points to 0.
        onRender(() -> controller().increasePoints(7));
        pressBack();
        waitFor("the menu", () -> game().getScreen() instanceof MenuScreen);
        assertEquals(7, (int) onRender(() -> game().getHandler().getPrefsResultInt("my_prefs_coins")));
        assertEquals(0, controller().getPoints());
        // the race released its renderers, textures and fonts
        assertEquals(textures, (int) onRender(Texture::getNumManagedTextures));
        assertEquals(shaders, (int) onRender(ShaderProgram::getNumManagedShaderPrograms));
    }

    @Test
    public void zombiesScoreCoinsCarPaysFiveAndBonusHeals() throws Exception {
        startRace();
        int before = controller().getPoints();
        final Human[] zombie = new Human[1];
        ahead(10, position -> zombie[0] = new Human(race().getWorld(), position));
        // isWalk turns false once the zombie is run over.
        waitFor("the zombie run over", () -> !zombie[0].isWalk());
        assertTrue(controller().getPoints() >= before + 1);

        int beforeCoins = controller().getPoints();
        // Its contact shows +5 and adds at least five points.
        ahead(10, position -> new CoinsCar(race().getWorld(), 2, 4, position, MathUtils.PI, 40, 0, 60));
        waitFor("the coins", () -> shownTexts().contains("+5"));
        assertTrue(controller().getPoints() >= beforeCoins + 5);

        // below half health the bonus gives half of it, above half it fills up
        onRender(() -> car().setHealth(10));
        // From 10, adding half of the full 100 gives 60; from 60, which is above half, the health
        // fills to 100.
        assertEquals(60, healthAfterBonus(), 0.01f);
        assertEquals(100, healthAfterBonus(), 0.01f);
    }

    @Test
    public void runningOverTwentyFiveZombiesUnlocksTheAchievementWithItsBanner() throws Exception {
        startRace();
        for (int i = 0; i < 25; i++) {
            // Zombies stand every 4.5 units, from 10 to 118 ahead, so the car runs over all 25 in
            // one straight drive.
            final float distance = 10 + 4.5f * i;
            ahead(distance, position -> new Human(race().getWorld(), position));
        }
        waitFor("the achievement", () -> game().getHandler().getPrefsResultBoolean("achievement_zombies_1"));
        // Gives the banner time to fade in; it is found as the image 324 wide.
        Thread.sleep(600);
        float banner = onRender(() -> {
            for (Image image : actors(Image.class)) {
                if (image.getWidth() == 324) return image.getColor().a;
            }
            return 0f;
        });
        assertEquals(1, banner, 0.01f);
        // The second zombie level needs more than 25.
        assertFalse(onRender(() -> game().getHandler().getPrefsResultBoolean("achievement_zombies_2")));
    }

    @Test
    public void achievementThresholdsFollowTheirCounters() throws Exception {
        startRace();
        onRender(() -> {
            // Thirty destructions reach the first two levels but not the third.
            for (int i = 0; i < 30; i++) controller().increaseDestroyed();
            for (int i = 0; i < 14; i++) controller().increasePointsWithoutDamage();
            // Clearing resets the no-damage counter, so 14 more fall short and the 15th in a row
            // unlocks achievement_no_damage_1.
            controller().clearPointsWithoutDamage();
            for (int i = 0; i < 14; i++) controller().increasePointsWithoutDamage();
        });
        assertTrue(onRender(() -> game().getHandler().getPrefsResultBoolean("achievement_destroyed_1")));
        assertTrue(onRender(() -> game().getHandler().getPrefsResultBoolean("achievement_destroyed_2")));
        assertFalse(onRender(() -> game().getHandler().getPrefsResultBoolean("achievement_destroyed_3")));
        assertFalse(onRender(() -> game().getHandler().getPrefsResultBoolean("achievement_no_damage_1")));
        onRender(() -> controller().increasePointsWithoutDamage());
        assertTrue(onRender(() -> game().getHandler().getPrefsResultBoolean("achievement_no_damage_1")));
    }

    @Test
    public void pauseStopsAndResumesTheRace() throws Exception {
        startRace();
        // The pause button stops the race at once, and the car stays in place for 300 ms.
        click(PAUSE_X, PAUSE_Y);
        assertFalse(controller().isRunning());
        float y = onRender(() -> car().getBody().getPosition().y);
        Thread.sleep(300);
        assertEquals(y, onRender(() -> car().getBody().getPosition().y), 0.001f);

        // A second click resumes the race, and the car moves on.
        click(PAUSE_X, PAUSE_Y);
        assertTrue(controller().isRunning());
        waitFor("the car to move on", () -> car().getBody().getPosition().y > y + 1);
    }

    @Test
    public void raceTogglesSwitchEffectsAndMusic() throws Exception {
        startRace();
        // The race plays its own music; the toggle, at the same spot as on the menu, stops and
        // restarts it.
        assertTrue(onRender(() -> Assets.gameMusic.isPlaying()));
        click(MUSIC_X, TOGGLES_Y);
        assertFalse(SoundManager.getInstance().isMusic());
        assertFalse(onRender(() -> Assets.gameMusic.isPlaying()));
        click(MUSIC_X, TOGGLES_Y);
        assertTrue(onRender(() -> Assets.gameMusic.isPlaying()));

        click(SOUND_X, TOGGLES_Y);
        assertFalse(SoundManager.getInstance().isSound());
        click(SOUND_X, TOGGLES_Y);
        assertTrue(SoundManager.getInstance().isSound());
    }
}
