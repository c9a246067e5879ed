package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;

import ru.lanrivo.elderly.personalcenter.viewmodel.ElderlyPersonalViewModel;

/**
 * Binding base of elderly_fragment_personal (the care edition's personal centre): the views in
 * the order ElderlyPersonalBinding passes them, and the view model.
 */
public abstract class FragmentDataBindingBase extends ViewDataBinding {
    public final ImageView editDataView;
    public final ShapeableImageView avatarImage;
    public final RecyclerView funcList;
    public final TextView ageText;
    public final TextView drTypeText;
    public final TextView exitLoginView;
    public final TextView nicknameTextView;
    public final TextView sexText;
    public final TextView switchVersionView;
    public final View titleBar;
    public ElderlyPersonalViewModel mViewModel;

    public FragmentDataBindingBase(Object component, View root, int localFieldCount, ImageView editDataView,
            ShapeableImageView avatarImage, RecyclerView funcList, TextView ageText, TextView drTypeText,
            TextView exitLoginView, TextView nicknameTextView, TextView sexText, TextView switchVersionView, View titleBar) {
        super(component, root, localFieldCount);
        this.editDataView = editDataView;
        this.avatarImage = avatarImage;
        this.funcList = funcList;
        this.ageText = ageText;
        this.drTypeText = drTypeText;
        this.exitLoginView = exitLoginView;
        this.nicknameTextView = nicknameTextView;
        this.sexText = sexText;
        this.switchVersionView = switchVersionView;
        this.titleBar = titleBar;
    }

    public abstract void setViewModel(ElderlyPersonalViewModel viewModel);
}
