/*
 * NumericValue subclass whose constructors only forward their arguments to the superclass.
 * withSize builds a new instance of the requested size from this one. setValue adds no behaviour
 * beyond the superclass call.
 */
package unnamed;

public class ScalableValue
        extends NumericValue
        implements Copyable, FormattedNumber
{
    public ScalableValue(int width,
                         int height,
                         double value
    )
    {
        super(
                width,
                height,
                value
        );
    }

    public ScalableValue(int width,
                         int height,
                         double value,
                         MatrixParameters matrixParameters
    )
    {
        super(
                width,
                height,
                value,
                matrixParameters
        );
    }

    public ScalableValue(int width,
                         int height,
                         ScalableValue value
    )
    {
        super(
                width,
                height,
                value
        );
    }

    public ScalableValue(FormattedNumber formattedNumber
    )
    {
        super(formattedNumber);
    }

    /**
     * Uses the (width, height, ScalableValue) constructor, so the new instance is built from this
     * one at the given size. The result is typed as Copyable.
     */
    @Override
    public Copyable withSize(int width,
                             int height
    )
    {
        return new ScalableValue(
                width,
                height,
                this
        );
    }

    @Override
    public void setValue(double value)
    {
        super.setValue( value );
    }
}
