/*
 * Feeds a RecyclerView with one row per LocalMediaFolder, showing a cover image, a label with a
 * count, and a sign view whose visibility follows c(). Row styling is taken from
 * PictureSelectionConfig.A2 if set, otherwise from B2, otherwise from theme attributes. A tap
 * calls r(false) on every folder and r(true) on the tapped one, rebinds all rows, and then passes
 * the folder's data to the registered listener. The folders list is shared state: setFolders
 * replaces it and triggers a full refresh.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.R;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMediaFolder;

import java.util.ArrayList;
import java.util.List;

public class AlbumFolderAdapter extends RecyclerView.Adapter<AlbumFolderAdapter.AlbumFolderViewHolder> {
    /**
     * While this is null, taps do nothing at all, not even a change to the folders' r flags.
     */
    public AlbumItemClickListener listener;
    /**
     * setFolders swaps null for an empty list, so getItemCount can call size() on it directly.
     */
    public List<LocalMediaFolder> folders = new ArrayList();
    /**
     * When this equals MediaFileUtils.getTypeOther(), rows show a fixed audio placeholder instead
     * of loading an image.
     */
    public int mediaType;

    public static class AlbumFolderViewHolder extends RecyclerView.ViewHolder {
        public ImageView firstImage;
        public TextView folderName;
        public TextView signView;

        public AlbumFolderViewHolder(View view) {
            super(view);
            this.firstImage = (ImageView) view.findViewById(R.id.first_image);
            this.folderName = (TextView) view.findViewById(R.id.tv_folder_name);
            TextView textView = (TextView) view.findViewById(R.id.tv_sign);
            this.signView = textView;
            // Precedence is strict: a non-null A2 ends the constructor even when its fields are
            // all zero, so B2 and the theme are then ignored. A zero colour or drawable, or a size
            // that is not positive, leaves the layout's value in place.
            PictureStyle uiStyle = PictureSelectionConfig.A2;
            if (uiStyle != null) {
                int i = uiStyle.folderCheckedDot;
                if (i != 0) {
                    textView.setBackgroundResource(i);
                }
                int i2 = PictureSelectionConfig.A2.folderTextColor;
                if (i2 != 0) {
                    this.folderName.setTextColor(i2);
                }
                int i3 = PictureSelectionConfig.A2.folderTextSize;
                if (i3 > 0) {
                    this.folderName.setTextSize((float) i3);
                    return;
                }
                return;
            }
            AlbumParameterStyle parameterStyle = PictureSelectionConfig.B2;
            if (parameterStyle != null) {
                int i4 = parameterStyle.folderCheckedDot;
                if (i4 != 0) {
                    textView.setBackgroundResource(i4);
                }
                int i5 = PictureSelectionConfig.B2.folderTextColor;
                if (i5 != 0) {
                    this.folderName.setTextColor(i5);
                }
                int i6 = PictureSelectionConfig.B2.folderTextSize;
                if (i6 > 0) {
                    this.folderName.setTextSize((float) i6);
                    return;
                }
                return;
            }
            // Theme fallback: the dot comes from the picture_folder_checked_dot attribute,
            // defaulting to picture_orange_oval when the theme does not define it.
            Drawable e = ResourceUtils.getDrawable(view.getContext(), R.attr.picture_folder_checked_dot, R.drawable.picture_orange_oval);
            this.signView.setBackground(e);
            int c = ResourceUtils.getColor(view.getContext(), R.attr.picture_folder_textColor);
            if (c != 0) {
                this.folderName.setTextColor(c);
            }
            float f = ResourceUtils.getDimension(view.getContext(), R.attr.picture_folder_textSize);
            if (f > 0.0f) {
                // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so this size is applied as raw pixels,
                // whereas the one-argument setTextSize calls above use scaled pixels.
                this.folderName.setTextSize(0, f);
            }
        }
    }

    public AlbumFolderAdapter(PictureSelectionConfig pictureSelectionConfig) {
        this.mediaType = pictureSelectionConfig.a;
    }

    private void onFolderClick(LocalMediaFolder localMediaFolder, int i, View view) {
        if (this.listener != null) {
            int size = this.folders.size();
            // All r flags are reset before the tapped folder's is set, so after the refresh
            // r(true) has been called last on exactly that folder.
            for (int i2 = 0; i2 < size; i2++) {
                this.folders.get(i2).r(false);
            }
            localMediaFolder.r(true);
            notifyDataSetChanged();
            // The position i is the one captured when the row was bound.
            this.listener.onItemClick(i, localMediaFolder.m(), localMediaFolder.b(), localMediaFolder.k(), localMediaFolder.g());
        }
    }

    public void setFolders(List<LocalMediaFolder> list) {
        // A null list becomes an empty one, so the adapter shows no rows instead of failing in
        // getItemCount.
        if (list == null) {
            list = new ArrayList<>();
        }
        this.folders = list;
        notifyDataSetChanged();
    }

    public List<LocalMediaFolder> getFolders() {
        List<LocalMediaFolder> list = this.folders;
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    @Override
    public void onBindViewHolder(AlbumFolderViewHolder albumFolderViewHolder, int i) {
        LocalMediaFolder localMediaFolder = this.folders.get(i);
        String k = localMediaFolder.k();
        int j = localMediaFolder.j();
        String h = localMediaFolder.h();
        boolean n = localMediaFolder.n();
        int c = localMediaFolder.c();
        // 0 is View.VISIBLE and 4 is View.INVISIBLE, so a hidden sign still takes up its space and
        // the row layout does not shift.
        albumFolderViewHolder.signView.setVisibility(c > 0 ? 0 : 4);
        albumFolderViewHolder.itemView.setSelected(n);
        // Unlike the holder's styling, the row background has no theme fallback: with neither A2
        // nor B2 set, the layout's own background stays.
        PictureStyle uiStyle = PictureSelectionConfig.A2;
        if (uiStyle != null) {
            int i2 = uiStyle.folderBackground;
            if (i2 != 0) {
                albumFolderViewHolder.itemView.setBackgroundResource(i2);
            }
        } else {
            AlbumParameterStyle parameterStyle = PictureSelectionConfig.B2;
            if (parameterStyle != null) {
                int i3 = parameterStyle.folderBackground;
                if (i3 != 0) {
                    albumFolderViewHolder.itemView.setBackgroundResource(i3);
                }
            }
        }
        if (this.mediaType == MediaFileUtils.getTypeOther()) {
            albumFolderViewHolder.firstImage.setImageResource(R.drawable.picture_audio_placeholder);
        } else {
            AlbumImageEngine imageEngine = PictureSelectionConfig.E2;
            // With no E2 engine, the ImageView is left unchanged, so a recycled row keeps whatever
            // image it was showing before.
            if (imageEngine != null) {
                imageEngine.loadFolderImage(albumFolderViewHolder.itemView.getContext(), h, albumFolderViewHolder.firstImage);
            }
        }
        Context context = albumFolderViewHolder.itemView.getContext();
        // l() == -1 uses the folder's own k() text. Any other l() picks a fixed label: the
        // all-audio string when l() equals the "other" type, and the camera-roll string otherwise.
        // That label and the count j() are then formatted through picture_camera_roll_num.
        String string = localMediaFolder.l() != -1 ? localMediaFolder.l() == MediaFileUtils.getTypeOther() ? context.getString(R.string.picture_all_audio) : context.getString(R.string.picture_camera_roll) : k;
        albumFolderViewHolder.folderName.setText(context.getString(R.string.picture_camera_roll_num, string, Integer.valueOf(j)));
        // The listener is set again on every bind, so it always refers to the folder and position
        // of the current binding.
        albumFolderViewHolder.itemView.setOnClickListener(view -> onFolderClick(localMediaFolder, i, view));
    }

    @Override
    public AlbumFolderViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row view itself; the parent is still
        // passed so the row's layout params resolve.
        return new AlbumFolderViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.picture_album_folder_item, viewGroup, false));
    }

    public void setMediaType(int i) {
        this.mediaType = i;
    }

    @Override
    public int getItemCount() {
        return this.folders.size();
    }

    public void setOnAlbumItemClickListener(AlbumItemClickListener albumItemClickListener) {
        this.listener = albumItemClickListener;
    }
}
