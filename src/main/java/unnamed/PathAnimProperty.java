/*
 * Animatable float property that moves a point along a path. Setting a fraction finds the position
 * at that share of the path's length and sets it on the target through the wrapped PointF
 * property.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.util.Property;

public class PathAnimProperty<T> extends Property<T, Float> {
    public float fraction;
    public final Property<T, PointF> pointProperty;
    public final PathMeasure pathMeasure;
    public final float pathLength;
    public final float[] position = new float[2];
    public final PointF tangentPoint = new PointF();

    public PathAnimProperty(Property<T, PointF> property, Path path) {
        super(Float.class, property.getName());
        this.pointProperty = property;
        this.pathMeasure = new PathMeasure(path, false);
        this.pathLength = this.pathMeasure.getLength();
    }

    @Override
    public Float get(T target) {
        // Returns the last fraction set on this property, not a value read from the target.
        return this.fraction;
    }

    @Override
    public void set(T target, Float value) {
        this.fraction = value.floatValue();
        // Fraction times length gives the distance along the path, so 0.25 on a path of length 200
        // is 50. The tangent is not requested, hence the null.
        this.pathMeasure.getPosTan(this.pathLength * value.floatValue(), this.position, null);
        this.tangentPoint.x = this.position[0];
        this.tangentPoint.y = this.position[1];
        // The same PointF instance is passed on every call, so a receiver that keeps it sees it
        // change on the next set.
        this.pointProperty.set(target, this.tangentPoint);
    }
}
