/*
 * Maps each App02EventType ordinal to a case number from 1 to 4 for switch statements, filled once
 * in the static initializer. The ordinals of any other constants stay 0.
 */
package unnamed;

import kotlin.Metadata;

@Metadata(bv = {1, 0, 3}, k = 3, mv = {1, 1, 16})
public final class App02EventTypeSwitchMap {
    public static final int[] $SwitchMap$unnamed$App02EventType;

    static {
        int[] iArr = new int[App02EventType.values().length];
        $SwitchMap$unnamed$App02EventType = iArr;
        iArr[App02EventType.START.ordinal()] = 1;
        iArr[App02EventType.SUCCESS.ordinal()] = 2;
        iArr[App02EventType.FAILURE.ordinal()] = 3;
        iArr[App02EventType.CANCEL.ordinal()] = 4;
    }
}
