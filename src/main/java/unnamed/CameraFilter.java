package unnamed;

import java.util.List;

/**
 * Narrows a list of cameras (by their infos) to those a CameraSelector may pick.
 */
public interface CameraFilter {
    /** The infos kept, as a new list: a subset of the given ones, in their order. */
    List<CameraInfo> filter(List<CameraInfo> cameraInfos);
}
