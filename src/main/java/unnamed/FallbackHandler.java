/*
 * A filter that returns -1 for every event, ignores entries and returns null values.
 */
package unnamed;

public class FallbackHandler extends Filter {


    @Override
    public int decide(SinkEvent event) {
        return -1;
    }

    public void putEntry(String s, String s1) {
        //NOP
    }

    public String[] getValues() {
        return null;
    }
}
