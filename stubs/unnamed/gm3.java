// Stand-in for kotlin's Function1 under its obfuscated name gm3: e is invoke.
package unnamed;

import kotlin.jvm.functions.Function1;

public interface gm3<P, R> extends Function1<P, R> {
    R e(P p);

    @Override
    default R invoke(P p) {
        return e(p);
    }
}
