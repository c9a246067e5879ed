/*
 * Holds the state shared by the guide screen and its page layouts: the page shown, a 1-based
 * indicator text, and two events. pageIndex moves the pager, and clickedViewId carries taps
 * forwarded by onViewClicked. GuideActivity observes both events.
 */
package ru.lanrivo.launcher.guide;

import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import ru.lanrivo.base.BaseViewModel;

import unnamed.ApiRequester;
import unnamed.MutableEvent;

public class GuideModel extends BaseViewModel<ApiRequester> {
    /**
     * A single masked character, decoded for the initial indicator text.
     */
    private static short[] STRING_DATA = {988};

    /**
     * Written by the activity on every scroll callback; nothing here reads it.
     */
    public int currentPage = 0;

    public MutableEvent<Integer> pageIndex = new MutableEvent<>();

    public MutableEvent<Integer> clickedViewId = new MutableEvent<>();

    /**
     * Starts as a decoded one-character string; the activity overwrites it with position + 1 while
     * scrolling.
     */
    public ObservableField<String> pageIndicatorText = new ObservableField<>(decode(0, 1, 1005));

    // Decodes an XOR-masked string stored in STRING_DATA
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (STRING_DATA[start + index] ^ key);
        }
        return new String(chars);
    }

    public GuideModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public ApiRequester createModel() {
        return new ApiRequester(this);
    }

    public void onViewClicked(View v) {
        // Only the view id is passed on, so the observer compares it against R.id constants.
        int id = v.getId();
        clickedViewId.setValue(id);
    }
}
