package unnamed;

import java.util.List;

import ru.lanrivo.common.entity.personalcenter.FollowDetailEntity;
import ru.lanrivo.common.entity.personalcenter.FollowFriendPunchEntity;
import ru.lanrivo.personalcenter.R;
import ru.lanrivo.personalcenter.viewmodel.FriendsFingerBloodViewModel;

/**
 * The friend detail's "finger blood" tab: the friend's finger-blood records of the chosen range
 * (today, 7, 14 or 30 days), counted under the range.
 */
public class FriendsFingerBloodFragment extends BaseMvvmFragment<FriendsFingerBloodBinding, FriendsFingerBloodViewModel> {

    @Override
    public int getLayoutId() {
        return R.layout.personalcenter_fragment_friends_finger_blood;
    }

    @Override
    public int getVariableId() {
        return BR.viewModel;
    }

    @Override
    public void observeLiveData() {
        viewModel.getPunchList().observe(this, new Observer3<List<FollowFriendPunchEntity>>() {
            @Override
            public void onChanged(List<FollowFriendPunchEntity> list) {
                binding.textSecond.setText(String.valueOf(list == null ? 0 : list.size()));
            }
        });
    }

    /** The detail loaded: the followed user's finger-blood records are fetched for the range. */
    public void setFollowData(FollowDetailEntity detailEntity, String userId) {
        if (detailEntity == null || viewModel == null) {
            return;
        }
        viewModel.setFriendName(detailEntity.getFollowedUserId());
        viewModel.loadPunches(true, System.currentTimeMillis());
    }
}
