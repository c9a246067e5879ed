/*
 * Binds one DoctorDetailEntity into a list row. The avatar is loaded asynchronously through Glide
 * with a placeholder, and four text fields are copied straight from the entity. An attestation
 * badge is then shown, recolored and relabeled, or hidden, according to the entity's attestation
 * status. The constructor hands the row layout and data list to the base adapter and passes the
 * stop-sign view id to d0.
 */
package unnamed;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import ru.lanrivo.common.entity.personalcenter.DoctorDetailEntity;
import ru.lanrivo.personalcenter.R;

public class DoctorAdapter extends BaseQuickAdapter<DoctorDetailEntity, BaseViewHolder> {

    public DoctorAdapter(int layoutResId, @Nullable List<DoctorDetailEntity> data) {
        super(layoutResId, data);
        d0(R.id.tv_stop_sign_doctor);
    }

    @Override
    public void u0(@NotNull BaseViewHolder helper, DoctorDetailEntity item) {
        // The placeholder shows while the avatar loads and stays if the load fails, because no
        // separate error drawable is set.
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.personalcenter_default_doctor);
        Glide.with(D0())
                .load(item.getAvatar())
                .apply(options)
                .into((ImageView) helper.getView(R.id.iv_doctor_head));

        helper.setText(R.id.tv_doctor_name, item.getUserName());
        helper.setText(R.id.tv_doctor_department, item.getDeptName());
        helper.setText(R.id.tv_doctor_duty, item.getDuty());
        helper.setText(R.id.tv_hospital, item.getHospitalName());
        LinearLayout llAttStatus = helper.getView(R.id.ll_att_status);
        ImageView ivAttStatus = helper.getView(R.id.iv_att_status);
        TextView tvAttStatus = helper.getView(R.id.tv_att_status);
        // mutate() gives this row its own copy of the background state, so setColor below does not
        // recolor other rows built from the same drawable resource. The cast fails if the layout's
        // background is not a GradientDrawable.
        GradientDrawable bg = (GradientDrawable) llAttStatus.getBackground().mutate();
        // Rows are recycled, so each branch sets both visibilities; otherwise a row that last
        // showed status 3 would keep its icon. Only 3 and 5 show the badge, and any other value
        // hides it without touching its color or text.
        switch (item.getAttestationStatus()) {
            case 3://验证通过
                llAttStatus.setVisibility(View.VISIBLE);
                ivAttStatus.setVisibility(View.VISIBLE);
                bg.setColor(ColorUtils.getColor(D0(),R.color.color_00D5B8));
                tvAttStatus.setText(D0().getString(R.string.personalcenter_att_verified));
                break;
            case 5://认证证书已过期

                llAttStatus.setVisibility(View.VISIBLE);
                ivAttStatus.setVisibility(View.GONE);
                bg.setColor(ColorUtils.getColor(D0(),R.color.color_ff6951));
                tvAttStatus.setText(D0().getString(R.string.personalcenter_att_certification_expired));
                break;
            default:
                llAttStatus.setVisibility(View.GONE);
                ivAttStatus.setVisibility(View.GONE);
                break;
        }
    }
}
