/*
 * Keeps the state of one race in a single shared instance: the score, the win, lose and record
 * flags, and the counters behind achievements. It also holds the car and achievement data read
 * from JSON. loadResources starts one worker thread per JSON file, and each thread hands its
 * parsed object to the ParseCallback, so setParseCallback must be called before loading.
 * isComplete reports when all three results have been stored through the setters. The point, death
 * and destroy counters read and write achievement flags, best score and coins through the CarsGame
 * handler's preferences, so carsGame must be set before play starts.
 */
package com.dordedor.carmageddonracer.engine.controllers;

import com.badlogic.gdx.Gdx;
import com.dordedor.carmageddonracer.CarsGame;
import com.dordedor.carmageddonracer.interfaces.ParseCallback;
import com.dordedor.carmageddonracer.interfaces.PointsChangeCallback;
import com.dordedor.carmageddonracer.model.achievements.Achievement;
import com.dordedor.carmageddonracer.model.achievements.AchievementResponse;
import com.dordedor.carmageddonracer.model.specifications.obstacleCars.ObstacleCarSpecification;
import com.dordedor.carmageddonracer.model.specifications.obstacleCars.ObstacleCars;
import com.dordedor.carmageddonracer.model.specifications.player.CarSpecification;
import com.dordedor.carmageddonracer.model.specifications.player.PlayerCars;
import com.dordedor.carmageddonracer.screens.GameScreen;

import flexjson.JSONDeserializer;

import java.util.ArrayList;

/**
 * Класс для управления игровым процессом.
 *
 */
public class GamePlayController {

	// Сигелтон
	private volatile static GamePlayController instance;
	// Очки игры
	private int points = 0;
	// Параметры статуса игры
	private boolean isRunning = false;
	private boolean isLose = false;
	private boolean isRecord = false;
	
	// Поля для ачивок
	private int deads = 0;
	/**
	 * Counters for the current race only; each is checked against tier thresholds in its increase
	 * method.
	 */
	private int destroyed = 0;
	private int pointsWithoutDamage = 0;
	
	// Необходимая информация для создания игрового процесса
	private PlayerCars playerCars;
	/**
	 * Parsed resource data; all three must be non-null before isComplete returns true.
	 */
	private ObstacleCars obstacleCars;
	private AchievementResponse achievementResponse;
	
	// Callback при изменении очков
	private PointsChangeCallback pointsChangeCallback;
	
	// Интерфейс для работы с диском
	private CarsGame carsGame;
	
	// Подготовка загрузки ресурсов
	private ParseCallback parseCallback;
	
	// Задачи для потоков parsePlayersCarsTask parseObstacleCarsTask parseAchivTask
	Runnable parsePlayersCarsTask = new Runnable() {
	    // Runs on its own thread, so the callback is also called from that worker thread and not
	    // from the render thread. On any read or parse error the trace is printed and the callback
	    // is never called, which leaves isComplete false.
	    public void run() {
	        try {
	        	String result = Gdx.files.internal("res/player_cars.json").readString();
	        	
	        	JSONDeserializer<PlayerCars> deserializer = new JSONDeserializer<PlayerCars>();
	        	// flexjson path bindings: the root and "values" map to the wrapper class, the list
	        	// under it to ArrayList, and each list element to CarSpecification.
	        	deserializer.use(null, PlayerCars.class);
	        	deserializer.use("values", PlayerCars.class);
	        	deserializer.use("values.obstacle_cars", ArrayList.class);
	        	deserializer.use("values.obstacle_cars.values", CarSpecification.class);
	        	
	        	PlayerCars playerCars = (PlayerCars)deserializer.deserialize(result);
	        	
	        	parseCallback.handleParsePlayersCars(playerCars);
	        	
	        } catch (Exception e) {
	        	e.printStackTrace();
	        }
	    }
	};
	
	Runnable parseObstacleCarsTask = new Runnable() {
	    public void run() {
	        try {
	        	String result = Gdx.files.internal("res/obstacle_cars.json").readString();
	        	
	        	JSONDeserializer<ObstacleCars> deserializer = new JSONDeserializer<ObstacleCars>();
	        	deserializer.use(null, ObstacleCars.class);
	        	deserializer.use("values", ObstacleCars.class);
	        	deserializer.use("values.obstacle_cars", ArrayList.class);
	        	deserializer.use("values.obstacle_cars.values", ObstacleCarSpecification.class);
	        	
	        	ObstacleCars obstacle_cars = deserializer.deserialize(result);
	        	
	        	// Waits one second after parsing before handing the result on.
	        	Thread.sleep(1000);
	        	
	        	parseCallback.handleParseObstacleCars(obstacle_cars);
	        	
	        } catch (Exception e) {
	        	e.printStackTrace();
	        }
	    }
	};
	
	Runnable parseAchivTask = new Runnable() {
	    public void run() {
	        try {
	        	String result = Gdx.files.internal("res/achievements.json").readString();
	        	
	        	JSONDeserializer<AchievementResponse> deserializer = new JSONDeserializer<AchievementResponse>();
	        	deserializer.use(null, AchievementResponse.class);
	        	deserializer.use("values", AchievementResponse.class);
	        	deserializer.use("values.achievements", ArrayList.class);
	        	deserializer.use("values.achievements.values", Achievement.class);
	        	
	        	AchievementResponse achievement_response = deserializer.deserialize(result);
	        	
	        	parseCallback.handleParseAchiv(achievement_response);
	        } catch (Exception e) {
	        	e.printStackTrace();
	        }
	    }
	};
	/* ********************* FUNCTIONS ********************* */
	
	// Синглтон
	public static GamePlayController getInstance() {
		// Double-checked locking: the volatile field is read once into a local on the fast path,
		// and it is checked again under the lock so that two racing callers cannot create two
		// instances.
		GamePlayController localInstance = instance;
		if (localInstance == null) {
			synchronized (GamePlayController.class) {
				localInstance = instance;
				if (localInstance == null) {
					instance = localInstance = new GamePlayController();
				}
			}
		}
        
        return localInstance;
    }
	
	// Получение списка автомобилей пользователя
	public PlayerCars getPlayerCars() {
		return playerCars;
	}

	// Установка списка автомобилей пользователя
	public void setPlayerCars(PlayerCars playerCars) {
		this.playerCars = playerCars;
	}

	// Загрузка ресурсов
	public void loadResources() {
		// The three tasks run in parallel with no join, so their callbacks may arrive in any
		// order, and this method returns before any of them finishes.
		Thread loadPlayersCarsTask = new Thread(parsePlayersCarsTask);
		loadPlayersCarsTask.start();
		Thread loadObstacleCarsTask = new Thread(parseObstacleCarsTask);
		loadObstacleCarsTask.start();
		Thread loadAchivTask = new Thread(parseAchivTask);
		loadAchivTask.start();
	}
	
	// Сброс игры
	public void resetGame() {
		// Clears only race state; the loaded data, the callbacks and carsGame are kept for the
		// next race.
		isRunning = false;
		isLose = false;
		isRecord = false;
		points = 0;
		deads = 0;
		destroyed = 0;
		pointsWithoutDamage = 0;
	}
	
	/**
	 * Single-point increase used during play; unlike increasePoints(int), it also advances the
	 * no-damage streak.
	 */
	public void increasePoints() {
		points++;
		increasePointsWithoutDamage();
		checkRecord();
		if (null != pointsChangeCallback) pointsChangeCallback.onChange(Integer.toString(points));
	}
	
	public void increaseDeads() {
		deads++;
		// Tiers are checked from highest to lowest, and the else-if chain awards at most one
		// achievement per call. The code reads achievements 0 to 2 and casts the current screen to
		// GameScreen. Example: deads is 50, index 1 is already saved and index 0 is not; the 100
		// and 50 checks fail, so index 0 is granted.
		if (deads >= 100 && !carsGame.getHandler().getPrefsResultBoolean(achievementResponse.getAchievements().get(2).getName())) {
			carsGame.getHandler().savePreferences(achievementResponse.getAchievements().get(2).getName(), true);
			((GameScreen)(carsGame.getScreen())).getButtonsController().achiv();
		} else if (deads >= 50 && !carsGame.getHandler().getPrefsResultBoolean(achievementResponse.getAchievements().get(1).getName())) {
			carsGame.getHandler().savePreferences(achievementResponse.getAchievements().get(1).getName(), true);
			((GameScreen)(carsGame.getScreen())).getButtonsController().achiv();
		} else if (deads >= 25 && !carsGame.getHandler().getPrefsResultBoolean(achievementResponse.getAchievements().get(0).getName())) {
			carsGame.getHandler().savePreferences(achievementResponse.getAchievements().get(0).getName(), true);
			((GameScreen)(carsGame.getScreen())).getButtonsController().achiv();
		}
	}
	
	public void increaseDestroyed() {
		destroyed++;
		// Same tier scheme for destroyed cars, using achievements 3 to 5 at 15, 30 and 60.
		if (destroyed >= 60 && !carsGame.getHandler().getPrefsResultBoolean(achievementResponse.getAchievements().get(5).getName())) {
			carsGame.getHandler().savePreferences(achievementResponse.getAchievements().get(5).getName(), true);
			((GameScreen)(carsGame.getScreen())).getButtonsController().achiv();
		} else if (destroyed >= 30 && !carsGame.getHandler().getPrefsResultBoolean(achievementResponse.getAchievements().get(4).getName())) {
			carsGame.getHandler().savePreferences(achievementResponse.getAchievements().get(4).getName(), true);
			((GameScreen)(carsGame.getScreen())).getButtonsController().achiv();
		} else if (destroyed >= 15 && !carsGame.getHandler().getPrefsResultBoolean(achievementResponse.getAchievements().get(3).getName())) {
			carsGame.getHandler().savePreferences(achievementResponse.getAchievements().get(3).getName(), true);
			((GameScreen)(carsGame.getScreen())).getButtonsController().achiv();
		}
	}
	
	public void increasePointsWithoutDamage() {
		pointsWithoutDamage++;
		// Same scheme using achievements 6 to 8 at 15, 30 and 50; the streak resets only through
		// clearPointsWithoutDamage or resetGame.
		if (pointsWithoutDamage >= 50 && !carsGame.getHandler().getPrefsResultBoolean(achievementResponse.getAchievements().get(8).getName())) {
			carsGame.getHandler().savePreferences(achievementResponse.getAchievements().get(8).getName(), true);
			((GameScreen)(carsGame.getScreen())).getButtonsController().achiv();
		} else if (pointsWithoutDamage >= 30 && !carsGame.getHandler().getPrefsResultBoolean(achievementResponse.getAchievements().get(7).getName())) {
			carsGame.getHandler().savePreferences(achievementResponse.getAchievements().get(7).getName(), true);
			((GameScreen)(carsGame.getScreen())).getButtonsController().achiv();
		} else if (pointsWithoutDamage >= 15 && !carsGame.getHandler().getPrefsResultBoolean(achievementResponse.getAchievements().get(6).getName())) {
			carsGame.getHandler().savePreferences(achievementResponse.getAchievements().get(6).getName(), true);
			((GameScreen)(carsGame.getScreen())).getButtonsController().achiv();
		}
	}
	
	public void clearPointsWithoutDamage() {
		pointsWithoutDamage = 0;
	}
	
	/**
	 * Adds a bulk amount without touching the no-damage streak.
	 */
	public void increasePoints(int points) {
		this.points += points;
		checkRecord();
		if (null != pointsChangeCallback) pointsChangeCallback.onChange(Integer.toString(this.points));
	}
	
	/**
	 * The stored best score is overwritten as soon as the score passes it, so later calls compare
	 * against the new value. Example: stored best is 40 and points becomes 41, so 41 is saved and
	 * isRecord is true. If points later equals the stored value, isRecord becomes false. Does
	 * nothing when carsGame or its handler is null.
	 */
	private void checkRecord() {
		if (null != carsGame && null != carsGame.getHandler()) {
			int prefsPoints = carsGame.getHandler().getPrefsResultInt("my_prefs_points");
			if (prefsPoints < points) {
				isRecord = true;
				carsGame.getHandler().savePreferences("my_prefs_points", points);
			} else {
				isRecord = false;
			}
		}
	}
	
	public void calculateCoins() {
		if (null != carsGame && null != carsGame.getHandler()) {
			int prefsCoins = carsGame.getHandler().getPrefsResultInt("my_prefs_coins");
			// Adds this race's points to the saved coin total, so each call adds them again.
			carsGame.getHandler().savePreferences("my_prefs_coins", prefsCoins + points);
		}
	}
	
	public CarSpecification getCurrentCar() {
		// The saved selection index is used directly as a position in the player car list.
		return playerCars.getPlayer_cars().get(carsGame.getHandler().getPrefsResultInt("my_prefs_current_selection"));
	}
	
	// Проверка на заполненность всех данных о ресурсах
	public boolean isComplete() {
		return null != playerCars && null != obstacleCars && null != achievementResponse;
	}
	
	public int getPoints() {
		return points;
	}

	public void setPoints(int points) {
		this.points = points;
	}

	public boolean isRunning() {
		return isRunning;
	}

	public void setRunning(boolean isRunning) {
		this.isRunning = isRunning;
	}

	public ParseCallback getParseCallback() {
		return parseCallback;
	}

	public void setParseCallback(ParseCallback parseCallback) {
		this.parseCallback = parseCallback;
	}

	public ObstacleCars getObstacleCars() {
		return obstacleCars;
	}

	public void setObstacleCars(ObstacleCars obstacleCars) {
		this.obstacleCars = obstacleCars;
	}

	public PointsChangeCallback getPointsChangeCallback() {
		return pointsChangeCallback;
	}

	public void setPointsChangeCallback(PointsChangeCallback pointsChangeCallback) {
		this.pointsChangeCallback = pointsChangeCallback;
	}

	public boolean isLose() {
		return isLose;
	}

	public void setLose(boolean isLose) {
		this.isLose = isLose;
	}
	
	public boolean isRecord() {
		return isRecord;
	}

	public void setRecord(boolean isRecord) {
		this.isRecord = isRecord;
	}

	public CarsGame getCarsGame() {
		return carsGame;
	}

	public void setCarsGame(CarsGame carsGame) {
		this.carsGame = carsGame;
	}

	public AchievementResponse getAchievementResponse() {
		return achievementResponse;
	}

	public void setAchievementResponse(AchievementResponse achievementResponse) {
		this.achievementResponse = achievementResponse;
	}
}
