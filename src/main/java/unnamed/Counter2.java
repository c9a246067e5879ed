/*
 * Holds one mutable int value, readable through getValue.
 */
package unnamed;

public class Counter2 {
    public int value;

    public Counter2(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
