package unnamed

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

import androidx.databinding.ViewDataBinding

import arm.Loader

import ru.lanrivo.launcher.guide.BindSensorGuideActivity
import ru.lanrivo.launcher.viewmodel.BindSensorGuide5ViewModel

import java.util.Locale

class BindSensorGuide5Binding2 : BaseMvvmFragment<BindSensorGuide5Binding4, BindSensorGuide5ViewModel>() {
    @JvmField
    var activity3: BindSensorGuideActivity? = null

    external override fun init()

    external override fun observeLiveData()

    external override fun getLayoutId(): Int

    external override fun getVariableId(): Int

    class UpperCaseTextWatcher(private val binding: BindSensorGuide5Binding2) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(editable: Editable?) {
            val content = editable.toString()
            if (NullEmptyUtils.isEmpty(editable)) {
                return
            }
            val uppercase = content.uppercase(Locale.getDefault())
            if (content != uppercase) {
                (o(binding) as BindSensorGuide5Binding4).firstBinding.etLinkCode.setText(uppercase)
                (o(binding) as BindSensorGuide5Binding4).firstBinding.etLinkCode.setSelection(uppercase.length)
            }
        }

        companion object {
            private val shortTable = shortArrayOf(-27649, -27651, -27668, -27684, -27651, -27650, -27655, -27667, -27660, -27668, -27728, -27727, -26370, -26398, -26397, -26375, -26454, -26389, -26375, -26454, -26400, -26389, -26372, -26389, -26460, -26394, -26389, -26396, -26387, -26460, -26407, -26370, -26376, -26397, -26396, -26387, -26461, -26460, -26370, -26395, -26401, -26374, -26374, -26385, -26376, -26423, -26389, -26375, -26385, -26462, -26394, -26395, -26391, -26389, -26394, -26385, -26461)

            private fun decodeString(i: Int, i1: Int, i2: Int): String {
                val cs = CharArray(i1 - i)
                for (i3 in 0 until i1 - i) {
                    cs[i3] = (shortTable[i + i3].toInt() xor i2).toChar()
                }
                return String(cs)
            }
        }
    }

    companion object {
        // Filled in by the native class initializer
        private var `$`: ShortArray? = null

        init {
            Loader.registerNativesForClass(6)
            native_special_clinit1()
        }

        @JvmStatic
        private external fun `$`(i: Int, i1: Int, i2: Int): String

        @JvmStatic
        private external fun native_special_clinit1()

        @JvmStatic
        external fun mSetText(editText: EditText)

        @JvmStatic
        external fun o(binding: BindSensorGuide5Binding2): ViewDataBinding

        @JvmStatic
        external fun m(binding: BindSensorGuide5Binding2, status: Int?)

        @JvmStatic
        external fun p(binding: BindSensorGuide5Binding2, status: Int?)
    }
}
