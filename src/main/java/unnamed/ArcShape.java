/*
 * Corner shape that draws its corner as an arc; amount is -1 unless the deprecated constructor
 * sets it.
 */
package unnamed;

import androidx.annotation.NonNull;

public class ArcShape extends CornerShape {
    public float amount;

    public ArcShape() {
        amount = -1;
    }

    @Deprecated
    public ArcShape(float amount) {
        this.amount = amount;
    }

    @Override
    public void buildCornerPath(@NonNull PathBuilder path, float startAngle, float endAngle, float radius) {
        // endAngle scales both the start point and the arc box: radius 10 with endAngle 1 gives a
        // box from 0 to 20 on each axis.
        path.reset(0, radius*endAngle, 180, 180-startAngle);
        path.addArc(0, 0, radius*2*endAngle, radius*2*endAngle, 180, startAngle);
    }
}
