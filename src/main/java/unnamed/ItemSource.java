/*
 * Supplies a list of CaptureStage items, which may be null.
 */
package unnamed;

import java.util.List;

public interface ItemSource {
    @CanBeNull
    List<CaptureStage> getItems();
}
