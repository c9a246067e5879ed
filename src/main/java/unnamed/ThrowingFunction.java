package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * Transforms one value into another and may throw a checked exception.
 */
public interface ThrowingFunction {

    /**
     * Apply some calculation to the input value and return some other value.
     * @param t the input value
     * @return the output value
     * @throws Exception if the implementation wishes to throw a checked exception
     */
    @NotNull
    Payload apply(@NotNull Payload t) throws Exception;
}
