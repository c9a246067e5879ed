/*
 * Each override here (get, set and x0) calls xx4.a() and then throws a new mn4, so none of them
 * completes normally.
 */
package unnamed;

import kotlin.SinceKotlin;

@SinceKotlin(version = "1.1")
public class ObjectPropertyStub extends mr5 {

    @Override
    @cz5
    public Object get() {
        xx4.a();
        throw new mn4();
    }

    @Override
    public void set(@cz5 Object value) {
        xx4.a();
        throw new mn4();
    }

    @by5
    @Override
    public xl4 x0() {
        xx4.a();
        throw new mn4();
    }
}
