/*
 * Spawns and removes three kinds of physics-backed objects as the camera moves up the road: groups
 * of humans, single HP bonuses and coin cars. Each frame, update advances the existing objects and
 * drops coin cars that were taken and bonuses that are no longer active. It then runs three
 * independent random timers and finally removes objects that fell behind the camera. The timers
 * keep ticking while stopped, but the spawn methods create nothing until run has been called. The
 * getters return the live lists themselves, so callers share the same collections.
 */
package com.dordedor.carmageddonracer.engine.objectgenerators;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;
import com.dordedor.carmageddonracer.CarsGame;
import com.dordedor.carmageddonracer.model.CoinsCar;
import com.dordedor.carmageddonracer.model.bonus.Bonus;
import com.dordedor.carmageddonracer.model.human.Human;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class BonusGenerator {

    private OrthographicCamera camera;
    private World world;
    private Random random;
    private boolean isRun = false;

    private List<Human> humansList;
    private List<Bonus> bonusList;
    private List<CoinsCar> coinsCars;

    /**
     * Each Time/Delay pair is one spawn timer; a delay of 0 means no interval has been drawn yet.
     */
    private float humansTime;
    private float humansDelay;
    private float hpBonusTime;
    private float hpBonusDelay;
    private float coinsCarTime;
    private float coinsCarDelay;


    public BonusGenerator(World world, OrthographicCamera camera) {
        this.camera = camera;
        this.world = world;

        random = new Random();
        humansList = new ArrayList<Human>();
        bonusList = new ArrayList<Bonus>();
        coinsCars = new ArrayList<CoinsCar>();

        humansDelay = 0.0f;
        humansTime = 0.0f;
        hpBonusDelay = 0;
        hpBonusTime = 0;
        coinsCarTime = 0;
        coinsCarDelay = 0;
    }

    public List<CoinsCar> getCoinsCars() {
        return coinsCars;
    }

    public void run() {
        isRun = true;
    }

    public void stop() {
        isRun = false;
    }

    public void update(float dt) {

        for (Human human : humansList) {
            human.update(dt);
        }

        for (CoinsCar car : coinsCars) {
            // Removing an element inside a for-each loop would make the next iteration throw
            // ConcurrentModificationException, hence the break. So at most one taken car is
            // removed per frame, and the rest wait for later frames.
            if (car.isTake()) {
                coinsCars.remove(car);
                car.destroyBody(world);
                break;
            }
            car.update(dt);
        }

        for (Bonus bonus : bonusList) {

            // The same one-removal-per-frame rule applies to bonuses that report themselves
            // inactive.
            if (!bonus.isActive()) {
                bonusList.remove(bonus);
                bonus.destroyBody(world);
                break;
            }

        }

        generateHPBonus(dt);
        generateCoinsCars(dt);
        generateHumans(dt);
        check();
    }

    private void generateHumans(float dt) {
        humansTime += dt;
        // A tick with no delay only draws one, 10 to 15 seconds, and spawns nothing; time then
        // accumulates from that tick.
        if (humansDelay == 0) {
            humansDelay = random.nextInt(6) + 10;
        } else if (humansTime >= humansDelay) {
            // Spawns 8 to 15 humans at once, each at its own random spot.
            int count = random.nextInt(8) + 8;
            for (int i = 0; i < count; i++) {
                generateZomby();
            }
            humansDelay = 0;
            humansTime = 0;
        }
    }

    private void generateHPBonus(float dt) {
        hpBonusTime += dt;
        if (hpBonusDelay == 0) {
            // nextInt(21) + 20 gives 20 to 40 seconds between HP bonuses.
            hpBonusDelay = random.nextInt(21) + 20;
        } else if (hpBonusTime >= hpBonusDelay) {
            generateHP();
            hpBonusDelay = 0;
            hpBonusTime = 0;
        }
    }

    private void generateCoinsCars(float dt) {
        coinsCarTime += dt;
        if (coinsCarDelay == 0) {
            coinsCarDelay = random.nextInt(6) + 10;
        } else if (coinsCarTime >= coinsCarDelay) {
            generateCoinsCar();
            coinsCarDelay = 0;
            coinsCarTime = 0;
        }
    }

    public void generateCoinsCar() {
        if (isRun) {
            CoinsCar coinsCar;
            // x lies in 8 to SCREEN_WIDTH/15 - 8; for a width of 480 that is nextInt(17) + 8, so 8
            // to 24. y is 40 to 60 units above the camera.
            float x = random.nextInt(((CarsGame.SCREEN_WIDTH / 15) - 8) - 8 + 1) + 8;
            float y = camera.position.y + random.nextInt(61 - 40) + 40;
            coinsCar = new CoinsCar(world, 2.0f, 4.0f, new Vector2(x, y), (float) Math.PI, 40.f, 0.0f,
                    random.nextInt(71 - 60) + 60);
            coinsCar.setAccelerate(1);
            coinsCars.add(coinsCar);
        }
    }

    public void generateZomby() {
        if (isRun) {
            Human human;
            float x = random.nextInt(((CarsGame.SCREEN_WIDTH / 15) - 8) - 8 + 1) + 8;
            float y = camera.position.y + random.nextInt(61 - 40) + 40;
            human = new Human(world, new Vector2(x, y));
            humansList.add(human);
        }
    }

    public void generateHP() {
        if (isRun) {
            Bonus bonus;
            float x = random.nextInt(((CarsGame.SCREEN_WIDTH / 15) - 8) - 8 + 1) + 8;
            float y = camera.position.y + random.nextInt(61 - 40) + 40;
            bonus = new Bonus(world, new Vector2(x, y));
            bonusList.add(bonus);
        }
    }

    /**
     * Objects more than 30 units below the camera are destroyed, at most one per list per call
     * because of the break after each removal.
     */
    private void check() {

        for (Human human : humansList) {
            if (human.getBody().getPosition().y < camera.position.y - 30.0f) {
                humansList.remove(human);
                human.destroyBody(world);
                break;
            }
        }

        for (Bonus bonus : bonusList) {
            if (bonus.getBody().getPosition().y < camera.position.y - 30.0f) {
                bonusList.remove(bonus);
                bonus.destroyBody(world);
                break;
            }
        }

        for (CoinsCar coinsCar : coinsCars) {
            if (coinsCar.getBody().getPosition().y < camera.position.y - 30.0f) {
                coinsCars.remove(coinsCar);
                coinsCar.destroyBody(world);
                break;
            }
        }
    }


    public List<Human> getHumansList() {
        return humansList;
    }

    public List<Bonus> getBonusList() {
        return bonusList;
    }

    public void setBonusList(List<Bonus> bonusList) {
        this.bonusList = bonusList;
    }
}
