package unnamed;

/**
 * Routes error, warning and info messages as statuses to the status manager of the context, tagged
 * with this component's origin.
 */
public class ContextAwareBase3 implements LoggerContextAware  
{
    private static short[] encodedStrings = {31713, 31714, 31722, 31727, 31724, 31726, 31718, 31639, 31629, 31715, 31682, 31629, 31694, 31682, 31683, 31705, 31688, 31701, 31705, 31629, 31690, 31684, 31707, 31688, 31683, 31629, 31691, 31682, 31711, 31629, -24270, -24290, -24289, -24315, -24300, -24311, -24315, -24239, -24295, -24304, -24318, -24239, -24301, -24300, -24300, -24289, -24239, -24304, -24291, -24317, -24300, -24304, -24299, -24312, -24239, -24318, -24300, -24315};
    private static String decode(int a, int b, int k) {char[] array = new char[(b - a)];for (int i = 0; i < b - a; i++) {array[i] = (char)(k ^ encodedStrings[(a + i)]);}return new String(array);};

        public ConnectionHandle context;
        public final Object origin;
    /**
     * Counts addStatus calls made without a context. Only the first one prints.
     */
    public int noContextWarnCount = 0;

    public ContextAwareBase3(ConnectionHandle context, Object origin) {
        this.context = context;
        this.origin = origin;
    }

    public Object getOrigin() {
        return origin;
    }

    @Override
    public void addError(String msg) {
        addStatus(new ErrorStatus(msg, getOrigin()));
    }

    @Override
    public void addError(String msg, Throwable t) {
        addStatus(new ErrorStatus(msg, getOrigin(), t));
    }

    @Override
    public void addInfo(String msg) {
        addStatus(new InfoStatus(msg, getOrigin()));
    }

    @Override
    public void addInfo(String msg, Throwable t) {
        addStatus(new InfoStatus(msg, getOrigin(), t));
    }

    @Override
    public void addStatus(Status status) {
        // Without a context the status is dropped. The post-increment means only the call that
        // sees 0 prints the notice.
        if(context == null) {
            if (noContextWarnCount++ == 0) {
                System.out.println(decode(0, 30, 31661)+ this);
            }
            return;
        }
        StatusManager sm = context.getStatusManager();
        // If the context has no status manager, the status is also dropped silently.
        if (sm != null) {
            sm.add(status);
        }
    }


    @Override
    public void addWarn(String msg) {
        addStatus(new WarnStatus(msg, getOrigin()));
    }

    @Override
    public void addWarn(String msg, Throwable t) {
        addStatus(new WarnStatus(msg, getOrigin(), t));
    }


    public StatusManager getStatusManager() {
        if (context == null) return  null;
        StatusManager sm = context.getStatusManager();
        return sm;
    }

    /**
     * @return  the context of this component.
     */
    @Override
    public ConnectionHandle getContext() {
        return context;
    }

    /**
     * Set the context.
     * <p>
     * One can set the context of this component once and only once.
     * <p>
     * 1. If the context is set to be null a second time, the method
     * returns without raising an exception, or any other side-effects.
     * <p>
     * 2. If the context has already been set previously to a non-null value
     * and the context argument does not match the previous value, then
     * an IllegalStateException is thrown.
     * <p>
     * 3. If the context argument matches the previous non-null value,
     * then this method returns
     * without raising an exception, or any other side-effects.
     * <p>
     * 4. If no context is set previously, the current context is set to the
     * context argument value.
     *
     * @param context context to use
     *
     * @throws  IllegalStateException  if the context is already set
     *
     */
    @Override
    public void setContext(ConnectionHandle context) {
        // A null argument while unset leaves it null, so the context can still be set later. The
        // check is by reference, not equals(): an equal but distinct context throws.
        if (this.context == null) {
            this.context = context;
        } else if (this.context != context) {
            throw new IllegalStateException(decode(30, 58, -24207));
        }
    }
}
