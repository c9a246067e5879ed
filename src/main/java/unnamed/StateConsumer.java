/*
 * Callback taking a non-null state, a float progressRate and a boolean anim flag.
 */
package unnamed;

import androidx.annotation.NonNull;

@Keep2(Keep2.KeepTarget.GROUP)
public interface StateConsumer<S> {

    void accept(@NonNull S state, float progressRate, boolean anim);

}
