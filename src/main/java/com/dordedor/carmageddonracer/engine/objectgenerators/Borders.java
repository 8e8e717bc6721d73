/*
 * Builds two walls of unit-high Box2D boxes, one at x = 5.5 and one at the world width minus 5.5
 * metres, and lets the caller slide both walls along y to follow the player. The boxes are created
 * once in the constructor. updateGround only repositions them, so the number of bodies never
 * changes.
 */
package com.dordedor.carmageddonracer.engine.objectgenerators;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

import java.util.ArrayList;
import java.util.List;

public class Borders {
    private World world;
    private float mScreenWidthMeter;
    private float mScreenHeightMeter;

    private List<Body> bordersLeft;
    private List<Body> bordersRight;

    private Vector2 size;

    public Borders(World world, float mScreenWidthMeter, float mScreenHeightMeter) {
        this.mScreenHeightMeter = mScreenHeightMeter;
        this.mScreenWidthMeter = mScreenWidthMeter;
        this.world = world;
        size = new Vector2(0.1f, 0.5f);

        generateGround();
    }

    private void generateGround() {

        bordersLeft = new ArrayList<Body>();
        bordersRight = new ArrayList<Body>();

        // One box per whole metre from y = -10 up to just below the screen height plus 10; a
        // half-height of 0.5 makes neighbouring boxes touch, forming a continuous wall.
        int k = -10;
        float count = mScreenHeightMeter + 10;
        for (int i = k; i < count; i++) {
            Body boxGround = createBox(BodyDef.BodyType.StaticBody, size.x, size.y, 2f);
            boxGround.setTransform(5.5f, i, 0);
            boxGround.setUserData("borders");
            bordersLeft.add(boxGround);

            boxGround = createBox(BodyDef.BodyType.StaticBody, size.x, size.y, 2f);
            boxGround.setTransform(mScreenWidthMeter - 5.5f, i, 0);
            boxGround.setUserData("borders");
            bordersRight.add(boxGround);
        }
    }


    public void updateGround(float gamerY) {


        // Each wall is restacked from k upward, one metre per body; for gamerY 100 and width 32, k
        // = 100 - 16 - 20 = 64. Both lists were filled in the same loop, so both columns cover the
        // same span.
        int k = (int) (gamerY - mScreenWidthMeter / 2 - 20);
        int k1 = k;
        for (Body body1 : bordersLeft) {
            body1.setTransform(5.5f, k, 0);
            k++;
        }

        for (Body body2 : bordersRight) {
            body2.setTransform(mScreenWidthMeter - 5.5f, k1, 0);
            k1++;
        }
    }

    private Body createBox(BodyDef.BodyType bodyType, float hx, float hy, float density) {
        BodyDef bodyDef = new BodyDef();
        bodyDef.type = bodyType;
        Body body = world.createBody(bodyDef);
        PolygonShape polygonShape = new PolygonShape();
        polygonShape.setAsBox(hx, hy);
        body.createFixture(polygonShape, density);
        // The fixture keeps its own copy of the shape, so the native shape is freed right away.
        polygonShape.dispose();

        return body;
    }

    public List<Body> getBordersLeft() {
        return bordersLeft;
    }

    public List<Body> getBordersRight() {
        return bordersRight;
    }

    public Vector2 getSize() {
        return size;
    }

    public void setSize(Vector2 size) {
        this.size = size;
    }
}
