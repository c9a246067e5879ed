/*
 * Backs a health file screen by filling observable text fields with the user's profile and
 * nutrition targets, and by posting a list of per-scene blood sugar target rows. onCreate must run
 * first, because it loads the two string arrays that loadPersonalInfo and loadSugarControl index
 * into. onResume then starts both loads on every resume. loadPersonalInfo goes through the model
 * from createModel and a callback, and loadSugarControl goes through
 * BloodSugarUtils.queryHealthFile; each writes only when its result is non-null, so a failed load
 * leaves the previous values. Fixed strings are kept in short arrays in the companion object and
 * rebuilt with decodeString.
 */
package ru.lanrivo.personalcenter.viewmodel

import android.app.Application
import android.view.View

import java.util.ArrayList
import java.util.Calendar

import ru.lanrivo.base.BaseViewModel
import ru.lanrivo.common.entity.personalcenter.SceneSugarControlBean
import ru.lanrivo.personalcenter.R

import unnamed.AppState
import unnamed.BloodSugarUtils
import unnamed.CryptoHelper
import unnamed.DateUtils2
import unnamed.MutableEvent
import unnamed.ObservableString
import unnamed.PersonalCenterViewModel2 as PersonalCenterViewModel
import unnamed.ResultCallback2
import unnamed.TimeFormatter
import unnamed.UserSettingsStore

/**
 * The generic parameter ties BaseViewModel to the model type that createModel returns, and
 * loadPersonalInfo casts model back to that type.
 */
class HealthFileViewModel(application: Application) : BaseViewModel<PersonalCenterViewModel>(application) {
    /**
     * Only avatar starts as an empty string. Every other text field below starts with the same
     * placeholder from encodedStrings elements 11 to 13 under key 7141, which stays until a load
     * replaces it.
     */
    var avatar: ObservableString<String> = ObservableString("")
    var userName: ObservableString<String> = ObservableString(decodeString(11, 14, 7141))
    var sex: ObservableString<String> = ObservableString(decodeString(11, 14, 7141))
    var age: ObservableString<String> = ObservableString(decodeString(11, 14, 7141))
    var tnbType: ObservableString<String> = ObservableString(decodeString(11, 14, 7141))
    var referenceRange: ObservableString<String> = ObservableString(decodeString(11, 14, 7141))
    var diseaseDuration: ObservableString<String> = ObservableString(decodeString(11, 14, 7141))
    var bmi: ObservableString<String> = ObservableString(decodeString(11, 14, 7141))
    var dailyCalories: ObservableString<String> = ObservableString(decodeString(11, 14, 7141))
    var carbs: ObservableString<String> = ObservableString(decodeString(11, 14, 7141))
    var protein: ObservableString<String> = ObservableString(decodeString(11, 14, 7141))
    var adipose: ObservableString<String> = ObservableString(decodeString(11, 14, 7141))
    var exerciseCalories: ObservableString<String> = ObservableString(decodeString(11, 14, 7141))
    /**
     * Carries the id of the view handed to onViewChecked; nothing else in this class writes it.
     */
    var checkedId: MutableEvent<Int> = MutableEvent()
    /**
     * Receives one eight-row list per successful loadSugarControl, in scene index order 0 to 7.
     */
    var sugarControlList: MutableEvent<List<SceneSugarControlBean>> = MutableEvent()
    /** The fields above under the names the binding (HealthFileBinding2) reads. */
    fun getName() = userName
    /**
     * Each getter returns the field's current instance rather than a new observable, so a set
     * through either name reaches the same binding.
     */
    fun getGender() = sex
    fun getDiabetesType() = tnbType
    fun getTirTarget() = referenceRange
    fun getMedicalHistory() = diseaseDuration
    fun getHeat() = dailyCalories
    fun getFat() = adipose
    fun getSportsCalorie() = exerciseCalories
    /**
     * Loaded in onCreate, and reading it earlier throws because it is lateinit. loadSugarControl
     * reads indices 0 to 7, so the array must hold at least eight entries.
     */
    private lateinit var sceneNames: Array<String>
    /**
     * Indexed 0 to 5 by loadPersonalInfo, so it needs at least six entries; the index is not the
     * drType value itself, as the when there shows.
     */
    private lateinit var tnbTypes: Array<String>

    override fun createModel(): PersonalCenterViewModel {
        return PersonalCenterViewModel(this)
    }

    fun onViewChecked(view: View) {
        checkedId.post(view.id)
    }

    /**
     * Only the first callback argument is used. It is turned into an info object, and each field
     * is written only when the value it needs is present.
     */
    fun loadPersonalInfo() {
        (model as PersonalCenterViewModel).getServerInfo(true, object : ResultCallback2<String, Any> {
            override fun onSuccess(s: String?, data: String?) {
                if (s != null) {
                    val info = CryptoHelper.decryptPersonalInfo(s)
                    avatar.set(if (info.avatar == null) "" else info.avatar)
                    // A null name falls back to a fixed string from personalInfoStrings elements
                    // 29 to 31 with key 7294.
                    userName.set(if (info.userName == null) decodeString(personalInfoStrings, 29, 32, 7294) else info.userName)
                    // Sex is mapped from one one-char code to another. A value matching neither
                    // code leaves sex at its prior value, and an empty value skips the check.
                    if (info.sex.length > 0) {
                        if (info.sex.equals(decodeString(personalInfoStrings, 88, 89, 8349))) {
                            sex.set(decodeString(personalInfoStrings, 89, 90, 4200))
                        } else if (info.sex.equals(decodeString(personalInfoStrings, 90, 91, 5849))) {
                            sex.set(decodeString(personalInfoStrings, 91, 92, 5126))
                        }
                    }
                    // drType picks an entry of tnbTypes in a non-identity order: drType 5 shares
                    // index 0 with 1, drType 3 takes index 3, drType 4 takes index 2, and drType 0
                    // takes index 4. Any value outside 0 to 7 leaves tnbType unchanged.
                    when (info.drType) {
                        0 -> tnbType.set(tnbTypes[4])
                        1, 5 -> tnbType.set(tnbTypes[0])
                        2, 6 -> tnbType.set(tnbTypes[1])
                        3 -> tnbType.set(tnbTypes[3])
                        4 -> tnbType.set(tnbTypes[2])
                        7 -> tnbType.set(tnbTypes[5])
                        else -> {
                        }
                    }
                    // The range text is lower, a hyphen, upper and the unit text for AppState's
                    // unit type, with no spaces. Bounds printing as 3.9 and 10.0 give "3.9-10.0"
                    // followed by the unit.
                    val startTemp = AppState.getTargetLower()
                    val endTemp = AppState.getTargetUpper()
                    referenceRange.set(startTemp.toString() + "-" + endTemp + UserSettingsStore.getInstance().getUnit(AppState.getUnitType()))
                    val currentTime = Calendar.getInstance()
                    val currentYear = currentTime[Calendar.YEAR]
                    // Birthday is parsed with the pattern string from personalInfoStrings elements
                    // 128 to 137 (key 2939). Age becomes the yearsBetween result for now and that
                    // time, and an empty or null birthday keeps the old age.
                    if (info.birthday != null && info.birthday.length != 0) {
                        val birthday = TimeFormatter.parse(info.birthday, decodeString(personalInfoStrings, 128, 138, 2939))
                        age.set((DateUtils2.yearsBetween(System.currentTimeMillis(), birthday)).toString())
                    }
                    // Disease duration uses the same pattern and the same yearsBetween call on the
                    // course-of-disease time, so it is counted the same way as age.
                    if (info.courseOfDisease != null && info.courseOfDisease.length != 0) {
                        val courseOfDisease = TimeFormatter.parse(info.courseOfDisease, decodeString(personalInfoStrings, 128, 138, 2939))
                        diseaseDuration.set((DateUtils2.yearsBetween(System.currentTimeMillis(), courseOfDisease)).toString())
                    }
                }
            }

            override fun onError(error: String?) {}
            override fun onFailure(code: Int, message: String?, data: Any?) {}
        })
    }

    /**
     * The nutrient fields take the raw strings, while BMI and all scene bounds go through
     * valueFormat. A missing BMI or nutrient value shows defaultValue, but a missing scene bound
     * shows an empty string.
     */
    fun loadSugarControl() {
        BloodSugarUtils.queryHealthFile { entity, type ->
            if (entity != null) {
                val defaultValue = decodeString(healthFileStrings, 0, 3, 605)
                val valueFormat = decodeString(healthFileStrings, 22, 26, 1176)

                // String.format with no Locale uses the default locale, so the decimal separator
                // of BMI and of the bounds follows device settings.
                bmi.set(if (entity.bmi != null) String.format(valueFormat, entity.bmi.toFloat()) else defaultValue)
                dailyCalories.set(if (entity.dailyCaloriesTarget != null) entity.dailyCaloriesTarget else defaultValue)
                carbs.set(if (entity.carbs != null) entity.carbs else defaultValue)
                protein.set(if (entity.protein != null) entity.protein else defaultValue)
                adipose.set(if (entity.adipose != null) entity.adipose else defaultValue)
                exerciseCalories.set(if (entity.exerciseCaloriesTarget != null) entity.exerciseCaloriesTarget else defaultValue)

                val list: MutableList<SceneSugarControlBean> = ArrayList()
                // The range 0..7 is inclusive, so eight rows are built and row i takes
                // sceneNames[i]. Row 0 holds the night bounds, while rows 1 to 7 hold fasting,
                // after breakfast, before and after lunch, before and after dinner, and before
                // sleep.
                for (i in 0..7) {
                    val bean = SceneSugarControlBean()
                    bean.sceneName = sceneNames[i]
                    when (i) {
                        // Each branch fills lower and upper independently, so a row may show one
                        // bound next to an empty one.
                        1 -> {
                            bean.sceneLower = if (entity.fastingLower != null) {
                                String.format(valueFormat, entity.fastingLower.toFloat())
                            } else {
                                ""
                            }
                            bean.sceneUpper = if (entity.fastingUpper != null) {
                                String.format(valueFormat, entity.fastingUpper.toFloat())
                            } else {
                                ""
                            }
                        }

                        2 -> {
                            bean.sceneLower = if (entity.afterBreakfastLower != null) {
                                String.format(valueFormat, entity.afterBreakfastLower.toFloat())
                            } else {
                                ""
                            }
                            bean.sceneUpper = if (entity.afterBreakfastUpper != null) {
                                String.format(valueFormat, entity.afterBreakfastUpper.toFloat())
                            } else {
                                ""
                            }
                        }

                        3 -> {
                            bean.sceneLower = if (entity.beforeLunchLower != null) {
                                String.format(valueFormat, entity.beforeLunchLower.toFloat())
                            } else {
                                ""
                            }
                            bean.sceneUpper = if (entity.beforeLunchUpper != null) {
                                String.format(valueFormat, entity.beforeLunchUpper.toFloat())
                            } else {
                                ""
                            }
                        }

                        4 -> {
                            bean.sceneLower = if (entity.afterLunchLower != null) {
                                String.format(valueFormat, entity.afterLunchLower.toFloat())
                            } else {
                                ""
                            }
                            bean.sceneUpper = if (entity.afterLunchUpper != null) {
                                String.format(valueFormat, entity.afterLunchUpper.toFloat())
                            } else {
                                ""
                            }
                        }

                        5 -> {
                            bean.sceneLower = if (entity.beforeDinnerLower != null) {
                                String.format(valueFormat, entity.beforeDinnerLower.toFloat())
                            } else {
                                ""
                            }
                            bean.sceneUpper = if (entity.beforeDinnerUpper != null) {
                                String.format(valueFormat, entity.beforeDinnerUpper.toFloat())
                            } else {
                                ""
                            }
                        }

                        6 -> {
                            bean.sceneLower = if (entity.afterDinnerLower != null) {
                                String.format(valueFormat, entity.afterDinnerLower.toFloat())
                            } else {
                                ""
                            }
                            bean.sceneUpper = if (entity.afterDinnerUpper != null) {
                                String.format(valueFormat, entity.afterDinnerUpper.toFloat())
                            } else {
                                ""
                            }
                        }

                        7 -> {
                            bean.sceneLower = if (entity.beforeSleepLower != null) {
                                String.format(valueFormat, entity.beforeSleepLower.toFloat())
                            } else {
                                ""
                            }
                            bean.sceneUpper = if (entity.beforeSleepUpper != null) {
                                String.format(valueFormat, entity.beforeSleepUpper.toFloat())
                            } else {
                                ""
                            }
                        }

                        // Night is index 0 even though it is placed last here; the when matches by
                        // value, so branch order does not matter.
                        0 -> {
                            bean.sceneLower = if (entity.nightLower != null) {
                                String.format(valueFormat, entity.nightLower.toFloat())
                            } else {
                                ""
                            }
                            bean.sceneUpper = if (entity.nightUpper != null) {
                                String.format(valueFormat, entity.nightUpper.toFloat())
                            } else {
                                ""
                            }
                        }
                    }
                    list.add(bean)
                }
                // The list is posted only once, after all eight rows exist, so observers never see
                // a partial list; a null entity posts nothing.
                sugarControlList.post(list)
            }
        }
    }

    /**
     * Both arrays must be loaded here before onResume calls the loaders, which index them
     * directly.
     */
    override fun onCreate() {
        super.onCreate()
        sceneNames = getAppContext().resources.getStringArray(R.array.common_health_file_scene_sugar_control_target)
        tnbTypes = getAppContext().resources.getStringArray(R.array.common_tnb_type)
    }

    /**
     * Both sources are fetched again each time the screen resumes, not only on first display.
     */
    override fun onResume() {
        super.onResume()
        loadPersonalInfo()
        loadSugarControl()
    }

    companion object {
        /**
         * A pool of masked characters read by the three-argument decodeString. Each string lives
         * in its own index range with its own key.
         */
        private val encodedStrings = shortArrayOf(
            6429, 6412, 6412, 6416, 6421, 6431, 6429, 6408, 6421, 6419, 6418, 7112, 7115, 7112, 3585, 8058, 7989, 7971, 7986, 8043, 8057, 8056,
            6251, 6180, 6194, 6179, 6266, 6248, 6249, 417, 494, 504, 489, 432, 418, 419, 562, 637, 619, 634, 547, 561, 560, 8140, 8067, 8085, 8068, 8157, 8143, 8142,
            12188, 12243, 12229, 12244, 12173, 12191, 12190, 11490, 11437, 11451, 11434, 11507, 11489, 11488,
            5061, 5002, 5020, 5005, 5076, 5062, 5063, 2174, 2097, 2087, 2102, 2159, 2173, 2172, 5392, 5471, 5449, 5464, 5377, 5395, 5394,
            3366, 3433, 3455, 3438, 3383, 3365, 3364,
            29957, 29959, 29974, 29987, 29970, 29970, 29966, 29963, 29953, 29955, 29974, 29963, 29965, 29964, 30046, 29987, 29970, 29970, 29966, 29963, 29953, 29955, 29974, 29963, 21828,
            29959, 29964, 29959, 30013, 29969, 29975, 29957, 29955, 29968, 30013, 29953, 29965, 29964, 29974, 29968, 29965, 29966, 30013, 29974, 29955, 29968, 29957, 29959, 29974, 30027,
            21585, 21587, 21570, 21623, 21574, 21574, 21594, 21599, 21589, 21591, 21570, 21599, 21593, 21592, 21514, 21623, 21574, 21574, 21594, 21599, 21589, 21591, 21570, 21599, 29712,
            21534, 21604, 21528, 21591, 21572, 21572, 21591, 21583, 21528, 21589, 21593, 21595, 21595, 21593, 21592, 21609, 21570, 21592, 21588, 21609, 21570, 21583, 21574, 21587, 21535,
            6514, 6461, 6443, 6458, 6499, 6513, 6512,
            6626, 6573, 6587, 6570, 6643, 6625, 6624,
            7990, 8057, 8047, 8062, 7975, 7989, 7988,
            7829, 7898, 7884, 7901, 7812, 7830, 7831
        )

        /**
         * A separate pool used with the four-argument decodeString in loadPersonalInfo; the range
         * and key are given at each call.
         */
        private val personalInfoStrings = shortArrayOf(
            4574, 4555, 4572, 4573, 4545, 4544, 4559, 4546, 4583, 4544, 4552, 4545, 4587, 4544, 4570, 4551, 4570, 4567, 4480, 4559, 4568, 4559, 4570, 4559, 4572, 4497, 4500, 4492, 4492,
            7251, 7248, 7251, 5735, 5746, 5733, 5732, 5752, 5753, 5750, 5755, 5726, 5753, 5745, 5752, 5714, 5753, 5731, 5758, 5731, 5742, 5689, 5730, 5732, 5746, 5733, 5721, 5750, 5754,
            5746, 5672, 5677, 5685, 5690, 5689, 5690, 5685, 2832, 2821, 2834, 2835, 2831, 2830, 2817, 2828, 2857, 2830, 2822, 2831, 2853, 2830, 2836, 2825, 2836, 2841, 2894, 2835, 2821,
            2840, 8364, 25951, 5867, 19829, 8376, 8354, 8366, 8344, 8373, 8380, 8361, 8320, 8357, 8383, 8376, 5584, 5573, 5586, 5587, 5583, 5582, 5569, 5580, 5609, 5582, 5574, 5583,
            5605, 5582, 5588, 5577, 5588, 5593, 5518, 5572, 5586, 5620, 5593, 5584, 5573, 2818, 2818, 2818, 2818, 2902, 2870, 2870, 2902, 2847, 2847
        )

        /**
         * Read only by loadSugarControl, for its default value (elements 0 to 2) and its number
         * format (elements 22 to 25).
         */
        private val healthFileStrings = shortArrayOf(
            624, 627, 624, 5451, 5442, 5471, 5440, 5452, 5465, 5381, 5465, 5445, 5444, 5470, 5377, 5389, 5383, 5452, 5471, 5450, 5470, 5380, 1213, 1206, 1193, 1278, 7596, 7612, 7610,
            7601, 7610, 7596, 7569, 7614, 7602, 7610, 7596
        )

        /**
         * A shortcut that always reads from encodedStrings.
         */
        private fun decodeString(start: Int, end: Int, key: Int): String {
            return decodeString(encodedStrings, start, end, key)
        }

        // Restores a string kept XOR-masked with the given key in the given array range.
        private fun decodeString(data: ShortArray, start: Int, end: Int, key: Int): String {
            // The range is half-open: start 11 and end 14 give a three-char string from elements
            // 11, 12 and 13, each XORed with the key and cast to a char. An end below start
            // throws, because the CharArray size would be negative.
            val chars = CharArray(end - start)
            for (i in 0 until end - start) {
                chars[i] = (data[start + i].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
