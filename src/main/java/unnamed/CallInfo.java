package unnamed;

/**
 * Where a log call was made (log4j's LocationInfo): the frame just after the last frame of the
 * logger class in a stack taken inside the logging call; info is "class.method(file:line)", or
 * "?" when the logger class is not on the stack.
 */
public class CallInfo {
    public static final String NA = "?";

    public final String info;

    public CallInfo(Throwable t, String loggerClassName) {
        StackTraceElement[] frames = t.getStackTrace();
        String found = NA;
        for (int i = frames.length - 2; i >= 0; i--) {
            if (frames[i].getClassName().equals(loggerClassName)) {
                StackTraceElement caller = frames[i + 1];
                found = caller.getClassName() + "." + caller.getMethodName() + "(" + caller.getFileName() + ":"
                        + caller.getLineNumber() + ")";
                break;
            }
        }
        this.info = found;
    }
}
