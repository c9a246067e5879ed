package unnamed;

import android.view.ViewGroup;

import java.util.List;

/**
 * Exposes a list of i6 entries alongside a ViewGroup.
 */
public interface AdOverlayContainer {
    List<i6> getAdOverlayInfos();

    @dz5
    ViewGroup getAdViewGroup();
}
