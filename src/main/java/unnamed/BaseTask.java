package unnamed;

/**
 * The player's input buffer for one sample on its way to a decoder (the base of the subtitle
 * buffer {@link ProgressState} and what a {@link StreamSource} reads into). The replacement mode
 * says whether and how the buffer's data may be replaced by a larger one when a sample does not fit.
 */
public class BaseTask {

    public final int bufferReplacementMode;

    public BaseTask(int bufferReplacementMode) {
        this.bufferReplacementMode = bufferReplacementMode;
    }
}
