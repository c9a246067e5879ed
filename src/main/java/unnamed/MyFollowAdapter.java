/*
 * Fills one row of a follow list from a RecordsDTO: avatar, display name, a description, and
 * controls chosen by the record's status. The name prefers the followed user's remark, then the
 * nickname, then an empty string. Text colors switch between two palettes according to
 * AppState.isDarkMode(). Status 1 shows the agree and reject group with the request notes, status
 * 2 shows a grey rejected label, and any other status shows the number of days since the follow, a
 * second label and the edit icon.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.imageview.ShapeableImageView;

import java.text.SimpleDateFormat;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import ru.lanrivo.common.entity.personalcenter.FollowDetailEntity;
import ru.lanrivo.common.entity.personalcenter.MyFollowListEntity;
import ru.lanrivo.personalcenter.R;

@Deprecated
public class MyFollowAdapter extends mu<MyFollowListEntity.RecordsDTO, BaseViewHolder> {
   /**
    * Table for decrypt, holding the text placed between the title and the notes and the date
    * pattern used to parse follow times.
    */
   static private short[] encoded = {(short)5206, (short)24837, (short)-24996, (short)-5306, (short)11254, (short)11254, (short)11254, (short)11254, (short)11170, (short)11202, (short)11202, (short)11170, (short)11243, (short)11243, (short)11183, (short)11207, (short)11207, (short)11189, (short)11234, (short)11234, (short)11189, (short)11260, (short)11260};

   // XORs a slice of the table with the key to rebuild a string.
   static private String decrypt(int key, int start, int end) {
      char[] sb = new char[end - start];
      for (int i = 0; i < end - start; ++i) {
         sb[i] = (char) (encoded[start + i] ^ key);
      }
      return new String(sb);
   }

   public MyFollowAdapter(int layoutResId, @Nullable List<MyFollowListEntity.RecordsDTO> data) {
      super(layoutResId, data);
   }

   @Override
   public void convert(@NotNull BaseViewHolder helper, MyFollowListEntity.RecordsDTO item) {
       ShapeableImageView ivHead = (ShapeableImageView)helper.getView(R.id.iv_head);
       // Passes null to Glide rather than dereferencing a missing user info.
       Glide.with(this.getContext()).load(item.getFollowUserInfo() != null ? item.getFollowUserInfo().getAvatar() : null).into(ivHead);
       String str = "";
       FollowDetailEntity.OtherInfoDTO otherInfo = item.getFollowedOtherInfo();
       // A missing other-info object leaves str empty, which forces the nickname fallback below.
       if (otherInfo != null) {
           str = otherInfo.getFollowedRemark();
       }

       // NullEmptyUtils.isEmpty7 decides the fallback, so any remark it treats as empty is
       // replaced by the nickname.
       if (NullEmptyUtils.isEmpty7(str)) {
           FollowDetailEntity.FollowedUserInfoDTO userInfo = item.getFollowUserInfo();
           if (userInfo != null) {
               str = userInfo.getNickName();
           } else {
               str = "";
           }
       }

       helper.setText(R.id.tv_name, str);
       TextView tvDesc = helper.getView(R.id.tv_desc);
       TextView tvAgree = helper.getView(R.id.tv_agree);
       TextView tvReject = helper.getView(R.id.tv_reject);
       ImageView ivEdit = (ImageView)helper.getView(R.id.iv_edit);
       LinearLayout llAgreeOrNot = (LinearLayout)helper.getView(R.id.ll_agree_or_not);
       TextView tvNoAgree = (TextView)helper.getView(R.id.tv_no_agree);
       // str is reset here and reused as an empty suffix for the day count below.
       str = "";
       boolean darkMode = AppState.isDarkMode();
       tvAgree.setTextColor(ColorUtils.getColor(this.getContext(), darkMode ? R.color.color_19A1A0 : R.color.color_00D5B8));
       tvAgree.setText(this.getContext().getString(R.string.personalcenter_agree));
       tvReject.setTextColor(ColorUtils.getColor(this.getContext(), darkMode ? R.color.color_19A1A0 : R.color.color_00D5B8));
       // The default branch is written first but still handles every status other than 1 and 2;
       // its break keeps it from falling into case 1.
       switch (item.getStatus()) {

           default:
               long followTime = TimeFormatter.toMillis(item.getFollowTime(), new SimpleDateFormat(decrypt(11151, 4, 23)));
               // Whole days elapsed, truncated: a follow 36 hours old gives 129600000 / 86400000 =
               // 1, shown as 2 because of the + 1 below.
               int days = (int)((System.currentTimeMillis() - followTime) / (long)86400000);
               // days + 1 + str turns the number into text, e.g. 2 + "" becomes "2", before it
               // fills the format argument.
               tvDesc.setText(this.getContext().getString(R.string.personalcenter_share_days, new Object[]{days + 1 + str}));
               tvNoAgree.setTextColor(ColorUtils.getColor(this.getContext(), darkMode ? R.color.color_D8000A : R.color.color_FF4848));
               tvNoAgree.setText(this.getContext().getString(R.string.personalcenter_delete_friend));
               // 8 is View.GONE and hides the agree and reject group; 0 is View.VISIBLE and shows
               // the other label and the edit icon.
               llAgreeOrNot.setVisibility(8);
               tvNoAgree.setVisibility(0);
               ivEdit.setVisibility(0);
               break;
           case 1:
               // Title, the text from the table, then the notes; getNotes() is concatenated as is,
               // so a null value appears as "null".
               tvDesc.setText(this.getContext().getString(R.string.personalcenter_request_share_title) + decrypt(5212, 0, 4) + item.getNotes());
               llAgreeOrNot.setVisibility(0);
               tvNoAgree.setVisibility(8);
               ivEdit.setVisibility(8);
               break;
           case 2:
               tvDesc.setText(this.getContext().getString(R.string.personalcenter_request_share_title));
               llAgreeOrNot.setVisibility(8);
               tvNoAgree.setVisibility(0);
               // Rejected rows use the same grey in both modes, unlike the dark-mode-dependent
               // colors set above.
               tvNoAgree.setTextColor(ColorUtils.getColor(this.getContext(), R.color.color_999));
               tvNoAgree.setText(this.getContext().getString(R.string.personalcenter_rejected));
               ivEdit.setVisibility(8);
               break;
       }

   }
}
