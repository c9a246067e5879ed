package unnamed;

/**
 * The shape of one corner: draws itself into a PathBuilder.
 */
public abstract class CornerShape {

    public abstract void buildCornerPath(PathBuilder path, float startAngle, float endAngle, float radius);
}
