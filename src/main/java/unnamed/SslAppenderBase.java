/*
 * Prepares a socket factory from an SSL configuration before the base appender starts, so
 * getSocketFactory returns a factory built on an SSLContext. start builds that context from the
 * configuration, gives the configuration's model the appender's context, and wraps the context's
 * socket factory in CustomSocketFactory together with that model.
 */
package unnamed;

import javax.net.SocketFactory;
import javax.net.ssl.SSLContext;

public abstract class SslAppenderBase<E> extends BaseSocketAppender<E> implements ConfigAware {
    public ModelHolder2 sslConfiguration;
    public SocketFactory socketFactory;

    @Override
    public void setSslConfiguration(ModelHolder2 instance) {
        this.sslConfiguration = instance;
    }

    @Override
    public void start() {
        try {
            SSLContext sslContext = getSslConfiguration().createSslContext(this);
            PatternConfigurator patternConfigurator = getSslConfiguration().getModel();
            patternConfigurator.setContext(getContext());
            this.socketFactory = new CustomSocketFactory(patternConfigurator, sslContext.getSocketFactory());
            super.start();
        } catch (Exception exception) {
            // On any failure the error is reported and super.start is never called, so
            // socketFactory may stay null.
            addError(exception.getMessage(), exception);
        }
    }

    @Override
    public SocketFactory getSocketFactory() {
        return this.socketFactory;
    }

    @Override
    public ModelHolder2 getSslConfiguration() {
        // Created lazily with defaults, so start works even if setSslConfiguration was never
        // called.
        if (this.sslConfiguration == null)
            this.sslConfiguration = new ModelHolder2();
        return this.sslConfiguration;
    }
}
