/*
 * A bottom popup that shows the QR bitmap it was given, plus a horizontal list of share targets.
 * The list is built from two parallel resource arrays: one of names and one of icons. Tapping an
 * item runs an install check that depends on the item's position. If the check fails, the popup
 * calls z() and shows a toast, and the listener is not told. If the check passes, it calls z() and
 * then reports the position to ShareSelectListener. Because the position itself is passed on, the
 * order of the resource arrays decides which share id the caller gets.
 */
package ru.lanrivo.personalcenter.popup;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.AppUtils;
import com.lxj.xpopup.core.BottomPopupView;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import ru.lanrivo.common.entity.BsShareWayEntity;
import ru.lanrivo.personalcenter.R;

import ru.lanrivo.common.adapter.ShareWayAdapter;
import unnamed.mu;
import unnamed.OnAdapterItemClickListener;

/**
 * Bottom popup that shows the QR code image and the share targets.
 */
public class MyQrCodeSharePop extends BottomPopupView {


    /**
     * It is dereferenced on each successful tap without a check, so it has to be non-null.
     */
    public ShareSelectListener listener;

    /**
     * Set as the image of iv_bp in onCreate, so changing it after onCreate has no effect on the
     * view.
     */
    public Bitmap qrBitmap;


    public MyQrCodeSharePop(@NonNull Context context, ShareSelectListener listener, Bitmap qrBitmap) {
        super(context);
        this.listener = listener;
        this.qrBitmap = qrBitmap;
    }

    /**
     * The shareId it receives is the adapter position that was tapped: 0 to 4 for the checked
     * targets, or any later index, which skips the checks.
     */
    public interface ShareSelectListener {
        void onShareSelected(int shareId);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.personalcenter_pop_my_qr_code_share;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                z();
            }
        });


        ConstraintLayout constraintLayout = findViewById(R.id.cst_content);
        ((ImageView) findViewById(R.id.iv_bp)).setImageBitmap(qrBitmap);

        RecyclerView shareRecyclerView = findViewById(R.id.ry_share);
        shareRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        List<BsShareWayEntity> shareWayList = new ArrayList<>();
        // The loop is driven by the length of the names array. Each name i is paired with icon i
        // from the icon array.
        String[] iconNames = getResources().getStringArray(R.array.common_bs_share_way);
        TypedArray icons = getResources().obtainTypedArray(R.array.common_bs_share_icon);
        for (int i = 0; i < iconNames.length; i++) {
            BsShareWayEntity shareDrawable = new BsShareWayEntity();
            // If entry i of the icon array has no resource id, -1 is stored as the icon.
            shareDrawable.setShareIcon(icons.getResourceId(i, -1));
            shareDrawable.setShareName(iconNames[i]);
            shareWayList.add(shareDrawable);
        }
        // The TypedArray is recycled once the loop has read every icon, and it is not read after
        // that.
        icons.recycle();
        ShareWayAdapter shareWayAdapter = new ShareWayAdapter(R.layout.common_item_share, shareWayList);
        shareRecyclerView.setAdapter(shareWayAdapter);
        shareWayAdapter.setOnItemClickListener(new OnAdapterItemClickListener() {
            @Override
            public void onItemClick(@NonNull mu<?, ?> adapter, @NonNull View view, int position) {
                // Positions 0 and 1 both need WeChat. Each failed check calls z() before the toast
                // and returns early, so onShareSelected is skipped.
                if (position == 0 || position == 1) {
                    // getContext() is cast to Activity here and in the Sina and QQ checks, so this
                    // popup must be created with an Activity context.
                    if (!UMShareAPI.get(getContext()).isInstall((Activity) getContext(), SHARE_MEDIA.WEIXIN)) {
                        z();
                        ToastUtils.showShort(getContext().getString(R.string.common_share_not_install_wechat));
                        return;
                    }
                }
                if (position == 2) {
                    if (!UMShareAPI.get(getContext()).isInstall((Activity) getContext(), SHARE_MEDIA.SINA)) {
                        z();
                        ToastUtils.showShort(getContext().getString(R.string.common_share_not_install_sina));
                        return;
                    }
                }
                if (position == 3) {
                    // This check goes through AppUtils.isAppInstalled with a 14-char decoded string
                    // instead of UMShareAPI.
                    if (!AppUtils.isAppInstalled(decodeString(0, 14, 4765))) {
                        z();
                        ToastUtils.showShort(getContext().getString(R.string.common_share_not_install_xhs));
                        return;
                    }
                }
                if (position == 4) {
                    if (!UMShareAPI.get(getContext()).isInstall((Activity) getContext(), SHARE_MEDIA.QQ)) {
                        z();
                        ToastUtils.showShort(getContext().getString(R.string.common_share_not_install_qq));
                        return;
                    }
                }
                // Only reached when the check for this position passed, or when the position has
                // no check. Example: position 5 skips every branch and is passed straight to the
                // listener.
                z();
                listener.onShareSelected(position);
            }

            // Builds a string of i1 − i chars. Char j is encodedChars[i + j] XORed with i2, so i
            // is inclusive and i1 is exclusive. Example: (0, 14, key) reads entries 0 to 13.
            private static String decodeString(int i, int i1, int i2) {
                char[] chars = new char[i1 - i];
                for (int j = 0; j < i1 - i; j++) {
                    chars[j] = (char) (encodedChars[i + j] ^ i2);
                }
                return new String(chars);
            }
            // Encrypted data
            private static short[] encodedChars = {
                    4862, 4850, 4848, 4787, 4837, 4852, 4851, 4858, 4852, 4851, 4787, 4837, 4853, 4846
            };
        });

    }
}
