/*
 * Mutable float vector used mostly in the XY plane: the angle factories and the two-argument
 * constructor set z to 0. add and scale change the vector in place, so callers take copy() when
 * the original must stay unchanged. equals compares the components exactly, and hashCode mixes the
 * same three floats.
 */
package app.util.fireworks;

import java.io.Serializable;

public class Vector3 implements Serializable {

    private static final long serialVersionUID = -6717872085945400694L;
    public float x;
    public float y;
    public float z;

    public Vector3() {

    }

    /**
     * Returns a new random unit-length direction in the XY plane, not the origin.
     */
    public static Vector3 zero() {
        return Vector3.randomDirection(null, null);
    }

    public void set(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
    

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Vector3)) {
            return false;
        }
        Vector3 v3 = (Vector3) o;
        return this.x == v3.x && this.y == v3.y && this.z == v3.z;
    }

    @Override
    public int hashCode() {
        int prime = 31;
        int result = 1;
        result = prime * result + Float.floatToIntBits(this.x);
        result = prime * result + Float.floatToIntBits(this.y);
        result = prime * result + Float.floatToIntBits(this.z);
        return result;
    }

    @Override
    public String toString() {
        return "[ " + this.x + ", " + this.y + ", " + this.z + " ]";
    }

    public Vector3(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * A null rand draws the angle from Math.random. Any non-null instance switches to the shared
     * RandomUtils source and is not itself read. The angle lies in [0, 2π), and a non-null input
     * is overwritten and returned.
     */
    public static Vector3 randomDirection(Vector3 input, RandomUtils rand) {
        if (rand == null) {
            return fromAngle((float) (Math.random() * Math.PI * 2), input);
        }
        return Vector3.fromAngle(RandomUtils.randomBelow((float) (Math.PI * 2f)), input);
    }

    public Vector3(float x, float y) {
        this.x = x;
        this.y = y;
        this.z = 0;
    }

    /**
     * Writes (cos, sin, 0) into vector when one is given, and otherwise into a new one, e.g. angle
     * π/2 gives about (0, 1, 0).
     */
    public static Vector3 fromAngle(float angle, Vector3 vector) {
        if (vector == null) {
            return new Vector3((float) Math.cos(angle), (float) Math.sin(angle), 0);
        }
        vector.set((float) Math.cos(angle), (float) Math.sin(angle), 0);
        return vector;
    }

    public Vector3 copy() {
        return new Vector3(x, y, z);
    }

    public void add(Vector3 v) {
        this.x += v.x;
        this.y += v.y;
        this.z += v.z;

    }

    /**
     * scale(0), as Particle uses it, resets the vector to all zeros.
     */
    public void scale(float scaling) {
        x *= scaling;
        y *= scaling;
        z *= scaling;
    }
}
