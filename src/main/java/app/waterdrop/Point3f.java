/*
 * Mutable 3D point; the public float coordinates start at zero.
 */
package app.waterdrop;

public class Point3f {
    public float x, y, z;
    public Point3f(){}
}
