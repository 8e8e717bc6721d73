/*
 * Builds and runs the in-race scene2d interface: a HUD with a health bar, coin counter and sound,
 * music and pause buttons, a tutorial overlay, a floating points indicator, an achievement banner
 * and an end-of-race result dialog. The constructor loads the atlas into a skin, creates each
 * group of widgets, adds them to the given stage or to the dialog, starts the tutorial slide-in
 * actions and only then attaches listeners, because the listeners use fields the init methods
 * fill. Button listeners read and write the SoundManager and GamePlayController singletons and
 * report pause changes through the PauseHandle. Callers drive the display through onTutorialHide,
 * increasePoints, achiv, setResultToFrame and showResultDialog, and dispose releases the stage,
 * atlas, skin and the textures and fonts loaded outside the skin.
 */
package com.dordedor.carmageddonracer.engine.controllers;

import static com.dordedor.carmageddonracer.CarsGame.SCREEN_HEIGHT;
import static com.dordedor.carmageddonracer.CarsGame.SCREEN_WIDTH;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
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
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.dordedor.carmageddonracer.engine.Assets;
import com.dordedor.carmageddonracer.interfaces.ButtonsControllerHandler;
import com.dordedor.carmageddonracer.interfaces.PauseHandle;
import com.dordedor.carmageddonracer.screens.GameScreen;
import com.dordedor.carmageddonracer.screens.MenuScreen;
import com.badlogic.gdx.scenes.scene2d.ui.ProgressBar;

public class ButtonsController implements ButtonsControllerHandler {
	private static final int BUTTON_SIZE = 64;
	private static final int IMAGE_SIZE = 48;
	private static final int BUTTON_PADDING = 10;

	/**
	 * Source of the car whose health and power feed the HUD and reset, and of the game whose
	 * screen is swapped when leaving to the menu.
	 */
	private GameScreen gameScreen;

	private ImageButton pauseButton;
	private ImageButton soundButton;
	private ImageButton musicButton;

	public ProgressBar progressBar;
	private Label pointsLabel;
	private Image image;
	/**
	 * Told about every pause or resume made by the pause button and by a restart, so the screen
	 * can react to the running state.
	 */
	private PauseHandle pauseHandle;
	private Image leftArrow;
	private Image rightArrow;
	private Label touchLeft;
	private Label touchRight;
	private Label touchCenter;
	private Image achiv;
	private Stage stage;

	private Dialog resultDialog;
	private Label resultText;
	private TextButton menuTextButton;
	private TextButton againTextButton;
	private Image pointsImage;
	private Label pointsCount;
	private TextButton recordTextButton;


	private Label indicatorLabel;

	 private TextureAtlas buttonsAtlas;
	 private Skin buttonSkin;
	 private LanguagesManager lang;
	/**
	 * The car must already exist on gameScreen, because initUI sizes the health bar from its
	 * health.
	 */
	public ButtonsController(GameScreen gameScreen, Stage stage, PauseHandle pauseHandle) {
		this.pauseHandle = pauseHandle;
		this.gameScreen = gameScreen;
		this.stage = stage;
		buttonsAtlas = new TextureAtlas("res/ui.txt");
		buttonSkin = new Skin();
		buttonSkin.addRegions(buttonsAtlas);
		lang = LanguagesManager.getInstance();

		// The three init calls must come before the addActor calls and setListeners below, which
		// would otherwise see null widgets.
		initUI();
		initDialog();
		initTutorial();

		TextButton.TextButtonStyle recordTextButtonStyle = new TextButton.TextButtonStyle();
		recordTextButtonStyle.up = new TextureRegionDrawable(new TextureRegion(new Texture(Gdx.files.internal("res/record.png"))));
		// Up and down share one drawable, so this button shows no pressed state; it only marks a
		// new record on the dialog.
		recordTextButtonStyle.down = recordTextButtonStyle.up;
		recordTextButtonStyle.fontColor = new Color(0, 246, 255, 255);
		recordTextButtonStyle.font = new BitmapFont(Gdx.files.internal("res/font.fnt"), Gdx.files.internal("res/font.png"), false);
		recordTextButtonStyle.font.getData().setScale(.3f);
		recordTextButton = new TextButton(lang.getString("new_record"), recordTextButtonStyle);
		recordTextButton.setPosition(25, 210);
		recordTextButton.setVisible(false);

		Label.LabelStyle indicatorLabelStyle = new Label.LabelStyle();
		indicatorLabelStyle.font  = new BitmapFont(Gdx.files.internal("res/font.fnt") , Gdx.files.internal("res/font.png"), false);
		indicatorLabelStyle.fontColor = new Color(0, 246, 255, 255);
		indicatorLabel = new Label("", indicatorLabelStyle);
		indicatorLabel.setPosition(SCREEN_WIDTH/2 - indicatorLabel.getWidth()/2, SCREEN_HEIGHT/2f - indicatorLabel.getHeight()/2);

		// The banner is added to the stage at once but made fully transparent by the fadeOut(0)
		// action at the end of the constructor, so it stays hidden until achiv() runs.
		achiv = new Image(buttonSkin.getDrawable("achievement_new"));
		achiv.setSize(324, 53);
		achiv.setPosition(SCREEN_WIDTH*0.5f - achiv.getWidth()/2, SCREEN_HEIGHT*0.8f - achiv.getHeight()/2);

		stage.addActor(achiv);
		stage.addActor(progressBar);
		stage.addActor(soundButton);
		stage.addActor(musicButton);
		stage.addActor(pauseButton);
		stage.addActor(pointsLabel);
		stage.addActor(image);
		stage.addActor(touchLeft);
		stage.addActor(touchRight);
		stage.addActor(touchCenter);
		stage.addActor(leftArrow);
		stage.addActor(rightArrow);
		stage.addActor(indicatorLabel);
		resultDialog.addActor(pointsImage);
		resultDialog.addActor(menuTextButton);
		resultDialog.addActor(resultText);
		resultDialog.addActor(againTextButton);
		resultDialog.addActor(pointsCount);
		resultDialog.addActor(recordTextButton);

		// Tutorial slide-in: the touch labels and arrows start 200 px beyond their on-screen spots
		// and move in over 0.5 s, while the centre label fades in from alpha 0.
		touchCenter.addAction(Actions.fadeIn(.5f));
		touchLeft.addAction(Actions.moveTo(SCREEN_WIDTH*0.1f, SCREEN_HEIGHT*0.4f, .5f));
		touchRight.addAction(Actions.moveTo(SCREEN_WIDTH*0.9f-touchRight.getWidth(), SCREEN_HEIGHT*0.4f, .5f));
		leftArrow.addAction(Actions.moveTo(SCREEN_WIDTH*0.2f - 49/2f, SCREEN_HEIGHT*0.25f, .5f));
		rightArrow.addAction(Actions.moveTo(SCREEN_WIDTH*0.8f - 49/2f, SCREEN_HEIGHT*0.25f, .5f));
		achiv.addAction(Actions.fadeOut(0));
		// Listeners are attached last so no input can reach a handler before all widgets are
		// built.
		setListeners();
	}

	/**
	 * Shows the achievement banner for about 3 s: 0.5 s fade in, 2 s hold, 0.5 s fade out; a
	 * second call while one is running adds a parallel sequence on the same actor.
	 */
	public void achiv() {
		achiv.addAction(Actions.sequence(Actions.fadeIn(.5f), Actions.delay(2), Actions.fadeOut(.5f)));
	}

	/**
	 * Shows a floating "+price" marker, e.g. "25" becomes "+25"; it snaps to full alpha at screen
	 * centre, then rises 50 px while fading out over 0.5 s.
	 */
	public void increasePoints(String price) {
		indicatorLabel.setText("+"+price);
		indicatorLabel.addAction(Actions.sequence(Actions.parallel(Actions.fadeIn(0),
				Actions.moveTo(SCREEN_WIDTH/2 - indicatorLabel.getWidth()/2, SCREEN_HEIGHT/2f - indicatorLabel.getHeight()/2),
				Actions.parallel(Actions.moveTo(SCREEN_WIDTH/2 - indicatorLabel.getWidth()/2, SCREEN_HEIGHT/2f - indicatorLabel.getHeight()/2+50, .5f),Actions.fadeOut(.5f)))));
	}

	private void initUI() {
		// HUD starts 150 px above its final place and slides in when the tutorial hides
		ImageButton.ImageButtonStyle soundButtonStyle = new ImageButton.ImageButtonStyle();
		soundButtonStyle.up = buttonSkin.getDrawable("button_sound_on");
		soundButtonStyle.down = buttonSkin.getDrawable("button_sound_off");
		soundButtonStyle.checked = buttonSkin.getDrawable("button_sound_off");
		soundButton = new ImageButton(soundButtonStyle);
		soundButton.setPosition(SCREEN_WIDTH - BUTTON_SIZE - BUTTON_PADDING, SCREEN_HEIGHT - BUTTON_SIZE - BUTTON_PADDING + 150);
		soundButton.setHeight(BUTTON_SIZE);
		soundButton.setWidth(BUTTON_SIZE);
		// Checked shows the "off" drawable, so the button starts checked when sound is disabled;
		// Button's own click handling toggles checked on each click, keeping the picture in step
		// with the flag flipped in the listener.
		soundButton.setChecked(!SoundManager.getInstance().isSound());

		ImageButton.ImageButtonStyle musicButtonStyle = new ImageButton.ImageButtonStyle();
		musicButtonStyle.up = buttonSkin.getDrawable("button_music_on");
		musicButtonStyle.down = buttonSkin.getDrawable("button_music_off");
		musicButtonStyle.checked = buttonSkin.getDrawable("button_music_off");
		musicButton = new ImageButton(musicButtonStyle);
		musicButton.setPosition(SCREEN_WIDTH - BUTTON_SIZE*2 - BUTTON_PADDING*2, SCREEN_HEIGHT - BUTTON_SIZE - BUTTON_PADDING + 150);
		musicButton.setHeight(BUTTON_SIZE);
		musicButton.setWidth(BUTTON_SIZE);
		musicButton.setChecked(!SoundManager.getInstance().isMusic());


		ImageButton.ImageButtonStyle pauseButtonStyle = new ImageButton.ImageButtonStyle();
		pauseButtonStyle.down = buttonSkin.getDrawable("button_pause_on");
		pauseButtonStyle.up = buttonSkin.getDrawable("button_pause_off");
		pauseButtonStyle.checked = buttonSkin.getDrawable("button_pause_on");
		pauseButton = new ImageButton(pauseButtonStyle);
		// Unlike the top-row widgets, the pause button starts 140 px below the screen and rises to
		// y = 10 when the tutorial hides.
		pauseButton.setPosition(10, -140);
		pauseButton.setHeight(BUTTON_SIZE);
		pauseButton.setWidth(BUTTON_SIZE);

		// Range runs from 0 to the car's health at construction with a 0.1 step; that maximum
		// stays fixed, and the value is set to it at the end of initUI so the bar starts full.
		progressBar = new ProgressBar(0.0f, gameScreen.getCar().getHealth(), 0.1f, false, new ProgressBar.ProgressBarStyle(buttonSkin.getDrawable("frame"), buttonSkin.getDrawable("line")));
		progressBar.setPosition(10, SCREEN_HEIGHT-progressBar.getHeight()*3 - IMAGE_SIZE - BUTTON_PADDING + 150);

		Label.LabelStyle pointsLabelStyle = new Label.LabelStyle();
		pointsLabelStyle.font  = new BitmapFont(Gdx.files.internal("res/font.fnt") , Gdx.files.internal("res/font.png"), false);
		pointsLabelStyle.fontColor = new Color(0, 246, 255, 255);
		pointsLabel = new Label("0", pointsLabelStyle);
		// 1 is libGDX Align.center.
		pointsLabel.setAlignment(1);
		pointsLabel.setPosition(116, SCREEN_HEIGHT-IMAGE_SIZE-BUTTON_PADDING*2 +150);
		pointsLabel.setFontScale(.5f);

		image = new Image(buttonsAtlas.findRegion("coin"));
		image.setPosition(BUTTON_PADDING, SCREEN_HEIGHT-IMAGE_SIZE-BUTTON_PADDING + 150);
		image.setHeight(IMAGE_SIZE);
		image.setWidth(IMAGE_SIZE);

		progressBar.setValue(gameScreen.getCar().getHealth());
	}


	private void initDialog() {
		Window.WindowStyle dialogStyle = new Window.WindowStyle();
		dialogStyle.background = buttonSkin.getDrawable("window");
		dialogStyle.stageBackground = new TextureRegionDrawable(new TextureRegion(new Texture(Gdx.files.internal("res/dialog_back.png"))));
		dialogStyle.titleFont = new BitmapFont(Gdx.files.internal("res/font.fnt"), Gdx.files.internal("res/font.png"), false);
		dialogStyle.titleFontColor = new Color(255, 255, 255, 255);

		// The dialog is built with an empty title; its content is added as free-positioned actors
		// in the constructor rather than through its table.
		resultDialog = new Dialog("", dialogStyle);

		Label.LabelStyle resultStyle = new Label.LabelStyle();
		resultStyle.font  = new BitmapFont(Gdx.files.internal("res/font.fnt") , Gdx.files.internal("res/font.png"), false);
		resultStyle.fontColor = new Color(0, 246, 255, 255);
		resultText = new Label(lang.getString("result_title"), resultStyle);
		resultText.setFontScale(0.5f);
		resultText.setAlignment(1);
		resultText.setPosition(SCREEN_WIDTH/2f - resultText.getWidth()/2f, 230);

		TextButton.TextButtonStyle resultButtonStyle = new TextButton.TextButtonStyle();
		resultButtonStyle.up = buttonSkin.getDrawable("button");
		resultButtonStyle.down = buttonSkin.getDrawable("button_down");

		resultButtonStyle.fontColor = new Color(0, 246, 255, 255);
		resultButtonStyle.font = new BitmapFont(Gdx.files.internal("res/font.fnt"), Gdx.files.internal("res/font.png"), false);
		resultButtonStyle.font.getData().setScale(.5f);

		againTextButton = new TextButton(lang.getString("again"), resultButtonStyle);
		againTextButton.setHeight(48);
		againTextButton.setWidth(166);
		againTextButton.setPosition(30, 30);

		menuTextButton = new TextButton(lang.getString("menu"), resultButtonStyle);
		menuTextButton.setHeight(48);
		menuTextButton.setWidth(166);
		// Placed relative to the dialog's width at this moment, before any content actors have
		// been added to it.
		menuTextButton.setPosition(resultDialog.getWidth()+80, 30);

		pointsImage = new Image(buttonsAtlas.findRegion("coin"));
		pointsImage.setHeight(88);
		pointsImage.setWidth(88);
		pointsImage.setPosition(100, 120);


		Label.LabelStyle pointsCountStyle = new Label.LabelStyle();
		pointsCountStyle.font  = new BitmapFont(Gdx.files.internal("res/font.fnt") , Gdx.files.internal("res/font.png"), false);
		pointsCountStyle.fontColor = new Color(0, 246, 255, 255);
		pointsCountStyle.font.getData().setScale(1);
		pointsCount = new Label("0", pointsCountStyle);
		// 4 is libGDX Align.bottom.
		pointsCount.setAlignment(4);
		pointsCount.setPosition(260, 130);
	}

	private void initTutorial() {
		Label.LabelStyle tutorialStyle = new Label.LabelStyle();
		tutorialStyle.font  = new BitmapFont(Gdx.files.internal("res/font.fnt") , Gdx.files.internal("res/font.png"), false);
		tutorialStyle.fontColor = new Color(0, 246, 255, 255);
		// This one font is shared by all three tutorial labels, so dispose frees it once through
		// touchLeft.
		tutorialStyle.font.getData().setScale(.5f);
		touchLeft = new Label(lang.getString("press_left"), tutorialStyle);
		// 8 and 16 are libGDX Align.left and Align.right, anchoring each hint's text toward its
		// screen edge.
		touchLeft.setAlignment(8);
		touchLeft.setPosition(SCREEN_WIDTH*0.1f-200, SCREEN_HEIGHT*0.4f);

		touchRight = new Label(lang.getString("press_right"), tutorialStyle);
		touchRight.setAlignment(16);
		touchRight.setPosition(SCREEN_WIDTH*0.6f+200, SCREEN_HEIGHT*0.4f);

		touchCenter = new Label(lang.getString("tap"), tutorialStyle);
		touchCenter.setPosition(SCREEN_WIDTH*0.5f - touchCenter.getWidth()/2f, SCREEN_HEIGHT*0.6f);
		// Alpha 0 keeps the tap hint invisible until the constructor's fadeIn action runs.
		touchCenter.setColor(0, 246, 255, 0);

		leftArrow = new Image(new TextureRegionDrawable(new TextureRegion(new Texture(Gdx.files.internal("res/arrow_left.png")))));
		leftArrow.setSize(49, 90);
		// 49/2 centres the 49 px wide arrow on the 20% mark; the extra 200 px puts it off the left
		// edge until it slides in.
		leftArrow.setPosition(SCREEN_WIDTH*0.2f - 49/2f - 200, SCREEN_HEIGHT*0.25f);

		rightArrow = new Image(new TextureRegionDrawable(new TextureRegion(new Texture(Gdx.files.internal("res/arrow_right.png")))));
		rightArrow.setSize(49, 90);
		rightArrow.setPosition(SCREEN_WIDTH*0.8f - 49/2f + 200, SCREEN_HEIGHT*0.25f);
	}

	private void setListeners() {
		soundButton.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Click sound plays on press; returning true claims the touch so touchUp is
				// delivered to this listener.
				SoundManager.getInstance().playClickEffect();
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if (event.getListenerActor().hit(x, y, true) == null) return; // released off the button: cancelled
				// Flips the stored sound flag, then follows the new value: off stops the looping
				// engine sound, on restarts it.
				SoundManager.getInstance().setSound(!SoundManager.getInstance().isSound());

				if(!SoundManager.getInstance().isSound()) {
					Assets.engine.stop();
				} else {
					SoundManager.getInstance().playEngineEffect();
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
				// Same toggle for music: the new value decides whether the game track is started
				// or stopped.
				SoundManager.getInstance().setMusic(!SoundManager.getInstance().isMusic());

				if(SoundManager.getInstance().isMusic()) {
					SoundManager.getInstance().playGameMusic();
				} else {
					Assets.gameMusic.stop();
				}
			}
		});

		pauseButton.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				SoundManager.getInstance().playClickEffect();
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if (event.getListenerActor().hit(x, y, true) == null) return; // released off the button: cancelled
				// Pause state lives in GamePlayController; this flips it and tells the PauseHandle
				// which way it went.
				if(GamePlayController.getInstance().isRunning()) {
					GamePlayController.getInstance().setRunning(false);
					pauseHandle.onPause();
				} else {
					GamePlayController.getInstance().setRunning(true);
					pauseHandle.onResume();
				}
			}
		});

		menuTextButton.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				SoundManager.getInstance().playClickEffect();
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if (event.getListenerActor().hit(x, y, true) == null) return; // released off the button: cancelled
				// Coins are totalled before resetGame clears the run; the new menu screen is set
				// before this game screen is disposed, and the engine and music loops are stopped
				// so they do not keep playing over the menu.
				GamePlayController.getInstance().calculateCoins();
				gameScreen.game.setScreen(new MenuScreen(gameScreen.game));
				GamePlayController.getInstance().resetGame();
				Assets.engine.stop();
				Assets.gameMusic.stop();
				gameScreen.dispose();
			}
		});

		againTextButton.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				SoundManager.getInstance().playClickEffect();
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if (event.getListenerActor().hit(x, y, true) == null) return; // released off the button: cancelled
				// Coins from the finished run are counted before reset() clears the game state.
				GamePlayController.getInstance().calculateCoins();
				ButtonsController.this.reset();
				SoundManager.getInstance().playEngineEffect();
			}
		});
	}

	/**
	 * Restarts the race in place: hides the dialog, zeroes the HUD counter, resets game and car
	 * state, restores health from the car's specification and power from the current car, then
	 * resumes play and hides the record banner.
	 */
	private void reset() {
		hideResultDialog();
		pointsLabel.setText("0");
		GamePlayController.getInstance().resetGame();
		gameScreen.getCar().reset();
		gameScreen.getCar().setHealth(gameScreen.getCar().getCarSpecification().getHealth());
		gameScreen.getCar().setPower(GamePlayController.getInstance().getCurrentCar().getPower());
		GamePlayController.getInstance().setRunning(true);
		pauseHandle.onResume();
		recordTextButton.setVisible(false);

	}

	/**
	 * Fills the dialog with the run's points and blanks the HUD counter behind it; the record
	 * banner follows isRecord on each showing, and the engine sound is stopped.
	 */
	public void showResultDialog() {
		pointsCount.setText(Integer.toString(GamePlayController.getInstance().getPoints()));
		pointsLabel.setText("");
		resultDialog.show(stage);
		if(GamePlayController.getInstance().isRecord()) {
			recordTextButton.setVisible(true);
		} else {
			recordTextButton.setVisible(false);
		}
		Assets.engine.stop();
	}

	public void hideResultDialog() {
		resultDialog.hide();
	}

	/**
	 * Writes any text into the HUD points label, e.g. the running score.
	 */
	public void setResultToFrame(String s) {
		pointsLabel.setText(s);
	}

	/**
	 * Releases the stage passed to the constructor as well as this object's own resources, so the
	 * stage must not be used after this call.
	 */
	public void dispose() {
		stage.dispose();
		buttonsAtlas.dispose();
		buttonSkin.dispose();
		((TextureRegionDrawable) recordTextButton.getStyle().up).getRegion().getTexture().dispose();
		((TextureRegionDrawable) resultDialog.getStyle().stageBackground).getRegion().getTexture().dispose();
		((TextureRegionDrawable) leftArrow.getDrawable()).getRegion().getTexture().dispose();
		((TextureRegionDrawable) rightArrow.getDrawable()).getRegion().getTexture().dispose();
		// Fonts shared between widgets are freed once through one owner: the result button font
		// through againTextButton, which menuTextButton also uses, and the tutorial font through
		// touchLeft.
		recordTextButton.getStyle().font.dispose();
		indicatorLabel.getStyle().font.dispose();
		pointsLabel.getStyle().font.dispose();
		resultDialog.getStyle().titleFont.dispose();
		resultText.getStyle().font.dispose();
		againTextButton.getStyle().font.dispose();
		pointsCount.getStyle().font.dispose();
		touchLeft.getStyle().font.dispose();
	}

	@Override
	public void onTutorialHide() {
		progressBar.addAction(Actions.moveTo(10, SCREEN_HEIGHT-progressBar.getHeight()*3 - IMAGE_SIZE - BUTTON_PADDING, .5f));
		musicButton.addAction(Actions.moveTo(SCREEN_WIDTH - BUTTON_SIZE*2 - BUTTON_PADDING*2, SCREEN_HEIGHT - BUTTON_SIZE - BUTTON_PADDING, .5f));
		soundButton.addAction(Actions.moveTo(SCREEN_WIDTH - BUTTON_SIZE - BUTTON_PADDING, SCREEN_HEIGHT - BUTTON_SIZE - BUTTON_PADDING, .5f));
		pauseButton.addAction(Actions.moveTo(10, 10, .5f));
		image.addAction(Actions.moveTo(BUTTON_PADDING, SCREEN_HEIGHT-IMAGE_SIZE-BUTTON_PADDING, .5f));
		pointsLabel.addAction(Actions.moveTo(116, SCREEN_HEIGHT-IMAGE_SIZE-BUTTON_PADDING*2, .5f));
		touchCenter.addAction(Actions.fadeOut(.5f));
		touchLeft.addAction(Actions.moveTo(SCREEN_WIDTH*0.1f-200, SCREEN_HEIGHT*0.4f, .5f));
		touchRight.addAction(Actions.moveTo(SCREEN_WIDTH*0.6f+200, SCREEN_HEIGHT*0.4f, .5f));
		leftArrow.addAction(Actions.moveTo(SCREEN_WIDTH*0.2f - 49/2f-200, SCREEN_HEIGHT*0.25f, .5f));
		rightArrow.addAction(Actions.moveTo(SCREEN_WIDTH*0.8f - 49/2f+200, SCREEN_HEIGHT*0.25f, .5f));
	}

	@Override
	public void onTutorialShow() {

	}
}
