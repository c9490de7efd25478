/*
 * Stores its context and send view and takes the TopicModel and UserModel instances at
 * construction. It adds no methods of its own beyond those inherited from BasePresenter.
 */
package net.quavazo.limo.presenter;

import android.content.Context;

import net.quavazo.limo.base.BasePresenter;
import net.quavazo.limo.contract.SendContract;
import net.quavazo.limo.model.TopicModel;
import net.quavazo.limo.model.UserModel;

public class SendPresenter extends BasePresenter {

    Context context;
    SendContract.SendView sendView;
    TopicModel topicModel;
    UserModel userModel;

    public SendPresenter(Context context, SendContract.SendView sendView) {
        this.context = context;
        this.sendView = sendView;
        topicModel = TopicModel.getInstance();
        userModel = UserModel.getInstance();
    }
}
