package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

import ru.lanrivo.common.view.SwitchButton;
import ru.lanrivo.guardianship.R;
import ru.lanrivo.guardianship.viewmodel.GuardianshipPersonalCenterViewModel;

/**
 * The concrete binding of guardianship_fragment_personal_center: the nickname, the refresh interval
 * and the broadcast scope follow the view model; the interval row shows while auto refresh is on,
 * the scope row while broadcast is on; the head, setting and the function rows call
 * {@link GuardianshipPersonalCenterViewModel#onClick}.
 */
public class FragmentPersonalCenterBindingImpl extends FragmentPersonalCenterBinding {
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    private static final int[] IDS = {R.id.iv_card, R.id.iv_camera, R.id.iv_arrow, R.id.iv_setting,
            R.id.sb_auto_refresh, R.id.sb_bs_broadcast, R.id.sb_hoverball, R.id.siv_head,
            R.id.tv_nickname, R.id.tv_phone, R.id.tv_user_id, R.id.tv_address,
            R.id.tv_switch_mode, R.id.tv_my_relatives, R.id.tv_refresh_interval_select, R.id.tv_broadcast_select,
            R.id.tv_account_device_manager, R.id.tv_my_custom_service, R.id.tv_custom_service_tel,
            R.id.tv_info_8, R.id.tv_info_9, R.id.tv_info_10, R.id.tv_info_11, R.id.tv_info_12,
            R.id.view_divider1, R.id.view_divider2, R.id.view_divider3, R.id.view_divider4, R.id.view_divider5, R.id.view_divider6};

    static {
        for (int i = 0; i < IDS.length; i++) VIEWS_WITH_IDS.put(IDS[i], i + 1);
    }

    private boolean dirty = true;

    public FragmentPersonalCenterBindingImpl(Object bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, IDS.length + 1, null, VIEWS_WITH_IDS));
    }

    private FragmentPersonalCenterBindingImpl(Object bindingComponent, View root, Object[] b) {
        super(bindingComponent, root, 5, (ImageView) b[1], (ImageView) b[2], (ImageView) b[3], (ImageView) b[4],
                (SwitchButton) b[5], (SwitchButton) b[6], (SwitchButton) b[7], (ShapeableImageView) b[8],
                (TextView) b[9], (TextView) b[10], (TextView) b[11], (TextView) b[12],
                (TextView) b[13], (TextView) b[14], (TextView) b[15], (TextView) b[16], (TextView) b[17], (TextView) b[18],
                (TextView) b[19], (TextView) b[20], (TextView) b[21], (TextView) b[22], (TextView) b[23], (TextView) b[24],
                (View) b[25], (View) b[26], (View) b[27], (View) b[28], (View) b[29], (View) b[30]);
        ((View) b[0]).setTag(null);
        View.OnClickListener click = view -> {
            if (viewModel != null) viewModel.onClick(view);
        };
        for (View view : new View[]{avatarImage, editIcon, infoText1, infoText2, infoText3, infoText4, infoText5, infoText6, infoText7}) {
            view.setOnClickListener(click);
        }
        setRootTag(root);
    }

    @Override
    public void setViewModel(GuardianshipPersonalCenterViewModel viewModel) {
        this.viewModel = viewModel;
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != BR.viewModel) return false;
        setViewModel((GuardianshipPersonalCenterViewModel) value);
        return true;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        GuardianshipPersonalCenterViewModel vm = viewModel;
        if (vm == null) return;
        updateRegistration(0, vm.getSubtitle());
        updateRegistration(1, vm.getRefreshFrequency());
        updateRegistration(2, vm.getBroadcastScope());
        updateRegistration(3, vm.getPopupVisible());
        updateRegistration(4, vm.getRefreshing());
        nameText.setText(vm.getSubtitle().get());
        Integer frequency = vm.getRefreshFrequency().get();
        infoText3.setText(frequency == null ? null : String.valueOf(frequency));
        infoText4.setText(vm.getBroadcastScope().get());
        infoText3.setVisibility(Boolean.TRUE.equals(vm.getPopupVisible().get()) ? View.VISIBLE : View.GONE);
        infoText4.setVisibility(Boolean.TRUE.equals(vm.getRefreshing().get()) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        dirty = true;
        return true;
    }
}
