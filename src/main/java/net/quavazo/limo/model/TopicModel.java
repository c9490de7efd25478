package net.quavazo.limo.model;

import com.blankj.utilcode.util.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import net.quavazo.limo.data.bean.UserInfo;
import net.quavazo.limo.net.RetrofitManager;
import net.quavazo.limo.net.api.TopicApi;
import net.quavazo.limo.net.api.UserApi;
import net.quavazo.limo.net.response.GetEssentialPostsResponse;
import net.quavazo.limo.net.response.GetForumPostsResponse;
import net.quavazo.limo.net.response.GetTopPostsResponse;
import net.quavazo.limo.net.response.MySend;
import net.quavazo.limo.net.response.ReplyInfo;
import net.quavazo.limo.net.response.SendTopicInfo;
import net.quavazo.limo.net.response.SpaceTopic;
import net.quavazo.limo.net.response.Topic;
import net.quavazo.limo.net.response.UploadVideoResponse;
import net.quavazo.limo.net.response.UserFavInfo;
import net.quavazo.limo.utils.RxJavaUtils;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Topic calls. The list and thread calls return the plain request, their callers switch threads
 * themselves; the calls whose callers subscribe straight into views (replyTopic, sendTopic,
 * getMyFav, getReply, getMyTopic) already run on io and deliver on the main thread.
 */
public class TopicModel {

    private static final TopicModel ourInstance = new TopicModel();

    public static TopicModel getInstance() {
        return ourInstance;
    }

    private TopicModel() {
    }

    private TopicApi topicApi() {
        return RetrofitManager.getInstance().getTopicApi();
    }

    private UserApi userApi() {
        return RetrofitManager.getInstance().getUserApi();
    }

    private UserInfo user() {
        return UserModel.getInstance().getUserInfo();
    }

    public Observable<GetTopPostsResponse> getTopPosts(String tagId) {
        return topicApi().getTopPosts(tagId);
    }

    /**
     * Essential posts of the whole forum (topic 15, tag 1555 = every post).
     */
    public Observable<GetEssentialPostsResponse> getEssentialPosts(int page, int previewWidth) {
        return topicApi().getEssentialPosts(15, 1555, page, previewWidth);
    }

    /**
     * The channel's params as the query; copied, since the caller keeps writing into its map.
     */
    public Observable<GetForumPostsResponse> getForumPosts(Map<String, String> params) {
        return topicApi().getForumPosts(new HashMap<>(params));
    }

    /**
     * onlyStarter (ol=1) gives only the topic starter's posts, paged on their own.
     */
    public Observable<Topic> getTopicContent(int bbsId, int page, boolean onlyStarter) {
        return topicApi().getTopicContent(1, 4096, bbsId, page, 0, onlyStarter ? 1 : 0, 0, "html", 0,
                "android", AppUtils.getAppVersionName());
    }

    /**
     * htmlcode (the uploaded pictures) may be null.
     */
    public Observable<ReplyInfo> replyTopic(int bbsId, String message, String htmlcode) {
        return Observable.defer(() -> topicApi().replyTopic(user().token, bbsId, user().userId, message,
                "android", AppUtils.getAppVersionName(), htmlcode))
                .compose(RxJavaUtils.applySchedules());
    }

    public Observable<ReplyInfo> replyTopic(int bbsId, String message, int quoteId, String htmlcode) {
        return Observable.defer(() -> topicApi().replyTopicWithQuote(user().token, bbsId, user().userId, quoteId,
                message, "android", AppUtils.getAppVersionName(), htmlcode))
                .compose(RxJavaUtils.applySchedules());
    }

    /**
     * Uploads the pictures of a reply one after another and gives their HTML blocks joined in
     * order. The token is not part of the upload.
     */
    public Observable<String> uploadManyPhotos(List<String> filePaths, String userId, String token, int topicId) {
        return uploadPhotos(filePaths, userId, topicId, "0");
    }

    private Observable<String> uploadPhotos(List<String> filePaths, String userId, int topicId, String isTopic) {
        return Observable.fromIterable(new ArrayList<>(filePaths))
                .concatMap(path -> topicApi().uploadPic(text("" + topicId), text("android"),
                        text(AppUtils.getAppVersionName()), text(userId), text(isTopic), file(path)))
                .map(uploadPic -> uploadPic.getUploadRes().getHTMLCodeBlock())
                .reduce("", String::concat)
                .toObservable();
    }

    /**
     * Uploads the photos (if any), then posts the topic: the text goes as description, the
     * pictures as htmlcode.
     */
    public Observable<SendTopicInfo> sendTopic(List<String> photoPaths, String tagIds, String title, String content) {
        return Observable.defer(() -> uploadPhotos(photoPaths, "" + user().userId, 334, "1")
                .flatMap(html -> topicApi().sendTopic(user().token, "android", AppUtils.getAppVersionName(),
                        html.isEmpty() ? null : html, title, 15, content, user().userId, tagIds, "15", "1")))
                .compose(RxJavaUtils.applySchedules());
    }

    /**
     * The plain request: the caller chains sendTopicWithVideo after it and switches threads at the
     * end.
     */
    public Observable<UploadVideoResponse> uploadVideo(String fid, String time, String path) {
        return topicApi().uploadVideo(text("" + user().userId), text(fid), file(path), text(time));
    }

    public Observable<UserFavInfo> getMyFav(int page, String userId) {
        return Observable.defer(() -> userApi().getMyFav("android", AppUtils.getAppVersionName(),
                Integer.parseInt(userId), page, user().token, 4096))
                .compose(RxJavaUtils.applySchedules());
    }

    /**
     * The topics the user replied to.
     */
    public Observable<MySend> getReply(int page, String userId) {
        return Observable.defer(() -> userApi().getMyReply(Integer.parseInt(userId), page, "android",
                AppUtils.getAppVersionName(), user().token, 4096))
                .compose(RxJavaUtils.applySchedules());
    }

    /**
     * The topics the user started; no token, so it also serves other users' spaces.
     */
    public Observable<SpaceTopic> getMyTopic(int page, String userId) {
        return Observable.defer(() -> userApi().getMySend(Integer.parseInt(userId), page, 4096))
                .compose(RxJavaUtils.applySchedules());
    }

    private static RequestBody text(String value) {
        return RequestBody.create(null, value);
    }

    private static MultipartBody.Part file(String path) {
        File file = new File(path);
        return MultipartBody.Part.createFormData("userfile", file.getName(),
                RequestBody.create(MediaType.parse("multipart/form-data"), file));
    }
}
