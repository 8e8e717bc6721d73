/*
 * Static holder for every sound effect and music track. loadSounds fills the public static fields
 * from internal files under res/sounds/, using the filenames in Const. The play helpers play a
 * sound once, loop one playing instance of a sound, or start looping music. The fields stay null
 * until loadSounds has run, so the play methods and direct field use depend on that call coming
 * first.
 */
package com.dordedor.carmageddonracer.engine;

import static com.dordedor.carmageddonracer.engine.Const.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

public class Assets {
    public static Sound click;
    public static Sound startGame;
    public static Sound engine;
    public static Sound wheels;
    public static Sound obstacles;
    public static Sound carSound1;
    public static Sound carSound2;
    public static Sound carSound3;
    public static Sound carSound4;
    public static Sound carSound5;
    public static Sound explosion;
    public static Sound monstersScreamEffect;

    public static Music menuMusic;
    public static Music gameMusic;

    /**
     * Prefix joined to every filename from Const, for example "res/sounds/" + "Start.mp3".
     */
    private static final String PATH = "res/sounds/";

    public static void loadSounds() {
        click = loadSound(CLICK_EFFECT_FILE);
        startGame = loadSound(START_EFFECT_FILE);
        engine = loadSound(ENGINE_EFFECT_FILE);
        wheels = loadSound(WHEELS_EFFECT_FILE);
        obstacles = loadSound(OBSTACLES_EFFECT_FILE);
        // The horn files are built from a prefix: "Gudok" + '1' + ".mp3" gives "Gudok1.mp3". The
        // char is appended as a character because the left operand is already a String.
        carSound1 = loadSound(GUDOK_EFFECT_FILE + '1' + ".mp3");
        carSound2 = loadSound(GUDOK_EFFECT_FILE + '2' + ".mp3");
        carSound3 = loadSound(GUDOK_EFFECT_FILE + '3' + ".mp3");
        carSound4 = loadSound(GUDOK_EFFECT_FILE + '4' + ".mp3");
        carSound5 = loadSound(GUDOK_EFFECT_FILE + '5' + ".mp3");
        explosion = loadSound(EXPLOSION_EFFECT_FILE);
        monstersScreamEffect = loadSound(MONSTERS_SCREAM_EFFECT_FILE);


        // Music is streamed from the file instead of being fully decoded into memory, which suits
        // the long menu and game tracks.
        menuMusic = loadMusic(MENU_MUSIC_FILE);
        gameMusic = loadMusic(GAME_MUSIC_FILE);
    }



    private static Sound loadSound(String filename) {
        return Gdx.audio.newSound(Gdx.files.internal(PATH + filename));
    }

    private static Music loadMusic(String filename) {
        return Gdx.audio.newMusic(Gdx.files.internal(PATH + filename));
    }

    public static void playSound(Sound sound) {
        sound.play();
    }

    public static void playSoundRepeat(Sound sound) {
        // play returns the id of the new instance, and looping is set only on that instance; each
        // call starts another looping copy.
        long id = sound.play();
        sound.setLooping(id, true);
    }

    public static void playMusic(Music music) {
        music.play();
        // Looping is switched on after play, so the track keeps repeating until it is stopped
        // elsewhere.
        music.setLooping(true);
    }

}
