package com.lordalix.app;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.soloader.SoLoader;
import com.lordalix.app.greendao.gen.DaoMaster;
import com.lordalix.app.greendao.gen.DaoSession;
import com.tencent.tac.TACApplication;

/**
 * The application: sets up the image and utility libraries before any screen, and holds the one
 * greenDAO session over the app's SQLite database.
 */
public class Myapp extends Application {

    private static Myapp instance;
    private DaoSession daoSession;

    public static Myapp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Without a native library directory (as under Robolectric) Fresco runs without its .so files.
        if (getApplicationInfo().nativeLibraryDir == null) {
            SoLoader.setInTestMode();
        }
        Fresco.initialize(this);
        Utils.init(this);
        TACApplication.configure(this);
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "lordalix.db");
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
