package unnamed;

import java.util.List;
import kotlin.reflect.KClassifier;
import kotlin.reflect.KType;
import kotlin.reflect.KVariance;

@SinceKotlin(version = "1.1")
public interface TypeParameter extends KClassifier {
    boolean isReified();

    @by5
    String getName();

    @by5
    List<KType> getUpperBounds();

    @by5
    KVariance getVariance();
}
