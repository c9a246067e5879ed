/*
 * Binds each language entry to a row showing its name, with the accent color and the select icon
 * only for the selected entry; unselected rows get black text and a hidden icon.
 */
package unnamed

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import ru.lanrivo.personalcenter.R
import ru.lanrivo.personalcenter.entity.LanguageSettingBean

class LanguageAdapter(layoutId: Int, list: List<LanguageSettingBean>) :
    BaseQuickAdapter<LanguageSettingBean, BaseViewHolder>(layoutId, list) {

    override fun convert(holder: BaseViewHolder, bean: LanguageSettingBean) {
        holder.setText(R.id.tv_language, bean.languageName)
        holder.setTextColorRes(R.id.tv_language, if (bean.isSelect) R.color.color_00D5B8 else R.color.black)
        holder.setVisible(R.id.iv_select, bean.isSelect)
    }

}
