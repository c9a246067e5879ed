/*
 * Callback interface with hooks for start, finish and integer progress updates.
 */
package unnamed;

public interface ProgressListener {

    void onStart();

    void onFinish();

    void onProgress(int progress);
}
