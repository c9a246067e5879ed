/*
 * A BaseTask built with 1 that carries a mutable progress count.
 */
package unnamed;

public class ProgressState extends BaseTask {
    public long progress;

    public ProgressState() {
        super(1);
    }
}
