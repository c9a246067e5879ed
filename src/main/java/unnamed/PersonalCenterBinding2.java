package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;

import ru.lanrivo.personalcenter.viewmodel.PersonalCenterViewModel;

/**
 * Binding of personalcenter_fragment_my (the personal tab): the views PersonalCenterBinding3 finds,
 * in the order it passes them, under the names PersonalCenterFragment uses.
 */
public abstract class PersonalCenterBinding2 extends ViewDataBinding {
    public final ShapeableImageView avatarImage;
    public final ImageView reportImage;
    public final ImageView settingView;
    public final ImageView sexImage;
    public final RecyclerView funcList;
    public final TextView ageText;
    public final TextView commonToolsText;
    public final TextView recordsText;
    public final TextView recordsDaysText;
    public final TextView callServiceView;
    public final TextView editProfileView;
    public final TextView tvNickname;
    public final TextView tvUserName;
    public final TextView titleText;
    public final TextView entryView;
    public final View styledView;

    public PersonalCenterViewModel viewModel;

    public PersonalCenterBinding2(Object bindingComponent, View root, int localFieldCount,
            ShapeableImageView avatarImage, ImageView reportImage, ImageView settingView, ImageView sexImage,
            RecyclerView funcList, TextView ageText, TextView commonToolsText, TextView recordsText,
            TextView recordsDaysText, TextView callServiceView, TextView editProfileView, TextView tvNickname,
            TextView tvUserName, TextView titleText, TextView entryView, View styledView) {
        super(bindingComponent, root, localFieldCount);
        this.avatarImage = avatarImage;
        this.reportImage = reportImage;
        this.settingView = settingView;
        this.sexImage = sexImage;
        this.funcList = funcList;
        this.ageText = ageText;
        this.commonToolsText = commonToolsText;
        this.recordsText = recordsText;
        this.recordsDaysText = recordsDaysText;
        this.callServiceView = callServiceView;
        this.editProfileView = editProfileView;
        this.tvNickname = tvNickname;
        this.tvUserName = tvUserName;
        this.titleText = titleText;
        this.entryView = entryView;
        this.styledView = styledView;
    }

    public abstract void setViewModel(PersonalCenterViewModel viewModel);
}
