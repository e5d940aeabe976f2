/*
 * Holds process-wide objects in static fields set in onCreate: the app instance, the
 * ModelComponent that activity and fragment components are built on, and the DaoSession over
 * sclub.db. isLogin reads the saved user id through that component. The getters return null until
 * onCreate has run.
 */
package com.zenlalio.sclub.app;

import android.app.Application;
import android.text.TextUtils;

import com.github.moduth.blockcanary.BlockCanary;
import com.orhanobut.logger.AndroidLogAdapter;
import com.zenlalio.sclub.di.AppComponentImpl;
import com.zenlalio.sclub.di.ModelComponent;
import com.zenlalio.sclub.di.module.AppModule;
import com.zenlalio.sclub.gen.DaoMaster;
import com.zenlalio.sclub.gen.DaoSession;
import com.zenlalio.sclub.util.MigrationOpenHelper;
import com.zenlalio.sclub.util.ToastHelper;
import com.zenlalio.sclub.widget.AppBlockCanaryContext;

/**
 * The application: builds the app component and the database once and sets up toast, log and
 * block monitoring.
 */
public class App extends Application {

    private static App instance;
    private static ModelComponent appComponent;
    private static DaoSession daoSession;

    public static App getInstance() {
        return instance;
    }

    public static ModelComponent getAppComponent() {
        return appComponent;
    }

    public static DaoSession getDaoSession() {
        return daoSession;
    }

    //保存了用户即为已登录
    public static boolean isLogin() {
        // Logged in means the model's stored user uid is neither null nor empty.
        return !TextUtils.isEmpty(appComponent.getModel().getUserUid());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appComponent = AppComponentImpl.builder().appModule(new AppModule(this)).build();
        // The database is opened for writing here, on the main thread, before any screen can ask
        // for the session.
        daoSession = new DaoMaster(new MigrationOpenHelper(this, "sclub.db", null).getWritableDb()).newSession();
        ToastHelper.builder.initToast(this);
        com.c.a.Logger.addAdapter(new AndroidLogAdapter());
        BlockCanary.install(this, new AppBlockCanaryContext()).start();
    }
}
