/*
 * Data-binding adapters for TabHost's android:currentTab attribute, plus a listener adapter. One
 * pair works with tab tags as Strings and another with tab indexes as ints. Each setter compares
 * with the current tab first and switches only when the value differs, so a value flowing back
 * through two-way binding does not trigger a redundant switch. setTabChangedListener wraps the
 * given listener so that changeCallback runs after it on each tab change.
 */
package unnamed;

import android.widget.TabHost;

import androidx.databinding.BindingAdapter;
import androidx.databinding.InverseBindingAdapter;

@Keep2(Keep2.KeepTarget.LIBRARY)
public class TabHostBindingAdapter {
    /**
     * android:currentTab for TabHost (inverse binding)
     */

    @InverseBindingAdapter(attribute = "android:currentTab")
    public static String getCurrentTabTag(TabHost tabHost) {
        return tabHost.getCurrentTabTag();
    }

    @BindingAdapter("android:currentTab")
    public static void setCurrentTabByTag(TabHost tabHost, String tabTag) {
        String currentTabTag = tabHost.getCurrentTabTag();
        // Switches when the tags differ, or when there is no current tag but a target is given.
        // Equal tags, or both null, leave the tab alone.
        if ((currentTabTag != null && !currentTabTag.equals(tabTag)) || (currentTabTag == null && tabTag != null)) {
            tabHost.setCurrentTabByTag(tabTag);
        }
    }

    /**
     * android:currentTab for TabHost (inverse binding)
     */

    @InverseBindingAdapter(attribute = "android:currentTab")
    public static int getCurrentTab(TabHost tabHost) {
        return tabHost.getCurrentTab();
    }

    @BindingAdapter("android:currentTab")
    public static void setCurrentTab(TabHost tabHost, int currentTab) {
        if (tabHost.getCurrentTab() != currentTab) {
            tabHost.setCurrentTab(currentTab);
        }
    }

    @BindingAdapter(value = {"android:onTabChanged", "android:currentTabAttrChanged"}, requireAll = false)
    public static void setTabChangedListener(TabHost tabHost,
                                             final TabHost.OnTabChangeListener listener, final ChangeCallback changeCallback) {
        // Without a change callback, the listener, possibly null, is installed as is. Otherwise
        // the wrapper calls the listener first, if present, and then the callback.
        if (changeCallback == null) {
            tabHost.setOnTabChangedListener(listener);
        } else {
            tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
                @Override
                public void onTabChanged(String tabId) {
                    if (listener != null) {
                        listener.onTabChanged(tabId);
                    }
                    changeCallback.onChange();
                }
            });
        }
    }
}
