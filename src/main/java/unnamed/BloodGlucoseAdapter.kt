/*
 * Binds one finger-blood glucose record to a list row. convert formats the time, picks the source
 * and scene labels from dataSource and sceneType, and shows the converted value. Every scene label
 * goes through bindScene, so text, color and background of tv_scenes_type always change together.
 */
package unnamed

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import ru.lanrivo.common.entity.BgmFingerBloodEntity
import ru.lanrivo.dailytrendchart.R

/**
 * @Description: 血糖记录
 */
class BloodGlucoseAdapter(layoutResId: Int, data: MutableList<BgmFingerBloodEntity.RecordsDTO>) :
    BaseAdapter2<BgmFingerBloodEntity.RecordsDTO, BaseViewHolder>(layoutResId, data) {
    override fun convert(holder: BaseViewHolder, item: BgmFingerBloodEntity.RecordsDTO) {
        val bsValue = item.value
        var bsResStr = ""
        // The isNumeric check guards toFloat, so a missing or non-numeric value leaves tv_bs_value
        // as the empty string instead of throwing.
        if (!bsValue.isNullOrEmpty()&& StringUtils2.isNumeric(bsValue)) {
          var bs=bsValue.toFloat()
         bsResStr=GlucoseStats2.toDisplayUnit(bs).toString()
        }
        val deviceId=item.deviceId
        val scenesType=item.sceneType
        var dataSource=item.dataSource

       holder.setText(R.id.tv_time,
            TimeFormatter.formatTime(item.time, decode(0, 16, 6675)))
       // Source 0 always shows a scene name, even when sceneType is null; every other source takes
       // the else branch.
       if(dataSource==0){
           holder.setText(R.id.tv_source,context.getString(R.string.common_punch))
           bindScene(holder,BloodSugarUtils.getSceneName(context,item.sceneType),R.drawable.common_white,
               R.color.black
           )
       }else{
           holder.setText(R.id.tv_source,context.getString(R.string.commmon_finger_blood_bs_meter))
           // For example, dataSource 1 with sceneType null shows the add-to text with the stroked
           // background and color_00D5B8 instead of a scene name.
           if ( scenesType==null){
               var addToStr=context.getString(R.string.common_add_to)
               bindScene(holder,addToStr,R.drawable.bg_radius22_00d5b8_stroke,R.color.color_00D5B8)
           }else{
               bindScene(holder,BloodSugarUtils.getSceneName(context,item.sceneType),R.drawable.common_white,
                   R.color.black
               )
           }
       }
        holder.setText(R.id.tv_bs_value,bsResStr)

    }

    /**
     * Color ids are resolved through ColorUtils against the adapter context.
     */
    fun bindScene(holder: BaseViewHolder,sceneName:String,backgroundRes: Int,colorRes: Int){
        holder.setTextColor(R.id.tv_scenes_type, ColorUtils.getColor(context, colorRes))
        holder.setText(R.id.tv_scenes_type,sceneName)
        holder.setBackgroundResource(R.id.tv_scenes_type,backgroundRes)
    }

    companion object {
        // Strings kept as XOR-masked chars
        private val encoded = shortArrayOf(
            6762, 6762, 6762, 6762, 6718, 6750, 6750, 6718, 6775, 6775, 6707, 6747, 6747, 6697, 6782, 6782
        )

        /**
         * Xors each short of encoded[start until end] with key; an end below start fails on the
         * array size, and an end past the array fails on indexing.
         */
        private fun decode(start: Int, end: Int, key: Int): String {
            val chars = CharArray(end - start)
            for (i in 0 until end - start) {
                chars[i] = (encoded[start + i].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
