/*
 * Defines the Retrofit service the app uses to reach its backend. Each method is a POST to a path
 * relative to the Retrofit base URL, and the proxy Retrofit builds from this interface turns a
 * call into a request and the reply into the declared type. Form-encoded methods send either a
 * caller-built HashMap of fields or a fixed set of named fields, while the two multipart methods
 * upload text parts plus one file part. Nothing is sent until the returned Call is executed or
 * enqueued, and each Call runs only once; clone it to retry.
 */
package co.in.zalrivik.FandD.Services;

import co.in.zalrivik.FandD.model.DAOEventPromotions;
import co.in.zalrivik.FandD.model.DAOEvents;
import co.in.zalrivik.FandD.model.DAOOffers;
import co.in.zalrivik.FandD.model.EventParticipate;

import java.util.HashMap;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface ApiInterface {

    /**
     * These annotations still apply to getLoginDetails despite the blank lines. Every map entry
     * becomes one form field, and Retrofit rejects a null key or value in the map with an
     * exception.
     */
    @FormUrlEncoded


    @POST("user_login")
    Call<LoginAPI.Login> getLoginDetails(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("forget_password")
    Call<ForgotPasswordAPI.ForgotPassword> getForgotPasswordDetails(@FieldMap HashMap<String, String> map);

    /**
     * Each String part is turned into a request body by the converter registered with Retrofit.
     * The unnamed file part must carry its own form name and file name, which are set when the
     * MultipartBody.Part is built.
     */
    @Multipart
    @POST("create_user")
    Call<RegisterAPI.RegisterResponse> getRegisterDetails(@Part("username") String u_name,
                                                   @Part("email") String email,
                                                   @Part("phone") String phno,
                                                   @Part("password") String pass,
                                                   @Part("birthday") String birthday,
                                                   @Part MultipartBody.Part file);
    @FormUrlEncoded
    @POST("update_password")
    Call<ChangePasswordAPI.ChangePasswordResponse> getPasswordDetails(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("near_by_locations")
    Call<ShopNearByAPI.Shopresponse> getShopDetails(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("get_encounter_by_platinum")
    Call<ShopNearByAPI.Shopresponse> getEncounterShopDetails(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("search_shop")
    Call<SearchAPI.SearchResponse> getSearch(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("get_shop")
    Call<ShopDetailsAPI.ShopDetailsResponse> getShopOverView(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("classification")
    Call<ClassificationDetailAPI.ClassficationDetailResponse> getClassficationDetails(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("add_followers")
    Call<AddFollowersAPI.AddFollowersResponse> addFollowers(@FieldMap HashMap<String, String> map);


    @FormUrlEncoded
    @POST("remove_followers")
    Call<RemoveFollowerAPI.RemoveFollowerResponse> removeFollowers(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("add_favorite")
    Call<AddFavouriteAPI.AddFavoriteResponse> addFavourite(@Field("user_id") String user_id, @Field("shop_id") String shop_id);

    /**
     * Posts the same two fields as addFavourite, but to remove_favorite, and parses the reply into
     * the same AddFavoriteResponse type.
     */
    @FormUrlEncoded
    @POST("remove_favorite")
    Call<AddFavouriteAPI.AddFavoriteResponse> removerFavourite(@Field("user_id") String user_id, @Field("shop_id") String shop_id);

    @FormUrlEncoded
    @POST("user_review")
        Call<UserReviewAPI.UserReviewResponse> getUserReview(@Field("user_id") String user_id);

    @FormUrlEncoded
    @POST("profile")
    Call<ProfileAPI.ProfileResponse> viewProfile(@Field("user_id") String user_id);

    @Multipart
    @POST("update_profile")
    Call<EditProfileAPI.EditProfileResponse> getEditProfileDetails(@Part("user_id") String user_id,
                                                         @Part("user_phone_number") String phno,
                                                         @Part("user_birthday") String birthday,
                                                         @Part MultipartBody.Part file);

    @FormUrlEncoded
    @POST("message_list")
    Call<MessageAPI.MessageListResponse> getMessage(@Field("user_id") String user_id);

    @FormUrlEncoded
    @POST("add_review")
    Call<AddReviewAPI.AddReviewResponse> addReviews(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("all_review")
    Call<AllReviewsAPI.AllReviewResponse> allReviews(@Field("shop_id") String shop_id);

    @FormUrlEncoded
    @POST("user_follow_shops")
    Call<FollowerAPI.FollowersResponse> getFollowers(@FieldMap HashMap<String, String> map);


    /**
     * page travels as text, so the caller converts it first; page 2, for example, is sent as the
     * string "2".
     */
    @FormUrlEncoded
    @POST("classification_list")
    Call<ClassificationApi.ClassificationResponse> getClassificationLists(@Field("page") String  page , @Field("type") String  type);


    @FormUrlEncoded
    @POST("followers")
    Call<FollowerListAPI.FollowerListResponse> getFollowerList(@Field("shop_id") String  shop_id);


    @FormUrlEncoded
    @POST("favorite")
    Call<FavouriteAPI.FavouriteResponse> getFavouriteDetails(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("get_encounters")
    Call<EncounterAPI.EncountersResponse> getEncounters(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("near_by_events")
    Call<DAOEvents> getEvents(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("user_event_participation")
    Call<EventParticipate>  joinEvent(@Field("user_id") String user_id, @Field("event_id") String event_id, @Field("user_interested") String user_interest);

    @FormUrlEncoded
    @POST("near_by_offers")
    Call<DAOOffers> getOffers(@FieldMap HashMap<String, String> map);

    /**
     * Retrofit adds one form field per annotated parameter, so this sends three fields all named
     * shop_id, in parameter order. For example, it sends shop_id=4&shop_id=7&shop_id=9, and any
     * null argument is dropped from that sequence.
     */
    @FormUrlEncoded
    @POST("events_promotion")
    Call<DAOEventPromotions> getEventPromotions(@Field("shop_id") String shop_id, @Field("shop_id") String shop_id1,
                                                @Field("shop_id") String shop_id2);

}
