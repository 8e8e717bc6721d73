package com.calvora.carmageddonracer;

import static org.junit.Assert.fail;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Graphics;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.math.Vector2;
import com.dordedor.carmageddonracer.CarsGame;
import com.dordedor.carmageddonracer.engine.controllers.GamePlayController;
import com.dordedor.carmageddonracer.screens.MenuScreen;

import org.junit.After;
import org.junit.Before;
import org.lwjgl.glfw.GLFW;
import org.lwjgl.glfw.GLFWCursorPosCallback;
import org.lwjgl.glfw.GLFWMouseButtonCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/**
 * Runs the real game in its 480x800 window (under Xvfb where there is no display) from the menu on,
 * and plays it as a player would: clicks go in through the window's own GLFW callbacks.
 */
public abstract class GameTestBase {
    static final String PREFERENCES = "carmageddonracer-test";
    private static final long TIMEOUT = 30000;

    private Thread gameThread;

    @Before
    public void startGame() throws Exception {
        new File(System.getProperty("user.home"), ".prefs/" + PREFERENCES).delete();
        launch();
    }

    @After
    public void stopGame() throws Exception {
        if (gameThread.isAlive()) {
            Gdx.app.exit();
        }
        gameThread.join(TIMEOUT);
    }

    /** Starts the game as DesktopLauncher does and waits for the menu */
    void launch() throws Exception {
        final Application previous = Gdx.app;
        gameThread = new Thread(() -> DesktopLauncher.start(PREFERENCES));
        gameThread.start();
        long end = System.currentTimeMillis() + TIMEOUT;
        while (Gdx.app == null || Gdx.app == previous) {
            if (System.currentTimeMillis() > end) fail("the game did not start");
            Thread.sleep(50);
        }
        waitFor("the menu", () -> game().getScreen() instanceof MenuScreen);
        settle();
    }

    boolean gameRunning() {
        return gameThread.isAlive();
    }

    void awaitGameEnd() throws Exception {
        gameThread.join(TIMEOUT);
    }

    static CarsGame game() {
        return GamePlayController.getInstance().getCarsGame();
    }

    /** Runs the task on the game's render thread and gives back its result */
    static <T> T onRender(Callable<T> task) throws Exception {
        FutureTask<T> future = new FutureTask<T>(task);
        Gdx.app.postRunnable(future);
        return future.get(TIMEOUT, TimeUnit.MILLISECONDS);
    }

    static void onRender(final Runnable task) throws Exception {
        onRender(() -> {
            task.run();
            return null;
        });
    }

    /** Checks the condition after each frame until it holds */
    static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + TIMEOUT;
        while (!onRender(condition)) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
        }
    }

    /** Lets the screen's actors slide into place */
    static void settle() throws InterruptedException {
        Thread.sleep(700);
    }

    /** Presses the mouse at (x, y) of the stage (y up), as GLFW reports it */
    static void press(final float x, final float y) throws Exception {
        onRender(() -> {
            long window = ((Lwjgl3Graphics) Gdx.graphics).getWindow().getWindowHandle();
            GLFWCursorPosCallback cursor = GLFW.glfwSetCursorPosCallback(window, null);
            GLFW.glfwSetCursorPosCallback(window, cursor);
            cursor.invoke(window, x, DesktopLauncher.HEIGHT - y);
            mouseButton(window).invoke(window, GLFW.GLFW_MOUSE_BUTTON_LEFT, GLFW.GLFW_PRESS, 0);
        });
    }

    static void release() throws Exception {
        onRender(() -> {
            long window = ((Lwjgl3Graphics) Gdx.graphics).getWindow().getWindowHandle();
            mouseButton(window).invoke(window, GLFW.GLFW_MOUSE_BUTTON_LEFT, GLFW.GLFW_RELEASE, 0);
        });
        // the next frame hands the events to the screen
        onRender(() -> null);
    }

    private static GLFWMouseButtonCallback mouseButton(long window) {
        GLFWMouseButtonCallback callback = GLFW.glfwSetMouseButtonCallback(window, null);
        GLFW.glfwSetMouseButtonCallback(window, callback);
        return callback;
    }

    static void click(float x, float y) throws Exception {
        press(x, y);
        release();
    }

    /** The middle of the visible text, as shown on the stage */
    static Vector2 centreOf(final String text) throws Exception {
        return onRender(() -> {
            for (Label label : actors(Label.class)) {
                if (label.getText().toString().equals(text)) {
                    return label.localToStageCoordinates(new Vector2(label.getWidth() / 2, label.getHeight() / 2));
                }
            }
            throw new AssertionError("no text " + text + " on the screen");
        });
    }

    /** Clicks the middle of the visible text */
    static void clickOn(final String text) throws Exception {
        Vector2 centre = centreOf(text);
        click(centre.x, centre.y);
    }

    /** Clicks the text and waits for the screen it opens */
    static void open(String button, Class<?> screen) throws Exception {
        clickOn(button);
        waitFor(button, () -> screen.isInstance(game().getScreen()));
        settle();
    }

    static void pressBack() throws Exception {
        onRender(() -> Gdx.input.getInputProcessor().keyDown(com.badlogic.gdx.Input.Keys.BACK));
    }

    /** The screen's stage: the first input processor of each screen */
    static Stage stage() {
        return (Stage) ((InputMultiplexer) Gdx.input.getInputProcessor()).getProcessors().first();
    }

    /** The visible texts on the screen */
    static List<String> texts() throws Exception {
        return onRender(GameTestBase::shownTexts);
    }

    /** The visible texts on the screen; on the render thread */
    static List<String> shownTexts() {
        List<String> texts = new ArrayList<String>();
        for (Label label : actors(Label.class)) {
            texts.add(label.getText().toString());
        }
        return texts;
    }

    /** The visible actors of the type on the screen; on the render thread */
    static <T extends Actor> List<T> actors(Class<T> type) {
        return actors(stage().getRoot(), type, new ArrayList<T>());
    }

    private static <T extends Actor> List<T> actors(Group group, Class<T> type, List<T> found) {
        for (Actor actor : group.getChildren()) {
            if (!actor.isVisible()) continue;
            if (type.isInstance(actor)) found.add(type.cast(actor));
            if (actor instanceof Group) actors((Group) actor, type, found);
        }
        return found;
    }
}
