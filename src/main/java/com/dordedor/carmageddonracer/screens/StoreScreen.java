/*
 * Runs a car store screen built on a scene2d Stage. The player steps through the player car list
 * with two arrow buttons and sees each car's icon, HP and price, then either selects an owned car
 * or buys a locked one with stored coins. show() must run before render or resize, because it
 * builds the stage, skin, atlases and actors and then wires the listeners; hide() disposes what
 * show() built. The shown index and the coin count live in fields shared by the listeners and
 * onChangePosition, while ownership flags, the chosen car and the coin balance are read from and
 * written to the game handler's preferences.
 */
package com.dordedor.carmageddonracer.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.dordedor.carmageddonracer.CarsGame;
import com.dordedor.carmageddonracer.engine.Assets;
import com.dordedor.carmageddonracer.engine.controllers.GamePlayController;
import com.dordedor.carmageddonracer.engine.controllers.LanguagesManager;
import com.dordedor.carmageddonracer.engine.controllers.SoundManager;
import com.dordedor.carmageddonracer.model.specifications.player.CarSpecification;
import com.dordedor.carmageddonracer.screens.base.AbstractScreen;

import java.util.List;

/**
 * Acts both as a screen and as the second InputProcessor in the multiplexer; of its input methods
 * only keyDown acts, on the back key.
 */
public class StoreScreen extends AbstractScreen implements InputProcessor {

    /**
     * Gap in pixels between the sound and music buttons, and between them and the top and right
     * screen edges.
     */
    private static final int BUTTON_PADDING = 10;
    /**
     * Width and height in pixels of the sound and music buttons; also used to step the music
     * button one slot left of the sound button.
     */
    private static final int BUTTON_SIZE = 64;

    /**
     * Index into players_cars of the car on display. It starts at 0 to match the first car that
     * initUI shows, and actionLeft and actionRight keep it within 0 to size-1.
     */
    private int currentSelection = 0;
    /**
     * Cached copy of the "my_prefs_coins" preference. A purchase subtracts the price here and
     * writes the result back, so this value and the stored one stay equal while the screen is
     * open.
     */
    private int currentCoins = 0;

    private Image background;
    private Texture backgroundTexture;
    private TextButton menuTextButton;
    private TextButton buyTextButton;
    private Label title;

    private Image borderImage;

    private ImageButton arrowLeft;
    private ImageButton arrowRight;

    private Image carImage;
    private Image selectImage;
    private Image coinPriceImage;
    private Image coinImage;
    private Label coinLabel;
    private Label priceLabel;

    /**
     * The arrows step through the cars in this list's order; the constructor and initUI read
     * element 0 before any arrow press.
     */
    private List<CarSpecification> players_cars;

    /**
     * Created in show() and disposed in hide(); null until show() first runs.
     */
    private Stage stage;
    private Skin skin;
    private TextureAtlas uiAtlas;
    private TextureAtlas iconsAtlas;

    /**
     * Normal style for the menu and buy buttons. lockedTextButtonStyle differs only in its gray
     * font and goes on the buy button when the shown car costs more than currentCoins.
     */
    private TextButton.TextButtonStyle buttonStyle;
    private TextButton.TextButtonStyle lockedTextButtonStyle;
    private Label.LabelStyle labelStylePoints;
    /**
     * Offers each input event to the stage first and then to this screen, so keyDown still sees
     * keys the stage does not use.
     */
    private InputMultiplexer multiplexer;

    private ImageButton soundButton;
    private ImageButton musicButton;

    public StoreScreen(CarsGame g) {
        super(g);
        // The car list comes first because the next two steps index it and read the handler.
        players_cars = GamePlayController.getInstance().getPlayerCars().getPlayer_cars();
        // Stores the first car's isActive value under that car's name, the same key
        // onChangePosition reads as its ownership flag.
        g.getHandler().savePreferences(players_cars.get(0).getCarName(), players_cars.get(0).isActive());
        // The balance is read once here; later changes go through currentCoins.
        currentCoins = g.getHandler().getPrefsResultInt("my_prefs_coins");
    }

    /**
     * Hace que se muestre el fondo en el menú
     */
    private void initBackground() {
        // Stretches the menu background over the whole virtual screen. It is added before any UI
        // actor, so everything drawn later covers it.
        backgroundTexture = new Texture(Gdx.files.internal("res/background_menu.jpg"));
        background = new Image(backgroundTexture);
        background.setWidth(CarsGame.SCREEN_WIDTH);
        background.setHeight(CarsGame.SCREEN_HEIGHT);
        stage.addActor(background);
    }

    /**
     * Hace que se muestre la interfaz gráfica de este menú
     */
    private void initUI() {

        // Each style loads its own BitmapFont from the same font files at half scale, and hide()
        // disposes each font separately.
        buttonStyle = new TextButton.TextButtonStyle();
        buttonStyle.up = skin.getDrawable("button");
        buttonStyle.down = skin.getDrawable("button_down");

        buttonStyle.fontColor = new Color(0, 246, 255, 255);
        buttonStyle.font = new BitmapFont(Gdx.files.internal("res/font.fnt"), Gdx.files.internal("res/font.png"), false);
        buttonStyle.font.getData().setScale(0.5f);

        lockedTextButtonStyle = new TextButton.TextButtonStyle();
        lockedTextButtonStyle.up = skin.getDrawable("button");
        lockedTextButtonStyle.down = skin.getDrawable("button_down");
        lockedTextButtonStyle.font = new BitmapFont(Gdx.files.internal("res/font.fnt"), Gdx.files.internal("res/font.png"), false);
        lockedTextButtonStyle.fontColor = new Color(Color.GRAY);
        lockedTextButtonStyle.font.getData().setScale(0.5f);

        // The 'buy' button. Label can change.
        buyTextButton = new TextButton(LanguagesManager.getInstance().getString("select"), buttonStyle);
        buyTextButton.setSize(157, 46);
        // Centres the button horizontally at 30% of the screen width. Its lower edge sits half its
        // height above 12% of the screen height, level with the menu button centred at 70%.
        buyTextButton.setPosition(CarsGame.SCREEN_WIDTH * 0.3f - buyTextButton.getWidth() / 2, CarsGame.SCREEN_HEIGHT * 0.12f + buyTextButton.getHeight() / 2);

        // the menu button. Always go to menu
        menuTextButton = new TextButton(LanguagesManager.getInstance().getString("menu"), buttonStyle);
        menuTextButton.setSize(157, 46);
        menuTextButton.setPosition(CarsGame.SCREEN_WIDTH * 0.7f - menuTextButton.getWidth() / 2, CarsGame.SCREEN_HEIGHT * 0.12f + menuTextButton.getHeight() / 2);

        // The border image
        borderImage = new Image(skin.getDrawable("store_back"));
        borderImage.setSize(341,400);
        // Centres the 341 by 400 store frame on the screen; it is added before the arrows and car
        // image so they draw over it.
        borderImage.setPosition(CarsGame.SCREEN_WIDTH*0.5f - borderImage.getWidth()/2, CarsGame.SCREEN_HEIGHT*0.5f - borderImage.getHeight()/2);

        // The left arrow
        ImageButton.ImageButtonStyle styleArrowLeft = new ImageButton.ImageButtonStyle();

        styleArrowLeft.up = skin.getDrawable("arrow_left");
        styleArrowLeft.down = skin.getDrawable("arrow_left_down");

        arrowLeft = new ImageButton(styleArrowLeft);
        arrowLeft.setSize(55, 168);
        // Both arrows are centred at 55% of the height, at 22% and 78% of the width, one on each
        // side of the frame.
        arrowLeft.setPosition(CarsGame.SCREEN_WIDTH*0.22f - arrowLeft.getWidth()/2, CarsGame.SCREEN_HEIGHT*0.55f - arrowLeft.getHeight()/2);

        // The right arrow
        ImageButton.ImageButtonStyle styleArrowRight = new ImageButton.ImageButtonStyle();

        styleArrowRight.up = skin.getDrawable("arrow_right");
        styleArrowRight.down = skin.getDrawable("arrow_right_down");

        arrowRight = new ImageButton(styleArrowRight);
        arrowRight.setSize(55, 168);
        arrowRight.setPosition(CarsGame.SCREEN_WIDTH*0.78f - arrowRight.getWidth()/2, CarsGame.SCREEN_HEIGHT*0.55f - arrowRight.getHeight()/2);

        // coin icon
        coinImage = new Image(skin.getDrawable("coin"));
        coinImage.setSize(59, 59);
        coinImage.setPosition(CarsGame.SCREEN_WIDTH * 0.4f - coinImage.getWidth() / 2, CarsGame.SCREEN_HEIGHT * 0.81f - coinImage.getHeight() / 2);

        // Kept in a field so hide() can dispose its font.
        labelStylePoints = new Label.LabelStyle();
        labelStylePoints.font = new BitmapFont(Gdx.files.internal("res/font.fnt"), Gdx.files.internal("res/font.png"), false);
        labelStylePoints.fontColor = new Color(0, 246, 255, 255);
        labelStylePoints.font.getData().setScale(0.7f);

        // Shared by the HP title, coin count and price labels; hide() reaches its font through
        // title.getStyle().
        Label.LabelStyle titleStylePoints = new Label.LabelStyle();
        titleStylePoints.font = new BitmapFont(Gdx.files.internal("res/font.fnt"), Gdx.files.internal("res/font.png"), false);
        titleStylePoints.fontColor = new Color(0, 246, 255, 255);
        titleStylePoints.font.getData().setScale(0.5f);

        // title label
        title = new Label("HP: " + Integer.toString((int) players_cars.get(0).getHealth()), titleStylePoints);
        // Starts with the first car's health cast to int, the same format onChangePosition uses;
        // for example, a health of 120.5 shows as "HP: 120".
        title.setPosition(CarsGame.SCREEN_WIDTH * 0.5f - title.getWidth() / 2, CarsGame.SCREEN_HEIGHT * 0.7f - title.getHeight() / 2);

        // Shows the stored coin balance, the same value the constructor copied into currentCoins.
        coinLabel = new Label(Integer.toString(game.getHandler().getPrefsResultInt("my_prefs_coins")), titleStylePoints);
        coinLabel.setPosition(CarsGame.SCREEN_WIDTH * 0.55f - coinImage.getWidth() / 2, CarsGame.SCREEN_HEIGHT * 0.82f - coinImage.getHeight() / 2);

        coinPriceImage = new Image(skin.getDrawable("coin"));
        coinPriceImage.setSize(59, 59);
        coinPriceImage.setPosition(CarsGame.SCREEN_WIDTH * 0.4f - coinPriceImage.getWidth() / 2, CarsGame.SCREEN_HEIGHT * 0.35f - coinPriceImage.getHeight() / 2);
        // The price icon and label start hidden, matching the "select" text the buy button starts
        // with; onChangePosition shows them only for cars not yet owned.
        coinPriceImage.setVisible(false);

        priceLabel = new Label(Integer.toString(players_cars.get(0).getPrice()), titleStylePoints);
        priceLabel.setPosition(CarsGame.SCREEN_WIDTH * 0.55f - priceLabel.getWidth() / 2, CarsGame.SCREEN_HEIGHT * 0.35f - priceLabel.getHeight() / 2);
        priceLabel.setVisible(false);

        // The icon path from the car spec is used as a drawable name, so it must match a region
        // added to the skin from one of the two atlases loaded in show().
        carImage = new Image(skin.getDrawable(players_cars.get(0).getIconPath()));
        carImage.setSize(77, 177);
        carImage.setPosition(CarsGame.SCREEN_WIDTH * 0.5f - carImage.getWidth() / 2, CarsGame.SCREEN_HEIGHT * 0.55f - carImage.getHeight() / 2);

        selectImage = new Image(skin.getDrawable("tick"));
        selectImage.setSize(47,38);
        selectImage.setPosition(CarsGame.SCREEN_WIDTH * 0.6f - selectImage.getWidth() / 2, CarsGame.SCREEN_HEIGHT * 0.5f - selectImage.getHeight() / 2);

        // The tick starts visible only when the stored chosen index is 0, the car on display at
        // start.
        if (game.getHandler().getPrefsResultInt("my_prefs_current_selection") == 0)
            selectImage.setVisible(true);
        else
            selectImage.setVisible(false);

        // Buttons Music and Sound
        ImageButton.ImageButtonStyle styleSound = new ImageButton.ImageButtonStyle();

        styleSound.up = skin.getDrawable("button_sound_on");
        styleSound.down = skin.getDrawable("button_sound_off");
        styleSound.checked = skin.getDrawable("button_sound_off");

        soundButton = new ImageButton(styleSound);

        // With 64-pixel buttons and 10-pixel padding, the sound button's corner sits 74 pixels in
        // from the right and top edges. The music button below is placed one further 74-pixel slot
        // to the left.
        soundButton.setPosition(CarsGame.SCREEN_WIDTH - BUTTON_SIZE - BUTTON_PADDING, CarsGame.SCREEN_HEIGHT - BUTTON_SIZE - BUTTON_PADDING);
        soundButton.setHeight(BUTTON_SIZE);
        soundButton.setWidth(BUTTON_SIZE);
        // The checked drawable is the "off" icon, so the button starts checked when sound is
        // disabled.
        soundButton.setChecked(!SoundManager.getInstance().isSound());

        // music
        ImageButton.ImageButtonStyle styleMusic = new ImageButton.ImageButtonStyle();

        styleMusic.up = skin.getDrawable("button_music_on");
        styleMusic.down = skin.getDrawable("button_music_off");
        styleMusic.checked = skin.getDrawable("button_music_off");

        musicButton = new ImageButton(styleMusic);

        musicButton.setPosition(CarsGame.SCREEN_WIDTH - BUTTON_SIZE * 2 - BUTTON_PADDING * 2, CarsGame.SCREEN_HEIGHT - BUTTON_SIZE - BUTTON_PADDING);
        musicButton.setHeight(BUTTON_SIZE);
        musicButton.setWidth(BUTTON_SIZE);
        musicButton.setChecked(!SoundManager.getInstance().isMusic());

        // The stage draws actors in the order they were added, so later ones cover earlier ones;
        // for example, the car image and tick are drawn over the frame.
        stage.addActor(soundButton);
        stage.addActor(musicButton);
        stage.addActor(buyTextButton);
        stage.addActor(menuTextButton);

        stage.addActor(borderImage);
        stage.addActor(arrowLeft);
        stage.addActor(arrowRight);

        stage.addActor(coinImage);
        stage.addActor(coinLabel);
        stage.addActor(priceLabel);
        stage.addActor(coinPriceImage);
        stage.addActor(carImage);
        stage.addActor(selectImage);

        stage.addActor(title);
    }

    /**
     * Recoge las diferentes acciones que se van a producir en el menú
     */
    private void setListeners() {

        // Every listener here plays the click sound in touchDown and returns true, because scene2d
        // only sends the matching touchUp to a listener that accepted the touchDown. The hit test
        // in touchUp uses the listener actor's local coordinates.
        menuTextButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                SoundManager.getInstance().playClickEffect();
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (event.getListenerActor().hit(x, y, true) == null) return; // released off the button: cancelled
                game.setScreen(new MenuScreen(game));

            }
        });

        arrowLeft.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                SoundManager.getInstance().playClickEffect();
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (event.getListenerActor().hit(x, y, true) == null) return; // released off the button: cancelled
                actionLeft();
            }
        });

        arrowRight.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                SoundManager.getInstance().playClickEffect();
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (event.getListenerActor().hit(x, y, true) == null) return; // released off the button: cancelled
                actionRight();
            }
        });

        buyTextButton.addListener(new InputListener() {

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                SoundManager.getInstance().playClickEffect();
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (event.getListenerActor().hit(x, y, true) == null) return; // released off the button: cancelled
                // select an owned car, or buy the shown one if there are enough coins
                if (buyTextButton.getText().toString().equals(LanguagesManager.getInstance().getString("select"))) {
                    // The branch is chosen by comparing the button's text with the localized
                    // "select" and "buy" strings, so the text last set by onChangePosition or by a
                    // purchase decides what a press does. In select mode, the shown index is
                    // stored as the chosen car.
                    game.getHandler().savePreferences("my_prefs_current_selection", currentSelection);
                    selectImage.setVisible(true);
                } else if (buyTextButton.getText().toString().equals(LanguagesManager.getInstance().getString("buy"))) {

                    // The gray locked style still reads "buy", so a press with too few coins fails
                    // this check and changes nothing; for example, 300 coins against a price of
                    // 500.
                    if (currentCoins >= players_cars.get(currentSelection).getPrice()) {
                        // Marks the car as owned under its name, the key onChangePosition reads,
                        // then switches the UI to select mode and also stores this car as the
                        // chosen one.
                        game.getHandler().savePreferences(players_cars.get(currentSelection).getCarName(), true);
                        priceLabel.setVisible(false);
                        coinPriceImage.setVisible(false);
                        selectImage.setVisible(true);
                        buyTextButton.setStyle(buttonStyle);
                        buyTextButton.setText(LanguagesManager.getInstance().getString("select"));
                        game.getHandler().savePreferences("my_prefs_current_selection", currentSelection);
                        // For example, 800 coins and a price of 500 leave 300, which is saved and
                        // shown.
                        currentCoins -= players_cars.get(currentSelection).getPrice();
                        game.getHandler().savePreferences("my_prefs_coins", currentCoins);
                        coinLabel.setText(Integer.toString(currentCoins));
                    }
                }
            }

        });

        // Tapping the car icon runs the same select-or-buy steps as the buy button.
        carImage.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                SoundManager.getInstance().playClickEffect();
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (event.getListenerActor().hit(x, y, true) == null) return; // released off the button: cancelled
                if (buyTextButton.getText().toString().equals(LanguagesManager.getInstance().getString("select"))) {
                    game.getHandler().savePreferences("my_prefs_current_selection", currentSelection);
                    selectImage.setVisible(true);
                } else if (buyTextButton.getText().toString().equals(LanguagesManager.getInstance().getString("buy"))) {

                    if (currentCoins >= players_cars.get(currentSelection).getPrice()) {
                        game.getHandler().savePreferences(players_cars.get(currentSelection).getCarName(), true);
                        priceLabel.setVisible(false);
                        coinPriceImage.setVisible(false);
                        selectImage.setVisible(true);
                        buyTextButton.setStyle(buttonStyle);
                        buyTextButton.setText(LanguagesManager.getInstance().getString("select"));
                        game.getHandler().savePreferences("my_prefs_current_selection", currentSelection);
                        currentCoins -= players_cars.get(currentSelection).getPrice();
                        game.getHandler().savePreferences("my_prefs_coins", currentCoins);
                        coinLabel.setText(Integer.toString(currentCoins));
                    }
                }
            }
        });

        musicButton.addListener(new InputListener() {

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                SoundManager.getInstance().playClickEffect();
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (event.getListenerActor().hit(x, y, true) == null) return; // released off the button: cancelled
                // Flips the music flag, then starts the menu music or stops it to match the new
                // value.
                SoundManager.getInstance().setMusic(!SoundManager.getInstance().isMusic());
                if (SoundManager.getInstance().isMusic()) {
                    SoundManager.getInstance().playMenuMusic();
                } else {
                    Assets.menuMusic.stop();
                }
            }

        });

        soundButton.addListener(new InputListener() {

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                SoundManager.getInstance().playClickEffect();
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (event.getListenerActor().hit(x, y, true) == null) return; // released off the button: cancelled
                // Only the flag changes here; the button toggles its own checked look when
                // clicked, which swaps to the matching icon.
                SoundManager.getInstance().setSound(!SoundManager.getInstance().isSound());
            }

        });

    }

    /**
     * Recoge las acciones que se producen implicadas con el cambio a la izquierda del coche seleccionado en el menú
     */
    private void actionLeft() {
        // Wraps from the first car to the last; for example, with 3 cars, index 0 becomes -1 and
        // then 2.
        currentSelection--;
        if (currentSelection == -1)
            currentSelection = players_cars.size() - 1;
        onChangePosition();
    }

    /**
     * Recoge las acciones que se producen implicadas con el cambio a la derecha del coche seleccionado en el menú
     */
    private void actionRight() {
        // Wraps from the last car to the first; for example, with 3 cars, index 2 becomes 3 and
        // then 0.
        currentSelection++;
        if (currentSelection == players_cars.size())
            currentSelection = 0;
        onChangePosition();
    }

    /**
     * Indica los parámetros de la actualización de la interfaz gráfica del menú en el cambio de coche
     */
    private void onChangePosition() {
        // The price text is set even for owned cars, where it stays hidden.
        priceLabel.setText(Integer.toString(players_cars.get(currentSelection).getPrice()));
        // Ownership is the boolean preference keyed by the car's name. Owned cars get "select" in
        // the normal style. Unowned cars get "buy", gray when currentCoins is below the price,
        // plus the price row.
        if (game.getHandler().getPrefsResultBoolean(players_cars.get(currentSelection).getCarName())) {
            priceLabel.setVisible(false);
            coinPriceImage.setVisible(false);
            buyTextButton.setStyle(buttonStyle);
            buyTextButton.setText(LanguagesManager.getInstance().getString("select"));
        } else {
            if (currentCoins < players_cars.get(currentSelection).getPrice()) {
                buyTextButton.setStyle(lockedTextButtonStyle);
            } else {
                buyTextButton.setStyle(buttonStyle);
            }
            buyTextButton.setText(LanguagesManager.getInstance().getString("buy"));
            priceLabel.setVisible(true);
            coinPriceImage.setVisible(true);
        }
        // The tick marks whichever index is stored as the chosen car, whether or not the player
        // owns the car now on display.
        if (game.getHandler().getPrefsResultInt("my_prefs_current_selection") == currentSelection) {
            selectImage.setVisible(true);
        } else {
            selectImage.setVisible(false);
        }
        // The icon and HP text always follow the new index.
        carImage.setDrawable(skin.getDrawable(players_cars.get(currentSelection).getIconPath()));
        title.setText("HP: " + Integer.toString((int) players_cars.get(currentSelection).getHealth()));
    }

    @Override
    public void render(float delta) {
        // Clears to dark blue, then lets actors run their actions before the stage draws them.
        Gdx.gl.glClearColor(0, 0, .2f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        stage.act();
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        // Passing true centres the camera, so the fixed SCREEN_WIDTH by SCREEN_HEIGHT view is
        // stretched across the whole window.
        stage.getViewport().update(width, height, true);
    }

    @Override
    public void show() {
        // Both atlases are added to the skin before initUI, which looks up every drawable by name.
        stage = new Stage(new StretchViewport(CarsGame.SCREEN_WIDTH, CarsGame.SCREEN_HEIGHT));
        skin = new Skin();
        uiAtlas = new TextureAtlas("res/ui.txt");
        iconsAtlas = new TextureAtlas("res/icons.txt");
        skin.addRegions(uiAtlas);
        skin.addRegions(iconsAtlas);

        multiplexer = new InputMultiplexer();
        multiplexer.addProcessor(stage);
        multiplexer.addProcessor(this);
        // Catching the back key keeps Android from handling it itself, so keyDown below receives
        // it.
        Gdx.input.setInputProcessor(multiplexer);
        Gdx.input.setCatchBackKey(true);

        // The background must be added before the UI so it is drawn beneath it, and setListeners
        // needs the actors that initUI creates.
        initBackground();
        initUI();
        setListeners();
    }

    @Override
    public void pause() {
        // Menu music stops while the app is paused, and resume asks SoundManager to play it again.
        Assets.menuMusic.stop();
    }

    @Override
    public void resume() {
        SoundManager.getInstance().playMenuMusic();
    }

    // Releases what show() made
    @Override
    public void hide() {
        // After these calls the stage, skin and fonts are unusable, so show() must run again
        // before any further rendering.
        stage.dispose();
        skin.dispose();
        uiAtlas.dispose();
        iconsAtlas.dispose();
        backgroundTexture.dispose();
        buttonStyle.font.dispose();
        lockedTextButtonStyle.font.dispose();
        labelStylePoints.font.dispose();
        title.getStyle().font.dispose();
    }

    @Override
    public boolean keyDown(int keycode) {
        // this is the back button event in android
        if (keycode == Input.Keys.BACK) {
            // Returns false even after switching screens, so the key is reported as not handled.
            game.setScreen(new MenuScreen(game));
        }
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        // This method and the input methods below report every event as not handled, so they leave
        // the events to the stage.
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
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

}
