/*
 * Holds a PatternConfigurator that getModel creates on first access; after setModel(null), the
 * next getModel makes a fresh one.
 */
package unnamed;

public class ModelHolder2 extends SslContextFactory {

    public PatternConfigurator model;

    public PatternConfigurator getModel() {
        if (this.model == null) {
            this.model = new PatternConfigurator();
        }
        return model;
    }

    public void setModel(PatternConfigurator model) {
        this.model = model;
    }
}
