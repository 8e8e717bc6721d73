/*
 * Builds and shows a scrolling list of achievements, each with its icon and localized description.
 * Locked achievements are drawn faded. show() loads the texture atlases into a skin, wires input,
 * reads the achievement data from the game-play controller and then builds the UI. createItems()
 * turns each achievement into an item. rearrangeTable() copies those items into the displayed map
 * and adds one framed row per item to the scroll table. A menu button or the back key returns to
 * the menu screen, and hide() disposes of what show() created.
 */
package com.dordedor.carmageddonracer.screens;

import com.badlogic.gdx.Gdx;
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
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.ArrayMap;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.dordedor.carmageddonracer.CarsGame;
import com.dordedor.carmageddonracer.engine.controllers.GamePlayController;
import com.dordedor.carmageddonracer.engine.controllers.LanguagesManager;
import com.dordedor.carmageddonracer.engine.controllers.SoundManager;
import com.dordedor.carmageddonracer.model.achievements.Achievement;
import com.dordedor.carmageddonracer.model.achievements.AchievementResponse;
import com.dordedor.carmageddonracer.screens.base.AbstractScreen;
import com.dordedor.carmageddonracer.screens.model.AchievementsItem;

public class AchievementsScreen extends AbstractScreen implements InputProcessor {
    private static final float PAD = 10f;
    /**
     * Achievement list taken from GamePlayController in show(); createItems() reads its count and
     * entries by index.
     */
    private AchievementResponse achievements;
    private Stage stage;
    private Skin skin;
    private TextureAtlas uiAtlas;
    private TextureAtlas achievementAtlas;
    private Texture backgroundTexture;
    private Window.WindowStyle mainStyle;
    private Label.LabelStyle labelStylePoints;
    private InputMultiplexer multiplexer;
    /**
     * Every achievement item keyed by its position in the response, filled by createItems().
     */
    private ArrayMap<Integer, AchievementsItem> items;
    /**
     * The items actually laid out; computeDisplayedItems() refills it from items whenever the two
     * sizes differ.
     */
    private ArrayMap<Integer, AchievementsItem> itemsDisplayed;
    private Table scrollTable;
    private TextButton menuTextButton;

    public AchievementsScreen( CarsGame game ) {
        super( game );
    }

    @Override
    public void show() {
        // StretchViewport scales the fixed game resolution to any window and ignores aspect ratio.
        stage = new Stage(new StretchViewport(CarsGame.SCREEN_WIDTH, CarsGame.SCREEN_HEIGHT));
        skin = new Skin();
        uiAtlas = new TextureAtlas("res/ui.txt");
        achievementAtlas = new TextureAtlas("res/achievement.txt");
        // Both atlases feed one skin, so drawables such as "button", "frame", "achiv_back" and
        // each achievement image are looked up by name in either atlas.
        skin.addRegions(uiAtlas);
        skin.addRegions(achievementAtlas);

        multiplexer = new InputMultiplexer();
        // The stage is added first so UI widgets see input first; this screen then receives
        // whatever the stage does not handle, such as the back key.
        multiplexer.addProcessor(stage);
        multiplexer.addProcessor(this);
        Gdx.input.setInputProcessor(multiplexer);
        Gdx.input.setCatchBackKey(true);

        // The maps must exist before initUi(), because createItems() clears and fills them.
        items = new ArrayMap<Integer, AchievementsItem>();
        itemsDisplayed = new ArrayMap<Integer, AchievementsItem>();

        // Must be read before initUi(), since createItems() loops over it.
        achievements = GamePlayController.getInstance().getAchievementResponse();

        initUi();

        // Runs after initUi() because the listener is attached to menuTextButton, which initUi()
        // creates.
        setListeners();
    }

    private void initUi() {
        mainStyle = new Window.WindowStyle();
        backgroundTexture = new Texture(Gdx.files.internal("res/background_menu.jpg"));
        mainStyle.stageBackground = new TextureRegionDrawable(new TextureRegion(backgroundTexture));
        mainStyle.titleFont = new BitmapFont(Gdx.files.internal("res/font.fnt"), Gdx.files.internal("res/font.png"), false);
        // libGDX Color clamps each component to 0..1, so this gives no red and full green, blue
        // and alpha.
        mainStyle.titleFontColor = new Color(0f, 246f, 255f, 255f);

        Window mainWindow = new Window("", mainStyle);

        mainWindow.setFillParent(true);

        scrollTable = new Table();
        scrollTable.setWidth(330);
        scrollTable.setHeight(100);

        // Items are built before the table is arranged, because rearrangeTable() lays out the
        // displayed copies of these items.
        createItems();

        Table containerTable = new Table();

        ScrollPane.ScrollPaneStyle ss = new ScrollPane.ScrollPaneStyle();

        ss.background = skin.getDrawable("achiv_back");

        rearrangeTable();

        ScrollPane scroll = new ScrollPane(scrollTable, ss);
        // Horizontal scrolling is disabled, so the list scrolls only vertically.
        scroll.setScrollingDisabled(true, false);

        // The scroll pane gets a fixed 341 by 430 cell within the container.
        containerTable.add( scroll ).fill().expand().width(341f).height(430);

        containerTable.pack();

        TextButton.TextButtonStyle buttonStyle = new TextButton.TextButtonStyle();
        buttonStyle.up = skin.getDrawable("button");
        buttonStyle.down = skin.getDrawable("button_down");
        buttonStyle.fontColor = new Color(0f, 246f, 255f, 255f);
        buttonStyle.font = new BitmapFont(Gdx.files.internal("res/font.fnt"), Gdx.files.internal("res/font.png"), false);
        // Text is drawn at half the font's native size.
        buttonStyle.font.getData().setScale(0.5f);

        menuTextButton = new TextButton(LanguagesManager.getInstance().getString("menu"), buttonStyle);
        containerTable.add( menuTextButton ).height(46f).width(157f).padTop(20f);

        mainWindow.row();
        mainWindow.add(containerTable);

        stage.addActor(mainWindow);
    }

    private void setListeners() {
        menuTextButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                SoundManager.getInstance().playClickEffect();
                // Returning true claims the touch; scene2d only sends touchUp to a listener that
                // accepted the touchDown.
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (event.getListenerActor().hit(x, y, true) == null) return; // released off the button: cancelled
                game.setScreen( new MenuScreen( game ) );
            }
        });
    }

    @Override public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0.2f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        stage.act();
        stage.draw();

    }

    @Override public void resize(int width, int height) {
        // true re-centres the camera on the new viewport.
        stage.getViewport().update(width, height, true);
    }

    // Releases what show() made
    @Override public void hide() {
        stage.dispose();
        skin.dispose();
        uiAtlas.dispose();
        achievementAtlas.dispose();
        backgroundTexture.dispose();
        mainStyle.titleFont.dispose();
        menuTextButton.getStyle().font.dispose();
        // labelStylePoints is created in createItems(), which initUi() calls, so it is set by the
        // time hide() runs.
        labelStylePoints.font.dispose();
    }

    @Override
    public boolean keyDown(int keycode) {
        // In libGDX, keycode 4 is Input.Keys.BACK; it is delivered because show() calls
        // setCatchBackKey(true).
        if (keycode == 4) {
            game.setScreen(new MenuScreen(game));
        }
        // The event is reported as unhandled even after switching screens.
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

    private final void createItems() {
        // Both maps are emptied first, so calling this again rebuilds the items instead of adding
        // to them.
        items.clear();
        itemsDisplayed.clear();

        labelStylePoints = new Label.LabelStyle();
        labelStylePoints.font = new BitmapFont(Gdx.files.internal("res/font.fnt"), Gdx.files.internal("res/font.png"), false);
        labelStylePoints.fontColor = new Color(0f, 246f, 255f, 255f);
        labelStylePoints.font.getData().setScale(0.3f);

        // Requires getCount() to be no larger than the achievement list; otherwise get(i) throws.
        // A count of zero builds no items.
        for (int i = 0; i < achievements.getCount(); i++) {
            Achievement achievement = achievements.getAchievements().get(i);

            // The localized description uses the literal word "newline" as a line-break marker.
            // replaceAll treats it as a regex, but the word has no special characters.
            items.put( i, new AchievementsItem(i, LanguagesManager.getInstance().getString(achievement.getDiscription()).replaceAll("newline", "\n"), skin.getDrawable(achievement.getImage()), labelStylePoints));

            // Locked achievements are shown faded
            if (!( game.getHandler().getPrefsResultBoolean(achievement.getName()))) {
                // Keeps the image's own RGB and drops only alpha to 0.3. The unlock state comes
                // from a stored boolean preference keyed by the achievement name.
                Color color = new Color(items.get(i).getImage().getColor().r, items.get(i).getImage().getColor().g, items.get(i).getImage().getColor().b, 0.3f);
                items.get(i).getImage().setColor(color);
            }
        }
    }

    private final void rearrangeTable() {
        // Clearing first lets this be called again without duplicating rows.
        scrollTable.clear();

        // On the first call itemsDisplayed is empty after createItems(), so any non-empty items
        // map is copied over. With zero achievements both maps are empty and no rows are added.
        computeDisplayedItems();

        int linesTotal = itemsDisplayed.size;

        // One framed row is added per displayed item, in map order, which is the achievement index
        // order.
        for (int i = 0; i < linesTotal; i++) {
            addImage(i);
        }
        scrollTable.row();

    }

    /**
     * indice is a position in itemsDisplayed, not a key; it must be below itemsDisplayed.size.
     */
    public final void addImage(int indice) {
        Table imageTable = new Table();
        imageTable.setBackground(skin.getDrawable("frame"));

        // The x position is reset to 0 and the current y is kept.
        itemsDisplayed.getValueAt(indice).getImage().setPosition(0f, itemsDisplayed.getValueAt(indice).getImage().getY());

        // The image sits left in a 91 by 91 cell with PAD spacing on every side. The description
        // sits in a 200-wide cell to its right.
        imageTable.add(itemsDisplayed.getValueAt(indice).getImage()).width(91f).height(91f).spaceTop(PAD).spaceBottom(PAD).spaceLeft(PAD).spaceRight(PAD).left();
        imageTable.add(itemsDisplayed.getValueAt(indice).getDescription()).center().width(200f).spaceLeft(PAD).spaceRight(PAD);
        imageTable.row();
        // Each row cell is 100 high with PAD padding, and row() puts the next item on its own
        // line.
        scrollTable.add(imageTable).pad(PAD).height(100f);
        scrollTable.row();

    }

    private final void computeDisplayedItems() {
        // The copy is triggered only by a size difference, so two maps of equal size with
        // different contents are not resynced.
        if (items.size != itemsDisplayed.size) {
            itemsDisplayed.clear();
            itemsDisplayed.putAll( items );
        }
    }
}
