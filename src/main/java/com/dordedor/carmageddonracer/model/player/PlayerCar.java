/*
 * Player car whose update adds three things to the Car update. It adds time to a shared static
 * contact timer while ContactListener reports contact. It carries out a pending reposition that
 * reset requests. It clears the start flag after about three seconds. reset re-arms the start
 * phase and queues the reposition; the move happens in the next update where the world is not
 * locked.
 */
package com.dordedor.carmageddonracer.model.player;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;
import com.dordedor.carmageddonracer.engine.contact.ContactListener;
import com.dordedor.carmageddonracer.model.base.Car;
import com.dordedor.carmageddonracer.model.specifications.player.CarSpecification;

public class PlayerCar extends Car {
    /**
     * The car begins in the start phase.
     */
    private boolean start = true;
    private boolean isMove = false;
    private float time = 0;

    public PlayerCar(World world, float w, float h, Vector2 position , CarSpecification carSpecification) {
        super(world, w, h, position,MathUtils.PI, carSpecification);
        body.setUserData(this);
    }

    @Override
    public void update(float deltaTime) {
        super.update(deltaTime);

        // ContactListener.isContact and contactTime are static, so every PlayerCar instance adds
        // to the same counter.
        if(ContactListener.isContact){
            ContactListener.contactTime += deltaTime;
        }
        // Box2D forbids setTransform while the world is locked during a step, so the move stays
        // pending until an update finds it unlocked.
        if(isMove && !body.getWorld().isLocked()){
            body.setActive(false);
            // Only x is taken from the inherited position; the current y is kept and the angle is
            // reset to PI.
            body.setTransform(position.x , body.getPosition().y, MathUtils.PI);
            body.setActive(true);
            isMove = false;
        }

        checkIsStart(deltaTime);
    }

    public void reset(){
        start = true;
        time = 0;
        isMove = true;
        setWheelsAngle();
        setStartAnimationTime(0);
    }

    private void checkIsStart(float delta){
        time += delta;
        // The flag clears once more than 3 seconds have built up: at a delta of 1/60, that is
        // after about 181 updates. time keeps counting afterwards, but start stays false until
        // reset.
        if(time > 3){
            start = false;
            time = 0;
        }
    }

    public boolean isStart() {
        return start;
    }
}
