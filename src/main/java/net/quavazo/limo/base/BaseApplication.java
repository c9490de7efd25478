/*
 * Keeps a static reference to the running Application. In onCreate it sets up utilcode, opens a
 * greenDAO session on limo.db and creates an IWXAPI handle registered with the wx_app_id string.
 * Other code reaches these through getBaseApplication, getDaoSession and getApi.
 */
package net.quavazo.limo.base;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import net.quavazo.limo.R;
import net.quavazo.limo.data.sql.entity.DaoMaster;
import net.quavazo.limo.data.sql.entity.DaoSession;

public class BaseApplication extends Application {

    private static BaseApplication baseApplication;
    private DaoSession daoSession;
    private IWXAPI api;

    /**
     * Set in onCreate, before any SpManager or UserModel use.
     */
    public static BaseApplication getBaseApplication() {
        return baseApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        baseApplication = this;
        // utilcode (AppUtils, ToastUtils...) is set up here, as its own manifest provider would
        Utils.init(this);
        // The database is opened through DevOpenHelper, which drops and recreates every table when
        // the schema version rises, so stored rows are lost on such an upgrade.
        daoSession = new DaoMaster(new DaoMaster.DevOpenHelper(this, "limo.db").getWritableDb()).newSession();
        api = WXAPIFactory.createWXAPI(this, getString(R.string.wx_app_id), true);
        api.registerApp(getString(R.string.wx_app_id));
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    public IWXAPI getApi() {
        return api;
    }
}
