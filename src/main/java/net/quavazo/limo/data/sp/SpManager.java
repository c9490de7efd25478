/*
 * Keeps the signed-in user's data in a private SharedPreferences file named SpUser, with the
 * current UserInfo stored as one JSON string and cached in memory and the last login name stored
 * as a separate string. The single instance is built when the class loads, reading and parsing the
 * saved JSON once. insertUserInfo writes to storage and then updates the cache, and exit records
 * the user name before resetting the stored user to an empty UserInfo.
 */
package net.quavazo.limo.data.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.ObjectUtils;
import com.google.gson.Gson;

import net.quavazo.limo.base.BaseApplication;
import net.quavazo.limo.data.bean.UserInfo;

/*************************************************************************
 *  Manages the user data
 *************************************************************************/
public class SpManager {

    public static final String SP_PARAMS_USER_LOGIN = "lastLogin";
    public static final String SP_PARAMS_USER_INFO = "UserInfo";
    public static final String SP_PARAMS_HISTORY = "history";


    /*------- singleton -------*/
    private static final SpManager ourInstance = new SpManager();

    public static SpManager getInstance() {
        return ourInstance;
    }

    private SpManager() {
        //load the saved user info
        String infoJson = spUser.getString(SP_PARAMS_USER_INFO,"");
        // A missing or empty entry yields a fresh UserInfo, so a first run starts from an empty
        // user instead of parsing nothing.
        if(ObjectUtils.isEmpty(infoJson)){
            userInfo = new UserInfo();
        }else {
            userInfo = new Gson().fromJson(infoJson, UserInfo.class);
        }
    }
    /*------- singleton -------*/

    Context context= BaseApplication.getBaseApplication();
    private SharedPreferences spUser = context.getSharedPreferences("SpUser", Context.MODE_PRIVATE);

    //user Information
    UserInfo userInfo;

    public boolean insertUserInfo(UserInfo info){
        String json = new Gson().toJson(info);
        // commit writes synchronously and reports success, and the cached object is changed only
        // when that write succeeded.
        Boolean fin = spUser.edit().putString(SP_PARAMS_USER_INFO, json).commit();
        if (fin)
            userInfo.set(info);
        return fin;
    }

    public UserInfo getUserInfo(){
        return userInfo;
    }

    public String getLastLogin() {
        return spUser.getString(SP_PARAMS_USER_LOGIN, "");
    }

    public void exit(){
        try {
            // A failure here is only printed, so the reset below still runs.
            spUser.edit().putString(SP_PARAMS_USER_LOGIN, userInfo.userName).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        insertUserInfo(new UserInfo());
    }
}
