/*
 * Exposes constants of ConfigurationBase, Mode and Level as static fields, and offers seven
 * constructors, each forwarding its arguments unchanged to the ConfigurationBase constructor with
 * the same parameter list. Each constructor adds one trailing parameter to the one before it, so
 * callers pass only the leading values they need.
 */
package unnamed;

public class ConfigurationDefaults extends ConfigurationBase{
    /**
     * These static fields point at the same objects as ConfigurationBase.T, U, X and Y and the
     * Mode and Level constants, and are set when the class initializes.
     */
    public final static Type typeT=ConfigurationBase.T;
    public final static Type typeU=ConfigurationBase.U;
    public final static Kind kindX=ConfigurationBase.X;
    public final static Kind kindY=ConfigurationBase.Y;
    public final static Mode modeD=Mode.D;
    public final static Mode modeE=Mode.E;
    public final static Mode modeF=Mode.F;
    public final static Mode modeG=Mode.G;
    public final static Mode modeH=Mode.H;
    public final static Level levelD=Level.D;
    public final static Level levelE=Level.E;
    public final static Level levelF=Level.F;

    /**
     * ConfigurationBase decides the values of every parameter not passed here.
     */
    public ConfigurationDefaults(Type defT) {
        super(defT);
    }

    public ConfigurationDefaults(Type defT, int defW) {
        super(defT, defW);
    }

    public ConfigurationDefaults(Type defT, int defW, Kind defK) {
        super(defT, defW, defK);
    }

    public ConfigurationDefaults(Type defT, int defW, Kind defK, boolean defF) {
        super(defT, defW, defK, defF);
    }

    public ConfigurationDefaults(Type defT, int defW, Kind defK, boolean defF, Mode defL) {
        super(defT, defW, defK, defF, defL);
    }

    public ConfigurationDefaults(Type defT, int defW, Kind defK, boolean defF, Mode defL, NamedColor defC) {
        super(defT, defW, defK, defF, defL, defC);
    }

    public ConfigurationDefaults(Type defT, int defW, Kind defK, boolean defF, Mode defL, NamedColor defC, Level defH) {
        super(defT, defW, defK, defF, defL, defC, defH);
    }

    

}
