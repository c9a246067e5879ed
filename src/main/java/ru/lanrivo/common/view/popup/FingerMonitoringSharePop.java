/*
 * Shows a bottom sheet with two supplied bitmaps and a QR code, and lets the user share a snapshot
 * of the central layout or save it to the album. Callers pass the images through setBitmaps before
 * the popup is created. onCreate binds the views, fills a horizontal list of share ways from
 * paired resource arrays, and picks one of two title and QR layouts depending on whether the
 * current time falls inside a fixed window; it then shows the images. Clicking a share way first
 * checks that the target app is installed, captures centerLayout as a bitmap, and then posts it on
 * the RxBus, sends it through an intent chooser, or saves it after a permission request. Paths,
 * intent keys, the QR prefix and the window bounds are rebuilt at runtime by decode from a masked
 * table.
 */
package ru.lanrivo.common.view.popup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.hmsscankit.WriterException;
import com.huawei.hms.ml.scan.HmsScanBase;
import com.lxj.xpopup.core.BottomPopupView;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import ru.lanrivo.common.R;
import ru.lanrivo.common.entity.BsShareContentEntity;
import ru.lanrivo.common.entity.BsShareWayEntity;
import ru.lanrivo.common.entity.rxbusbean.RxBusHomeBean;
import ru.lanrivo.common.entity.rxbusbean.RxBusHomeType;
import ru.lanrivo.common.utils.PermissionsManager;

import unnamed.BaseQuickAdapter;
import unnamed.TimeFormatter;
import ru.lanrivo.common.adapter.ShareWayAdapter;
import unnamed.RxBusManager;
import unnamed.OnAdapterItemClickListener;
import unnamed.mu;
import unnamed.BitmapUtils;
import unnamed.AppState;

/**
 * 分享弹窗
 * 
 */
public class FingerMonitoringSharePop extends BottomPopupView {
    /**
     * Each caller picks a slice of this table by start and end index plus a key. Editing or
     * reordering entries shifts every later slice. The slices used in this class run contiguously
     * from index 0 to 253.
     */
    private static short[] encoded = {1585, 1660, 1645, 1613, 1654, 1663, 1644, 1655, 1648, 1657, 1584, 1652, 1646, 1657,
            1314, 1317, 1406, 1315, 1337, 1330, 1337, 1315, 1312, 1340, 1337, 1316, 1406, 1333, 1331, 1343, 1329, 1312,
            1312, 1406, 1340, 1317, 1331, 1339, 1280, 1314, 1343, 1318, 1337, 1332, 1333, 1314, 3703, 3704, 3698, 3684,
            3705, 3711, 3698, 3640, 3711, 3704, 3682, 3699, 3704, 3682, 3640, 3703, 3701, 3682, 3711, 3705, 3704, 3640,
            3653, 3667, 3672, 3666, 7958, 7961, 7955, 7941, 7960, 7966, 7955, 8025, 7966, 7961, 7939, 7954, 7961, 7939,
            8025, 7954, 7951, 7939, 7941, 7958, 8025, 7972, 7971, 7973, 7986, 7990, 7994, 11669, 11665, 11677, 11675,
            11673, 11731, 11734, 10350, 10338, 10336, 10275, 10357, 10340, 10339, 10346, 10340, 10339, 10275, 10357,
            10341, 10366, -23684, 22506, 31034, 26007, 30410, 30408, 30410, 30410, 30421, 30408, 30412, 30421, 30409,
            30413, 30424, 30408, 30408, 30402, 30408, 30408, 30402, 30408, 30408, 25581, 25583, 25581, 25581, 25586,
            25583, 25579, 25586, 25581, 25577, 25599, 25583, 25583, 25573, 25583, 25583, 25573, 25583, 25583, 32215,
            32203, 32203, 32207, 32204, 32133, 32144, 32144, 32207, 32205, 32208, 32203, 32208, 32220, 32208, 32211,
            32145, 32204, 32214, 32204, 32218, 32209, 32204, 32214, 32209, 32216, 32145, 32220, 32208, 32210, 32144,
            32208, 32207, 32218, 32205, 32222, 32203, 32214, 32208, 32209, 32144, 32222, 32207, 32207, 32224, 32216,
            32213, 32219, 32216, 32144, 32222, 32207, 32205, 32254, 32220, 32203, 32214, 32201, 32214, 32203, 32198,
            32144, 32214, 32209, 32219, 32218, 32199, 32145, 32215, 32203, 32210, 32211, 32128, 32202, 32204, 32218,
            32205, 32246, 32219, 32130, 22224, 22215, 22235, 22238, 22230, 22256, 22235, 22214, 22239, 22227, 22210};

    // 标题栏相关控件
    public View topView;                   // 顶部视图
    /**
     * These view fields stay null until onCreate binds them, so refreshImages and the share
     * handlers only work after the popup has been created.
     */
    public ImageView closeButton;              // 关闭按钮
    public TextView titleView;                // 标题文本
    public ImageView statusImage;              // 状态图像
    public ImageView curveImage;               // 曲线图像
    public ConstraintLayout centerLayout;      // 中心布局
    public ImageView qrCodeImage;             // 二维码图像
    public TextView bottomDescView;           // 底部描述文本
    /**
     * Built in onCreate from the popup context cast to FragmentActivity, so
     * saveBitmapWithPermission needs onCreate to have run first.
     */
    public PermissionsManager permissionsManager;  // 权限管理器
    
    // 展示用图片
    public Bitmap firstBitmap;                  // 第一个图片
    /**
     * Both bitmaps are read only by refreshImages. Calling setBitmaps before the popup is created
     * lets the refreshImages call at the end of onCreate show them.
     */
    public Bitmap secondBitmap;                 // 第二个图片

    // 按起止下标和密钥还原字符串
    private static String decode(int start, int end, int key) {
        // The result has end - start characters, each one the table element XOR key narrowed to a
        // char. For example, decode(0, 14, key) always yields a 14-character string.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(chars);
    }

    public FingerMonitoringSharePop(@NonNull Context context) {
        super(context);
    }

    /**
     * 关闭按钮点击事件
     */
    private void onCloseClicked(View view) {
        z();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.common_pop_finger_blood_share;
    }

    /**
     * 保存图片到相册（带权限检查）
     * 
     * @param bitmap 要保存的Bitmap
     */
    public final void saveBitmapWithPermission(Bitmap bitmap) {
        // The permission popup shows the album explanation title and text first. All three
        // callbacks call z(). Only onGranted writes the bitmap as JPEG to the album and shows the
        // success toast, so a denial or rationale ends with no message.
        permissionsManager.requestPermissionWithPopup(
                getContext().getString(R.string.common_album_permission_explain_title),
                getContext().getString(R.string.common_album_permission_explain_content4),
                new PermissionsManager.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        z();
                        BitmapUtils.saveToAlbum(bitmap, Bitmap.CompressFormat.JPEG);
                        ToastUtils.showShort(getResources().getString(R.string.common_bs_share_long_pictures_save_success));
                    }

                    @Override
                    public void onDenied() {
                        z();
                    }

                    @Override
                    public void onRationale() {
                        z();
                    }
                });
    }

    /**
     * 设置页面的图片
     * @param firstBitmap 第一个图片（状态图片）
     * @param secondBitmap 第二个图片（曲线图片）
     */
    public void setBitmaps(Bitmap firstBitmap, Bitmap secondBitmap) {
        // Only the references are stored and the image views are not touched. After onCreate, call
        // refreshImages to show new bitmaps.
        this.firstBitmap = firstBitmap;
        this.secondBitmap = secondBitmap;
    }

    /**
     * 使用Intent方式分享图片
     * @param bitmap 要分享的Bitmap
     */
    public final void shareBitmapViaIntent(Bitmap bitmap) {
        z();
        // The share file has a fixed name under the external cache directory, so each share
        // overwrites the previous image instead of adding a new file.
        String shareImagePath = getContext().getExternalCacheDir() + decode(0, 14, 1566);
        File shareFile = new File(shareImagePath);
        // The JPEG is written before the content URI is built. FileProvider.getUriForFile throws
        // IllegalArgumentException if the decoded authority does not match a provider declared for
        // the app.
        BitmapUtils.saveToFile(bitmap, shareFile, Bitmap.CompressFormat.JPEG);
        // 获取文件的 Uri
        Uri imageUri = FileProvider.getUriForFile(getContext(),
                decode(14, 46, 1360), shareFile);
        // 创建意图
        Intent intent = new Intent();
        intent.setAction(decode(46, 72, 3606));
        intent.putExtra(decode(72, 99, 8055), imageUri);
        intent.setType(decode(99, 106, 11772));
        // setPackage limits the chooser to a single target app. The item click handler checks
        // AppUtils.isAppInstalled for position 3 before it calls this method.
        intent.setPackage(decode(106, 120, 10253));
        // 启动选择器
        Intent chooser = Intent.createChooser(intent, decode(120, 124, 11068));
        getContext().startActivity(chooser);
    }

    /**
     * 刷新页面的第一个和第二个图片
     */
    public void refreshImages() {
        // setImageBitmap(null) clears an ImageView, so if setBitmaps was never called both images
        // appear blank.
        statusImage.setImageBitmap(firstBitmap);
        curveImage.setImageBitmap(secondBitmap);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // 初始化视图引用
        topView = findViewById(R.id.view_top);
        closeButton = findViewById(R.id.iv_close);
        titleView = findViewById(R.id.tv_title);
        statusImage = findViewById(R.id.iv_bs_status);
        curveImage = findViewById(R.id.iv_bs_curve);

        centerLayout = findViewById(R.id.cst_center);
        qrCodeImage = findViewById(R.id.iv_qr_code);
        bottomDescView = findViewById(R.id.tv_bottom_desc);

        closeButton.setOnClickListener(this::onCloseClicked);
        // A context that is not a FragmentActivity throws ClassCastException here. The click
        // handler below likewise casts the context to Activity.
        permissionsManager = new PermissionsManager((FragmentActivity) getContext());
        RecyclerView recyclerView = findViewById(R.id.ry_share);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        // Names and icons come from two parallel arrays paired by index. An icon index beyond the
        // icon array gets resource id -1. This list order fixes the positions that the click
        // handler routes on.
        String[] stringArray = getResources().getStringArray(R.array.common_bs_share_way);
        TypedArray typedArray = getResources().obtainTypedArray(R.array.common_bs_share_icon);
        List<BsShareWayEntity> wayEntities = new ArrayList<>();
        for (int i = 0; i < stringArray.length; i++) {
            BsShareWayEntity wayEntity = new BsShareWayEntity();
            wayEntity.setShareIcon(typedArray.getResourceId(i, -1));
            wayEntity.setShareName(stringArray[i]);
            wayEntities.add(wayEntity);
        }
        // The TypedArray must be recycled once all icon ids have been read, so it is released
        // here, after the loop and before the adapter is built.
        typedArray.recycle();
        BaseQuickAdapter<BsShareWayEntity, BaseViewHolder> shareAdapter = new ShareWayAdapter(R.layout.common_item_share, wayEntities);
        recyclerView.setAdapter(shareAdapter);
        shareAdapter.setOnItemClickListener(new OnAdapterItemClickListener() {
            // The inner class has its own table and decode, which hide the outer ones, so the
            // decode call inside onItemClick reads this 14-entry array.
            private final short[] encoded = {4681, 4677, 4679, 4612, 4690, 4675, 4676, 4685, 4675, 4676, 4612, 4690,
                    4674, 4697};

            // 按起止下标和密钥还原字符串
            private String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    chars[i] = (char) (encoded[start + i] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void onItemClick(@NonNull mu<?, ?> adapter, @NonNull View view, int position) {
                // Positions follow the order of common_bs_share_way: 0 and 1 need WEIXIN, 2 needs
                // SINA, 3 is gated by AppUtils.isAppInstalled on a decoded name, and 4 needs QQ.
                // Positions 5 and up skip every check.
                if ((position == 0 || position == 1) && !UMShareAPI.get(getContext()).isInstall((Activity) getContext(), SHARE_MEDIA.WEIXIN)) {
                    z();
                    ToastUtils.showShort(getContext().getString(R.string.common_share_not_install_wechat));
                    return;
                }
                if (position == 2 && !UMShareAPI.get(getContext()).isInstall((Activity) getContext(), SHARE_MEDIA.SINA)) {
                    z();
                    ToastUtils.showShort(getContext().getString(R.string.common_share_not_install_sina));
                    return;
                }
                if (position == 3 && !AppUtils.isAppInstalled(decode(0, 14, 4650))) {
                    z();
                    ToastUtils.showShort(getContext().getString(R.string.common_share_not_install_xhs));
                    return;
                }
                if (position == 4 && !UMShareAPI.get(getContext()).isInstall((Activity) getContext(), SHARE_MEDIA.QQ)) {
                    z();
                    ToastUtils.showShort(getContext().getString(R.string.common_share_not_install_qq));
                    return;
                }
                // The shared image is a snapshot of centerLayout, so whatever it shows at click
                // time, including the status image, curve image and QR code, is what gets shared
                // or saved.
                Bitmap transform = BitmapUtils.viewToBitmap(centerLayout);
                // Routing: positions 0, 1, 2 and 4 post an entity whose type equals the position,
                // position 3 goes through the intent chooser, and 5 and up save to the album. For
                // example, position 1 posts type 1 and position 6 calls saveBitmapWithPermission.
                if (position < 5 && position != 3) {
                    z();
                    BsShareContentEntity contentEntity = new BsShareContentEntity();
                    contentEntity.setType(position);
                    contentEntity.setBitmap(transform);

                    RxBusHomeBean rxBusHomeBean = new RxBusHomeBean();
                    rxBusHomeBean.setRxBusType(RxBusHomeType.BS_SHARE);
                    rxBusHomeBean.setBsShareContentEntity(contentEntity);
                    // For these positions the popup does not share anything itself. It only builds
                    // the BS_SHARE event carrying the type and bitmap and posts it through
                    // RxBusManager.
                    RxBusManager.getInstance().post(rxBusHomeBean);
                } else if (position == 3) {
                    shareBitmapViaIntent(transform);
                } else {
                    saveBitmapWithPermission(transform);
                }
            }
        });
        // 使用TimeFormatter工具类进行日期比较
        long startTime = TimeFormatter.parseToMillis(decode(124, 143, 30456));
        long endTime = TimeFormatter.parseToMillis(decode(143, 162, 25567));
        long currentTime = System.currentTimeMillis();
        
        if (startTime <= currentTime && currentTime < endTime) {
            topView.setVisibility(View.VISIBLE);
            titleView.setTextSize(20);
            titleView.setText(getContext().getString(R.string.common_bs_share_long_pictures_title1));
            bottomDescView.setText(getContext().getString(R.string.common_bs_share_long_pictures_bottom_desc1));
            // The QR payload is a fixed decoded prefix followed by the current share code,
            // rendered at 400x400 by ScanUtil. If WriterException is thrown, it is only logged and
            // qrCodeImage keeps whatever the layout set.
            String qrContent = decode(162, 242, 32191) + AppState.getShareCode();
            int scanType = HmsScanBase.QRCODE_SCAN_TYPE;
            try {
                Bitmap imgBitmap = ScanUtil.buildBitmap(qrContent, scanType, 400, 400, null);
                qrCodeImage.setImageBitmap(imgBitmap);
            } catch (WriterException e) {
                LogUtils.e(decode(242, 253, 22194), e);
            }
        } else {
            topView.setVisibility(View.GONE);
            titleView.setTextSize(16);
            titleView.setText(getContext().getString(R.string.common_bs_share_long_pictures_title2));
            bottomDescView.setText(getContext().getString(R.string.common_bs_share_long_pictures_bottom_desc2));
            // Outside the window the top view is removed, the title shrinks from 20 to 16, and a
            // bundled QR image replaces the generated one.
            qrCodeImage.setImageResource(R.mipmap.bs_share_qr_code);
        }
        // Runs last so that bitmaps supplied through setBitmaps appear once the views are bound.
        refreshImages();
    }

}
