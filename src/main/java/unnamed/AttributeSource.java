package unnamed;

import java.util.Map;

/**
 * What TimedAttributes copies from: a name, its attributes and the time they were taken.
 */
public interface AttributeSource {
    String getName();

    Map<String, String> getAttributes();

    long getTimestamp();
}
