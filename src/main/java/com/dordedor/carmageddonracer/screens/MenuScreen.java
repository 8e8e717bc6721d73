/*
 * Builds and runs the game's main menu as a scene2d Stage. show() creates the stage, skin and
 * atlas, then the background, five text buttons, sound and music toggles, social buttons and a
 * hidden score dialog; it wires their listeners, adds the actors and starts the slide-in moves,
 * which render() plays out frame by frame. show() must run before render(), resize() or hide(),
 * because every widget and resource is created there, and hide() disposes all of them. Input
 * passes through a multiplexer: the stage gets each event first, and keyDown on this screen then
 * handles the back key.
 */
package com.dordedor.carmageddonracer.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Window.WindowStyle;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.dordedor.carmageddonracer.CarsGame;
import com.dordedor.carmageddonracer.engine.Assets;
import com.dordedor.carmageddonracer.engine.controllers.LanguagesManager;
import com.dordedor.carmageddonracer.engine.controllers.SoundManager;
import com.dordedor.carmageddonracer.screens.base.AbstractScreen;

/**
 * A screen and also an InputProcessor, so the same object can sit in the multiplexer behind the
 * stage and catch keys the UI does not use.
 */
public class MenuScreen extends AbstractScreen implements InputProcessor {
	
	/**
	 * Side length in stage units of the square sound and music toggles; BUTTON_PADDING is the gap
	 * between them and from the stage edge.
	 */
	private static final int BUTTON_SIZE = 64;
	private static final int BUTTON_PADDING = 10;
	
	/**
	 * Static flags set by the constructor, and isMenu is cleared by the play listener before the
	 * game screen starts.
	 */
	public static boolean isExit;
	public static boolean isMenu;

	private TextButton playButton;
	private TextButton multiPlayerButton;
	private TextButton exitButton;
	private TextButton storeButton;
	private TextButton scoreButton;
	private ImageButton soundButton;
	private ImageButton musicButton;
	private ImageButton shareButton;
	private ImageButton moreGamesButton;
	private ImageButton rateButton;
	private Dialog scoreDialog;
	private TextButton okButton;
	private Image coinImage;
	private Skin skin;
	private TextureAtlas atlas;
	private Stage stage;
	private Image background;
	private Texture backgroundTexture;
	private Texture dialogTexture;
	/**
	 * Kept as a field only so hide() can dispose its font, which is made apart from the shared
	 * menu button font.
	 */
	private TextButtonStyle multiPlayerButtonStyle;
	private Label titleLabel;
	private Label scoreLabel;
	
	/**
	 * Created anew in each show() call and installed as the global input processor.
	 */
	private InputMultiplexer multiplexer;

	/**
	 * Runs before show(), so menu music and ads start before any widget exists; the flags mark
	 * that the menu is now the active screen.
	 */
	public MenuScreen(CarsGame carGame) {
		super(carGame);
		SoundManager.getInstance().playMenuMusic();
		isMenu = true;
		isExit = false;
		game.getAdvertisementHandler().showAdMob();
		game.getAdvertisementHandler().showFullscreenAd();
	}

	/**
	 * The image is stretched to the full stage size, so a mismatched aspect ratio is distorted
	 * rather than cropped.
	 */
	private void initBackground() {
		backgroundTexture = new Texture(Gdx.files.internal("res/background_menu.jpg"));
		background = new Image(backgroundTexture);
		background.setWidth(CarsGame.SCREEN_WIDTH);
		background.setHeight(CarsGame.SCREEN_HEIGHT);
	}

	/**
	 * Needs skin to already hold the atlas regions, since every drawable is looked up by name;
	 * show() loads the atlas first.
	 */
	private void initButtons() {
		TextButtonStyle buttonStyle = new TextButtonStyle();
		buttonStyle.up = skin.getDrawable("button");
		buttonStyle.down = skin.getDrawable("button_down");
		buttonStyle.fontColor = new Color(0, 246, 255, 255);
		// A fresh BitmapFont shared by all five menu buttons; hide() releases it through
		// playButton's style, so those buttons must keep this style.
		buttonStyle.font = new BitmapFont(Gdx.files.internal("res/font.fnt"), Gdx.files.internal("res/font.png"), false);
		buttonStyle.font.getData().setScale(0.5f);
		
		multiPlayerButtonStyle = new TextButtonStyle();
		multiPlayerButtonStyle.up = skin.getDrawable("button");
		multiPlayerButtonStyle.down = skin.getDrawable("button_down");
		multiPlayerButtonStyle.font = new BitmapFont(Gdx.files.internal("res/font.fnt"), Gdx.files.internal("res/font.png"), false);
		multiPlayerButtonStyle.fontColor = new Color(Color.GRAY);
		multiPlayerButtonStyle.font.getData().setScale(0.5f);
		
		// Menu buttons start off-screen and slide in to the horizontal center
		playButton = new TextButton(LanguagesManager.getInstance().getString("play"), buttonStyle);
		// Each menu button is 261 by 87 units, and the offsets 130.5 and 43.5 are half of these,
		// so the target x W/2 - 130.5 centres the button horizontally and each y centres it on a
		// row at 80, 68, 56, 44 or 32 percent of stage height. Starting x values alternate: -261
		// places the button exactly beyond the left edge, and W + 130 beyond the right edge, so
		// rows slide in from alternating sides over 0.5 seconds.
		playButton.setSize(261f, 87f);
		// The origin is the top-right corner, which only matters if the button is later scaled or
		// rotated.
		playButton.setOrigin(261f, 87f);
		playButton.setPosition(-261f, (CarsGame.SCREEN_HEIGHT * 0.8f) - 43.5f);
		playButton.addAction(Actions.moveTo(CarsGame.SCREEN_WIDTH / 2f - 130.5f, (CarsGame.SCREEN_HEIGHT * 0.8f) - 43.5f, 0.5f));

		multiPlayerButton = new TextButton(LanguagesManager.getInstance().getString("achiv"), buttonStyle);
		multiPlayerButton.setSize(261f, 87f);
		multiPlayerButton.setOrigin(261f, 87f);
		multiPlayerButton.setPosition(CarsGame.SCREEN_WIDTH + 130, (CarsGame.SCREEN_HEIGHT * 0.68f) - 43.5f);
		multiPlayerButton.addAction(Actions.moveTo(CarsGame.SCREEN_WIDTH / 2f - 130.5f, (CarsGame.SCREEN_HEIGHT * 0.68f) - 43.5f, 0.5f));

		storeButton = new TextButton(LanguagesManager.getInstance().getString("store"), buttonStyle);
		storeButton.setSize(261f, 87f);
		storeButton.setOrigin(261f, 87f);
		storeButton.setPosition(-261f, (CarsGame.SCREEN_HEIGHT * 0.56f) - 43.5f);
		storeButton.addAction(Actions.moveTo(CarsGame.SCREEN_WIDTH / 2f - 130.5f, (CarsGame.SCREEN_HEIGHT * 0.56f) - 43.5f, 0.5f));

		scoreButton = new TextButton(LanguagesManager.getInstance().getString("score"), buttonStyle);
		scoreButton.setSize(261f, 87f);
		scoreButton.setOrigin(261f, 87f);
		scoreButton.setPosition(CarsGame.SCREEN_WIDTH + 130, (CarsGame.SCREEN_HEIGHT * 0.44f) - 43.5f);
		scoreButton.addAction(Actions.moveTo(CarsGame.SCREEN_WIDTH / 2f - 130.5f, (CarsGame.SCREEN_HEIGHT * 0.44f) - 43.5f, 0.5f));

		exitButton = new TextButton(LanguagesManager.getInstance().getString("exit"), buttonStyle);
		exitButton.setSize(261f, 87f);
		exitButton.setOrigin(261f, 87f);
		exitButton.setPosition(-261f, (CarsGame.SCREEN_HEIGHT * 0.32f) - 43.5f);
		exitButton.addAction(Actions.moveTo(CarsGame.SCREEN_WIDTH / 2f - 130.5f, (CarsGame.SCREEN_HEIGHT * 0.32f) - 43.5f, 0.5f));

		
		// The checked drawable is the off image, so a checked toggle shows the sound as disabled;
		// Button's own click handling flips checked on each click, keeping the picture in step
		// with the setting toggled in setListeners.
		ImageButtonStyle styleSound = new ImageButtonStyle();
		styleSound.up = skin.getDrawable("button_sound_on");
		styleSound.down = skin.getDrawable("button_sound_off");
		styleSound.checked = skin.getDrawable("button_sound_off");
		soundButton = new ImageButton(styleSound);
		// Both toggles start 150 units above their resting place at the top-right corner; show()
		// then moves them down by 150. Example: x is W - 64 - 10 for sound and W - 128 - 20 for
		// music, so music sits one button plus one gap to its left.
		soundButton.setPosition(CarsGame.SCREEN_WIDTH - BUTTON_SIZE - BUTTON_PADDING, CarsGame.SCREEN_HEIGHT - BUTTON_SIZE - BUTTON_PADDING + 150);
		soundButton.setHeight(BUTTON_SIZE);
		soundButton.setWidth(BUTTON_SIZE);
		// Initial state is the inverse of the stored setting: sound enabled means unchecked, which
		// shows the on image.
		soundButton.setChecked(!SoundManager.getInstance().isSound());

		ImageButtonStyle styleMusic = new ImageButtonStyle();
		styleMusic.up = skin.getDrawable("button_music_on");
		styleMusic.down = skin.getDrawable("button_music_off");
		styleMusic.checked = skin.getDrawable("button_music_off");
		musicButton = new ImageButton(styleMusic);
		musicButton.setPosition(CarsGame.SCREEN_WIDTH - BUTTON_SIZE * 2 - BUTTON_PADDING * 2,CarsGame.SCREEN_HEIGHT - BUTTON_SIZE - BUTTON_PADDING + 150);
		musicButton.setHeight(BUTTON_SIZE);
		musicButton.setWidth(BUTTON_SIZE);
		musicButton.setChecked(!SoundManager.getInstance().isMusic());
	}

	/**
	 * The dialog is built here but never added to the stage; the score button shows it on demand,
	 * and its children use fixed positions relative to the dialog.
	 */
	private void initDialog() {
		WindowStyle dialogStyle = new WindowStyle();
		dialogStyle.background = skin.getDrawable("window");
		dialogTexture = new Texture(Gdx.files.internal("res/dialog_back.png"));
		// stageBackground is drawn behind a shown dialog across the stage, so the dialog texture
		// dims or covers the menu while the score is up.
		dialogStyle.stageBackground = new TextureRegionDrawable(new TextureRegion(dialogTexture));
		dialogStyle.titleFont = new BitmapFont(Gdx.files.internal("res/font.fnt"), Gdx.files.internal("res/font.png"), false);
		dialogStyle.titleFontColor = new Color(255, 255, 255, 255);
		scoreDialog = new Dialog("", dialogStyle);

		LabelStyle labelStyle = new LabelStyle();
		labelStyle.font = new BitmapFont(Gdx.files.internal("res/font.fnt"), Gdx.files.internal("res/font.png"), false);
		labelStyle.fontColor = new Color(0, 246, 255, 255);
		titleLabel = new Label(LanguagesManager.getInstance().getString("score_title"), labelStyle);
		titleLabel.setFontScale(0.5f);
		// Alignment 1 is Align.center in libGDX, so the title text is centred within the label
		// bounds.
		titleLabel.setAlignment(1);
		titleLabel.setPosition(110, 230);

		TextButtonStyle buttonStyle = new TextButtonStyle();
		buttonStyle.up = skin.getDrawable("button");
		buttonStyle.down = skin.getDrawable("button_down");
		buttonStyle.fontColor = new Color(0, 246, 255, 255);
		buttonStyle.font = new BitmapFont(Gdx.files.internal("res/font.fnt"), Gdx.files.internal("res/font.png"), false);
		buttonStyle.font.getData().setScale(0.5f);
		
		okButton = new TextButton(LanguagesManager.getInstance().getString("ok"), buttonStyle);
		okButton.setHeight(48);
		okButton.setWidth(166);
		// This position is relative to the dialog, not the stage, because okButton is added to the
		// dialog below.
		okButton.setPosition(CarsGame.SCREEN_WIDTH / 2f - 110, 30);

		coinImage = new Image(skin.getDrawable("coin"));
		coinImage.setHeight(88);
		coinImage.setWidth(88);
		coinImage.setPosition(100, 120);

		LabelStyle labelStylePoints = new LabelStyle();
		labelStylePoints.font = new BitmapFont(Gdx.files.internal("res/font.fnt"), Gdx.files.internal("res/font.png"), false);
		labelStylePoints.fontColor = new Color(0, 246, 255, 255);
		labelStylePoints.font.getData().setScale(1f);
		scoreLabel = new Label("0", labelStylePoints);
		// 1 << 2 equals 4, which libGDX reads as Align.bottom.
		scoreLabel.setAlignment(1 << 2);
		scoreLabel.setPosition(260, 130);

		// addActor places these children directly with their own coordinates instead of through
		// the dialog's table layout.
		scoreDialog.addActor(scoreLabel);
		scoreDialog.addActor(coinImage);
		scoreDialog.addActor(okButton);
		scoreDialog.addActor(titleLabel);
	}
	
	/**
	 * These three buttons also start displaced and are moved into place by actions added at the
	 * end of show().
	 */
	private void initSocialButtons() {
		ImageButtonStyle styleShare = new ImageButtonStyle();
		styleShare.up = skin.getDrawable("share");
		styleShare.down = skin.getDrawable("share_down");
		styleShare.checked = skin.getDrawable("share");
		shareButton = new ImageButton(styleShare);
		shareButton.setSize(55, 40);
		shareButton.setPosition(10, CarsGame.SCREEN_HEIGHT - 40 + 150);
		
		ImageButtonStyle styleMoreGamesButton = new ImageButtonStyle();
		// Only the exact language code ru_RU selects the Russian artwork; every other language
		// gets the default images.
		if(LanguagesManager.getInstance().getLanguage().equals("ru_RU")) {
			styleMoreGamesButton.up = skin.getDrawable("more_games_rus");
			styleMoreGamesButton.down = skin.getDrawable("more_games_rus_down");
			styleMoreGamesButton.checked = skin.getDrawable("more_games_rus");
		} else {
			styleMoreGamesButton.up = skin.getDrawable("more_games");
			styleMoreGamesButton.down = skin.getDrawable("more_games_down");
			styleMoreGamesButton.checked = skin.getDrawable("more_games");
		}
		
		moreGamesButton = new ImageButton(styleMoreGamesButton);
		// Starts 300 units below its resting y of 15 percent of stage height; show() raises it by
		// that amount.
		moreGamesButton.setPosition(CarsGame.SCREEN_WIDTH * 0.15f,CarsGame.SCREEN_HEIGHT * 0.15f - 300);

		ImageButtonStyle styleRate = new ImageButtonStyle();
		styleRate.up = skin.getDrawable("rateus");
		styleRate.down = skin.getDrawable("rateus_down");
		styleRate.checked = skin.getDrawable("rateus");
		rateButton = new ImageButton(styleRate);
		rateButton.setSize(289, 88);
		rateButton.setPosition(60,CarsGame.SCREEN_HEIGHT - 88 + 150);
	}

	/**
	 * Must run after the init methods, since it attaches listeners to the fields they create.
	 */
	private void setListeners() {
		playButton.addListener(new InputListener() {
			// Returning true makes this listener the touch focus, which is what lets it receive
			// the matching touchUp; the click sound plays on press, even for a press later
			// cancelled.
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				SoundManager.getInstance().playClickEffect();
				return true;
			}

			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// touchUp coordinates are local to the button, so hit() returns null when the
				// finger was lifted outside it.
				if (event.getListenerActor().hit(x, y, true) == null) return; // released off the button: cancelled
				// Menu music is stopped and isMenu cleared before the switch so the game screen
				// starts without menu state.
				Assets.menuMusic.stop();
				MenuScreen.isMenu = false;
				game.setScreen(new GameScreen(game));
			}
		});
		
		exitButton.addListener(new InputListener() {
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				SoundManager.getInstance().playClickEffect();
				return true;
			}

			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if (event.getListenerActor().hit(x, y, true) == null) return; // released off the button: cancelled
				game.getAdvertisementHandler().exit();
			}
		});
		
		scoreButton.addListener(new InputListener() {
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				SoundManager.getInstance().playClickEffect();
				return true;
			}

			public void touchUp(InputEvent event, float x, float y,	int pointer, int button) {
				if (event.getListenerActor().hit(x, y, true) == null) return; // released off the button: cancelled
				// With no handler the button does nothing; otherwise the stored point total is
				// read fresh on each press, so the label always shows the current value.
				if(game.getHandler() != null) {
					scoreLabel.setText(Integer.toString(game.getHandler().getPrefsResultInt("my_prefs_points")));
					scoreDialog.show(stage);
				}
			}
		});

		multiPlayerButton.addListener(new InputListener() {
			public boolean touchDown(InputEvent event, float x, float y,int pointer, int button) {
				SoundManager.getInstance().playClickEffect();
				return true;
			}

			public void touchUp(InputEvent event, float x, float y,int pointer, int button) {
				if (event.getListenerActor().hit(x, y, true) == null) return; // released off the button: cancelled
				game.setScreen(new AchievementsScreen(game));
			}
		});

		okButton.addListener(new InputListener() {
			public boolean touchDown(InputEvent event, float x, float y,int pointer, int button) {
				SoundManager.getInstance().playClickEffect();
				return true;
			}

			public void touchUp(InputEvent event, float x, float y,	int pointer, int button) {
				if (event.getListenerActor().hit(x, y, true) == null) return; // released off the button: cancelled
				scoreDialog.hide();
			}
		});

		soundButton.addListener(new InputListener() {
			public boolean touchDown(InputEvent event, float x, float y,int pointer, int button) {
				SoundManager.getInstance().playClickEffect();
				return true;
			}

			public void touchUp(InputEvent event, float x, float y,int pointer, int button) {
				if (event.getListenerActor().hit(x, y, true) == null) return; // released off the button: cancelled
				// Flips the stored setting; the picture is flipped separately by Button's checked
				// toggle, so the two stay in step only while both start matching, as set in
				// initButtons.
				SoundManager.getInstance().setSound(!SoundManager.getInstance().isSound());
			}
		});

		musicButton.addListener(new InputListener() {
			public boolean touchDown(InputEvent event, float x, float y,int pointer, int button) {
				SoundManager.getInstance().playClickEffect();
				return true;
			}

			public void touchUp(InputEvent event, float x, float y,int pointer, int button) {
				if (event.getListenerActor().hit(x, y, true) == null) return; // released off the button: cancelled
				// After flipping the setting, the new value decides whether menu music restarts
				// through SoundManager or the music asset is stopped directly.
				SoundManager.getInstance().setMusic(!SoundManager.getInstance().isMusic());
				if(SoundManager.getInstance().isMusic())
					SoundManager.getInstance().playMenuMusic();
				else
					Assets.menuMusic.stop();
			}
		});
		
		shareButton.addListener(new InputListener() {
			public boolean touchDown(InputEvent event, float x, float y,int pointer, int button) {
				SoundManager.getInstance().playClickEffect();
				return true;
			}

			public void touchUp(InputEvent event, float x, float y,int pointer, int button) {
				if (event.getListenerActor().hit(x, y, true) == null) return; // released off the button: cancelled
				game.getAdvertisementHandler().showShareDialog();
			}
		});
		
		moreGamesButton.addListener(new InputListener() {
			public boolean touchDown(InputEvent event, float x, float y,int pointer, int button) {
				SoundManager.getInstance().playClickEffect();
				return true;
			}

			public void touchUp(InputEvent event, float x, float y,int pointer, int button) {
				if (event.getListenerActor().hit(x, y, true) == null) return; // released off the button: cancelled
				// The more-games button triggers the full-screen ad rather than a store link.
				game.getAdvertisementHandler().showFullscreenAd();
			}
		});
		
		rateButton.addListener(new InputListener() {
			public boolean touchDown(InputEvent event, float x, float y,int pointer, int button) {
				SoundManager.getInstance().playClickEffect();
				return true;
			}

			public void touchUp(InputEvent event, float x, float y,int pointer, int button) {
				if (event.getListenerActor().hit(x, y, true) == null) return; // released off the button: cancelled
				game.getAdvertisementHandler().rateUS();
			}
		});

		storeButton.addListener(new InputListener() {
			public boolean touchDown(InputEvent event, float x, float y,int pointer, int button) {
				SoundManager.getInstance().playClickEffect();
				return true;
			}

			public void touchUp(InputEvent event, float x, float y,int pointer, int button) {
				if (event.getListenerActor().hit(x, y, true) == null) return; // released off the button: cancelled
				game.setScreen(new StoreScreen(game));
			}
		});
	}

	@Override
	public void render(float delta) {
		// Clears to dark blue before drawing, which shows only where the stretched background does
		// not cover.
		Gdx.gl.glClearColor(0, 0, 0.2f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// act() with no argument uses the frame's own delta time, which advances all slide-in
		// moves and dialog fades.
		stage.act();
		stage.draw();
	}

	@Override
	public void resize(int width, int height) {
		// Passing true recentres the camera, so the fixed stage coordinates stretch to fill any
		// window size.
		stage.getViewport().update(width, height, true);
	}

	@Override
	public void show() {
		// A StretchViewport keeps every position in this class in fixed SCREEN_WIDTH by
		// SCREEN_HEIGHT units whatever the device size.
		stage = new Stage(new StretchViewport(CarsGame.SCREEN_WIDTH, CarsGame.SCREEN_HEIGHT));

		skin = new Skin();
		atlas = new TextureAtlas("res/ui.txt");
		skin.addRegions(atlas);

		multiplexer = new InputMultiplexer();
		// Stage first, so any touch on a widget is handled by the UI before this screen sees it.
		multiplexer.addProcessor(stage);
		multiplexer.addProcessor(this);
		Gdx.input.setInputProcessor(multiplexer);
		// Catching the back key delivers it to keyDown instead of letting the system close the
		// app.
		Gdx.input.setCatchBackKey(true);

		initBackground();
		initButtons();
		initDialog();
		initSocialButtons();
		
		setListeners();
		// Actors draw in the order added, so the background goes first to stay behind every
		// button.
		stage.addActor(background);
		stage.addActor(playButton);
		stage.addActor(multiPlayerButton);
		stage.addActor(exitButton);
		stage.addActor(scoreButton);
		stage.addActor(soundButton);
		stage.addActor(musicButton);
		stage.addActor(shareButton);
		stage.addActor(moreGamesButton);
		stage.addActor(rateButton);
		stage.addActor(storeButton);

		// Each move ends at the resting place the init methods offset from, by 150 units for the
		// top-row buttons and 300 for the more-games button.
		musicButton.addAction(Actions.moveTo(CarsGame.SCREEN_WIDTH - BUTTON_SIZE * 2 - BUTTON_PADDING * 2, CarsGame.SCREEN_HEIGHT - BUTTON_SIZE - BUTTON_PADDING, 0.5f));
		soundButton.addAction(Actions.moveTo(CarsGame.SCREEN_WIDTH - BUTTON_SIZE - BUTTON_PADDING, CarsGame.SCREEN_HEIGHT - BUTTON_SIZE - BUTTON_PADDING, 0.5f));
		shareButton.addAction(Actions.moveTo(10, CarsGame.SCREEN_HEIGHT - 40, 0.5f));
		moreGamesButton.addAction(Actions.moveTo(CarsGame.SCREEN_WIDTH * 0.15f,CarsGame.SCREEN_HEIGHT * 0.15f, 0.5f));
		rateButton.addAction(Actions.moveTo(60, CarsGame.SCREEN_HEIGHT - 88, 0.5f));
	}

	// Releases what show() made
	@Override
	public void hide() {
		// Six BitmapFonts are created across initButtons and initDialog, and each is disposed once
		// below through the style that holds it.
		stage.dispose();
		skin.dispose();
		atlas.dispose();
		backgroundTexture.dispose();
		dialogTexture.dispose();
		playButton.getStyle().font.dispose();
		multiPlayerButtonStyle.font.dispose();
		scoreDialog.getStyle().titleFont.dispose();
		titleLabel.getStyle().font.dispose();
		okButton.getStyle().font.dispose();
		scoreLabel.getStyle().font.dispose();
	}

	@Override
	public void pause() {
		// Music stops when the app pauses; resume() asks SoundManager to start it again.
		Assets.menuMusic.stop();
	}

	@Override
	public void resume() {
		SoundManager.getInstance().playMenuMusic();
	}

	/**
	 * Left empty because hide() already releases everything this screen allocates.
	 */
	@Override
	public void dispose() {
	}

	@Override
	public boolean keyDown(int keycode) {
		// The back key takes the same path as the exit button.
		if(keycode == Keys.BACK) {
			game.getAdvertisementHandler().exit();
		}
		
		// Returns false even for the back key, so the event is not marked handled; no later
		// processor follows in the multiplexer.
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
