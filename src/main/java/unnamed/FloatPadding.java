/*
 * Exposes float padding values for four sides.
 */
package unnamed;

/**
 * 内边距(float方式)
 */
public interface FloatPadding {

    float getPaddingTop();

    float getPaddingBottom();

    float getPaddingLeft();

    float getPaddingRight();

}
