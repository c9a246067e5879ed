package ru.lanrivo.common.debug;

import com.blankj.utilcode.util.l;

import ru.lanrivo.base.BaseApplication;
import ru.lanrivo.common.database.AppDatabase;

import unnamed.Router;

public class DebugApplication extends BaseApplication {
    @Override
    public void onCreate() {
        // Base application setup finishes before the calls below run.
        super.onCreate();
        l.b(this);
        Router.init(this);
        AppDatabase.initDatabase(this);

    }
}
