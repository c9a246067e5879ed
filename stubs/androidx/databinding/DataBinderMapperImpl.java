// Stand-in for the app's generated merged mapper androidx.databinding.DataBinderMapperImpl: asks
// each module's DataBinderMapperImpl that is built (found by name) for the binding of a layout.
package androidx.databinding;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    private static final String[] MODULES = {
            "ru.lanrivo.launcher", "ru.lanrivo.base", "ru.lanrivo.common", "ru.lanrivo.login",
            "ru.lanrivo.personalcenter", "ru.lanrivo.bsmonitoring", "ru.lanrivo.device",
            "ru.lanrivo.elderly", "ru.lanrivo.guardianship", "ru.lanrivo.dailytrendchart",
            "ru.lanrivo.fingerblood", "ru.lanrivo.punchrecord", "ru.lanrivo.scan", "ru.lanrivo.web"};

    private final List<DataBinderMapper> mappers = new ArrayList<>();

    public DataBinderMapperImpl() {
        for (String module : MODULES) {
            try {
                Object mapper = Class.forName(module + ".DataBinderMapperImpl").getConstructor().newInstance();
                if (mapper instanceof DataBinderMapper) mappers.add((DataBinderMapper) mapper);
            } catch (ReflectiveOperationException ignored) {
                // module not built
            }
        }
    }

    @Override
    public ViewDataBinding getDataBinder(Object bindingComponent, View view, int layoutId) {
        for (DataBinderMapper mapper : mappers) {
            ViewDataBinding binding = mapper.getDataBinder(bindingComponent, view, layoutId);
            if (binding != null) return binding;
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(Object bindingComponent, View[] views, int layoutId) {
        for (DataBinderMapper mapper : mappers) {
            ViewDataBinding binding = mapper.getDataBinder(bindingComponent, views, layoutId);
            if (binding != null) return binding;
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        for (DataBinderMapper mapper : mappers) {
            int id = mapper.getLayoutId(tag);
            if (id != 0) return id;
        }
        return 0;
    }
}
