/*
 * Wraps Class.getComponentType as a Kotlin one-argument function object, so it can be passed
 * wherever a Function1 from Class to Class is expected. TypesJvmKt uses it as the step function of
 * a sequence over nested array types. One shared instance is created in the static initializer.
 * The names given to the reference base and to the null check are built at runtime by XORing
 * ranges of the short table with a per-call key.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ComponentTypeFunction extends FunctionReferenceImpl implements Function1<Class<?>, Class<?>> {

    public static final ComponentTypeFunction instance;

    private static short[] encodedChars = {4250, 4248, 4233, 4286, 4242, 4240, 4237, 4242, 4243, 4248, 4243, 4233, 4265, 4228, 4237, 4248, 2081, 2083, 2098, 2053, 2089, 2091, 2102, 2089, 2088, 2083, 2088, 2098, 2066, 2111, 2102, 2083, 2158, 2159, 2058, 2092, 2087, 2096, 2087, 2153, 2090, 2087, 2088, 2081, 2153, 2053, 2090, 2087, 2101, 2101, 2173, 11592, 11528}; private static String decrypt(int offset, int limit, int code) { char[] ret = new char[limit - offset]; for(int i = 0; i < (limit - offset); i++) ret[i] = (char)(encodedChars[offset + i] ^ code); return new String(ret); }

    public ComponentTypeFunction() {
        // Arity 1 and Class as the owner describe the referenced member to the Kotlin
        // function-reference base.
        super(1, Class.class, decrypt(0, 16, 4349), decrypt(16, 51, 2118), 0);
    }

    @Override
    public final Class<?> invoke(@NotNull Class<?> cls) {
        Intrinsics.checkNotNullParameter(cls, decrypt(51, 53, 11576));
        // For a class that is not an array this is null, which is what ends a component-type walk.
        Class<?> componentType = cls.getComponentType();
        return componentType;
    }

    static {
        ComponentTypeFunction componentTypeFunction = new ComponentTypeFunction();
        instance = componentTypeFunction;
    }
}
