/*
 * Base obstacle owning a static Box2D body, an optional size and an optional model origin. The
 * no-argument constructor leaves all three null so subclasses can build the body themselves and
 * set modelOrigin from a loader. The box constructor sets size and builds a rectangular body but
 * leaves modelOrigin null. destroyBody removes the body once and leaves getBody returning null.
 */
package com.dordedor.carmageddonracer.model.obstacle;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

public class Obstacle {


	protected Vector2 modelOrigin;

	protected Vector2 size;
	protected Body body;

	public Obstacle() {
	}

	public Obstacle(World world, Vector2 position, float width, float length, float angle) {
		size = new Vector2(width, length);
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyDef.BodyType.StaticBody;
		bodyDef.position.set(position);
		bodyDef.angle = angle;
		body = world.createBody(bodyDef);

		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.density = 1f;
		fixtureDef.friction = 0.6f;
		fixtureDef.restitution = 0f;

		PolygonShape carShape = new PolygonShape();
		// Halving is needed because setAsBox takes half-extents: width 4 and length 10 give
		// half-extents 2 and 5, so the box is 4 by 10.
		carShape.setAsBox(width / 2, length / 2);

		fixtureDef.shape = carShape;
		body.createFixture(fixtureDef);
		carShape.dispose();
		// Every obstacle body carries this same string as user data.
		body.setUserData("obstacleGenerator");
	}

	/**
	 * Returns null for obstacles built with the box constructor, which never set modelOrigin.
	 */
	public Vector2 getModelOrigin() {
		return modelOrigin;
	}

	public void destroyBody(World _world) {

		// Repeated calls are harmless, because the body reference is cleared after the first.
		if (body != null) {
			_world.destroyBody(body);
			body.setUserData(null);
			body = null;
		}
	}

	public Body getBody() {
		return body;
	}

	/**
	 * Null for the loader-shaped subclasses, which never set size.
	 */
	public Vector2 getSize() {
		return size;
	}

	public void setSize(Vector2 size) {
		this.size = size;
	}
}
