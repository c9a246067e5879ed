/*
 * Kotlin reflection classifier describing a type parameter: its name, upper bounds, variance and
 * whether it is reified.
 */
package unnamed;

import java.util.List;
import kotlin.SinceKotlin;
import kotlin.reflect.KClassifier;
import kotlin.reflect.KType;
import kotlin.reflect.KVariance;
import org.jetbrains.annotations.NotNull;

@SinceKotlin(version = "1.1")
public interface TypeParameter extends KClassifier {
    boolean isReified();

    @NotNull
    String getName();

    @NotNull
    List<KType> getUpperBounds();

    @NotNull
    KVariance getVariance();
}
