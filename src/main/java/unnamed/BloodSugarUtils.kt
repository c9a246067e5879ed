/*
 * Collects blood sugar helpers: colours for a reading judged against lower and upper bounds, a
 * chain of diet figures (BMI, standard weight, energy per kg, total energy, then grams of carbs,
 * protein and fat), and a summary of finger-blood readings. getSceneColor picks the bounds for a
 * scene type from a HealthFileEntity and passes them to colorForBloodSugar. queryHealthFile
 * fetches that entity over the API, and its callback decrypts, parses and stores it in AppState
 * before handing it on. analyzeFingerBlood reads its thresholds from AppState and formats values
 * with text rebuilt by decodeText.
 */
package unnamed

import android.content.Context
import com.blankj.utilcode.util.Utils
import ru.lanrivo.common.R
import ru.lanrivo.common.entity.BloodGlucoseEntity.FingerBloodAnalysisEntity
import ru.lanrivo.common.entity.personalcenter.HealthFileEntity
import kotlin.math.pow

object BloodSugarUtils {
    // Text kept as XOR-masked character codes
    private val encodedText = shortArrayOf(1945, 1938, 1933, 2010, 5431, 5410)

    /**
     * Rebuilds a string by XORing each code in encodedText from start up to, but not including,
     * end with key; end must not be below start and must stay within the array.
     */
    private fun decodeText(start: Int, end: Int, key: Int): String {
        val chars = CharArray(end - start)
        for (index in 0 until end - start) {
            chars[index] = (encodedText[start + index].toInt() xor key).toChar()
        }
        return String(chars)
    }

    // region 血糖评估
    /**
     * 根据血糖值和上下限计算测量值颜色
     */
    fun colorForBloodSugar(lower: Float?, upper: Float?, bsValue: Float?): Int {
        val normalColor =
            ColorUtils.getColor(Utils.getApp(), R.color.color_486ca4)
        // Any missing bound or reading falls back to the neutral colour rather than judging
        // against a partial range.
        if (lower == null || upper == null || bsValue == null) {
            return normalColor
        }
        // Both bounds are inclusive, so a reading equal to lower or upper gets the in-range
        // colour; the below-lower test runs first, so if lower exceeds upper a reading under lower
        // still takes color_FF4848.
        return when {
            bsValue < lower -> ColorUtils.getColor(Utils.getApp(), R.color.color_FF4848)
            bsValue > upper -> ColorUtils.getColor(Utils.getApp(), R.color.color_FF8800)
            else -> ColorUtils.getColor(Utils.getApp(), R.color.color_00D5B8)
        }
    }

    /**
     * Height is divided by 100, squared, and weight is divided by that with scale 1; for example
     * weight 70 and height 175 give 70 / 3.0625, about 22.9.
     */
    fun calcBmi(weight: Double, height: Double): Double {
        return DecimalMath.divideScaled(
            weight,
            (DecimalMath.divide2(height, 100.0)).toDouble().pow(2.0),
            1
        ).toDouble()
    }
    // endregion

    fun queryHealthFile(wm: (HealthFileEntity?, String?) -> Unit) {
        // The result goes through HealthFileCallback, so wm receives the parsed entity on a
        // non-empty success, or null with the message or error text otherwise.
        ApiRequester().request(
            ApiClient.getInstance().createService(ApiService::class.java).getHealthRecord(),
            false,
            HealthFileCallback(wm)
        )
    }

    /**
     * Adapts ResultCallback2 to a two-argument lambda; only a success with a non-empty payload
     * yields an entity.
     */
    class HealthFileCallback(
        private val callback: (HealthFileEntity?, String?) -> Unit
    ) : ResultCallback2<String, Any> {
        override fun onSuccess(data: String?, msg: String?) {
            if (!data.isNullOrEmpty()) {
                // The payload is decrypted before parsing. An empty payload calls the callback
                // with no health file.
                val decryptData = CryptoHelper.decrypt(data)
                val model = GsonUtils2.parseJsonString(
                    decryptData,
                    HealthFileEntity::class.java
                )
                // The entity is stored in AppState before the callback runs, so code called from
                // the callback already sees the new health file.
                AppState.setHealthFile(model)
                callback(model, msg)
            } else {
                callback(null, msg)
            }
        }

        override fun onFailure(code: Int, msg: String?, data: Any?) {
            callback(null, msg)
        }

        override fun onError(error: String?) {
            callback(null, error)
        }
    }

    /**
     * Scene codes 0 to 8 map to string resources; null or any other code gives an empty string.
     */
    fun getSceneName(context: Context, type: Int?): String {
        return when (type) {
            0 -> context.getString(R.string.common_atNight)
            1 -> context.getString(R.string.common_fasting)
            2 -> context.getString(R.string.common_afterBreakfast)
            3 -> context.getString(R.string.common_beforeLunch)
            4 -> context.getString(R.string.common_fafterLunch)
            5 -> context.getString(R.string.common_beforeDinner)
            6 -> context.getString(R.string.common_afterDinner)
            7 -> context.getString(R.string.common_beforeSleep)
            8 -> context.getString(R.string.common_random_scenes)
            else -> ""
        }
    }

    fun getSceneColor(
        healthFileEntity: HealthFileEntity?,
        scenesType: Int,
        bsValue: Float?
    ): Int {
        val normalColor =
            ColorUtils.getColor(Utils.getApp(), R.color.color_486ca4)
        var bsColor = normalColor

        if (healthFileEntity == null) {
            return normalColor
        }

        // Scene codes 0 to 7 each read their own lower and upper fields; code 8 and any other code
        // get the neutral colour, as do scenes whose bound fields are null, through
        // colorForBloodSugar.
        bsColor = when (scenesType) {
            0 -> {
                colorForBloodSugar(
                    healthFileEntity.nightLower?.toFloat(),
                    healthFileEntity.nightUpper?.toFloat(),
                    bsValue
                )
            }

            1 -> {
                colorForBloodSugar(
                    healthFileEntity.fastingLower?.toFloat(),
                    healthFileEntity.fastingUpper?.toFloat(),
                    bsValue
                )
            }

            2 -> {
                colorForBloodSugar(
                    healthFileEntity.afterBreakfastLower?.toFloat(),
                    healthFileEntity.afterBreakfastUpper?.toFloat(),
                    bsValue
                )
            }

            3 -> {
                colorForBloodSugar(
                    healthFileEntity.beforeLunchLower?.toFloat(),
                    healthFileEntity.beforeLunchUpper?.toFloat(),
                    bsValue
                )
            }

            4 -> {
                colorForBloodSugar(
                    healthFileEntity.afterLunchLower?.toFloat(),
                    healthFileEntity.afterLunchUpper?.toFloat(),
                    bsValue
                )
            }

            5 -> {
                colorForBloodSugar(
                    healthFileEntity.beforeDinnerLower?.toFloat(),
                    healthFileEntity.beforeDinnerUpper?.toFloat(),
                    bsValue
                )
            }

            6 -> {
                colorForBloodSugar(
                    healthFileEntity.afterDinnerLower?.toFloat(),
                    healthFileEntity.afterDinnerUpper?.toFloat(),
                    bsValue
                )
            }

            7 -> {
                colorForBloodSugar(
                    healthFileEntity.beforeSleepLower?.toFloat(),
                    healthFileEntity.beforeSleepUpper?.toFloat(),
                    bsValue
                )
            }

            else -> {
                ColorUtils.getColor(Utils.getApp(), R.color.color_486ca4)
            }
        }
        return bsColor
    }

    fun calcStandardWeight(height: Double): Double {
        // Subtracts 105 from height; for example 170 gives 65.
        return DecimalMath.subtract2(height, 105.0)
    }

    /**
     * Picks a per-kg energy figure from a BMI band and laborIntensity 0 to 2; any other intensity,
     * including negative ones, takes the last value of its band. Example: BMI 22 with intensity 1
     * gives 30.
     */
    fun calcHeatPerKg(bmi: Double, laborIntensity: Int): Int {
        var heat = 0
        when {
            bmi < 18.5 -> {
                heat = when (laborIntensity) {
                    0 -> 27
                    1 -> 35
                    2 -> 40
                    else -> 47
                }
            }

            // This range is inclusive at both ends, so a BMI between 23.9 and 24, such as 23.95,
            // falls to the last band.
            bmi in 18.5..23.9 -> {
                heat = when (laborIntensity) {
                    0 -> 20
                    1 -> 30
                    2 -> 35
                    else -> 40
                }
            }

            else -> {
                heat = when (laborIntensity) {
                    0 -> 15
                    1 -> 22
                    2 -> 30
                    else -> 35
                }
            }
        }
        return heat
    }

    fun calcTotalHeat(standardWeight: Double, heatPerKg: Int): Int {
        // toInt drops the fraction; standard weight 65.0 times 30 gives 1950.
        return (standardWeight * heatPerKg).toInt()
    }

    fun calcCarbsGrams(totalHeat: Int): Int {
        // Half of totalHeat divided by 4, truncated: 1950 gives 243.
        return (totalHeat * 0.5 * 0.25).toInt()
    }

    fun calcProteinGrams(totalHeat: Int): Int {
        // Twenty percent of totalHeat divided by 4, truncated: 1950 gives 97.
        return (totalHeat * 0.2 * 0.25).toInt()
    }

    fun calcFatGrams(totalHeat: Int): Int {
        // Thirty percent of totalHeat divided by 9, truncated: 1950 gives 65.
        return (totalHeat * 0.3 / 9).toInt()
    }

    /**
     * Counts readings above the high threshold, below the low one, and between them inclusive, so
     * a reading equal to a threshold counts as in range. Example: readings 5, 6, 7 and 12 with
     * bounds 4 and 10 give one high, three in range, none low, and a rate of 75 percent.
     */
    fun analyzeFingerBlood(bsValues: List<Double>): FingerBloodAnalysisEntity {

        // Names are used as they stand: bsHypolipemia holds the low threshold and bsHypoglycemia
        // the high one.
        val bsHypolipemia = AppState.getLowThreshold()
        val bsHypoglycemia = AppState.getHighThreshold()
        //高血糖值集合
        val valHyperglycemia = bsValues.filter {
            it > bsHypoglycemia
        }
        //低血糖值集合
        val valHypolipemia = bsValues.filter {
            it < bsHypolipemia
        }
        //达标血糖值集合
        val valReachStandard = bsValues.filter {
            it in bsHypolipemia.toDouble()..bsHypoglycemia.toDouble()
        }

        val fingerBloodAnalysisEntity = FingerBloodAnalysisEntity()
        // The same decoded format text is applied to the max, min and average below.
        val format = decodeText(0, 4, 1980)
        fingerBloodAnalysisEntity.maxBsValue = String.format(
            format,
            bsValues.max()
        )
        fingerBloodAnalysisEntity.minBsValue = String.format(
            format,
            bsValues.min()
        )
        fingerBloodAnalysisEntity.averageValue = String.format(
            format,
            bsValues.average()
        )
        fingerBloodAnalysisEntity.highBsNum = if (valHyperglycemia.isEmpty()) 0 else (valHyperglycemia.size)
        fingerBloodAnalysisEntity.normalBsNum = if (valReachStandard.isEmpty()) 0 else (valReachStandard.size)
        fingerBloodAnalysisEntity.lowBsNum = if (valHypolipemia.isEmpty()) 0 else (valHypolipemia.size)
        // No in-range readings give a fixed text. Otherwise the rate is in-range count times 100
        // over total, divided with scale 1, with a percent sign appended.
        fingerBloodAnalysisEntity.complianceRate = if (valReachStandard.isEmpty()
        ) decodeText(4, 6, 5383) else {
            "${
                DecimalMath.divideScaled(
                    valReachStandard.size.toString().toDouble() * 100,
                    bsValues.size.toString().toDouble(),
                    1
                )
            }%"
        }
        return fingerBloodAnalysisEntity
    }
}
