package unnamed;

/** A component that takes an SSL configuration (logback's SSLComponent). */
public interface ConfigAware {
    void setSslConfiguration(ModelHolder2 configuration);

    ModelHolder2 getSslConfiguration();
}
