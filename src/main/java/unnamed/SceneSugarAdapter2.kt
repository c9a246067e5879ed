/*
 * Adapter that binds each scene control bean to a title cell showing the bean's scene name, styled
 * by whether the bean is selected.
 */
package unnamed

import unnamed.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import ru.lanrivo.bsmonitoring.R
import ru.lanrivo.common.entity.personalcenter.SceneSugarControlBean

class SceneSugarAdapter2(data: MutableList<SceneSugarControlBean>) :
    BaseQuickAdapter<SceneSugarControlBean, BaseViewHolder>(R.layout.bsmonitoring_item_scenes, data) {
    public override fun convert(helper: BaseViewHolder, item: SceneSugarControlBean) {
        val tvTitle = R.id.tv_title
        helper.setText(tvTitle, item.sceneName)
        // Both branches set the text color and the background, so a recycled row never keeps the
        // selected style from an earlier item.
        if (item.isSelect) {
            helper.setTextColor(tvTitle, ColorUtils.getColor(context, R.color.white))
            helper.setBackgroundResource(tvTitle, R.drawable.bg_radius12_primary_color_solid)
        } else {
            helper.setTextColor(tvTitle, ColorUtils.getColor(context, R.color.black))
            helper.setBackgroundResource(tvTitle, R.drawable.bg_radius22_f9f9f9_solid)
        }
    }
}
