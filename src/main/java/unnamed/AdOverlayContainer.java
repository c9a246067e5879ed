package unnamed;

import android.view.ViewGroup;

import java.util.List;

/**
 * Exposes a list of AdOverlayInfo entries alongside a ViewGroup.
 */
public interface AdOverlayContainer {
    List<AdOverlayInfo> getAdOverlayInfos();

    @dz5
    ViewGroup getAdViewGroup();
}
