/*
 * Root libGDX game object for the app. The constructor stores the screen size in static fields,
 * registers the instance with the GamePlayController singleton and forces the SoundManager
 * singleton to be created. It also keeps the preference and advertisement handlers supplied by the
 * platform. create loads all sounds and then hands control to a LoadingScreen. Other code reaches
 * the handlers through the getters.
 */
package com.dordedor.carmageddonracer;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.assets.AssetManager;
import com.dordedor.carmageddonracer.engine.Assets;
import com.dordedor.carmageddonracer.engine.controllers.GamePlayController;
import com.dordedor.carmageddonracer.engine.controllers.SoundManager;
import com.dordedor.carmageddonracer.interfaces.AdvertisementHandler;
import com.dordedor.carmageddonracer.interfaces.PreferencesHandler;
import com.dordedor.carmageddonracer.screens.LoadingScreen;

public class CarsGame extends Game {

    public static int SCREEN_WIDTH;
    public static int SCREEN_HEIGHT;

    private PreferencesHandler handler;
    private AdvertisementHandler advertisementHandler;


    public CarsGame (int width, int height, PreferencesHandler preferencesHandler, AdvertisementHandler advertisementHandler) {
        // These static fields are written by each construction, so the most recently built
        // instance sets them.
        SCREEN_WIDTH = width;  SCREEN_HEIGHT = height;
        GamePlayController.getInstance().setCarsGame(this);
        SoundManager.getInstance();
        // A null argument leaves the field at its default null, so callers of getHandler or
        // getAdvertisementHandler must cope with null.
        if (preferencesHandler != null ) {
            handler = preferencesHandler;
        }
        if (advertisementHandler != null) {
            this.advertisementHandler = advertisementHandler;
        }
    }

    /**
     * Created together with the instance, so it already exists before create runs.
     */
    public AssetManager manager = new AssetManager();

	@Override
	public void create() {
        // Sounds are loaded synchronously here, before the first screen is set, so the static
        // Assets fields are filled before any screen runs.
        Assets.loadSounds();
        setScreen(new LoadingScreen(this));
	}

    @Override
	public void render() {
		super.render();
	}
	
	@Override
	public void dispose() {
        super.dispose();
        // Game.dispose only hides the current screen, so the screen is disposed here as well;
        // create always sets one, so getScreen is non-null afterwards.
        getScreen().dispose();
	}

    public PreferencesHandler getHandler() {
        return handler;
    }

    public void setHandler(PreferencesHandler handler) {
        this.handler = handler;
    }

    public AdvertisementHandler getAdvertisementHandler() {
        return advertisementHandler;
    }

    public void setAdvertisementHandler(AdvertisementHandler advertisementHandler) {
        this.advertisementHandler = advertisementHandler;
    }
}
