/*
 * Declares the HTTP calls for posts, threads, replies, search and media upload as a Retrofit
 * service interface. Retrofit builds the implementation at runtime, and each method returns an
 * RxJava Observable that emits the parsed response body. Paths are relative and resolve against
 * the base URL of the Retrofit instance. Several endpoints have two methods, one with fixed
 * parameters and one taking a map or an extra field, so the caller picks a variant by the values
 * it holds.
 */
package net.quavazo.limo.net.api;

import io.reactivex.Observable;

import java.util.Map;

import net.quavazo.limo.net.response.GetEssentialPostsResponse;
import net.quavazo.limo.net.response.GetForumPostsResponse;
import net.quavazo.limo.net.response.GetTopPostsResponse;
import net.quavazo.limo.net.response.GetVideoListResponse;
import net.quavazo.limo.net.response.ReplyInfo;
import net.quavazo.limo.net.response.SearchBean;
import net.quavazo.limo.net.response.SendTopicInfo;
import net.quavazo.limo.net.response.Topic;
import net.quavazo.limo.net.response.UploadPic;
import net.quavazo.limo.net.response.UploadVideoResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface TopicApi {
    /**
     * Sends the four values as a form-encoded POST body; the target_wdith argument goes out under
     * the key preview_width.
     */
    @FormUrlEncoded
    @POST("recommend/getEssentialPosts")
    Observable<GetEssentialPostsResponse> getEssentialPosts(@Field("topicId") int topicId
            , @Field("tagId") int tagId
            , @Field("page") int page
            , @Field("preview_width") int target_wdith);

    /**
     * Same path as the form version above but sent as GET, with each map entry becoming a query
     * parameter, so the HTTP method depends on which overload is called.
     */
    @GET("recommend/getEssentialPosts")
    Observable<GetEssentialPostsResponse> getEssentialPosts(@QueryMap Map<String, String> options);

    /**
     * The tagId argument is sent as fid and target_wdith as preview_width; a null userId or view
     * is left out of the query string by Retrofit.
     */
    @GET("forum")
    Observable<GetForumPostsResponse> getForumPosts(@Query("userId") String userId
            , @Query("topicId") int topicId
            , @Query("fid") int tagId
            , @Query("page") int page
            , @Query("view") String view
            , @Query("order") int order
            , @Query("preview_width") int target_wdith);

    @GET("forum")
    Observable<GetForumPostsResponse> getForumPosts(@QueryMap Map<String, String> options);

    /**
     * tagId is a String here, unlike the int tag ids of the other calls.
     */
    @GET("forum/getTopPosts")
    Observable<GetTopPostsResponse> getTopPosts(@Query("tagId") String tagId);

    /**
     * Only view, system and appver can be dropped, when null; the int values always go into the
     * query, even as 0.
     */
    @GET("thread")
    io.reactivex.Observable<Topic> getTopicContent(@Query("isEnableVideo") int isEnableVideo
            , @Query("picWidth") int picWidth
            , @Query("bbsId") int bbsId
            , @Query("page") int page
            , @Query("fweight") int fweight
            , @Query("ol") int ol
            , @Query("noImage") int noImage
            , @Query("view") String view
            , @Query("up") int up
            , @Query("system") String system
            , @Query("appver") String appver);

    /**
     * Paged by page and pageSize; the items it returns compare equal by tid.
     */
    @GET("forum/get_thread_video_list_by_tag_id")
    Observable<GetVideoListResponse> getVideoList(@Query("tag_id") int tag_id
            , @Query("page") int page
            , @Query("pageSize") int pageSize);

    /**
     * Same endpoint as replyTopicWithQuote; this variant sends no quoteId field at all.
     */
    @FormUrlEncoded
    @POST("postreply/replyPostsThread")
    io.reactivex.Observable<ReplyInfo> replyTopic(@Field("tokenId") String tokenId
            , @Field("bbsId") int bbsId
            , @Field("postUserId") int postUserId
            , @Field("message") String message
            , @Field("system") String system
            , @Field("appver") String appver
            , @Field("htmlcode") String htmlcode
    );

    @FormUrlEncoded
    @POST("postreply/replyPostsThread")
    io.reactivex.Observable<ReplyInfo> replyTopicWithQuote(@Field("tokenId") String tokenId
            , @Field("bbsId") int bbsId
            , @Field("postUserId") int postUserId
            , @Field("quoteId") int quoteId
            , @Field("message") String message
            , @Field("system") String system
            , @Field("appver") String appver
            , @Field("htmlcode") String htmlcode
    );

    @GET("search")
    io.reactivex.Observable<SearchBean> search(
            @Query("keywords") String keywords,
            @Query("page") int page, @Query("tag_ids") String tag_ids);

    /**
     * Posts a text topic with htmlcode and description; sendTopicWithVideo hits the same path
     * without those two fields and with video_id instead.
     */
    @FormUrlEncoded
    @POST("sendtopic")
    Observable<SendTopicInfo> sendTopic(@Field("tokenId") String tokenId
            , @Field("system") String system
            , @Field("appver") String appver
            , @Field("htmlcode") String htmlcode
            , @Field("title") String title
            , @Field("topicId") int topicId
            , @Field("description") String description
            , @Field("postUserId") int postUserId
            , @Field("tagId") String tagId
            , @Field("fid") String fid
            , @Field("is_caravan") String is_caravan);

    @FormUrlEncoded
    @POST("sendtopic")
    Observable<SendTopicInfo> sendTopicWithVideo(@Field("tokenId") String tokenId
            , @Field("system") String system
            , @Field("appver") String appver
            , @Field("title") String title
            , @Field("topicId") int topicId
            , @Field("postUserId") int postUserId
            , @Field("tagId") String tagId
            , @Field("fid") String fid
            , @Field("video_id") String video_id
            , @Field("is_caravan") String is_caravan);

    /**
     * Each named RequestBody becomes its own part, and the unnamed imageFile part must carry its
     * own form name and file name, since Retrofit adds none for a MultipartBody.Part.
     */
    @Multipart
    @POST("recommend/kdsUploadPicture")
    Observable<UploadPic> uploadPic(
            @Part("topicId") RequestBody topic_id,
            @Part("system") RequestBody system,
            @Part("appver") RequestBody appver,
            @Part("postUserId") RequestBody post_user_id,
            @Part("isTopic") RequestBody is_topic,
            @Part MultipartBody.Part imageFile);

    /**
     * Parts are written in parameter order, so time follows the video file in the body; as with
     * uploadPic, videoFile supplies its own part headers.
     */
    @Multipart
    @POST("recommend/kdsUploadVideo")
    Observable<UploadVideoResponse> uploadVideo(
            @Part("user_id") RequestBody user_id,
            @Part("fid") RequestBody fid,
            @Part MultipartBody.Part videoFile,
            @Part("time") RequestBody time);


}
