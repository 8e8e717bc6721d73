/*
 * Static obstacle shaped from the loader's obstacle_1.png entry at scale 3. It sets modelOrigin
 * from a copy of that entry's origin at the same scale, so the fixture and the origin match.
 */
package com.dordedor.carmageddonracer.model.obstacle;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;
import com.dordedor.carmageddonracer.utils.BodyEditorLoader;

public class CarObstacle extends Obstacle {

	public CarObstacle(World world, BodyEditorLoader pitLoader, Vector2 position, float angle) {
		BodyDef bd = new BodyDef();
		bd.type = BodyDef.BodyType.StaticBody;
		bd.position.set(position.x, position.y);
		bd.angle = angle;


		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.density = 1f;
		fixtureDef.friction = 0f;
		// With friction and restitution at zero, contact neither drags nor rebounds.
		fixtureDef.restitution = 0f;
		body = world.createBody(bd);
		pitLoader.attachFixture(body, "obstacle_1.png", fixtureDef, 3);
		modelOrigin = pitLoader.getOrigin("obstacle_1.png", 3).cpy();
		// This tags the body with a shared string rather than this object, so the body alone
		// cannot tell which obstacle it belongs to.
		body.setUserData("obstacleGenerator");
	}
}
