/*
 * Holds no code; its annotations tell data binding which TabWidget setter handles each of four
 * layout attributes, so those attributes can be used in bound layouts without a custom adapter.
 */
package unnamed;

import android.widget.TabWidget;
import androidx.databinding.BindingMethod;
import androidx.databinding.BindingMethods;

/**
 * For example, android:tabStripEnabled in a layout expression becomes a call to setStripEnabled on
 * the TabWidget.
 */
@BindingMethods(
        value = {
                @BindingMethod(
                        attribute = "android:divider",
                        method = "setDividerDrawable",
                        type = TabWidget.class
                ),
                @BindingMethod(
                        attribute = "android:tabStripEnabled",
                        method = "setStripEnabled",
                        type = TabWidget.class
                ),
                @BindingMethod(
                        attribute = "android:tabStripLeft",
                        method = "setLeftStripDrawable",
                        type = TabWidget.class
                ),
                @BindingMethod(
                        attribute = "android:tabStripRight",
                        method = "setRightStripDrawable",
                        type = TabWidget.class
                )
        }
)
@Keep2(Keep2.KeepTarget.INTERNAL)
public class TabWidgetBindings {

}
