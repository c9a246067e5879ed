package ru.lanrivo.base;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import unnamed.DataBindingComponent;
import unnamed.bp1;

/**
 * The base module's mapper: the base module has no layouts of its own, it only passes on the
 * data-binding library's mapper that it depends on.
 */
public class DataBinderMapperImpl extends bp1 {

    @Override
    public List<bp1> a() {
        ArrayList<bp1> result = new ArrayList<bp1>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public String b(int localId) {
        return null;
    }

    @Override
    public ViewDataBinding c(DataBindingComponent component, View view, int layoutId) {
        return null;
    }

    @Override
    public ViewDataBinding d(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int e(String tag) {
        return 0;
    }
}
