/*
 * Sends topic replies through TopicModel and reports the outcome to the topic-send view. Each
 * reply method passes the model's reply stream, already subscribed with its handlers, to the
 * inherited subscribe. A reply whose flag is 1 calls replySuccess. Any other flag passes the
 * server's error message to replyFailed. A stream error prints its stack trace and reports a fixed
 * network-error text.
 */
package net.quavazo.limo.presenter;

import android.content.Context;

import net.quavazo.limo.base.BasePresenter;
import net.quavazo.limo.contract.TopicContentContract;
import net.quavazo.limo.data.bean.UserInfo;
import net.quavazo.limo.model.TopicModel;
import net.quavazo.limo.model.UserModel;

public class TopicSendPresenter extends BasePresenter {
    Context context;
    TopicModel topicModel;
    UserModel userModel;
    UserInfo userInfo;

    TopicContentContract.TopicSendView topicSendView;

    public TopicSendPresenter(Context context, TopicContentContract.TopicSendView topicSendView) {
        this.context = context;
        topicModel = TopicModel.getInstance();
        userModel = UserModel.getInstance();
        userInfo = userModel.getUserInfo();
        this.topicSendView = topicSendView;
    }

    public void reply(String mess,int topicId,String formHash) {
        // The arguments are reordered here: replyTopic takes the topic id first, then the message
        // and the form hash.
        subscribe(topicModel.replyTopic(topicId,mess,formHash)
        .subscribe(replyInfo -> {
            if(replyInfo.getFlag() == 1){
                topicSendView.replySuccess();
            }else{
                topicSendView.replyFailed(replyInfo.getErrMessage());
            }
        },throwable -> {
            throwable.printStackTrace();
            topicSendView.replyFailed("网络错误");
        }));
    }

    public void replyWithQuote(String mess,int topicId,int postId,String formHash){
        // Same flow as reply, but the quoted post id is passed between the message and the form
        // hash, which selects the four-argument replyTopic.
        subscribe(topicModel.replyTopic(topicId,mess,postId,formHash)
                .subscribe(replyInfo -> {
                    if(replyInfo.getFlag() == 1){
                        topicSendView.replySuccess();
                    }else{
                        topicSendView.replyFailed(replyInfo.getErrMessage());
                    }
                },throwable -> {
                    throwable.printStackTrace();
                    topicSendView.replyFailed("网络错误");
                }));
    }
}
