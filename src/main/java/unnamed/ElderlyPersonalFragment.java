/*
 * Shows the elderly-mode personal center. `init` styles the title bar, wires the avatar, edit,
 * logout and version-switch clicks, and builds a two-column grid of function entries from parallel
 * resource arrays. Two LiveData observers fill the profile text from personal info and turn the
 * follow list into a badge count on grid item 3 plus a red-dot bus event. Logout and version
 * switch share one confirm dialog whose text later selects the action. The follow-list observer
 * reads `funcAdapter`, so `setupFuncGrid` must have run before that observer fires.
 */
package unnamed;

import android.content.Intent;
import android.content.res.TypedArray;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.lanrivo.common.entity.RedDotBean;
import ru.lanrivo.common.entity.personalcenter.MyFollowListEntity;
import ru.lanrivo.common.entity.personalcenter.PersonalInfoEntity;
import ru.lanrivo.common.entity.rxbusbean.RxBusHomeBean;
import ru.lanrivo.common.entity.rxbusbean.RxBusHomeType;
import ru.lanrivo.elderly.R;
import ru.lanrivo.elderly.personalcenter.activity.ElderlyPersonalDataEditActivity;
import ru.lanrivo.elderly.personalcenter.viewmodel.ElderlyPersonalViewModel;
import ru.lanrivo.elderly.view.ElderlyCenterPopupView;

/**
 * 老年版个人中心
 */
@Route(path = "/elderly/psc")
public class ElderlyPersonalFragment extends BaseMvvmFragment<FragmentDataBindingBase, ElderlyPersonalViewModel> {
    /**
     * Encoded character table read only through `decode`; every caller's start and end must stay
     * within its length. Negative entries still decode, because the cast to char keeps only the
     * low 16 bits of the sign-extended XOR result.
     */
    private static short[] DATA = {6745, 6662, 6675, 6660, 6661, 6681, 6680, 6679, 6682, 6745, 6677, 6675, 6680, 6658,
            6675, 6660, 6745, 6677, 6686, 6679, 6680, 6673, 6675, 6745, 6679, 6656, 6679, 6658, 6679, 6660, 9590, 9569,
            9590, 9571, 9590, 9573, 9544, 9570, 9573, 9595, -26371, -28573, 26756, 19863, 17516, -25505, -27455, 27686,
            32554, -28755, -29320, 26021, 19847, -31750, 31517, -27775, 21115, 30202, 23764, -31489, -29599, 29830,
            30345, 18412, 27293, 27284, 22214, 6132, 6071, 6074, 6062, 6069, 6072, 6067, 6132, 6070, 6074, 6066, 6069};
    /**
     * Stays null until `setupFuncGrid` creates it; the item click listener and the follow-list
     * observer both read it.
     */
    public IconBadgeAdapter funcAdapter;

    // XOR-decodes DATA[start..end) with the given key
    private static String decode(int start, int end, int key) {
        // Callers must pass end >= start, or the array allocation throws; a range past DATA's end
        // throws while indexing.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (DATA[start + index] ^ key);
        }
        return new String(chars);
    }

    @Override
    public int getLayoutId() {
        return R.layout.elderly_fragment_personal;
    }

    @Override
    public int getVariableId() {
        return BR.viewModel;
    }

    @Override
    public void init() {
        // The base `init` runs first, so `binding` is available to the setup calls below.
        super.init();
        ViewStyleHelper.apply(binding.titleBar);
        bindClickListeners();
        setupFuncGrid();
    }

    public final void setupFuncGrid() {
        binding.funcList.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        // Icons and titles are parallel arrays matched by index. The loop length comes from the
        // titles, so each title needs an icon at the same index.
        TypedArray icons = getActivity().getResources().obtainTypedArray(R.array.elderly_personal_iconArray);
        String[] titles = getActivity().getResources().getStringArray(R.array.elderly_personal_itemArray);

        List<PageInfo> items = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            PageInfo item = new PageInfo();
            // The icon's resource id is stored in the item's page number field; -1 is the fallback
            // when the entry holds no resource.
            item.setPageNumber(icons.getResourceId(i, -1));
            item.setTitle(titles[i]);
            items.add(item);
        }
        // Recycled once all ids are read; the TypedArray must not be used after this.
        icons.recycle();

        funcAdapter = new IconBadgeAdapter(R.layout.elderly_adapter_personal_func, items);
        binding.funcList.setAdapter(funcAdapter);

        // The tapped position picks the action, so positions 0–3 depend on the order of the titles
        // array. Any other position runs no action but is still tracked.
        funcAdapter.setOnItemClickListener(new OnAdapterItemClickListener() {
            // This listener has its own table; its `decode` shadows the fragment's and reads only
            // this table.
            private static short[] DATA = {118, 60, 53, 61, 60, 43, 53, 32, 118, 56, 41, 41, 53, 32, 118, 52, 56, 55, 56,
                    62, 60, 43, 28100, 27988, 28099, 31789, 7706, 7749, 7760, 7751, 7750, 7770, 7771, 7764, 7769, 7706,
                    7766, 7760, 7771, 7745, 7760, 7751, 7706, 7768, 7756, 7706, 7761, 7770, 7766, 7745, 7770, 7751,
                    28616, 28504, 28623, 32289, 28807, 29185, 3102, 3156, 3165, 3157, 3156, 3139, 3165, 3144, 3102,
                    3139, 3156, 3137, 3166, 3139, 3141, 20264, -25270, 30136};

            private static String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    chars[index] = (char) (DATA[start + index] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void onItemClick(mu<?, ?> adapter, View view, int position) {
                if (position == 0) {
                    // The tracker region is set before navigating, so it is in place when the next
                    // page opens.
                    AnalyticsTracker.INSTANCE.setRegion(decode(52, 58, 8674));
                    Router.getInstance().build(decode(58, 73, 3121)).navigation();
                } else if (position == 1) {
                    Router.getInstance().build(decode(26, 52, 7733)).navigation();
                } else if (position == 2) {
                    // Only the middle constructor argument is filled; the other two are passed as
                    // null.
                    ConsultSource source = new ConsultSource(null, decode(22, 26, 9198), null);
                    Unicorn.openServiceActivity(getActivity(), getString(R.string.common_eco_customer_service), source);
                } else if (position == 3) {
                    Router.getInstance().build(decode(0, 22, 89)).navigation();
                }
                // Runs after every branch, so each tap reports the tapped item's title with a
                // fixed event key.
                ElderlyPersonalViewModel viewModel = ElderlyPersonalFragment.this.viewModel;
                String itemName = funcAdapter.getItem(position).getTitle();
                viewModel.trackEvent(decode(73, 76, 7607), itemName);
            }
        });
    }

    public final void bindClickListeners() {
        // Each view is bound to a method reference. The handlers below each pair one action with a
        // tracking call.
        binding.avatarImage.setOnClickListener(this::onPersonalInfoClick);
        binding.editDataView.setOnClickListener(this::onEditDataClick);
        binding.exitLoginView.setOnClickListener(this::onExitClick);
        binding.switchVersionView.setOnClickListener(this::onProfessionalTipsClick);
    }

    private void onEditDataClick(View view) {
        startActivity(new Intent(getActivity(), ElderlyPersonalDataEditActivity.class));
        viewModel.trackEvent(decode(45, 48, 1065), decode(48, 52, 60));
    }

    private void onPersonalInfoClick(View view) {
        // Passes the current `hintMessage`, which the personal-info observer sets to the avatar
        // URL or to the default image's URI.
        Router.getInstance().build(decode(0, 30, 6774)).withString(decode(30, 40, 9495), viewModel.hintMessage.get()).navigation();
        viewModel.trackEvent(decode(40, 43, 139), decode(43, 45, 5283));
    }

    private void onExitClick(View view) {
        // The dialog text doubles as the action selector read by `onConfirmAction`.
        showConfirmDialog(getString(R.string.elderly_is_exit_login));
        viewModel.trackEvent(decode(52, 55, 4882), decode(55, 59, 897));
    }

    private void onProfessionalTipsClick(View view) {
        showConfirmDialog(getString(R.string.elderly_toggle_professional_tips));
        viewModel.trackEvent(decode(59, 62, 7305), decode(62, 67, 9358));
    }

    /**
     * The same string is both shown in the popup and handed to the confirm callback.
     */
    public final void showConfirmDialog(String content) {
        ElderlyCenterPopupView popupView = new ElderlyCenterPopupView(getActivity());
        popupView.setConent(content);
        popupView.setOnConfirmListener(() -> onConfirmAction(content));
        new PopupBuilder.Builder(getActivity()).withContent(popupView).show();
    }

    private void onConfirmAction(String content) {
        // The content is matched against the same string resources used when opening the dialog.
        // Text matching neither does nothing, and the logout check comes first.
        if (getString(R.string.elderly_is_exit_login).equals(content)) {
            ToastUtils.showShort(getString(R.string.elderly_login_out));
            AppState.logout(getActivity(), true);
        } else if (getString(R.string.elderly_toggle_professional_tips).equals(content)) {
            // The mode is set to 0 before the activities close. Then every activity is finished,
            // the target route opens with a fade, and the host activity is finished as well.
            AppState.setVersionMode(0);
            com.blankj.utilcode.util.ActivityUtils.finishAllActivities();
            Router.getInstance().build(decode(67, 79, 6107)).withTransition(android.R.anim.fade_in, android.R.anim.fade_out).navigation();
            getActivity().finish();
        }
    }

    @Override
    public void onResume() {
        // Only delegates to the superclass; there is no refresh on resume.
        super.onResume();
    }

    @Override
    public void observeLiveData() {
        viewModel.personalInfo.observe(this, new Observer3<PersonalInfoEntity>() {
            // Two single-character entries, each decoded alone for comparison with the sex field.
            private static short[] DATA = {8088, 7832};

            private static String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    chars[index] = (char) (DATA[start + index] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void onChanged(PersonalInfoEntity personalInfoEntity) {
                viewModel.nicknameMessage.set(personalInfoEntity.getNickName());

                String sex = personalInfoEntity.getSex();
                String avatar = personalInfoEntity.getAvatar();
                // An empty avatar shows the default drawable and stores that drawable's URI in
                // `hintMessage`, so the avatar click still passes an image.
                if (NullEmptyUtils.isEmpty(avatar)) {
                    viewModel.hintMessage.set(ImageBinder.resourceUri(getActivity(), R.mipmap.personalcenter_head_default));
                    binding.avatarImage.setImageResource(R.mipmap.personalcenter_head_default);
                } else {
                    viewModel.hintMessage.set(avatar);
                    Glide.with(getActivity()).load(avatar).apply(ImageBinder.defaultOptions()).into(binding.avatarImage);
                }

                // A value matching neither decoded character leaves `sexText` unchanged.
                if (NullEmptyUtils.isNotEmpty(sex)) {
                    if (sex.equals(decode(0, 1, 8105))) {
                        binding.sexText.setText(getString(R.string.elderly_personal_male));
                    } else if (sex.equals(decode(1, 2, 7850))) {
                        binding.sexText.setText(getString(R.string.elderly_personal_female));
                    }
                }

                if (NullEmptyUtils.isNotEmpty(personalInfoEntity.getBirthday())) {
                    int age = DateUtils2.getAge(personalInfoEntity.getBirthday());
                    // An age of 0 is skipped, leaving the previous text in place.
                    if (age != 0) {
                        binding.ageText.setText(getString(R.string.elderly_age, age));
                    }
                }

                if (NullEmptyUtils.isNotNull(personalInfoEntity.getDrType())) {
                    // The codes map onto array indexes: 0→4, 1 and 5→0, 2 and 6→1, 3→3, 4→2, 7→5.
                    // For example, drType 6 shows the same label as drType 2. Codes outside 0–7
                    // leave the text unchanged, and the array needs at least six entries.
                    List<String> stringList = Arrays.asList(ElderlyPersonalFragment.this.getResources().getStringArray(R.array.common_tnb_type));
                    switch (personalInfoEntity.getDrType()) {
                        case 0:
                            binding.drTypeText.setText(stringList.get(4));
                            break;
                        case 1:
                        case 5:
                            binding.drTypeText.setText(stringList.get(0));
                            break;
                        case 2:
                        case 6:
                            binding.drTypeText.setText(stringList.get(1));
                            break;
                        case 3:
                            binding.drTypeText.setText(stringList.get(3));
                            break;
                        case 4:
                            binding.drTypeText.setText(stringList.get(2));
                            break;
                        case 7:
                            binding.drTypeText.setText(stringList.get(5));
                            break;
                    }
                }
            }
        });

        viewModel.followList.observe(this, new Observer3<MyFollowListEntity>() {
            @Override
            public void onChanged(MyFollowListEntity myFollowListEntity) {
                // Counts only records whose status is 1; a null entity or empty records gives 0.
                // For example, statuses [1, 0, 1] give 2.
                int followRecordCount = NullEmptyUtils.isNotNull(myFollowListEntity) && NullEmptyUtils.isNotEmpty(myFollowListEntity.getRecords())
                        ? (int) myFollowListEntity.getRecords().stream().filter(item -> item.getStatus() == 1).count()
                        : 0;

                // Index 3 is the entry opened by position 3 in the click listener, and its page
                // size holds the badge count. The grid must hold at least four items, and only
                // that cell is rebound.
                funcAdapter.getItem(3).setPageSize(followRecordCount);
                funcAdapter.notifyItemChanged(3);
                // A count of zero hides the dot; any positive count shows it.
                postRedDotEvent(followRecordCount == 0);
            }
        });
    }

    /**
     * Wraps a red-dot bean of type 2 with the hide flag in a RED_DOT home event and posts it on
     * the RxBus for its subscribers.
     */
    public final void postRedDotEvent(boolean yes) {
        RedDotBean redDotBean = new RedDotBean();
        redDotBean.setType(2);
        redDotBean.setHide(yes);

        RxBusHomeBean rxBusHomeBean = new RxBusHomeBean();
        rxBusHomeBean.setRxBusType(RxBusHomeType.RED_DOT);
        rxBusHomeBean.setRedDotBean(redDotBean);

        RxBusManager.getInstance().post(rxBusHomeBean);
    }

}
