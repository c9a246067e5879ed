/*
 * Reads three extras from the launching intent of an AddCustomFoodActivity and copies them into
 * its annotated fields. The extra keys are rebuilt at run time by XOR-decoding consecutive slices
 * of a short table, and each slice uses its own key value.
 */
package ru.lanrivo.bsmonitoring.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import ru.lanrivo.common.entity.actionRecord.FoodEntity
import unnamed.Router

/**
 * Fills the @Autowired fields of [AddCustomFoodActivity] from its launching intent.
 */
 class `AddCustomFoodActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(`object`: Any) {
    serializationService = Router.getInstance().getService(SerializationService::class.java)
    // The cast throws ClassCastException for any other object type, so this injector works only
    // for AddCustomFoodActivity.
    val target = `object` as AddCustomFoodActivity
    target.foodRecord = target.intent.getSerializableExtra(decode(0, 4, -30132)) as FoodEntity.RecordsDTO?
    target.isAdd = target.intent.getBooleanExtra(decode(4, 17, -22359), target.isAdd)
    // If a boolean extra is missing, the field keeps its current value, because that value is
    // passed as the default.
    target.isEdit = target.intent.getBooleanExtra(decode(17, 31, -22843), target.isEdit)
  }

  companion object {
    /**
     * The three keys are the slices 0–4, 4–17 and 17–31, which together use all 31 entries.
     */
    private val ENCODED = shortArrayOf(-30166, -30173, -30173, -30168, -22336, -22329, -22307, -22324, -22329, -22307, -22282,
        -22336, -22310, -22282, -22328, -22323, -22323, -22868, -22869, -22863, -22880, -22869, -22863, -22886,
        -22868, -22858, -22886, -22880, -22879, -22868, -22863)

    // Decodes the XOR-masked characters ENCODED[start until end] with the given key.
    private fun decode(start: Int, end: Int, key: Int): String {
      // The result has end - start characters. An end past the table throws, and an end below
      // start gives a negative array size.
      val chars = CharArray(end - start)
      for (i in 0 until end - start) {
        chars[i] = (ENCODED[start + i].toInt() xor key).toChar()
      }
      return String(chars)
    }
  }
}
