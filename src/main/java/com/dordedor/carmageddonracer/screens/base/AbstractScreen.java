/*
 * Keeps the game for every screen built on it and gives pause, resume and dispose empty bodies, so
 * a screen overrides only the ones it needs.
 */
package com.dordedor.carmageddonracer.screens.base;

import com.badlogic.gdx.Screen;
import com.dordedor.carmageddonracer.CarsGame;

/**
 * Base of the game's screens.
 */
public abstract class AbstractScreen implements Screen {
    public final CarsGame game;

    public AbstractScreen(CarsGame game) {
        this.game = game;
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
    }
}
