/*
 * Callback that receives ExoPlayer Metadata objects.
 */
package unnamed;

import com.google.android.exoplayer2.metadata.Metadata;

public interface MetadataListener {
    void onMetadata(Metadata metadata);
}
