package unnamed;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/** Told which album folder was chosen: its row, whether it is the camera folder, its bucket id, name and media. */
public interface AlbumItemClickListener {
    void onItemClick(int position, boolean isCameraFolder, long bucketId, String folderName, List<LocalMedia> data);
}
