package unnamed;

import android.view.ViewGroup;

import androidx.annotation.Nullable;
import java.util.List;

/**
 * Exposes a list of AdOverlayInfo entries alongside a ViewGroup.
 */
public interface AdOverlayContainer {
    List<AdOverlayInfo> getAdOverlayInfos();

    @Nullable
    ViewGroup getAdViewGroup();
}
