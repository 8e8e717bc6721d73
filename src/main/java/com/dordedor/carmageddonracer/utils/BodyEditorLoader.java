/*
 * Parses the JSON once, in the constructor, into an origin and vertex lists for each body name.
 * attachFixture turns each stored polygon into a fixture on a given Box2D body, shifted so the
 * origin lands at the body's position, then scaled. getOrigin gives that origin at the same scale.
 */
package com.dordedor.carmageddonracer.utils;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads named rigid bodies from a JSON file: each has an origin and polygons,
 * in units of its image's width.
 */
public class BodyEditorLoader {
    private final Map<String, RigidBody> rigidBodies = new HashMap<String, RigidBody>();

    public BodyEditorLoader(FileHandle file) {
        // Expects {"rigidBodies": [{"name", "origin": {x, y}, "polygons": [[{x, y}, ...], ...]}]};
        // a missing key makes the constructor throw.
        for (JsonValue bodyValue : new JsonReader().parse(file).get("rigidBodies")) {
            RigidBody rigidBody = new RigidBody();
            JsonValue origin = bodyValue.get("origin");
            rigidBody.origin.set(origin.getFloat("x"), origin.getFloat("y"));

            for (JsonValue polygonValue : bodyValue.get("polygons")) {
                // Two floats per point, laid out as x0, y0, x1, y1.
                float[] vertices = new float[polygonValue.size * 2];
                int i = 0;
                for (JsonValue point : polygonValue) {
                    vertices[i++] = point.getFloat("x");
                    vertices[i++] = point.getFloat("y");
                }
                rigidBody.polygons.add(vertices);
            }
            // A repeated name replaces the earlier body.
            rigidBodies.put(bodyValue.getString("name"), rigidBody);
        }
    }

    /**
     * Add one fixture a polygon to the body, scaled, with the origin at the body's position
     */
    public void attachFixture(Body body, String name, FixtureDef fixtureDef, float scale) {
        RigidBody rigidBody = rigidBodies.get(name);
        PolygonShape shape = new PolygonShape();
        for (float[] polygon : rigidBody.polygons) {
            float[] vertices = new float[polygon.length];
            for (int i = 0; i < polygon.length; i += 2) {
                // Example: origin (0.5, 0.2), point (0.7, 0.2) and scale 4 give the vertex (0.8,
                // 0).
                vertices[i] = (polygon[i] - rigidBody.origin.x) * scale;
                vertices[i + 1] = (polygon[i + 1] - rigidBody.origin.y) * scale;
            }
            shape.set(vertices);
            fixtureDef.shape = shape;
            // Box2D copies the shape into each fixture, so one PolygonShape serves every polygon
            // and is disposed once afterwards.
            body.createFixture(fixtureDef);
        }
        shape.dispose();
    }

    public Vector2 getOrigin(String name, float scale) {
        // Scales a copy, so the stored origin keeps its unscaled value across calls.
        return rigidBodies.get(name).origin.cpy().scl(scale);
    }

    private static class RigidBody {
        final Vector2 origin = new Vector2();
        final List<float[]> polygons = new ArrayList<float[]>();
    }
}
