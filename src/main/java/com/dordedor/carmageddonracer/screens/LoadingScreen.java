/*
 * Starts resource parsing when the screen is shown and receives each parsed result through the
 * callback methods. Each result is handed to the shared GamePlayController. On the first frame the
 * controller reports complete, the game switches to a new MenuScreen.
 */
package com.dordedor.carmageddonracer.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.dordedor.carmageddonracer.CarsGame;
import com.dordedor.carmageddonracer.engine.controllers.GamePlayController;
import com.dordedor.carmageddonracer.interfaces.ParseCallback;
import com.dordedor.carmageddonracer.model.achievements.AchievementResponse;
import com.dordedor.carmageddonracer.model.specifications.obstacleCars.ObstacleCars;
import com.dordedor.carmageddonracer.model.specifications.player.PlayerCars;
import com.dordedor.carmageddonracer.screens.base.AbstractScreen;

/**
 * Parses the cars and the achievements, then shows the menu.
 */
public class LoadingScreen extends AbstractScreen implements ParseCallback {
    private GamePlayController gamePlayController;

    public LoadingScreen(CarsGame game) {
        super(game);
        gamePlayController = GamePlayController.getInstance();
    }

    @Override
    public void show() {
        // Set before loadResources, so results parsed during that call already reach this screen.
        gamePlayController.setParseCallback(this);
        gamePlayController.loadResources();
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0.2f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // Checked on each frame; until then the screen shows only the dark blue clear colour.
        if (gamePlayController.isComplete()) {
            game.setScreen(new MenuScreen(game));
        }
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void hide() {
    }

    @Override
    public void handleParseObstacleCars(ObstacleCars response) {
        // The three handlers store their results in the controller, where later screens read the
        // cars and achievements after this screen is gone.
        gamePlayController.setObstacleCars(response);
    }

    @Override
    public void handleParsePlayersCars(PlayerCars response) {
        gamePlayController.setPlayerCars(response);
    }

    @Override
    public void handleParseAchiv(AchievementResponse response) {
        gamePlayController.setAchievementResponse(response);
    }
}
