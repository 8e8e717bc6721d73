/*
 * Box2D contact listener for the game screen that turns collisions into gameplay effects. It sorts
 * each contact by the types of the two bodies' user data: player car, traffic car, human, coin
 * car, bonus, or a String tag. beginContact records the car's speed and plays sounds or awards
 * points. endContact turns the speed change over the shared contactTime into damage and then
 * handles a destroyed traffic car or the player's loss. preSolve disables the physical response
 * for humans, coin cars and bonuses, applies healing from bonuses, and once the player's car has
 * started, also disables every player contact except with the borders.
 */
package com.dordedor.carmageddonracer.engine.contact;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.utils.ObjectFloatMap;
import com.dordedor.carmageddonracer.engine.Const;
import com.dordedor.carmageddonracer.engine.controllers.GamePlayController;
import com.dordedor.carmageddonracer.engine.controllers.SoundManager;
import com.dordedor.carmageddonracer.model.CoinsCar;
import com.dordedor.carmageddonracer.model.base.Car;
import com.dordedor.carmageddonracer.model.bonus.Bonus;
import com.dordedor.carmageddonracer.model.human.Human;
import com.dordedor.carmageddonracer.model.obstacle.ObstacleMovingCar;
import com.dordedor.carmageddonracer.model.player.PlayerCar;
import com.dordedor.carmageddonracer.screens.GameScreen;

public class ContactListener implements com.badlogic.gdx.physics.box2d.ContactListener {

    /**
     * Static state shared with other code: isContact is set when a car contact begins and cleared
     * by the first endContact that computes damage.
     */
    public static boolean isContact = false;
    /**
     * Reset to 0 on each begin and after damage is computed; endContact does nothing while it is
     * still 0, so the division by it never sees zero.
     */
    public static float contactTime = 0;

    // each car's speed when its contact began
    private ObjectFloatMap<Car> oldSpeeds = new ObjectFloatMap<Car>();
    private GameScreen mGameWorld;
    /**
     * Losses since the last full-screen ad; it counts 0 to 4, so the ad shows on every fifth loss.
     */
    private int loseCount = 0;

    public ContactListener (GameScreen theWorld) {
        mGameWorld = theWorld;
    }

    /**
     * Returns whichever fixture's body carries a PlayerCar, or null if neither does.
     */
    private PlayerCar getPlayerCar (Contact contact) {
        PlayerCar playerCar = null;
        Object objA = contact.getFixtureA().getBody().getUserData();
        Object objB = contact.getFixtureB().getBody().getUserData();
        if (objA instanceof PlayerCar) playerCar = (PlayerCar)objA;
        else if (objB instanceof PlayerCar) playerCar = (PlayerCar)objB;
        return playerCar;
    }

    private ObstacleMovingCar getObstacleCar(Contact contact) {
        ObstacleMovingCar obstacleMovingCar = null;
        Object objA = contact.getFixtureA().getBody().getUserData();
        Object objB = contact.getFixtureB().getBody().getUserData();
        if (objA instanceof ObstacleMovingCar) obstacleMovingCar = (ObstacleMovingCar)objA;
        else if (objB instanceof ObstacleMovingCar) obstacleMovingCar = (ObstacleMovingCar)objB;
        return obstacleMovingCar;
    }

    // the car a contact is measured for: the player's car first, else a traffic car
    private Car getCar(Contact contact) {
        Car car = getPlayerCar(contact);
        return car != null ? car : getObstacleCar(contact);
    }

    @Override
    public void beginContact(Contact contact) {
        // Contacts that involve no car are ignored entirely.
        Car car = getCar(contact);

        if (car != null) {
            contactTime = 0;
            isContact = true;

            // Keyed by car, so a second contact that begins before the first ends overwrites the
            // stored speed.
            oldSpeeds.put(car, car.getSpeedKMH());

            // isObstacles is true for the player against any String-tagged body, which includes
            // the borders.
            if (isObstacles(contact)) {
                SoundManager.getInstance().playObstaclesEffect();
            }
            if (isTraffic(contact)) {
                SoundManager.getInstance().playGudokEffect();
            }
            // isHuman stops the human walking as a side effect, so the later !isWalk check in
            // isPlayerCarAndHuman passes whenever the player touches a human.
            if (isCar(contact) && isHuman(contact) && isPlayerCarAndHuman(contact)) {
                GamePlayController.getInstance().increasePoints();
                GamePlayController.getInstance().increaseDeads();
                SoundManager.getInstance().playMonstersScreamEffect();
            }
            // This check also marks the coin car as taken.
            if (isPlayerCarAndCoinsCar(contact)) {
                // The 5 points go both to the controller's score and to the on-screen display.
                GamePlayController.getInstance().increasePoints(5);
                mGameWorld.getButtonsController().increasePoints(Integer.toString(5));
            }
        }
    }


    @Override
    public void endContact(Contact contact) {
        Car car = getCar(contact);

        if (car == null) return;

        // If no time has accumulated since the begin, no damage is computed and the car's stored
        // speed stays in the map.
        if (contactTime == 0) return;

        // isContact is a single flag for all contacts, so after one end clears it, other
        // overlapping contacts that end are skipped until the next begin.
        if (isContact && car.getBody() != null) {
            isContact = false;

            // remove falls back to the current speed when no entry exists, giving a delta of 0.
            // Example: 80 stored and 50 now gives 30.
            float deltaSpeed = oldSpeeds.remove(car, car.getSpeedKMH()) - car.getSpeedKMH();
            // Mass in thousands times the speed drop: mass 1500 and delta 30 give 45. With
            // contactTime 0.5 the damage is 90.
            float deltaKineticEnergy = (car.getBody().getMass() / 1000) * deltaSpeed;
            // abs makes a speed gain count as damage too.
            float damage = Math.abs(deltaKineticEnergy / contactTime);
            contactTime = 0;

            if (car instanceof PlayerCar) {
                Gdx.input.vibrate(100);
                if (damage > 0) {
                    // Any damage clears the points earned without damage.
                    GamePlayController.getInstance().clearPointsWithoutDamage();
                }
                // The isLose guard runs the loss handling only once, even if more damaging
                // contacts end afterwards.
                if (car.checkHealth(damage) && !GamePlayController.getInstance().isLose()) {
                    mGameWorld.onPause();
                    car.setPower(0.0f);
                    SoundManager.getInstance().playExplosionEffect();
                    GamePlayController.getInstance().setLose(true);
                    GamePlayController.getInstance().getPointsChangeCallback().onLose();
                    // Example: losses 1–4 raise loseCount from 0 to 4, and the fifth loss shows
                    // the ad and resets it to 0.
                    if (loseCount == 4) {
                        loseCount = 0;
                        // show reklam
                        mGameWorld.game.getAdvertisementHandler().showFullscreenAd();
                    } else {
                        loseCount++;
                    }
                }
            } else if (car instanceof ObstacleMovingCar) {
                // A traffic car that fails checkHealth is stopped and counted as destroyed.
                if (car.checkHealth(damage)) {
                    car.setPower(0.0f);
                    SoundManager.getInstance().playExplosionEffect();
                    GamePlayController.getInstance().increaseDestroyed();
                }
            }
        }
    }

    @Override
    public void preSolve(Contact contact, Manifold oldManifold) {
        // Cars pass through humans; the hit is scored in beginContact instead.
        if (isCar(contact) && isHuman(contact)) {
            contact.setEnabled(false);
        }
        if (isPlayerCarAndCoinsCar(contact)) {
            contact.setEnabled(false);
        }
        // With max health 100, health 30 becomes 80 and health 60 becomes 100. The first branch
        // stays below max because health under 50 plus 50 is under 100.
        if (isCar(contact) && getBonus(contact) != null) {
            contact.setEnabled(false);
            if (isPlayerCar(contact)) {
                if (mGameWorld.getCar().getHealth() < mGameWorld.getCar().getCarSpecification().getHealth() / 2.0f) {
                    mGameWorld.getCar().setHealth(mGameWorld.getCar().getCarSpecification().getHealth() / 2.0f + mGameWorld.getCar().getHealth());
                } else {
                    mGameWorld.getCar().setHealth(mGameWorld.getCar().getCarSpecification().getHealth());
                }
                // The bonus is deactivated so it is not picked up again.
                getBonus(contact).setActive(false);
            }
        }
        if (mGameWorld.getCar().isStart()) {
            Object objA = contact.getFixtureA().getBody().getUserData();
            Object objB = contact.getFixtureB().getBody().getUserData();
            // Contacts where either body has no user data are left enabled.
            if (objA==null || objB==null) {
                return;
            }
            Object player = null, border = null;
            if (objA instanceof PlayerCar) {
                player = objA;
            } else if (objB instanceof PlayerCar) {
                player = objB;
            }
            if (player != null) {
                // Only a String tag equal to BORDERS counts as the border; any other body the
                // started player car touches is passed through.
                if (objA instanceof String) {
                    if (objA.equals(Const.BORDERS)) {
                        border = objA;
                    }
                } else if (objB instanceof String) {
                    if (objB.equals(Const.BORDERS)) {
                        border = objB;
                    }
                }
                if (border == null) {
                    contact.setEnabled(false);
                }
            }
        }
    }

    @Override
    public void postSolve(Contact contact, ContactImpulse impulse) {

    }

    /**
     * True for any Car on either side, which includes both the player and traffic cars.
     */
    private boolean isCar(Contact contact) {
        Object objA = contact.getFixtureA().getBody().getUserData();
        Object objB = contact.getFixtureB().getBody().getUserData();
        Object outObj = null;
        if (objA instanceof Car) {
            outObj = objA;
        } else if (objB instanceof Car) {
            outObj = objB;
        }
        return outObj != null;
    }

    private boolean isPlayerCarAndHuman(Contact contact) {
        Object objA = contact.getFixtureA().getBody().getUserData();
        Object objB = contact.getFixtureB().getBody().getUserData();
        if (objA instanceof PlayerCar && objB instanceof Human) {
            if (!((Human)objB).isWalk()) return true;
        } else if (objB instanceof PlayerCar && objA instanceof Human) {
            if (!((Human)objA).isWalk()) return true;
        }
        return false;
    }

    /**
     * Besides testing, this marks the coin car as taken; it runs from both beginContact and
     * preSolve, so it can mark the car many times.
     */
    private boolean isPlayerCarAndCoinsCar(Contact contact) {
        boolean out = true;

        Object objA = contact.getFixtureA().getBody().getUserData();
        Object objB = contact.getFixtureB().getBody().getUserData();
        if (objA instanceof PlayerCar && objB instanceof CoinsCar) {
            ((CoinsCar)objB).setTake(true);
        } else if (objB instanceof PlayerCar && objA instanceof CoinsCar) {
            ((CoinsCar)objA).setTake(true);
        } else {
            out =  false;
        }

        return out;
    }

    private boolean isPlayerCar(Contact contact) {
        boolean out = false;
        Object objA = contact.getFixtureA().getBody().getUserData();
        Object objB = contact.getFixtureB().getBody().getUserData();
        if (objA instanceof PlayerCar || objB instanceof PlayerCar) {
            out = true;
        }
        return out;
    }

    /**
     * Has the side effect of stopping the human from walking; both callers run it only after isCar
     * is true, so any car that touches a human stops it.
     */
    private boolean isHuman(Contact contact) {
        boolean out = false;
        Object objA = contact.getFixtureA().getBody().getUserData();
        Object objB = contact.getFixtureB().getBody().getUserData();
        if (objA==null || objB==null) {
            return out;
        }
        Object human = null;
        if (objA instanceof Human) {
            human = objA;
        } else if (objB instanceof Human) {
            human = objB;
        }
        if (human != null) {
            ((Human)human).setWalk(false);
            out = true;
        }
        return out;
    }

    private Bonus getBonus(Contact contact) {
        Object objA = contact.getFixtureA().getBody().getUserData();
        Object objB = contact.getFixtureB().getBody().getUserData();
        Object bonus = null;
        if (objA instanceof Bonus) {
            bonus = objA;
        } else if (objB instanceof Bonus) {
            bonus = objB;
        }
        if (bonus == null) {
            return null;
        } else {
            return (Bonus)bonus;
        }
    }

    /**
     * True for the player car against any String-tagged body.
     */
    private boolean isObstacles(Contact contact) {
        boolean out =  true;

        Object objA = contact.getFixtureA().getBody().getUserData();
        Object objB = contact.getFixtureB().getBody().getUserData();
        if (objA==null || objB==null) {
            out = false;
        } else if ((objA instanceof PlayerCar && objB instanceof String) ||
                (objB instanceof PlayerCar && objA instanceof String)
                ) {
            out = true;
        } else {
            out = false;
        }

        return out;
    }

    /**
     * True only for the player car against a traffic car.
     */
    private boolean isTraffic(Contact contact) {
        boolean out =  true;

        Object objA = contact.getFixtureA().getBody().getUserData();
        Object objB = contact.getFixtureB().getBody().getUserData();
        if (objA==null || objB==null) {
            out = false;
        } else if ((objA instanceof PlayerCar && objB instanceof ObstacleMovingCar) ||
                (objB instanceof PlayerCar && objA instanceof ObstacleMovingCar)
                ) {
            out = true;
        } else {
            out = false;
        }

        return out;
    }
}
