/*
 * Drives the real menu, store, achievements list, score dialog and sound toggles with clicks in
 * stage coordinates. It checks the results in the saved preferences, the game's singletons and the
 * visible texts. Each test starts from the menu with an empty preference store, so coins, points
 * and unlocks keep their defaults unless a test saves them first. Texture counts are taken on the
 * menu and compared after returning to it, which checks that the screens release what they load.
 */
package com.calvora.carmageddonracer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.dordedor.carmageddonracer.engine.Assets;
import com.dordedor.carmageddonracer.engine.controllers.GamePlayController;
import com.dordedor.carmageddonracer.engine.controllers.SoundManager;
import com.dordedor.carmageddonracer.interfaces.PreferencesHandler;
import com.dordedor.carmageddonracer.screens.AchievementsScreen;
import com.dordedor.carmageddonracer.screens.GameScreen;
import com.dordedor.carmageddonracer.screens.MenuScreen;
import com.dordedor.carmageddonracer.screens.StoreScreen;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MenuTest extends GameTestBase {
    /**
     * Stage positions, with y up, of the sound and music toggles near the top right; the menu and
     * the store share them.
     */
    private static final float SOUND_X = 438, MUSIC_X = 364, TOGGLES_Y = 758;
    /**
     * The store's left and right arrows, which step through the cars.
     */
    private static final float ARROW_LEFT_X = 106, ARROW_RIGHT_X = 374, ARROWS_Y = 440;

    private static PreferencesHandler prefs() {
        return game().getHandler();
    }

    @Test
    public void storeBrowsesBuysWhenCoinsSufficeAndSelectsTheNextRacesCar() throws Exception {
        // Saves 150 coins before the store opens, so the store shows that balance.
        onRender(() -> prefs().savePreferences("my_prefs_coins", 150));
        // Baseline read on the menu, before the store loads anything.
        int textures = onRender(Texture::getNumManagedTextures);
        open("Store", StoreScreen.class);
        assertTrue(texts().containsAll(Arrays.asList("HP: 100", "150", "Select")));

        click(ARROW_RIGHT_X, ARROWS_Y);
        // The second car costs 100. Buying it leaves 150 - 100 = 50 coins, saves car_2 as owned
        // and turns the button to Select.
        assertTrue(texts().containsAll(Arrays.asList("HP: 150", "100", "Buy")));
        clickOn("Buy");
        assertEquals(50, (int) onRender(() -> prefs().getPrefsResultInt("my_prefs_coins")));
        assertTrue(onRender(() -> prefs().getPrefsResultBoolean("car_2")));
        assertTrue(texts().containsAll(Arrays.asList("Select", "50")));

        // 300 coins for the third car: too few, nothing changes
        click(ARROW_RIGHT_X, ARROWS_Y);
        assertTrue(texts().containsAll(Arrays.asList("HP: 200", "300", "Buy")));
        clickOn("Buy");
        assertEquals(50, (int) onRender(() -> prefs().getPrefsResultInt("my_prefs_coins")));
        assertFalse(onRender(() -> prefs().getPrefsResultBoolean("car_3")));

        // round to the first car, select it, then the second again
        click(ARROW_RIGHT_X, ARROWS_Y);
        // From the third car the right arrow wraps to the first, which shows Select with no
        // purchase.
        clickOn("Select");
        assertEquals("car_1", onRender(() -> GamePlayController.getInstance().getCurrentCar().getCarName()));
        // Left twice from the first car wraps back to the third, then to the second.
        click(ARROW_LEFT_X, ARROWS_Y);
        click(ARROW_LEFT_X, ARROWS_Y);
        assertTrue(texts().contains("HP: 150"));
        clickOn("Select");

        // the store and the menu it left release their textures and fonts
        open("Menu", MenuScreen.class);
        assertEquals(textures, (int) onRender(Texture::getNumManagedTextures));
        open("Play", GameScreen.class);
        // The store's last selection decides the car of the next race.
        assertEquals("car_2", onRender(() -> ((GameScreen) game().getScreen()).getCar().getCarSpecification().getCarName()));
    }

    @Test
    public void achievementsListAllNineWithTheLockedOnesFaded() throws Exception {
        // Unlocks one achievement before the list is built.
        onRender(() -> prefs().savePreferences("achievement_destroyed_1", true));
        int textures = onRender(Texture::getNumManagedTextures);
        open("Achievements", AchievementsScreen.class);

        List<String> texts = texts();
        assertTrue(texts.contains("Run over 25\nzombies"));
        assertTrue(texts.contains("50 points without\na scratch"));
        List<Float> alphas = onRender(() -> {
            List<Float> found = new ArrayList<Float>();
            for (Image image : actors(Image.class)) found.add(image.getColor().a);
            return found;
        });
        // Nine images, one per achievement. The fourth, at index 3, is the unlocked one at full
        // opacity; the others are faded to 0.3.
        assertEquals(9, alphas.size());
        for (int i = 0; i < 9; i++) {
            assertEquals(i == 3 ? 1f : 0.3f, alphas.get(i), 0.001f);
        }

        open("Menu", MenuScreen.class);
        assertEquals(textures, (int) onRender(Texture::getNumManagedTextures));
    }

    @Test
    public void backKeyReturnsFromTheStoreAndTheAchievements() throws Exception {
        open("Store", StoreScreen.class);
        pressBack();
        waitFor("the menu", () -> game().getScreen() instanceof MenuScreen);
        settle();
        open("Achievements", AchievementsScreen.class);
        pressBack();
        waitFor("the menu", () -> game().getScreen() instanceof MenuScreen);
    }

    @Test
    public void scoreShowsTheSavedBestScoreUntilOk() throws Exception {
        // The dialog reads the best score from the saved preferences.
        onRender(() -> prefs().savePreferences("my_prefs_points", 42));
        clickOn("Score");
        assertTrue(texts().containsAll(Arrays.asList("Best score", "42")));
        clickOn("OK");
        waitFor("the dialog to close", () -> !shownTexts().contains("Best score"));
    }

    @Test
    public void menuAndStoreTogglesSwitchEffectsAndMusic() throws Exception {
        // Each click on a toggle flips its state, so two clicks restore it.
        click(SOUND_X, TOGGLES_Y);
        assertFalse(SoundManager.getInstance().isSound());
        click(SOUND_X, TOGGLES_Y);
        assertTrue(SoundManager.getInstance().isSound());

        click(MUSIC_X, TOGGLES_Y);
        assertFalse(SoundManager.getInstance().isMusic());
        assertFalse(onRender(() -> Assets.menuMusic.isPlaying()));
        click(MUSIC_X, TOGGLES_Y);
        assertTrue(onRender(() -> Assets.menuMusic.isPlaying()));

        open("Store", StoreScreen.class);
        // In the store the toggles sit at the same spots and control the same menu music.
        click(MUSIC_X, TOGGLES_Y);
        assertFalse(onRender(() -> Assets.menuMusic.isPlaying()));
        click(MUSIC_X, TOGGLES_Y);
        assertTrue(onRender(() -> Assets.menuMusic.isPlaying()));
        click(SOUND_X, TOGGLES_Y);
        assertFalse(SoundManager.getInstance().isSound());
    }

    @Test
    public void exitButtonAndBackKeyCloseTheGame() throws Exception {
        clickOn("Exit");
        // Exit ends the application, so the game thread finishes.
        awaitGameEnd();
        assertFalse(gameRunning());

        // launch waits for a new Gdx.app, so the second run is not taken for the first.
        launch();
        pressBack();
        awaitGameEnd();
        assertFalse(gameRunning());
    }

    @Test
    public void shareMoreGamesRateUsAndAdsReachTheStandIn() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Captures what the game prints to standard output. The whole text is compared, so the
        // four actions must print in exactly this order.
        System.setOut(new PrintStream(printed, true));
        try {
            // Each of these clicks, and Play after them, prints one line, in the order of the
            // expected text.
            click(30, 780);
            click(172, 150);
            click(200, 756);
            open("Play", GameScreen.class);
        } finally {
            // Restored in finally, so a failed click does not leave the output captured for later
            // tests.
            System.setOut(out);
        }
        assertEquals("Phone service: share dialog shown\nPhone service: full-screen ad shown\n"
                + "Phone service: rate us page opened\nPhone service: AdMob banner hidden\n", printed.toString());
    }

    @Test
    public void savedStateOutlivesARestart() throws Exception {
        onRender(() -> {
            prefs().savePreferences("my_prefs_coins", 70);
            prefs().savePreferences("car_3", true);
            // The selection index counts from zero, so index 2 makes car_3 the current car after
            // the restart.
            prefs().savePreferences("my_prefs_current_selection", 2);
            prefs().savePreferences("my_prefs_points", 33);
        });
        // stopGame ends the game without deleting the preferences, which only startGame does, so
        // the relaunch reads them back.
        stopGame();
        launch();

        assertEquals(70, (int) onRender(() -> prefs().getPrefsResultInt("my_prefs_coins")));
        assertTrue(onRender(() -> prefs().getPrefsResultBoolean("car_3")));
        assertEquals("car_3", onRender(() -> GamePlayController.getInstance().getCurrentCar().getCarName()));
        assertEquals(33, (int) onRender(() -> prefs().getPrefsResultInt("my_prefs_points")));
    }
}
