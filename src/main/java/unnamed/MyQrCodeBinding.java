package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import cn.com.titlebar.widget.TitleBar;

import ru.lanrivo.personalcenter.viewmodel.MyQrCodeViewModel;

/**
 * Binding of personalcenter_activity_my_qrcode: the title bar (its right view shares), and the
 * share card (shareContent) with the avatar, the user's name and the follow QR image.
 */
public abstract class MyQrCodeBinding extends ViewDataBinding {

    public final TitleBar titleBar;

    public final LinearLayout shareContent;

    public final ImageView avatarImage;

    public final TextView nameText;

    public final ImageView qrImage;

    public MyQrCodeViewModel viewModel;

    public MyQrCodeBinding(Object bindingComponent, View root, int localFieldCount, TitleBar titleBar,
                           LinearLayout shareContent, ImageView avatarImage, TextView nameText, ImageView qrImage) {
        super(bindingComponent, root, localFieldCount);
        this.titleBar = titleBar;
        this.shareContent = shareContent;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.qrImage = qrImage;
    }

    public abstract void setViewModel(MyQrCodeViewModel viewModel);
}
