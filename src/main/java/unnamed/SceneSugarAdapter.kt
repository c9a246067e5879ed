/*
 * Binds scene sugar control beans to rows showing the scene name and its target range as
 * lower-upper text.
 */
package unnamed

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import ru.lanrivo.common.entity.personalcenter.SceneSugarControlBean
import ru.lanrivo.personalcenter.R

/**
 * 场景糖adapter
 */
class SceneSugarAdapter(layoutResId: Int, list: MutableList<SceneSugarControlBean>) :
    BaseQuickAdapter<SceneSugarControlBean, BaseViewHolder>(layoutResId, list) {
    override fun convert(holder: BaseViewHolder, bean: SceneSugarControlBean) {
        holder.setText(R.id.tv_scene_name, bean.sceneName)
        // Both bounds are required: lower 4.4 and upper 7.0 give 4.4-7.0. If either is null or
        // empty, the row shows a three-character placeholder restored from the encoded table.
        holder.setText(
            R.id.tv_scene_target,
            if (bean.sceneLower.isNullOrEmpty() || bean.sceneUpper.isNullOrEmpty()) decode(0, 3, 6831)
            else "${bean.sceneLower}-${bean.sceneUpper}")
    }

    companion object {
        private val ENCODED_CHARS = shortArrayOf(6786, 6785, 6786)

        // Restores a string kept in encoded form
        private fun decode(start: Int, end: Int, key: Int): String {
            val chars = CharArray(end - start)
            for (i in 0 until end - start) {
                chars[i] = (ENCODED_CHARS[start + i].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
