/*
 * Declares the account, profile, favourite, friend and message-count HTTP calls as a Retrofit
 * service whose methods each return an RxJava Observable of the parsed body. Most calls pass
 * system, appver and a token or tokenId alongside ids. Reads and several state-changing calls
 * alike use GET with query parameters, while login, register, the union_login calls, loadCount and
 * the nickname change use form POST, and the avatar goes up as multipart.
 */
package net.quavazo.limo.net.api;

import io.reactivex.Observable;

import net.quavazo.limo.data.bean.UserInfo;
import net.quavazo.limo.net.response.AddFav;
import net.quavazo.limo.net.response.InsertFriend;
import net.quavazo.limo.net.response.IsStaredResponse;
import net.quavazo.limo.net.response.LoginResponse;
import net.quavazo.limo.net.response.ModifyUser;
import net.quavazo.limo.net.response.MySend;
import net.quavazo.limo.net.response.RegisterBean;
import net.quavazo.limo.net.response.SpaceTopic;
import net.quavazo.limo.net.response.UnReadCount2;
import net.quavazo.limo.net.response.UpHeaderInfo;
import net.quavazo.limo.net.response.UserFavInfo;
import net.quavazo.limo.net.response.WXResponse;
import net.quavazo.limo.net.response.WXUnionResponse;
import net.quavazo.limo.net.response.disFollow;
import net.quavazo.limo.net.response.disLike;
import net.quavazo.limo.net.response.isFavTopic;
import net.quavazo.limo.net.response.loadCount;
import net.quavazo.limo.net.response.msgVerify;
import net.quavazo.limo.net.response.thirdLogin;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface UserApi {
    /**
     * Asks about the pair userId and anotherId; both are Strings, so a null one is omitted from
     * the query.
     */
    @GET("userInfo")
    io.reactivex.Observable<IsStaredResponse> isStarred(@Query("userId") String userId, @Query("anotherId") String anotherId);


    /**
     * Removes a favourite through a GET request, so bbsId, userId and the token all travel in the
     * URL query string.
     */
    @GET("myfavorite/deleteMyFavorite")
    Observable<disLike> disLike(@Query("bbsId") int bbsId, @Query("userId") int userId
            , @Query("system") String system, @Query("appver") String appver, @Query("token") String token);

    /**
     * Paged list; target_wdith goes out as preview_width, as in the other list calls.
     */
    @GET("myfavorite/myFavoriteList")
    Observable<UserFavInfo> getMyFav(@Query("system") String system
            , @Query("appver") String appver
            , @Query("userId") int userId
            , @Query("page") int page
            , @Query("token") String token
            , @Query("preview_width") int target_wdith);

    /**
     * Calls mysend/sendPost and parses the result as MySend.
     */
    @GET("mysend/sendPost")
    Observable<MySend> getMyReply(@Query("userId") int userId
            , @Query("page") int page
            , @Query("system") String system
            , @Query("appver") String appver
            , @Query("token") String token
            , @Query("preview_width") int target_wdith);

    /**
     * Takes no token or system values, only the user, page and preview width.
     */
    @GET("mysend/index")
    io.reactivex.Observable<SpaceTopic> getMySend(@Query("userId") int userId
            , @Query("page") int page
            , @Query("preview_width") int target_wdith);


    /**
     * Adds a favourite via GET with the token in the query, the counterpart of disLike.
     */
    @GET("myfavorite/addFavorite")
    Observable<AddFav> addFav(@Query("system") String system
            , @Query("appver") String appver
            , @Query("userId") int userId
            , @Query("bbsId") int bbsId
            , @Query("token") String token);

    @GET("myfavorite/isMyFavoriteThread")
    Observable<isFavTopic> isFavTopic(@Query("userId") int userId, @Query("bbsId") int bbsId);


    /**
     * Uses the key user_id, unlike the userId key of the other calls here.
     */
    @GET("new_message/get_unread_msg_num")
    Observable<UnReadCount2> getUnReadCount(@Query("user_id") int user_id
            , @Query("token") String token
            , @Query("system") String system);

    /**
     * Parses into UserInfo from the data.bean package rather than a type from net.response.
     */
    @GET("profile")
    Observable<UserInfo> getUserInfo(@Query("userId") int userId);

    @GET
    Observable<WXResponse> getToken(@Url String url);

    @GET
    Observable<WXUnionResponse> getWxUnionId(@Url String url);

    /**
     * Form POST under union_login; createThirdAccount below posts to the same prefix and parses
     * into the same thirdLogin type.
     */
    @FormUrlEncoded
    @POST("union_login/index")
    Observable<thirdLogin> checkThirdLogin(@Field("accessToken") String accessToken
            , @Field("uid") String uid
            , @Field("system") String system
            , @Field("appver") String appver
            , @Field("shareMedia") String shareMedia);

    @FormUrlEncoded
    @POST("union_login/register_union_user")
    Observable<thirdLogin> createThirdAccount(@Field("roamingCode") String roamingCode
            , @Field("appver") String appver
            , @Field("system") String system
            , @Field("uid") String uid
            , @Field("userName") String userName
            , @Field("mobile") String mobile
            , @Field("shareMedia") String shareMedia
            , @Field("userIcon") String userIcon
            , @Field("accessToken") String accessToken
            , @Field("login_from") String login_from);

    /**
     * Form encoding puts userName and passWord in the request body, not in the URL; null fields
     * are left out.
     */
    @FormUrlEncoded
    @POST("login")
    Observable<LoginResponse> login(@Field("userName") String userName
            , @Field("passWord") String passWord
            , @Field("login_from") String login_from);

    /**
     * Posts a single userId field and reads back the three counts held in loadCount.
     */
    @FormUrlEncoded
    @POST("userInfo/getNumByUserId")
    io.reactivex.Observable<loadCount> loadCount(@Field("userId") String userId);

    @FormUrlEncoded
    @POST("adduser/operateUserV2")
    Observable<RegisterBean> register(@Field("roamingCode") String roamingCode
            , @Field("system") String system
            , @Field("appver") String appver
            , @Field("userName") String userName
            , @Field("passWord") String passWord
            , @Field("mobile") String mobile
            , @Field("vcode") String vcode);

    /**
     * All values are query parameters, with sign passed through as given; type is an int and is
     * always sent.
     */
    @GET("user_detail/sendMsgToMobile")
    Observable<msgVerify> msgVerify(@Query("roamingCode") String roamingCode
            , @Query("mobile") String mobile
            , @Query("type") int type
            , @Query("sign") String sign);

    @GET("friend/userInsert")
    Observable<InsertFriend> insertFriend(@Query("userId") int userId, @Query("friendId") int friendId);

    /**
     * Unlike insertFriend it also sends a type value, and it parses into disFollow, which carries
     * only errMessage.
     */
    @GET("friend/userDelete")
    Observable<disFollow> deleteFriend(@Query("userId") int userId, @Query("friendId") int friendId, @Query("type") int type);

    @FormUrlEncoded
    @POST("user_detail/index")
    Observable<ModifyUser> modifyUserNickName(@Field("tokenId") String tokenId
            , @Field("system") String system
            , @Field("appver") String appver
            , @Field("nickName") String nickName);

    /**
     * Each RequestBody becomes a named part, and avatarImg must supply its own part headers,
     * including the file name.
     */
    @Multipart
    @POST("user_detail/avatar")
    Observable<UpHeaderInfo> uploadHeaderPic(@Part("system") RequestBody system, @Part("appver") RequestBody appver
            , @Part("tokenId") RequestBody tokenId
            , @Part("deviceManufacturer") RequestBody deviceManufacturer
            , @Part("deviceModel") RequestBody deviceModel
            , @Part MultipartBody.Part avatarImg);
}
