/*
 * Wraps an rt8 value; calling a(...) on a value cancels it.
 */
package unnamed;

/**
 * 取消task
 */
public final class CancelTask extends mk7<rt8> {

    private static final long serialVersionUID = -707001650852963139L;

    public CancelTask(rt8 value) {
        super(value);
    }

    @Override
    public void a(@ox5 rt8 value) {
        value.cancel();
    }
}
