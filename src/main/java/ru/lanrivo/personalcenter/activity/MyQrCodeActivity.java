/*
 * Shows the user's avatar and a QR code supplied by the view model, and lets the user share or
 * save a snapshot of the share area. observeLiveData pushes each avatar URL through Glide into a
 * circular image and each QR bitmap into the QR image view. Tapping the title bar's right view
 * captures binding.shareContent into qrBitmap and opens MyQrCodeSharePop, which reports the chosen
 * index back through onShareSelected. Every branch there reads the qrBitmap captured by that tap.
 * Activity results are forwarded to UMShareAPI, which is released on destroy.
 */
package ru.lanrivo.personalcenter.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import cn.com.titlebar.widget.TitleBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;

import ru.lanrivo.common.base.BaseActivity;
import ru.lanrivo.personalcenter.R;
import ru.lanrivo.personalcenter.popup.MyQrCodeSharePop;
import ru.lanrivo.personalcenter.viewmodel.MyQrCodeViewModel;

import unnamed.BR;
import unnamed.ImageBinder;
import unnamed.MyQrCodeBinding;
import unnamed.Observer3;
import unnamed.PopupBuilder;
import unnamed.QrImageUtils;

@Route(path = "/personal/center/my/qrcode")
public class MyQrCodeActivity extends BaseActivity<MyQrCodeBinding, MyQrCodeViewModel>
    implements MyQrCodeSharePop.ShareSelectListener {

  /**
   * Character data for decodeString; each string is a start/end slice with its own key, so the
   * slices and keys in the calls below must stay in step with this array.
   */
  private static short[] ENCODED_STRINGS = {2240, 2189, 2204, 2236, 2183, 2190, 2205, 2182, 2177, 2184, 2241, 2181,
      2207, 2184, 10590, 10585, 10498, 10591, 10565, 10574, 10565, 10591, 10588, 10560, 10565, 10584, 10498, 10569,
      10575, 10563, 10573, 10588, 10588, 10498, 10560, 10585, 10575, 10567, 10620, 10590, 10563, 10586, 10565, 10568,
      10569, 10590, 7058, 7069, 7063, 7041, 7068, 7066, 7063, 7133, 7066, 7069, 7047, 7062, 7069, 7047, 7133,
      7058, 7056, 7047, 7066, 7068, 7069, 7133, 7072, 7094, 7101, 7095, 3400, 3399, 3405, 3419, 3398, 3392, 3405,
      3335, 3392, 3399, 3421, 3404, 3399, 3421, 3335, 3404, 3409, 3421, 3419, 3400, 3335, 3450, 3453, 3451, 3436,
      3432, 3428, 4581, 4577, 4589, 4587, 4585, 4515, 4518, 11698, 11710, 11708, 11775, 11689, 11704, 11711,
      11702, 11704, 11711, 11775, 11689, 11705, 11682, -28118, 26300, 18540, 21697};

  /**
   * Snapshot of the share area, null until the right title view is first tapped, and the image
   * every share or save path uses.
   */
  public Bitmap qrBitmap;

  // Decodes a slice of ENCODED_STRINGS by XOR-ing each value with the key
  private static String decodeString(int start, int end, int key) {
    // The end index is exclusive, so the slice (0, 14) yields a 14-character string.
    char[] chars = new char[end - start];
    for (int index = 0; index < end - start; index++) {
      // The short is widened to int before the XOR and the cast keeps the low 16 bits, so negative
      // entries still map to a char.
      chars[index] = (char) (ENCODED_STRINGS[start + index] ^ key);
    }
    return new String(chars);
  }

  @Override
  public int getLayoutId() {
    return R.layout.personalcenter_activity_my_qrcode;
  }

  @Override
  public int getVariableId() {
    return BR.myQrCodeViewModel;
  }

  @Override
  public void observeLiveData() {
    // Each new avatar URL is loaded into avatarImage using the circular default options from
    // ImageBinder.
    viewModel.avatarUrl.observe(this, new Observer3<String>() {
      @Override
      public void onChanged(String avatarUrl) {
      Glide.with(MyQrCodeActivity.this)
          .load(avatarUrl)
          .apply(ImageBinder.circleDefaultOptions())
          .into(binding.avatarImage);
      }
    });
    viewModel.qrCodeBitmap.observe(this, new Observer3<Bitmap>() {
      @Override
      public void onChanged(Bitmap bitmap) {
        binding.qrImage.setImageBitmap(bitmap);
      }
    });
  }

  @Override
  public void init() {
    super.init();
    initTitleBar();
  }

  public final void initTitleBar() {
    // The right custom view must contain a tv_text child, otherwise tvRight is null and setText
    // throws.
    View rightTitleView = binding.titleBar.getRightCustomView();
    TextView tvRight = rightTitleView.findViewById(R.id.tv_text);
    tvRight.setText(getString(R.string.personalcenter_share));
    rightTitleView.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // Each tap captures the share area again, replacing the bitmap from the previous tap.
            qrBitmap = QrImageUtils.extractBitmap(binding.shareContent);
            // The activity is passed both as context and as the ShareSelectListener, so the choice
            // made in the popup comes back to onShareSelected.
            MyQrCodeSharePop sharePop = new MyQrCodeSharePop(MyQrCodeActivity.this, MyQrCodeActivity.this, qrBitmap);
            new PopupBuilder.Builder(MyQrCodeActivity.this).asCustom(sharePop).show();
          }
        });
    binding.titleBar.setOnTitleBarClickListener(
        new TitleBar.a() {
          @Override
          public void a(View view, int action, String title) {
            // Only action code 2 is handled, and it closes the screen; other title bar actions are
            // ignored.
            if (action == 2) {
              finish();
            }
          }
        });
  }

  public final void shareLongPicture() {
    // The picture goes to a fixed file name under the external cache directory, so each call
    // overwrites the previous file.
    String path = getExternalCacheDir() + decodeString(0, 14, 2287);
    File pictureFile = new File(path);
    // The current qrBitmap is written as a JPEG before the FileProvider Uri is built for the same
    // file.
    QrImageUtils.saveBitmapToFile(qrBitmap, pictureFile, Bitmap.CompressFormat.JPEG);

    // 使用 FileProvider 获取 Uri
    Uri pictureUri = FileProvider.getUriForFile(this, decodeString(14, 46, 10540), pictureFile);

    // The action, the extra key, the MIME type, the target package and the chooser title all come
    // from decoded slices of ENCODED_STRINGS.
    Intent shareIntent = new Intent();
    shareIntent.setAction(decodeString(46, 72, 7155));
    shareIntent.putExtra(decodeString(72, 99, 3369), pictureUri);
    shareIntent.setType(decodeString(99, 106, 4492));
    // Setting a package limits the chooser to activities in that one package.
    shareIntent.setPackage(decodeString(106, 120, 11729));
    startActivity(Intent.createChooser(shareIntent, decodeString(120, 124, 6762)));
  }

  @Override
  public void onShareSelected(int type) {
    // Indexes 0, 1, 2 and 4 go to Umeng platforms, and 3 shares the cached JPEG through a system
    // intent. Any other value, including a negative one, saves the bitmap to the album and shows a
    // toast.
    if (type == 0) {
      shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE, 105);
    } else if (type == 1) {
      shareToPlatform(SHARE_MEDIA.WEIXIN, 106);
    } else if (type == 2) {
      shareToPlatform(SHARE_MEDIA.SINA, 107);
    } else if (type == 3) {
      shareLongPicture();
    } else if (type == 4) {
      shareToPlatform(SHARE_MEDIA.QQ, 109);
    } else {
      QrImageUtils.saveBitmapToAlbum(qrBitmap, Bitmap.CompressFormat.JPEG);
      ToastUtils.showShort(getResources().getString(R.string.common_bs_share_long_pictures_save_success));
    }
  }

  public final void shareToPlatform(SHARE_MEDIA platform, int shareType) {
    // The Umeng image is built straight from the in-memory qrBitmap; no file is written on this
    // path.
    UMImage image = new UMImage(MyQrCodeActivity.this, qrBitmap);
    new ShareAction(MyQrCodeActivity.this)
        .setPlatform(platform)
        .withMedia(image)
        .share();
  }

  @Override
  public void onActivityResult(
      int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // 将结果返回给UMShareAPI进行处理
    UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Frees Umeng share resources tied to this activity after the base class has finished its own
    // teardown.
    UMShareAPI.get(this).release();
  }
}
