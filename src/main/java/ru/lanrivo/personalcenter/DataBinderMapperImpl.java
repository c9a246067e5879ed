package ru.lanrivo.personalcenter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccountSafeBinding;
import unnamed.DataBindingComponent;
import unnamed.bp1;

/**
 * The personal-centre module's data-binding mapper: the binding of each of its layouts, found by
 * layout id and checked against the layout's root tag.
 */
public class DataBinderMapperImpl extends bp1 {
    private static final int LAYOUT_ACCOUNT_SAFE = 1;

    private static final SparseIntArray LAYOUT_IDS = new SparseIntArray();

    static {
        LAYOUT_IDS.put(R.layout.personalcenter_activity_account_safe, LAYOUT_ACCOUNT_SAFE);
    }

    @Override
    public List<bp1> a() {
        ArrayList<bp1> result = new ArrayList<>(1);
        result.add(new ru.lanrivo.base.DataBinderMapperImpl());
        return result;
    }

    @Override
    public String b(int localId) {
        return null;
    }

    @Override
    public ViewDataBinding c(DataBindingComponent component, View view, int layoutId) {
        int local = LAYOUT_IDS.get(layoutId);
        if (local == 0) {
            return null;
        }
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        switch (local) {
            case LAYOUT_ACCOUNT_SAFE:
                if ("layout/personalcenter_activity_account_safe_0".equals(tag)) {
                    return new AccountSafeBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for personalcenter_activity_account_safe is invalid. Received: " + tag);
            default:
                return null;
        }
    }

    @Override
    public ViewDataBinding d(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int e(String tag) {
        if ("layout/personalcenter_activity_account_safe_0".equals(tag)) {
            return R.layout.personalcenter_activity_account_safe;
        }
        return 0;
    }
}
