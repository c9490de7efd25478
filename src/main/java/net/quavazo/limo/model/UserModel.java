package net.quavazo.limo.model;

import net.quavazo.limo.data.bean.UserInfo;
import net.quavazo.limo.data.sp.SpManager;

/**
 * The logged-in user, kept by SpManager.
 */
public class UserModel {

    private static final UserModel ourInstance = new UserModel();

    public static UserModel getInstance() {
        return ourInstance;
    }

    private UserModel() {
    }

    /**
     * Always SpManager's one live instance, which login and logout update in place, so bound
     * views follow it. Logged out, its userId is null.
     */
    public UserInfo getUserInfo() {
        return SpManager.getInstance().getUserInfo();
    }

    /**
     * Logs out; SpManager keeps the account name for the login screen.
     */
    public void exit() {
        SpManager.getInstance().exit();
    }
}
