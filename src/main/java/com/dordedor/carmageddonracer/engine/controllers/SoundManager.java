/*
 * Plays sound effects and music through Assets when the matching switch is on. isSound gates every
 * effect and isMusic gates both music tracks. Only one instance exists, created lazily through
 * double-checked locking in getInstance, and both switches start on.
 */
package com.dordedor.carmageddonracer.engine.controllers;

import com.dordedor.carmageddonracer.engine.Assets;

import java.util.Random;

/**
 * Класс для воспроизведения звуков.
 *
 */
public class SoundManager {

	// Сигелтон
	private volatile static SoundManager instance;
	
	// Параметры
	private boolean isMusic = true;
	private boolean isSound = true;

	/* ********************* FUNCTIONS ********************* */
	
	// Сигелтон
	public static SoundManager getInstance() {
		SoundManager localInstance = instance;
		if (localInstance == null) {
			synchronized (GamePlayController.class) {
				localInstance = instance;
				if (localInstance == null) {
					instance = localInstance = new SoundManager();
				}
			}
		}
        
        return localInstance;
    }
	
	public void playClickEffect() {
		if (isSound) Assets.playSound(Assets.click);
	}
	
	public void playStartEffect() {
		if (isSound) Assets.playSound(Assets.startGame);
	}
	
	public void playEngineEffect() {
		// The engine is the only effect started through the repeating playback call.
		if (isSound) Assets.playSoundRepeat(Assets.engine);
	}
	
	public void playWheelsEffect() {
		if (isSound) Assets.playSound(Assets.wheels);
	}
	
	public void playObstaclesEffect() {
		if (isSound) Assets.playSound(Assets.obstacles);
	}
	
	public void playExplosionEffect() {
		if (isSound) Assets.playSound(Assets.explosion);
	}
	
	public void playMonstersScreamEffect() {
		if (isSound) Assets.playSound(Assets.monstersScreamEffect);
	}
	
	public void playGudokEffect() {
		if (isSound) {
			// Picks one of the five horn sounds with equal chance; bound 5 gives values 0 to 4,
			// and each value has a case.
			int key = new Random().nextInt(5);
			switch (key) {
				case 0: Assets.playSound(Assets.carSound1); break;
				case 1: Assets.playSound(Assets.carSound2); break;
				case 2: Assets.playSound(Assets.carSound3); break;
				case 3: Assets.playSound(Assets.carSound4); break;
				case 4: Assets.playSound(Assets.carSound5); break;
			}
		}
	}
	
	public void playMenuMusic() {
		if (isMusic) Assets.playMusic(Assets.menuMusic);
	}
	
	public void playGameMusic() {
		if (isMusic) Assets.playMusic(Assets.gameMusic);
	}
	
	public boolean isSound() {
		return isSound;
	}
	
	public void setSound(boolean isSound) {
		// Changes only which later play calls are allowed; existing playback is not touched here.
		this.isSound = isSound;
	}
	
	public boolean isMusic() {
		return isMusic;
	}
	
	public void setMusic(boolean isMusic) {
		this.isMusic = isMusic;
	}
}
