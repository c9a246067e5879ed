package unnamed;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import ru.lanrivo.personalcenter.R;
import ru.lanrivo.personalcenter.entity.AlarmVoiceBean;

/** The alarm voices to choose from: each voice's name, and the mark on the chosen one. */
public class AlarmVoiceAdapter extends BaseQuickAdapter<AlarmVoiceBean, BaseViewHolder> {
    public AlarmVoiceAdapter(int layoutResId, List<AlarmVoiceBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, AlarmVoiceBean item) {
        helper.setText(R.id.tv_voice_name, item.getVoiceName());
        helper.setVisible(R.id.iv_select, item.isSelect());
    }
}
