/*
 * Holds a ConfigurableObject under a fixed tag that is passed to the base class. setModel rejects
 * null by logging an error with a fresh Throwable and leaving the current model unchanged. The
 * constructor and replaceModel both go through setModel, so the same null rule applies everywhere.
 */
package unnamed;

public final class ModelHolder extends BaseModelHolder {
    private static short[] encodedChars = {4833, 4860, 4860, 4839, 1052, 1066, 1072, 1125, 1069, 1060, 1075, 1056, 1125, 1073, 1079, 1068, 1056, 1057, 1125, 1073, 1066, 1125, 1078, 1056, 1073, 1125, 1060, 1125, 1067, 1072, 1065, 1065, 1125, 1065, 1056, 1075, 1056, 1065, 1125, 1073, 1066, 1125, 1079, 1066, 1066, 1073, 1131};

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; ++index) {
            chars[index] = (char)(encodedChars[start + index] ^ key);
        }
        return new String(chars);
    }

    public ModelHolder(ConfigurableObject model) {
        super(decode(0, 4, 4755));
        // Because this goes through setModel, a null argument leaves the model at whatever value
        // the base class starts it with.
        setModel(model);
    }

    @Override
    public final void setModel(ConfigurableObject model) {
        if (model == null) {
            // The Throwable is never thrown; it only records the caller's stack trace for the log
            // entry.
            Throwable error = new Throwable();
            DebugLog.errorThrowable(decode(4, 47, 1093), error);
        }else {
            this.model = model;
        }
    }

    public final ConfigurableObject getModel() {
        return model;
    }

    /**
     * Identical to setModel, including the null handling.
     */
    public final void replaceModel(ConfigurableObject model) {
        setModel(model);
    }
}
