package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lxj.xpopup.photoview.PhotoView;

/** Abstract binding of the avatar preview: one photo view (base of AvatarPreviewBinding). */
public abstract class PhotoViewBindingBase extends ViewDataBinding {
    public final PhotoView ivPic;

    public PhotoViewBindingBase(Object _bindingComponent, View _root, int _localFieldCount, PhotoView ivPic) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivPic = ivPic;
    }
}
