package unnamed;

import android.widget.TabWidget;

/**
 * The class exists only to carry these mappings from layout attributes to TabWidget setters. A
 * misspelled method name is not caught by the compiler.
 */
@MethodBindings(
        value = {
                @MethodBinding(
                        attribute = "android:divider",
                        method = "setDividerDrawable",
                        type = TabWidget.class
                ),
                @MethodBinding(
                        attribute = "android:tabStripEnabled",
                        method = "setStripEnabled",
                        type = TabWidget.class
                ),
                @MethodBinding(
                        attribute = "android:tabStripLeft",
                        method = "setLeftStripDrawable",
                        type = TabWidget.class
                ),
                @MethodBinding(
                        attribute = "android:tabStripRight",
                        method = "setRightStripDrawable",
                        type = TabWidget.class
                )
        }
)
@Keep2(Keep2.KeepTarget.INTERNAL)
public class TabWidgetBindings {

}
