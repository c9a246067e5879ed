/*
 * Abstract named float accessor; subclasses implement getValue and setValue. create adapts an
 * android.util.FloatProperty, available from API 24, copying its name and forwarding both calls to
 * it.
 */
package unnamed;

import android.util.FloatProperty;

public abstract class FloatPropertyCompat<T>
{
    public final String name;

    public FloatPropertyCompat(String name)
    {
        this.name = name;
    }

    public abstract float getValue(T object);

    public abstract void setValue(T object,
                                  float value
    );

    @RequiresApi(24)
    public static <T> FloatPropertyCompat<T> create(
            final FloatProperty<T> property)
    {

        return new FloatPropertyCompat<
                T>(
                property.getName()) {
            @Override
            public float getValue(T object)
            {
                // The property returns a boxed Float, which is unboxed here for the float return.
                return property.get(object);
            }

            @Override
            public void setValue(T object,
                                 float value
            )
            {
                property.setValue(
                        object,
                        value
                );
            }
        };
    }
}
