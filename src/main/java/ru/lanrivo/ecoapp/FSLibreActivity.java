/*
 * Activity for entering insulin or carb values. Creation, navigation and the access$ helpers are
 * native. The Java side is three inner classes tied to the enclosing instance. RadioCheckListener
 * changes the input hint to match the checked button. SubmitClickListener stores the typed value
 * in LibrePrefs as insulin or carbs, choosing by the selected button's text. It first requires a
 * successful login and a non-empty value. RefreshRunnable forwards to the native access$1000003.
 */
package ru.lanrivo.ecoapp;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import arm.Loader;

import dev.bravaria.libreview.LibrePrefs;

// Активность FSLibre
public class FSLibreActivity extends Activity {

    private static short[] $;

    static {
        Loader.registerNativesForClass(10);
        native_special_clinit1();
    }

    private static native String $(int start, int end, int key);

    static native void access$1000003();

    static native void access$1000004();

    private static native void native_special_clinit1();

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    public static native void next();
		
	// Слушатель выбора радио-кнопок
	class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {

		/**
		 * Two encoded hints: entries 0–15 are read with key 10196 and entries 15–31 with key
		 * 11677.
		 */
		private static short[] data = {9158, 9190, 9185, 9184, 9196, 9110, 9185, 10228, 9196, 9193, 9109, 9111, 9199, 9196,
				9193, 10639, 10671, 10664, 10665, 10661, 10719, 10664, 11709, 10718, 10670, 10662, 10664, 10671, 10659,
				10665, 10710};

		private final FSLibreActivity activity = FSLibreActivity.this;

		// Декодирует строку из массива data
		private static String decode(int start, int end, int key) {
			char[] chars = new char[end - start];
			for (int i = 0; i < end - start; i++) {
				chars[i] = (char) (data[start + i] ^ key);
			}
			return new String(chars);
		}

		// Конструктор для инициализации переменных
		RadioCheckListener(RadioButton button1, EditText text, RadioButton button2) {
			// button1 and button2 are compared against the checked id; text is the field whose
			// hint changes.
			radioButton1 = button1; radioButton2 = button2; editText = text;
		}

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// The comparison uses view ids; a checkedId matching neither button, such as -1 when
			// the selection is cleared, leaves the hint unchanged.
			if (checkedId == radioButton1.getId()) {
				editText.setHint(decode(0, 15, 10196));
			} else if (checkedId == radioButton2.getId()) {
				editText.setHint(decode(15, 31, 11677));
			}
		}

		private final RadioButton radioButton1;
		private final RadioButton radioButton2;
		private final EditText editText;

	}

    // Слушатель нажатия на кнопку
    class SubmitClickListener implements View.OnClickListener {

		/**
		 * Five encoded ranges: 0–25 is the login toast, 25–51 the empty-value toast, 51–58 the
		 * token that selects insulin, and 58–65 the fallback button text.
		 */
		private static short[] data = {-26121, -26155, -26203, -26151, -26201, -26145, -26160, -26204, -26146, -26203,
				-26158, -26202, -26197, -25145, -26155, -25145, -25173, -25202, -25211, -25195, -25214, -25167, -25202,
				-25214, -25200, -29814, -29732, -29780, -29787, -29778, -29788, -28744, -28748, -29792, -29788, -29783,
				-29783, -29729, -29791, -28748, -29783, -29791, -28748, -29786, -29786, -29791, -29792, -29791, -29783,
				-29729, -28747, -25163, -25200, -25108, -25106, -25194, -25195, -25200, -24702, -24647, -24644, -24647,
				-24648, -24672, -24647};

		private final FSLibreActivity activity = FSLibreActivity.this;

		// Декодирует строку из массива data
		private static String decode(int start, int end, int key) {
			char[] chars = new char[end - start];
			for (int i = 0; i < end - start; i++) {
				chars[i] = (char) (data[start + i] ^ key);
			}
			return new String(chars);
		}

		// Конструктор для инициализации переменных
		SubmitClickListener(EditText text, RadioGroup group) {
			editText = text; radioGroup = group;
		}

        @Override
        public void onClick(View v) {

			// Prefs are initialised from the clicked view's context before the login flag is read.
			LibrePrefs.initPrefs(v.getContext());

			// если вход не выполнен
			if (!LibrePrefs.getLoginSuccesed()) {
				// Without a login, a toast is shown and the native access$1000004 runs; nothing is
				// saved and the field keeps its text.
				Toast.makeText(v.getContext(),
						decode(0, 25, -25113),
						Toast.LENGTH_LONG).show();
				FSLibreActivity.access$1000004();
				return;
			}

			// получаем значение в качестве строки
			final String value = editText.getText().toString();

			// если value пустое, отображаем уведомление
			if (value.isEmpty()) {
				// Only a zero-length value stops here; a value of spaces is not empty and is
				// saved.
				Toast.makeText(v.getContext(),
						decode(25, 51, -28780),
						Toast.LENGTH_LONG).show();
				return;
			}

			// Получение ID выбранного радиобаттона
			final int checkedRadioButtonId = radioGroup.getCheckedRadioButtonId();
			// With nothing checked, getCheckedRadioButtonId returns -1 and findViewById returns
			// null, which selects the fallback text below.
			final RadioButton radioButton = (RadioButton) activity.findViewById(checkedRadioButtonId);
			// The fallback text goes through the same contains test as a real button label, so
			// that test alone picks the setter when no button is selected.
			final String editHint =
					radioButton != null ? radioButton.getText().toString() :
							decode(58, 65, -24617);

			// Выбор сохраняемого значения по тексту выбранной кнопки
			if (editHint.contains(decode(51, 58, -26195)))
				LibrePrefs.setInsulin(value); // Установка значения дозы инсулина
			else
				LibrePrefs.setCarbs(value); // Установка значения углеводов
			// The field is cleared only after a value has been saved; every early return leaves it
			// as typed.
			editText.setText(""); // Очистка поля
        }

        private final EditText editText; // Поле для ввода значения
        private final RadioGroup radioGroup;
    }

    class RefreshRunnable implements Runnable {

        @Override
        public void run() { FSLibreActivity.access$1000003(); }

    }

    private static native void gotoBindSensor();

    private static native void gotoSettings();
}
