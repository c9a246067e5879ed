/*
 * Single-method callback that receives one int, so it can be a lambda.
 */
package unnamed;

public interface IntCallback {

    void onValue(int value);
}
