package unnamed;

import java.lang.reflect.Type;

/**
 * Represents a type that can give a name.
 */
@ApiMarker
public interface NamedType extends Type {

    /**
     * Returns the name of the type.
     */
    @Override
    @NonNullMarker
    String getTypeName();
}
