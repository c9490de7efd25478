/*
 * Presenter for the home view that, on construction, takes the UserModel instance and reads its
 * user info once.
 */
package net.quavazo.limo.presenter;

import android.content.Context;

import net.quavazo.limo.base.BasePresenter;
import net.quavazo.limo.contract.HomeContract;
import net.quavazo.limo.data.bean.UserInfo;
import net.quavazo.limo.model.UserModel;

public class HomePresenter extends BasePresenter {
    Context context;
    HomeContract.HomeView homeView;
    UserModel userModel;
    UserInfo userInfo;

    public HomePresenter(Context context, HomeContract.HomeView homeView) {
        this.context = context;
        this.homeView = homeView;
        userModel = UserModel.getInstance();
        // The info is read only here, and getUserInfo returns this stored reference without asking
        // the model again.
        userInfo = userModel.getUserInfo();
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }


}
