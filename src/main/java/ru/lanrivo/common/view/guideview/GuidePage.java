package ru.lanrivo.common.view.guideview;

import android.view.LayoutInflater;
import android.view.View;

/**
 * One page of the feature guide drawn over a screen: the view shown beside the highlighted target,
 * where it sits against the target (anchor), how it lines up along that side (fit position) and
 * its offsets in pixels. The diet-record guide pages are its implementations.
 */
public interface GuidePage {
    View getView(LayoutInflater inflater);

    int getAnchor();

    int getFitPosition();

    int getXOffset();

    int getYOffset();
}
