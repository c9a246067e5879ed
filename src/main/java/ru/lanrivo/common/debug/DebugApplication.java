/*
 * Application that, after base setup, initializes Utils, Router and the AppDatabase instance in
 * that order, before any activity starts.
 */
package ru.lanrivo.common.debug;

import com.blankj.utilcode.util.Utils;

import ru.lanrivo.base.BaseApplication;
import ru.lanrivo.common.database.AppDatabase;

import unnamed.Router;

public class DebugApplication extends BaseApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        Router.init(this);
        AppDatabase.initDatabase(this);

    }
}
