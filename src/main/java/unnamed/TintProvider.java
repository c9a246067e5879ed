package unnamed;

/**
 * Gives the gradient colours that a glucose reading bs (mmol/L) is tinted with.
 */
public interface TintProvider {
    int[] tintColors(float bs);
}
