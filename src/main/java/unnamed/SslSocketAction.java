/*
 * Config action that, on start, builds an SSLContext from its SSL configuration holder and wraps
 * that context's socket factory in a CustomSocketFactory set up from the holder's model.
 * getSocketFactory returns null until a start succeeds. Any exception is reported through addError
 * and makes start return false.
 */
package unnamed;

import javax.net.SocketFactory;
import javax.net.ssl.SSLContext;

public class SslSocketAction extends AbstractConfigAction implements ConfigAware {
    public SocketFactory socketFactory;
    public ModelHolder2 sslContextProvider;

    @Override
    public void setSslConfiguration(ModelHolder2 sslContextProvider) {
        this.sslContextProvider = sslContextProvider;
    }

    @Override
    public boolean start() {
        try {
            SSLContext sslContext = getSslConfiguration().createSslContext(this);
            PatternConfigurator configurator = getSslConfiguration().getModel();
            configurator.setContext(getContext());
            socketFactory = new CustomSocketFactory(configurator, sslContext.getSocketFactory());
            return super.start();
        } catch (Exception ex) {
            addError(ex.getMessage(), ex);
            return false;
        }
    }

    @Override
    public SocketFactory getSocketFactory() {
        return socketFactory;
    }

    @Override
    public ModelHolder2 getSslConfiguration() {
        // Creates a default holder on first access, so start works even if setSslConfiguration was
        // never called.
        if (sslContextProvider == null) {
            sslContextProvider = new ModelHolder2();
        }
        return sslContextProvider;
    }
}
