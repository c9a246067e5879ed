package unnamed;

/**
 * Where a property that a configuration file defines lives: in the file only, in the context, or
 * in the system properties.
 */
public class ActionUtil {

    public enum Scope {
        LOCAL, CONTEXT, SYSTEM
    }

    /** The scope a "scope" attribute names (any case); a missing or unknown one is LOCAL. */
    public static Scope stringToScope(String scopeStr) {
        if (Scope.SYSTEM.name().equalsIgnoreCase(scopeStr)) {
            return Scope.SYSTEM;
        }
        if (Scope.CONTEXT.name().equalsIgnoreCase(scopeStr)) {
            return Scope.CONTEXT;
        }
        return Scope.LOCAL;
    }

    public static void setProperty(InterpretationContext ic, String key, String value, Scope scope) {
        switch (scope) {
            case LOCAL:
                ic.addSubstitutionProperty(key, value);
                break;
            case CONTEXT:
                ic.getContext().putProperty(key, value);
                break;
            case SYSTEM:
                try {
                    System.setProperty(key, value);
                } catch (SecurityException e) {
                    ic.addError("Failed to set system property [" + key + "]", e);
                }
                break;
        }
    }
}
