/*
 * Shared constants for the whole game. They cover achievement thresholds, preference keys, tags
 * stored as physics body user data, object sizes in world units, and the paths of textures,
 * atlases, JSON specs and sound files. ContactListener compares String user data against BORDERS,
 * and Assets joins the sound filenames to its own directory prefix.
 */
package com.dordedor.carmageddonracer.engine;

public class Const {
    // Achievements
    public static final int ACHIEVEMENT_POINTS_FIRST  = 15;
    /**
     * Each achievement has three tiers in ascending order; for points these are 15, 30 and 50.
     */
    public static final int ACHIEVEMENT_POINTS_SECOND = 30;
    public static final int ACHIEVEMENT_POINTS_THIRD  = 50;

    /**
     * Tiers for destroyed traffic cars: 15, 30 and 60.
     */
    public static final int ACHIEVEMENT_DESTROYED_FIRST = 15;
    public static final int ACHIEVEMENT_DESTROYED_SECOND = 30;
    public static final int ACHIEVEMENT_DESTROYED_THIRD = 60;

    /**
     * Tiers for monsters hit: 25, 50 and 100.
     */
    public static final int ACHIEVEMENT_MONSTERS_FIRST = 25;
    public static final int ACHIEVEMENT_MONSTERS_SECOND = 50;
    public static final int ACHIEVEMENT_MONSTERS_THIRD = 100;

    // My preferences
    public static final String PREFS_CURRENT_SELECTION = "my_prefs_current_selection";
    /**
     * Keys under which values are stored in preferences; changing them loses previously saved
     * values.
     */
    public static final String PREFS_POINTS = "my_prefs_points";
    public static final String PREFS_COINS = "my_prefs_coins";

    // Screen specification
    public final static String PLAYER_CAR = "car";
    /**
     * These strings serve as body user data tags. A player contact with a String tag equal to
     * BORDERS is the only contact that preSolve keeps enabled once the car has started.
     */
    public final static String BORDERS = "borders";
    /**
     * The key is OBSTACLES but its value is "obstacleGenerator"; code matching by value must use
     * that string.
     */
    public final static String OBSTACLES = "obstacleGenerator";
    public final static String TRAFFIC = "traffic";
    public final static String MONSTERS = "monsters";
    public final static String SIDE_IMAGES = "side";
    public final static String POINTS_IMAGE = "coin";

    /**
     * Float tolerance of 1e-13.
     */
    public final static float EPS = 0.0000000000001f;
    /**
     * Sizes are pixel dimensions divided by 30, which converts them to world units at 30 pixels
     * per unit: 298 / 30 ≈ 9.93.
     */
    public final static float PIPE_HEIGHT = 298f /30;

    /**
     * WIGHT is the width in the same units: 68 / 30 ≈ 2.27 for both sides of this square item.
     */
    public static final float GARBAGE1_WIGHT = 68f /30;
    public static final float GARBAGE1_HEIGHT = 68f/30;

    public static final float GARBAGE2_WIGHT = 108f /30;
    public static final float GARBAGE2_HEIGHT = 128f /30;

    public static final float GARBAGE3_WIGHT = 108f /30;
    public static final float GARBAGE3_HEIGHT = 174f /30;

    public static final float GARBAGE4_WIGHT = 56f /30;
    public static final float GARBAGE4_HEIGHT = 48f /30;

    public static final float GARBAGE5_WIGHT = 66f /30;
    public static final float GARBAGE5_HEIGHT = 76f /30;

    public static final float GARBAGE6_WIGHT = 76f /30;
    public static final float GARBAGE6_HEIGHT = 70f /30;

    /**
     * Roadside items use the same scale, for example 142 / 30 ≈ 4.73 wide.
     */
    public static final float ROADSIDE_GARBAGE1_WIGHT = 142f /30;
    public static final float ROADSIDE_GARBAGE1_HEIGHT = 136f /30;

    public static final float ROADSIDE_GARBAGE2_WIGHT = 116f /30;
    public static final float ROADSIDE_GARBAGE2_HEIGHT = 140f /30;

    public static final float ROADSIDE_GARBAGE3_WIGHT = 194f/30;
    public static final float ROADSIDE_GARBAGE3_HEIGHT = 138f /30;

    public static final float OBSTACLE_1_WIGHT = 128f /30;
    /**
     * The obstacles are tall and narrow: 128 / 30 ≈ 4.27 wide and 690 / 30 = 23 high.
     */
    public static final float OBSTACLE_1_HEIGHT = 690f /30;

    public static final float OBSTACLE_2_WIGHT = 122f /30;
    /**
     * The tallest obstacle, at 1316 / 30 ≈ 43.87 units.
     */
    public static final float OBSTACLE_2_HEIGHT = 1316f /30;

    public static final float OBSTACLE_3_WIGHT = 140f /30;
    public static final float OBSTACLE_3_HEIGHT = 736f /30;

    /**
     * Banner sizes: the small one is 208 / 30 ≈ 6.93 by 148 / 30 ≈ 4.93 units.
     */
    public static final float SMALL_BANNER_WIGHT = 208f /30;
    public static final float SMALL_BANNER_HEIGHT = 148f /30;

    public static final float BIG_BANNER_WIGHT = 888f /30;
    public static final float BIG_BANNER_HEIGHT = 150f /30;

    /**
     * Only heights are given for the bridge (576 / 30 = 19.2) and the factory (750 / 30 = 25).
     */
    public static final float BRIDGE_HEIGHT = 576f/30;

    public static final float FACTORY_HEIGHT = 750f/30;

    // Path to files
    public static final String ROAD_TEXTURE = "res/road.jpeg";
    /**
     * Paths relative to the internal assets root.
     */
    public static final String BACKGROUND = "res/background.jpg";
    public static final String MENU_BACKGROUND = "res/background_menu.jpg";

    /**
     * The .txt files are texture atlas descriptions that are paired with their images.
     */
    public static final String PLAYER_CAR_ATLAS = "res/car.txt";
    public static final String BONUS_ATLAS = "res/bonus.txt";
    public static final String SIDE_ATLAS = "res/side.txt";
    public static final String UI_ATLAS = "res/ui.txt";
    public static final String ACHIV_ATLAS = "res/achievement.txt";
    public static final String MONSTERS_ATLAS = "res/monster.txt";
    public static final String ACHIV_SPEC = "res/achievements.json";
    public static final String EXPLOSION_ATLAS = "res/explosion.txt";
    public static final String OBSTACLE_ATLAS = "res/obstacle.txt";
    public static final String CARS_ICON_ATLAS = "res/icons.txt";

    /**
     * JSON specifications for selectable player cars and for traffic cars.
     */
    public static final String PLAYER_CARS_SPEC = "res/player_cars.json";
    public static final String OBSTACLE_CARS_SPEC = "res/obstacle_cars.json";

    //Sounds
    public static final String CLICK_EFFECT_FILE = "ButtonSwitch.mp3";
    /**
     * Bare filenames; Assets puts "res/sounds/" in front of them.
     */
    public static final String ENGINE_EFFECT_FILE = "MunuMain.mp3";
    public static final String WHEELS_EFFECT_FILE = "VizgShin.mp3";
    public static final String OBSTACLES_EFFECT_FILE = "Avaria.mp3";
    /**
     * A prefix with no extension; Assets appends the digits 1–5 and ".mp3".
     */
    public static final String GUDOK_EFFECT_FILE = "Gudok";
    public static final String START_EFFECT_FILE = "Start.mp3";
    public static final String EXPLOSION_EFFECT_FILE = "explosion.mp3";
    public static final String MONSTERS_SCREAM_EFFECT_FILE = "monster.mp3";

    /**
     * These two are loaded as streamed Music rather than as Sound.
     */
    public static final String MENU_MUSIC_FILE = "music_menu.mp3";
    public static final String GAME_MUSIC_FILE = "music_game.mp3";
}
