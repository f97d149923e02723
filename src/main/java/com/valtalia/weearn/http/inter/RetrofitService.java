/*
 * Declares the app's HTTP API for Retrofit. Each method maps to one endpoint, most of them POST
 * paths relative to the Retrofit base URL. Each returns an RxJava Observable that sends its
 * request when subscribed. Most responses are wrapped in BaseEntity, whose generic argument is the
 * payload type. List endpoints use Page and take a page number. Methods with @Field parameters are
 * form-encoded and send each field as a name=value pair, while methods without parameters post an
 * empty body. Only downloadFile and test return other shapes: a raw ResponseBody and a Test
 * object.
 */
package com.valtalia.weearn.http.inter;

import com.valtalia.weearn.bean.BaseEntity;
import com.valtalia.weearn.bean.Category;
import com.valtalia.weearn.bean.Disciple;
import com.valtalia.weearn.bean.News;
import com.valtalia.weearn.bean.Page;
import com.valtalia.weearn.bean.Test;
import com.valtalia.weearn.bean.activity.ActivityShare;
import com.valtalia.weearn.bean.activity.ActivityStatus;
import com.valtalia.weearn.bean.article.ArticleShare;
import com.valtalia.weearn.bean.cash.CashIsBind;
import com.valtalia.weearn.bean.cash.CashIsFirstCash;
import com.valtalia.weearn.bean.collection.CollectionIndex;
import com.valtalia.weearn.bean.disciple.DiscipleDisNum;
import com.valtalia.weearn.bean.login.Login;
import com.valtalia.weearn.bean.lucky.LuckyFriends;
import com.valtalia.weearn.bean.lucky.LuckyInfo;
import com.valtalia.weearn.bean.lucky.LuckyMyFriendLucky;
import com.valtalia.weearn.bean.lucky.LuckyShareIncome;
import com.valtalia.weearn.bean.message.MessageAppMessage;
import com.valtalia.weearn.bean.message.MessageAppNews;
import com.valtalia.weearn.bean.message.MessageAppNoticePage;
import com.valtalia.weearn.bean.message.MessageUserMessage;
import com.valtalia.weearn.bean.profit.ProfitCashApply;
import com.valtalia.weearn.bean.profit.ProfitProfit;
import com.valtalia.weearn.bean.profit.ProfitUserProfit;
import com.valtalia.weearn.bean.task.TaskUserTasks;
import com.valtalia.weearn.bean.user.DiscipleIndex;
import com.valtalia.weearn.bean.user.MineIndex;
import com.valtalia.weearn.bean.user.MineUserInfo;
import com.valtalia.weearn.bean.video.VideoShare;
import com.valtalia.weearn.bean.video.VideoVideoTexts;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Retrofit builds the implementation at runtime. Every method needs an HTTP method annotation and
 * every parameter a Retrofit annotation, or the first call to that method throws.
 */
public interface RetrofitService {

    /**
     * @param phone       string 是 手机号
     * @param smsCode     string 是 验证码
     * @param deviceId    string 是 设备ID
     * @param channelCode string 否 渠道号
     * @return Observable<BaseEntity < Login>>
     */
    @FormUrlEncoded
    @POST("login")
    Observable<BaseEntity<Login>> login(@Field("phone") String phone,
                                        @Field("smsCode") String smsCode,
                                        @Field("deviceId") String deviceId,
                                        @Field("channelCode") String channelCode);


    /**
     * Posts the number under the field name mobile, whereas login and wxBindMobile post it as
     * phone; the Object payload leaves the returned data untyped.
     */
    @FormUrlEncoded
    @POST("login/sendValidateCode")
    Observable<BaseEntity<Object>> loginSendValidateCode(@Field("mobile") String mobile);

    /**
     * 绑定微信并登录
     */
    @FormUrlEncoded
    @POST("wx/bindMobile")
    Observable<BaseEntity<Login>> wxBindMobile(@Field("openid") String openid,
                                               @Field("unionid") String unionid,
                                               @Field("deviceId") String deviceId,
                                               @Field("channelCode") String channelCode,
                                               @Field("phone") String phone,
                                               @Field("smsCode") String smsCode);

    /**
     * 微信登录
     */
    @FormUrlEncoded
    @POST("wx/login")
    Observable<BaseEntity<Login>> wxLogin(@Field("openid") String openid,
                                          @Field("unionid") String unionid,
                                          @Field("deviceId") String deviceId,
                                          @Field("channelCode") String channelCode);


    /**
     * article/articleTypes
     *
     * @return Observable<BaseEntity < List < Category>>>
     */
    @POST("article/articleTypes")
    Observable<BaseEntity<List<Category>>> articleArticleTypes();


    @FormUrlEncoded
    @POST("article/articleTexts")
    Observable<BaseEntity<Page<News>>> articleArticleTexts(@Field("channelId") String channelId,
                                                           @Field("page") int page);


    /**
     * Same Page<News> result as articleArticleTexts, keyed by search text instead of channel; the
     * text is form-URL-encoded, so spaces and non-ASCII characters are escaped in the body.
     */
    @FormUrlEncoded
    @POST("article/searchPage")
    Observable<BaseEntity<Page<News>>> articleSearchPage(@Field("searchText") String searchText,
                                                         @Field("page") int page);


    /**
     * activity/status
     */
    @POST("activity/status")
    Observable<BaseEntity<ActivityStatus>> activityStatus();

    /**
     * activity/share
     */
    @POST("activity/share")
    Observable<BaseEntity<ActivityShare>> activityShare();


    @GET
    Observable<ResponseBody> downloadFile(@Url String url);

    /**
     * Same result type as articleArticleTexts but on article/page, with an extra random int sent
     * as decimal text between channelId and page.
     */
    @FormUrlEncoded
    @POST("article/page")
    Observable<BaseEntity<Page<News>>> articleReArticleTexts(
            @Field("channelId") String channelId,
            @Field("random") int random,
            @Field("page") int page);


    /**
     * Sends the same relationId field name as taskFinishShareTask, so one id value can be passed
     * to both calls.
     */
    @FormUrlEncoded
    @POST("article/share")
    Observable<BaseEntity<ArticleShare>> articleShare(
            @Field("relationId") String relationId);


    @POST("task/userTasks")
    Observable<BaseEntity<TaskUserTasks>> taskUserTasks();

    /**
     * type is sent as a plain string and the payload is a Long, the same payload type taskSign
     * returns.
     */
    @FormUrlEncoded
    @POST("task/finishTask")
    Observable<BaseEntity<Long>> taskFinishTask(@Field("type") String type);


    @POST("task/sign")
    Observable<BaseEntity<Long>> taskSign();

    @FormUrlEncoded
    @POST("task/finishShareTask")
    Observable<BaseEntity<Object>> taskFinishShareTask(@Field("relationId") String relationId);


    @POST("profit/userProfit")
    Observable<BaseEntity<ProfitUserProfit>> profitUserProfit();

    /**
     * This and profitCashApplyPage take only a page number and return Page-wrapped items,
     * differing just in path and item type.
     */
    @FormUrlEncoded
    @POST("profit/profitPage")
    Observable<BaseEntity<Page<ProfitProfit>>> profitProfitPage(@Field("page") int page);

    @FormUrlEncoded
    @POST("profit/cashApplyPage")
    Observable<BaseEntity<Page<ProfitCashApply>>> profitCashApplyPage(@Field("page") int page);

    /**
     * message/appMessage
     *
     * @return Observable<BaseEntity   <   MessageAppMessage>>
     */
    @POST("message/appMessage")
    Observable<BaseEntity<MessageAppMessage>> messageAppMessage();

    /**
     * message/userMessage
     *
     * @return Observable<BaseEntity   <   MessageUserMessage>>
     */
    @POST("message/userMessage")
    Observable<BaseEntity<MessageUserMessage>> messageUserMessage();

    /**
     * message/appNews
     *
     * @return Observable<BaseEntity   <   Page   <       MessageAppNews>>>
     */
    @FormUrlEncoded
    @POST("message/appNews")
    Observable<BaseEntity<Page<MessageAppNews>>> messageAppNews(@Field("page") int page);

    /**
     * message/cleanNews
     *
     * @return Observable<BaseEntity>
     */
    @POST("message/cleanNews")
    Observable<BaseEntity> messageCleanNews();

    /**
     * Unlike messageAppMessage and messageUserMessage, this message call is paged and therefore
     * form-encoded.
     */
    @FormUrlEncoded
    @POST("message/appNoticePage")
    Observable<BaseEntity<Page<MessageAppNoticePage>>> messageAppNoticePage(@Field("page") int page);


    @GET("http://baike.baidu.com/api/openapi/BaikeLemmaCardApi?scope=103&format=json&appid=YOUR_APP_ID&bk_key=关键字&bk_length=600")
    Observable<Test> test();


    /**
     * @return Observable<BaseEntity   <   MineIndex>>
     */
    @POST("mine/index")
    Observable<BaseEntity<MineIndex>> mineIndex();


    @POST("mine/userInfo")
    Observable<BaseEntity<MineUserInfo>> mineUserInfo();


    /**
     * The only endpoint whose payload is a bare String.
     */
    @POST("qiniu/getToken")
    Observable<BaseEntity<String>> qiniuGetToken();

    /**
     * Each map entry becomes one form field through toString. Retrofit rejects a null map, key or
     * value with an IllegalArgumentException, so absent fields must be left out of the map rather
     * than set to null.
     */
    @FormUrlEncoded
    @POST("mine/editUserInfo")
    Observable<BaseEntity<Object>> mineEditUserInfo(@FieldMap Map<String, Object> params);

    @POST("cash/isFirstCash")
    Observable<BaseEntity<CashIsFirstCash>> cashIsFirstCash();

    /**
     * Posts to the same path as userCashApply but adds an int type field; the parameter account is
     * sent under the field name name.
     */
    @FormUrlEncoded
    @POST("cash/cashApply")
    Observable<BaseEntity<Object>> userCashApply2(@Field("name") String account,
                                                  @Field("money") String money,
                                                  @Field("type") int type);

    /**
     * Sends only name and money with no type field; money is a String, so its text goes out
     * exactly as the caller formats it.
     */
    @FormUrlEncoded
    @POST("cash/cashApply")
    Observable<BaseEntity<Object>> userCashApply(@Field("name") String account,
                                                 @Field("money") String money);

    @POST("cash/isBind")
    Observable<BaseEntity<CashIsBind>> cashIsBind();

    /**
     * Raw BaseEntity: no payload type is declared, so any data in the response is parsed without a
     * specific class.
     */
    @FormUrlEncoded
    @POST("cash/bindAliAccount")
    Observable<BaseEntity> cashBindAliAccount(@Field("aliUserName") String aliUserName,
                                              @Field("aliAccount") String aliAccount);


    /**
     * Video counterpart of articleArticleTexts, with the same channelId and page fields but
     * VideoVideoTexts items.
     */
    @FormUrlEncoded
    @POST("video/videoTexts")
    Observable<BaseEntity<Page<VideoVideoTexts>>> videoVideoTexts(
            @Field("channelId") String channelId,
            @Field("page") int page);


    @POST("video/videoTypes")
    Observable<BaseEntity<List<Category>>> videoVideoTypes();


    /**
     * Video counterpart of articleReArticleTexts, sending channelId, random and page in that
     * order.
     */
    @FormUrlEncoded
    @POST("video/page")
    Observable<BaseEntity<Page<VideoVideoTexts>>> videoReVideoTexts(@Field("channelId") String channelId,
                                                                    @Field("random") int random,
                                                                    @Field("page") int page);


    @FormUrlEncoded
    @POST("disciple/page")
    Observable<BaseEntity<Page<Disciple>>> disciplePage(@Field("page") int page);

    @POST("disciple/disNum")
    Observable<BaseEntity<DiscipleDisNum>> discipleDisNum();


    @POST("lucky/info")
    Observable<BaseEntity<LuckyInfo>> luckyInfo();

    /**
     * num is sent as decimal text; the Integer payload matches luckyOpenPack.
     */
    @FormUrlEncoded
    @POST("lucky/openPackEnd")
    Observable<BaseEntity<Integer>> luckyOpenPackEnd(@Field("num") int num);


    @POST("lucky/openPack")
    Observable<BaseEntity<Integer>> luckyOpenPack();

    @FormUrlEncoded
    @POST("video/searchPage")
    Observable<BaseEntity<Page<VideoVideoTexts>>> videoSearchPage(@Field("searchText") String searchText,
                                                                  @Field("page") int page);

    @FormUrlEncoded
    @POST("video/share")
    Observable<BaseEntity<VideoShare>> videoShare(@Field("relationId") String relationId);


    @POST("disciple/index")
    Observable<BaseEntity<DiscipleIndex>> discipleIndex();

    /**
     * type precedes page in the body; collectionDeleteColletion sends the same int type field.
     */
    @FormUrlEncoded
    @POST("collection/index")
    Observable<BaseEntity<Page<CollectionIndex>>> collectionIndex(@Field("type") int type,
                                                                  @Field("page") int page);

    @POST("lucky/reback")
    Observable<BaseEntity> luckyReback();

    @POST("lucky/shareIncome")
    Observable<BaseEntity<LuckyShareIncome>> luckyShareIncome();

    /**
     * ids is a single String, so several ids have to be joined by the caller before the call.
     */
    @FormUrlEncoded
    @POST("collection/deleteColletion")
    Observable<BaseEntity> collectionDeleteColletion(@Field("ids") String ids,
                                                     @Field("type") int type);


    /**
     * The long id is sent as decimal text, so 42 becomes id=42.
     */
    @FormUrlEncoded
    @POST("lucky/reBackFriend")
    Observable<BaseEntity> luckyReBackFriend(@Field("id") long id);

    /**
     * friendId is sent as decimal text like the id in luckyReBackFriend.
     */
    @FormUrlEncoded
    @POST("lucky/openFriendLucky")
    Observable<BaseEntity> luckyOpenFriendLucky(@Field("friendId") long friendId);

    /**
     * Unpaged, so the payload is the whole list, unlike luckyFriends, which takes a page number.
     */
    @POST("lucky/myFriendLucky")
    Observable<BaseEntity<List<LuckyMyFriendLucky>>> luckyMyFriendLucky();

    @FormUrlEncoded
    @POST("lucky/friends")
    Observable<BaseEntity<Page<LuckyFriends>>> luckyFriends(@Field("page") int page);


}
