/*
 * Backs a grid of media attachments held in a caller-supplied list of Item objects. An entry whose
 * mime type equals a decoded marker value is drawn as an add tile. Tapping it can pass through an
 * SDK permission event handler, then requests the permissions in PermissionLists and opens media
 * selection for the remaining slots. Every other entry loads an 81dp thumbnail in the background,
 * shows a play icon for video, gets a checkbox listener and, on tap, opens a preview of the list
 * without the marker. Recycled views carry a ViewHolder as their tag, and the thumbnail tag holds
 * the uri so late bitmaps for a reused view are dropped.
 */
package com.qiyukf.unicorn.ui.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;

import com.qiyukf.uikit.ImageHelper;
import com.qiyukf.unicorn.R;
import com.qiyukf.unicorn.Unicorn2;
import com.qiyukf.unicorn.api.ImageLoaderListener;
import com.qiyukf.unicorn.api.event.EventCallback;
import com.qiyukf.unicorn.api.event.UnicornEventBase;
import com.qiyukf.unicorn.api.event.entry.RequestPermissionEventEntry;
import com.qiyukf.unicorn.config.ImageJumpListener;
import com.qiyukf.unicorn.config.PermissionLists;
import com.qiyukf.unicorn.mediaselect.Matisse;
import com.qiyukf.unicorn.mediaselect.MimeType;
import com.qiyukf.unicorn.mediaselect.internal.entity.Item;
import com.qiyukf.unicorn.ui.activity.WatchPictureActivity;
import com.qiyukf.unicorn.ui.worksheet.WorksheetConfig;
import com.qiyukf.unicorn.util.PermissionRequest2;
import com.qiyukf.unicorn.util.ScreenUtils;
import com.qiyukf.unicorn.util.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MediaGridAdapter extends BaseAdapter {
    /**
     * Characters of the marker mime type that getView compares each item's mime type against.
     */
    private static final short[] encoded = {
            -21721, -21713, -21710, -21706, -21701, -21699, -21706, -21701, -21710, -21721, -21699, -21706, -21725, -21723
    };

    // Decodes the XOR-masked characters in [i, i2) of the array with key i3.
    private static String decode(int i, int i2, int i3) {
        char[] cArr = new char[(i2 - i)];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encoded[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    private final Logger logger = LoggerFactory.getLogger(MediaGridAdapter.class);

    private Activity activity;

    /**
     * Kept by reference, not copied, so getCount, getView and the remaining-slot count 6 - size
     * all see the caller's current contents.
     */
    private ArrayList<Item> items;

    private ImageJumpListener listener;

    /**
     * When non-null, preview and selection are handed to it instead of starting activities
     * directly; requestPermission then also calls listener, which must be non-null in that case.
     */
    private WorksheetConfig.Callback callback;

    public MediaGridAdapter(Activity activity, ArrayList<Item> items, ImageJumpListener listener, WorksheetConfig.Callback callback) {
        this.activity = activity;
        this.items = items;
        this.listener = listener;
        this.callback = callback;
    }

    private Item getItemAt(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow positions rather than items when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflate only when nothing is recycled; a recycled view is reused with the holder it
        // already carries.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.ysf_item_media_grid, null);
            // the holder attaches itself to the view as its tag
            new ViewHolder(convertView);
        }
        final ViewHolder holder = (ViewHolder) convertView.getTag();
        final Item item = getItemAt(position);
        // A null entry returns the view without binding anything to it.
        if (item == null) {
            return convertView;
        }

        final String mimeType = item.mimeType;
        // The marker entry becomes the add tile: placeholder image, no checkbox, and the play icon
        // reused to show the add symbol.
        if (decode(0, 14, -21662).equals(mimeType)) {
            holder.thumbnail.setImageResource(R.drawable.ysf_item_media_grid_photo_unknown);
            // Replaces the previous uri tag, so a load still pending for this recycled view finds
            // a different tag and is dropped.
            holder.thumbnail.setTag("");
            holder.checkBox.setVisibility(View.GONE);
            holder.playIcon.setVisibility(View.VISIBLE);
            holder.playIcon.setImageResource(R.drawable.ysf_photo_add_icon);
            // When the request runs with no handler, base is null and a denial falls back to the
            // failure toast.
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // without a custom event handler, or when permissions are already held, request directly
                    if (Unicorn2.getOptions().sdkEvents == null || Unicorn2.getOptions().sdkEvents.eventProcessFactory == null || PermissionRequest2.hasPermissions(activity, PermissionLists.permissions)) {
                        requestPermission(null, null);
                        return;
                    }
                    // Handler registered under event code 5; if none is registered the request
                    // also proceeds without a handler.
                    final UnicornEventBase base = Unicorn2.getOptions().sdkEvents.eventProcessFactory.eventOf(5);
                    if (base != null) {
                        final List entry = Arrays.asList(PermissionLists.permissions);
                        final RequestPermissionEventEntry requestPermissionEventEntry = new RequestPermissionEventEntry();
                        requestPermissionEventEntry.setScenesType(0);
                        requestPermissionEventEntry.setPermissionList(entry);
                        // Interception ends the flow with a failure toast. Not processing, a
                        // processing error and success all continue to the system request, passing
                        // the handler and entry so a later denial can be handed back to it.
                        base.onEvent(requestPermissionEventEntry, activity, new EventCallback() {
                            @Override
                            public void onInterceptEvent() {
                                ToastUtil.show(R.string.ysf_permission_failed);
                            }

                            @Override
                            public void onNotPorcessEvent() {
                                requestPermission(base, requestPermissionEventEntry);
                            }

                            @Override
                            public void onPorcessEventError() {
                                requestPermission(base, requestPermissionEventEntry);
                            }

                            @Override
                            public void onProcessEventSuccess(Object obj) {
                                requestPermission(base, requestPermissionEventEntry);
                            }
                        });
                        return;
                    }
                    requestPermission(null, null);
                }
            });
        } else {
            if (item.uri != null) {
                if (item.isVideo()) {
                    holder.playIcon.setVisibility(View.VISIBLE);
                    holder.playIcon.setImageResource(R.drawable.ysf_photo_video_icon);
                } else {
                    holder.playIcon.setVisibility(View.GONE);
                }
                // The tag is set before the load starts, so the completion check can tell whether
                // this view still shows the same uri.
                holder.thumbnail.setTag(item.uri.toString());
                // Requests an 81dp by 81dp bitmap, converted to pixels for the screen density.
                ImageHelper.loadBitmapAsync(item.uri.toString(), ScreenUtils.dpToPx(81f),
                        ScreenUtils.dpToPx(81f), new ImageLoaderListener() {
                            private final short[] encoded = new short[] {
                                    -27747, -27733, -27742, -27733, -27731, -27718, -27761, -27744, -27744, -27733, -27722,
                                    -27761, -27734, -27729, -27714, -27718, -27733, -27716, -27666, -27715, -27733, -27718, -27764, -27737,
                                    -27735, -27746, -27737, -27731, -27666, -27737, -27715, -27666, -27733, -27716, -27716, -27743, -27716,
                                    -7409, -7381, -7385, -7391, -7389, -7421, -7384, -7391, -7377, -7384, -7389, -7409, -7381, -7370, -7382,
                                    -7322, -7382, -7383, -7385, -7390, -7409, -7381, -7385, -7391, -7389, -7322, -7377, -7371, -7322, -7389,
                                    -7372, -7372, -7383, -7372
                            };

                            // Same decoding as the outer class but over this listener's own array;
                            // the first 37 characters and the remaining 34 form the two log
                            // messages.
                            private String decode(int i, int i2, int i3) {
                                char[] cArr = new char[(i2 - i)];
                                for (int i4 = 0; i4 < i2 - i; i4++) {
                                    cArr[i4] = (char) (this.encoded[i + i4] ^ i3);
                                }
                                return new String(cArr);
                            }

                            @Override
                            public void onLoadComplete(@NonNull Bitmap bitmap) {
                                // The tag is read back with a cast; any exception while comparing
                                // or setting the bitmap is logged rather than thrown.
                                try {
                                    // skip the bitmap if the view has been recycled for another item
                                    if (((String) holder.thumbnail.getTag()).equals(item.uri.toString())) {
                                        holder.thumbnail.setImageBitmap(bitmap);
                                    }
                                } catch (Exception e) {
                                    logger.error(decode(0, 37, -27698), e);
                                }
                            }

                            @Override
                            public void onLoadFailed(Throwable e) {
                                // A null throwable is ignored, so such failures leave no log
                                // entry.
                                if (e != null) {
                                    logger.error(decode(37, 71, -7354), e);
                                }
                            }
                        });
            }

            // Set for every real item, reversing the GONE applied when this view last showed the
            // add tile.
            holder.checkBox.setVisibility(View.VISIBLE);

            // A fresh listener is attached on each bind so it carries the current position, not
            // the one the view was first created for.
            holder.checkBox.setOnClickListener(new CheckBoxClickListener(MediaGridAdapter.this, position));

            holder.container.setOnClickListener(new View.OnClickListener() {
                private final short[] encoded = new short[] {
                        -16421, -16429, -16434, -16438, -16441, -16447, -16438, -16441, -16434, -16421, -16447, -16438, -16417, -16423
                };

                private String decode(int i, int i2, int i3) {
                    char[] cArr = new char[(i2 - i)];
                    for (int i4 = 0; i4 < i2 - i; i4++) {
                        cArr[i4] = (char) (this.encoded[i + i4] ^ i3);
                    }
                    return new String(cArr);
                }

                @Override
                public void onClick(View v) {
                    // Works on a copy so dropping the marker does not change the adapter's list.
                    ArrayList clones = new ArrayList<>();
                    clones.addAll(items);
                    // Only the last entry is checked, so a marker is expected only at the end.
                    // With [a, b, marker] and a tap on b, the copy becomes [a, b] and position 1
                    // still points at b.
                    Item item = (Item) clones.get(clones.size() - 1);
                    String mimeType = item.mimeType;
                    if (decode(0, 14, -16482).equals(mimeType)) {
                        clones.remove(clones.size() - 1);
                    }

                    // Request code 18 identifies the preview result for the activity when no
                    // callback handles the jump.
                    if (callback != null) {
                        callback.jumpWatchImgActivity(clones, position);
                    } else {
                        WatchPictureActivity.start(activity, clones, position, 18);
                    }

                }
            });
        }

        return convertView;
    }

    /**
     * Runs the system permission request; base and entry are null when no SDK handler took part.
     */
    private void requestPermission(final UnicornEventBase base, final RequestPermissionEventEntry entry) {
        PermissionRequest2.from(activity)
                .setPermissions(PermissionLists.permissions).setCallback(new PermissionRequest2.Callback() {
            @Override
            public void onGranted() {
                // The number of files still allowed is 6 - items.size(): with 2 entries in the
                // list, selection is capped at 4.
                if (callback != null) {
                    listener.prepareSelectAnnex(MediaGridAdapter.this);
                    callback.jumpSelectAnnexActivity(6 - items.size());
                } else {
                    // Request code 17 marks the media selection result delivered to the activity.
                    Matisse.startSelectMediaFile(activity, MimeType.ofAll(), 6 - items.size(), 17);
                }
            }

            @Override
            public void onDenied() {
                // A handler that returns true from onDenyEvent takes over the denial; otherwise
                // the failure toast is shown.
                if (base == null || !base.onDenyEvent(activity, entry)) {
                    ToastUtil.show(R.string.ysf_permission_failed);
                }
            }
        }).request();
    }

    /**
     * Caches the four child views of a grid cell so getView looks them up only once per inflated
     * view.
     */
    public final class ViewHolder {
        public FrameLayout container;

        public ImageView thumbnail;

        public ImageView checkBox;

        public ImageView playIcon;

        public ViewHolder(View rootView) {
            container = (FrameLayout) rootView.findViewById(R.id.container);
            thumbnail = (ImageView) rootView.findViewById(R.id.thumbnail);
            checkBox = (ImageView) rootView.findViewById(R.id.checkbox);
            playIcon = (ImageView) rootView.findViewById(R.id.video_icon);
            // getView reads the holder back from this tag by casting, so nothing else may
            // overwrite the root view's tag.
            rootView.setTag(this);
        }
    }
}
