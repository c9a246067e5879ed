// Stand-in for me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl, the binding-collection-adapter
// library's mapper (no layouts of the app): it binds none of the app's layouts.
package me.tatarka.bindingcollectionadapter2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import unnamed.DataBindingComponent;
import unnamed.bp1;

public class DataBinderMapperImpl extends bp1 {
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
