package ru.lanrivo.common.debug;

import com.blankj.utilcode.util.l;

import ru.lanrivo.base.BaseApplication;

import unnamed.Router;

public class DebugApplication extends BaseApplication {
    @Override
    public void onCreate() {
        // Base application setup finishes before the calls below run.
        super.onCreate();
        l.b(this);
        Router.init(this);

    }
}
