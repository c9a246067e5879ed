package unnamed;

/**
 * The description of one media item of a session, as ChannelConfig reads it: its payload mapping.
 */
public final class ItemConfig {
    public final Mapping mapping;

    public ItemConfig(Mapping mapping) {
        this.mapping = mapping;
    }

    /**
     * The payload mapping of an item: the name of its encoding.
     */
    public static final class Mapping {
        public final String encoding;

        public Mapping(String encoding) {
            this.encoding = encoding;
        }
    }
}
