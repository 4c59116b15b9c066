/*
 * Declares the app's HTTP endpoints as a Retrofit service interface. Retrofit turns each annotated
 * method into a request: the annotations set the method, URL and body, and the response is
 * converted into the named result model. Most methods carry a full absolute URL, which replaces
 * the base URL set on the Retrofit instance. The account calls with relative paths (registration,
 * the two logins and logout) resolve against that base URL instead. Arguments travel as form
 * fields, path segments, query parameters or multipart parts, chosen by each parameter's
 * annotation, and the interface holds no state and enforces no order between calls.
 */
package com.galbeto.auction.network;

import io.reactivex.Flowable;

import com.galbeto.auction.model.AddressListResults;
import com.galbeto.auction.model.AuthenticateInfoResults;
import com.galbeto.auction.model.AuthenticateListResults;
import com.galbeto.auction.model.AutionDetailResults;
import com.galbeto.auction.model.BankListResults;
import com.galbeto.auction.model.BillCashDetailsListResults;
import com.galbeto.auction.model.BaseResults;
import com.galbeto.auction.model.BidingResults;
import com.galbeto.auction.model.CommenBooleanResults;
import com.galbeto.auction.model.CommenLongResults;
import com.galbeto.auction.model.CommenResults;
import com.galbeto.auction.model.ConfirmOrderResults;
import com.galbeto.auction.model.ConfirmRealNameResults;
import com.galbeto.auction.model.DelStoreResults;
import com.galbeto.auction.model.DeliveryResults;
import com.galbeto.auction.model.DepositeStatusResults;
import com.galbeto.auction.model.DopraiseResults;
import com.galbeto.auction.model.EntrustResults;
import com.galbeto.auction.model.FastunionPayResults;
import com.galbeto.auction.model.OfflinePayObjectResults;
import com.galbeto.auction.model.OfflinePayResults;
import com.galbeto.auction.model.HuanxinInfoResult;
import com.galbeto.auction.model.InfoDopraiseResults;
import com.galbeto.auction.model.InfoResults;
import com.galbeto.auction.model.GoodsDetailResult;
import com.galbeto.auction.model.GoodsListResult;
import com.galbeto.auction.model.GoodsOrderListResult;
import com.galbeto.auction.model.GoodsTypeResult;
import com.galbeto.auction.model.ShopOrderDetailResult;
import com.galbeto.auction.model.IntegralResults;
import com.galbeto.auction.model.InviteCodeResults;
import com.galbeto.auction.model.InviteListResults;
import com.galbeto.auction.model.InvoiceResults;
import com.galbeto.auction.model.LiveInfoResults;
import com.galbeto.auction.model.LiveResults;
import com.galbeto.auction.model.LotteryInfoResults;
import com.galbeto.auction.model.LoginResults;
import com.galbeto.auction.model.LogisticsResults;
import com.galbeto.auction.model.LotteryRecordResults;
import com.galbeto.auction.model.LotteryResults;
import com.galbeto.auction.model.MainBannerResults;
import com.galbeto.auction.model.MainInfoResult;
import com.galbeto.auction.model.MainInfoResults;
import com.galbeto.auction.model.MemberUpgradeResults;
import com.galbeto.auction.model.NotarialResults;
import com.galbeto.auction.model.UploadImgResults;
import com.galbeto.auction.model.ShouhouDetailResult;
import com.galbeto.auction.model.MyshouhouListResult;
import com.galbeto.auction.model.NotarialStatusResults;
import com.galbeto.auction.model.OrderDetailsResults;
import com.galbeto.auction.model.OrderListResults;
import com.galbeto.auction.model.OrderSettingDetailsResults;
import com.galbeto.auction.model.PaidRecordResults;
import com.galbeto.auction.model.PartnerInviteDetailsResults;
import com.galbeto.auction.model.PartnerInviteListResults;
import com.galbeto.auction.model.PayItemResults;
import com.galbeto.auction.model.PayResults;
import com.galbeto.auction.model.HistoryListResults;
import com.galbeto.auction.model.PaymentNoResults;
import com.galbeto.auction.model.PaywayInfoResults;
import com.galbeto.auction.model.PreviewListResults;
import com.galbeto.auction.model.ProrxyBidStatusResults;
import com.galbeto.auction.model.ProxyBidResults;
import com.galbeto.auction.model.RemindResults;
import com.galbeto.auction.model.RemindSetResults;
import com.galbeto.auction.model.ResetNotarialResults;
import com.galbeto.auction.model.ResetOrderResults;
import com.galbeto.auction.model.ShopPublicListResults;
import com.galbeto.auction.model.StateOrderCountResults;
import com.galbeto.auction.model.StoreResults;
import com.galbeto.auction.model.TakeMyStoreResults;
import com.galbeto.auction.model.UpdateAddressResults;
import com.galbeto.auction.model.UpdateAvatarResults;
import com.galbeto.auction.model.UploadAuthenticateImgResults;
import com.galbeto.auction.model.UserInfoResults;
import com.galbeto.auction.model.UserTypeResults;
import com.galbeto.auction.model.VcodeResults;
import com.galbeto.auction.model.VerifyPayPwdResults;
import com.galbeto.auction.model.VideoListResults;
import com.galbeto.auction.model.VipResults;
import com.galbeto.auction.model.WalletPayResults;
import com.galbeto.auction.model.WalletRecordResults;
import com.galbeto.auction.model.WithDrawResults;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface AuctionApi {
    /**
     * A GET with no arguments, so nothing in the request built from this declaration names the
     * user whose info is returned.
     */
    @GET("http://api.auction.example/business-app-user/std/app/api/v1/app/user/info")
    Flowable<UserInfoResults> getUserInfo();

    /**
     * Form-encoded POST: the int is written with toString, so deleteAddress(15) sends the body
     * addressId=15.
     */
    @FormUrlEncoded
    @POST("http://api.auction.example/business-address/std/app/api/v1/app/user/address/delete")
    Flowable<CommenBooleanResults> deleteAddress(
            @Field("addressId") int addressId);

    /**
     * Paging uses the field names pageNumber and pageSize. The result model is the same
     * WalletRecordResults that getAccountLog and getIntegralLog return, so one parser serves all
     * three record lists.
     */
    @FormUrlEncoded
    @POST("http://api.auction.example/business-recreation/std/app/api/v1/app/user/recreation/log")
    Flowable<WalletRecordResults> getRecreationRecords(
            @Field("pageNumber") int pageNumber,
            @Field("pageSize") int pageSize);

    /**
     * All three ints become path segments, so status 2, page 1, limit 10 produce a path ending in
     * orderlist/2/1/10, with nothing sent as a query or body.
     */
    @GET("http://api.auction.example/business-order/std/app/api/v1/user/orderlist/{status}/{page}/{limit}")
    Flowable<OrderListResults> getOrderList(
            @Path("status") int status,
            @Path("page") int page,
            @Path("limit") int limit);

    @FormUrlEncoded
    @POST("http://api.auction.example/business-seminar/get/seminar/message")
    Flowable<VideoListResults> getSeminarMessages(
            @Field("page") int page,
            @Field("limit") int limit,
            @Field("deviceId") String deviceId);

    /**
     * isRemind is declared as an int, so callers pass a number, not a boolean. itemToken is an
     * opaque string sent as is.
     */
    @FormUrlEncoded
    @POST("http://api.auction.example/business-live-remind/std/app/api/v1/live/remind/set")
    Flowable<RemindSetResults> setLiveRemind(
            @Field("isRemind") int isRemind,
            @Field("itemToken") String itemToken);

    /**
     * The amount is a long sent as its decimal text. The result type is shared with withdraw, so
     * both calls are handled by the same model.
     */
    @FormUrlEncoded
    @POST("http://api.auction.example/business-cash-account/std/app/api/v1/account/recharge")
    Flowable<WithDrawResults> recharge(
            @Field("amount") long amount);

    /**
     * Every String field that is null is dropped from the body, while addressId and isDefault are
     * primitives and are always sent. A call that passes only a new street and nulls elsewhere
     * therefore sends three fields: addressId, isDefault and street.
     */
    @FormUrlEncoded
    @POST("http://api.auction.example/business-address/std/app/api/v1/app/user/address/update")
    Flowable<UpdateAddressResults> updateAddress(
            @Field("addressId") long addressId,
            @Field("isDefault") int isDefault,
            @Field("consignee") String consignee,
            @Field("zipCode") String zipCode,
            @Field("telephone") String telephone,
            @Field("province") String province,
            @Field("city") String city,
            @Field("area") String area,
            @Field("street") String street);

    @FormUrlEncoded
    @POST("http://api.auction.example/business-consignment/std/app/api/v1/create/consignment/payment")
    Flowable<TakeMyStoreResults> payConsignment(
            @Field("consignmentId") long consignmentId,
            @Field("fee") long amount);

    /**
     * The Java names differ from the wire names: amount is sent as cashNum and cardToken as
     * bankCardTokenString. The trailing slash in the URL is kept as written.
     */
    @FormUrlEncoded
    @POST("http://api.auction.example/business-withdraw/std/app/api/v1/do/withdraw/")
    Flowable<WithDrawResults> withdraw(
            @Field("cashNum") long amount,
            @Field("bankCardTokenString") String cardToken);

    /**
     * Multipart upload. path and namePrefix are named parts whose content type comes from their
     * RequestBody. The unnamed file part must be a MultipartBody.Part, which carries its own form
     * name and filename, set where the part is built.
     */
    @Multipart
    @POST("http://api.auction.example/business-app-user/std/app/api/v1/app/user/image")
    Flowable<UpdateAvatarResults> uploadAvatar(
            @Part("path") RequestBody path,
            @Part("namePrefix") RequestBody namePrefix,
            @Part MultipartBody.Part file);


    /**
     * Sends only the phone number. The SMS token that registration, checkSmsCode and the password
     * reset calls take is passed back to those calls by their callers.
     */
    @FormUrlEncoded
    @POST("http://api.auction.example/service-sms/std/app/sms/vcode")
    Flowable<VcodeResults> getVerificationCode(
            @Field("phone") String phone);

    /**
     * Takes the same two fields as createNotaryV2 and parses into the same NotarialResults, but
     * posts to a different path in the notary service.
     */
    @FormUrlEncoded
    @POST("http://api.auction.example/business-notray/std/app/api/notray/create")
    Flowable<NotarialResults> createNotary(
            @Field("orderNo") String orderNo,
            @Field("paymentType") int paymentType);

    /**
     * notaryToken is a String, so passing null leaves it out of the body and sends only orderNo
     * and paymentType.
     */
    @FormUrlEncoded
    @POST("http://api.auction.example/business-order/std/app/api/v1/order/payway")
    Flowable<ConfirmOrderResults> payOrder(
            @Field("orderNo") String orderNo,
            @Field("paymentType") int paymentType,
            @Field("notaryToken") String notaryToken);

    /**
     * The form body lists fields in parameter order, here consignee before isDefault, unlike
     * updateAddress. The fields are sent as separate name=value pairs, and null Strings are
     * omitted.
     */
    @FormUrlEncoded
    @POST("http://api.auction.example/business-address/std/app/api/v1/app/user/add/address")
    Flowable<UpdateAddressResults> addAddress(
            @Field("consignee") String consignee,
            @Field("isDefault") int isDefault,
            @Field("zipCode") String zipCode,
            @Field("telephone") String telephone,
            @Field("province") String province,
            @Field("city") String city,
            @Field("area") String area,
            @Field("street") String street);

    /**
     * The long parameter named amount goes out under the field name interalUsed. That spelling is
     * what the request carries, so it must stay as written unless the server side changes too.
     */
    @FormUrlEncoded
    @POST("http://api.auction.example/business-integral/std/app/api/v1/integral/payment/token")
    Flowable<IntegralResults> createIntegralPayment(
            @Field("orderToken") String orderToken,
            @Field("interalUsed") long amount);

    @Multipart
    @POST("http://api.auction.example/business-appraisal/std/app/api/v1/upload/appraisal/img")
    Flowable<UploadAuthenticateImgResults> uploadAppraisalImage(
            @Query("appraisalToken") String appraisalToken,
            @Part MultipartBody.Part file);

    /**
     * orderNo is passed twice, once as a path segment and once as a form field, and Retrofit does
     * not link them. getLogistics("A1", "A1") yields a path ending in delivery/A1/info/ and the
     * body orderNo=A1. The path value is percent-encoded, the form value form-encoded.
     */
    @FormUrlEncoded
    @POST("http://api.auction.example/business-delivery/std/app/api/v1/delivery/{orderNo}/info/")
    Flowable<LogisticsResults> getLogistics(
            @Path("orderNo") String orderNo,
            @Field("orderNo") String orderNo1);

    /**
     * bidPrice is a long sent as decimal text. The two tokens identify what is bid on, and a null
     * token is simply omitted.
     */
    @FormUrlEncoded
    @POST("http://api.auction.example/business-bidding/std/app/api/v1/bidding/bid")
    Flowable<BidingResults> placeBid(
            @Field("biddableToken") String biddableToken,
            @Field("itemToken") String itemToken,
            @Field("bidPrice") long price);

    //    account
    @FormUrlEncoded
    @POST("user/login/refreshToken")
    Flowable<LoginResults> refreshToken(
            @Field("accessString") String accessString,
            @Field("refreshSign") String refreshSign,
            @Field("location") String location);

    /**
     * Relative path, resolved against the Retrofit base URL. Retrofit requires that base URL to
     * end in a slash, so regist is appended after its last segment.
     */
    @FormUrlEncoded
    @POST("regist")
    Flowable<BaseResults> register(
            @Field("smsString") String smsString,
            @Field("name") String name,
            @Field("password") String password,
            @Field("smsCode") String smsCode);

    /**
     * Java names again differ from the wire: phone is sent as name and mac as deviceId. Like
     * register, this path is relative to the base URL.
     */
    @FormUrlEncoded
    @POST("login/mobile")
    Flowable<LoginResults> loginByMobile(
            @Field("name") String phone,
            @Field("code") String code,
            @Field("smsToken") String smsToken,
            @Field("deviceId") String mac,
            @Field("location") String location);

    /**
     * The whole address goes as one string field, separate from consignee, zipCode and telephone.
     * isInsure is an int and is always sent.
     */
    @FormUrlEncoded
    @POST("http://api.auction.example/business-delivery/std/app/api/v1/delivery/token/")
    Flowable<DeliveryResults> createDelivery(
            @Field("orderToken") String orderToken,
            @Field("address") String address,
            @Field("consignee") String consignee,
            @Field("zipCode") String zipCode,
            @Field("telephone") String telephone,
            @Field("isInsure") int isInsure);

    /**
     * Parameterless GET; the per-status counts come back in one StateOrderCountResults.
     */
    @GET("http://api.auction.example/business-order/std/app/api/v1/order/all/status/num")
    Flowable<StateOrderCountResults> getOrderStatusCount();

    /**
     * A single int status selects which preview list is returned.
     */
    @FormUrlEncoded
    @POST("http://api.auction.example/web-app-facade/std/app/api/v1/preview/auction/list")
    Flowable<PreviewListResults> getPreviewList(
            @Field("status") int status);

    /**
     * Java names page and limit are sent as pageNumber and pageSize, matching getRecreationRecords
     * and getIntegralLog.
     */
    @FormUrlEncoded
    @POST("http://api.auction.example/business-cash-account/std/app/api/v1/app/user/account/log")
    Flowable<WalletRecordResults> getAccountLog(
            @Field("pageNumber") int page,
            @Field("pageSize") int limit);

    /**
     * typeId is a long sent as decimal text. upgradeMember sends the same field name to a
     * different path.
     */
    @FormUrlEncoded
    @POST("http://api.auction.example/business-app-user/std/app/api/v1/app/user/type/list")
    Flowable<VipResults> getVipTypes(
            @Field("typeId") long typeId);

    /**
     * The access token travels as a form field here rather than in a header. If it is null it is
     * dropped and only auctionId is sent.
     */
    @FormUrlEncoded
    @POST("http://api.auction.example/web-app-facade/std/app/api/v1/auction/info")
    Flowable<ShopPublicListResults> getAuctionInfo(
            @Field("auctionId") long auctionId,
            @Field("accessToken") String accessToken);

    /**
     * Takes the same orderNo string that payOrder and createNotary send.
     */
    @FormUrlEncoded
    @POST("http://api.auction.example/business-order/std/app/api/v1/order/payway/info")
    Flowable<PaywayInfoResults> getPaywayInfo(
            @Field("orderNo") String orderNo);

    /**
     * Same fields and result model as createNotary. Only the path segment before notray/create
     * differs, so the two can be swapped without any change at the call site.
     */
    @FormUrlEncoded
    @POST("http://api.auction.example/business-notray/std/app/api/170810/notray/create")
    Flowable<NotarialResults> createNotaryV2(
            @Field("orderNo") String orderNo,
            @Field("paymentType") int paymentType);

    /**
     * paymentNo fills the {paymentNo} segment and is percent-encoded there. amount goes in the
     * form body, so one request carries the identifier in the URL and the value in the body.
     */
    @FormUrlEncoded
    @POST("http://api.auction.example/business-payment/std/app/api/v1/payment/{paymentNo}")
    Flowable<PayItemResults> submitPayment(
            @Path("paymentNo") String paymentNo,
            @Field("amount") long amount);

    /**
     * The server fields are lowercase oldpassword and newpassword. changePassword, by contrast,
     * uses oldPassword and newPassword, so the casing must match each endpoint.
     */
    @FormUrlEncoded
    @POST("http://api.auction.example/business-payment/std/app/api/v1/payment/password/reset")
    Flowable<BaseResults> resetPayPassword(
            @Field("oldpassword") String oldPasssword,
            @Field("newpassword") String newPassword);

    /**
     * Same tokens as placeBid, but the long goes out as proxyPrice. cancelProxyBid and
     * getProxyBidStatus address proxy bids by numeric id instead.
     */
    @FormUrlEncoded
    @POST("http://api.auction.example/business-proxy-bid/std/app/api/v1/bid/proxy/create")
    Flowable<ProxyBidResults> createProxyBid(
            @Field("biddableToken") String biddableToken,
            @Field("itemToken") String itemToken,
            @Field("proxyPrice") long proxyPrice);

    /**
     * title and content are free text. Form encoding escapes spaces and reserved characters, so
     * callers pass them raw.
     */
    @FormUrlEncoded
    @POST("http://api.auction.example/business-invoice/std/app/api/v1/invoice/create")
    Flowable<InvoiceResults> createInvoice(
            @Field("orderToken") String orderToken,
            @Field("title") String title,
            @Field("content") String content);

    /**
     * Relative path like loginByMobile. phone goes out as name and mac as deviceId, with the
     * password sent as a plain form field in the body.
     */
    @FormUrlEncoded
    @POST("login/password")
    Flowable<LoginResults> loginByPassword(
            @Field("name") String phone,
            @Field("password") String password,
            @Field("deviceId") String mac,
            @Field("location") String location);

    /**
     * Parameterless GET parsed into a long result, the same shape as getIntegralBalance.
     * getAccountBalance is a POST that needs a paymentNo.
     */
    @GET("http://api.auction.example/business-recreation/std/app/api/v1/app/user/recreation/balance")
    Flowable<CommenLongResults> getRecreationBalance();

    /**
     * Pages with page and pageSize, a third naming scheme next to page/limit and
     * pageNumber/pageSize.
     */
    @FormUrlEncoded
    @POST("http://api.auction.example/business-recreation/std/app/api/v1/app/lotto/list")
    Flowable<LotteryResults> getLotteryList(
            @Field("page") int page,
            @Field("pageSize") int pageSize);

    /**
     * amount and lottoId are longs and num is an int, all sent as decimal text. The result is a
     * PaymentNoResults, the model also returned by createOrderBill, createDepositeBill and
     * saveAppraisal.
     */
    @FormUrlEncoded
    @POST("http://api.auction.example/business-recreation/std/app/api/v1/app/lotto/order/create")
    Flowable<PaymentNoResults> createLotteryOrder(
            @Field("amount") long amount,
            @Field("num") int num,
            @Field("lottoId") long lottoId);

    /**
     * type is an extra int filter on top of the page fields, and it is always sent because it is
     * primitive.
     */
    @FormUrlEncoded
    @POST("http://api.auction.example/business-recreation/std/app/api/v1/app/lotto/records")
    Flowable<LotteryRecordResults> getLotteryRecords(
            @Field("page") int page,
            @Field("pageSize") int pageSize,
            @Field("type") int type);

    /**
     * Both tokens are Strings, so one given as null is left out instead of being sent empty.
     */
    @FormUrlEncoded
    @POST("http://api.auction.example/business-recreation/std/app/api/v1/app/lotto/address/bind")
    Flowable<BaseResults> bindLotteryAddress(
            @Field("addressToken") String addressToken,
            @Field("lottoToken") String lottoToken);

    /**
     * Sends the same int isRemind field as setLiveRemind, but to a different path and into
     * RemindResults.
     */
    @FormUrlEncoded
    @POST("http://api.auction.example/business-live-remind/std/app/api/v1/live/user/remind/msg")
    Flowable<RemindResults> getLiveRemindMessage(
            @Field("isRemind") int isRemind);

    /**
     * Same paging fields and result model as getRecreationRecords and getAccountLog.
     */
    @FormUrlEncoded
    @POST("http://api.auction.example/business-integral/std/app/api/v1/app/user/integral/log")
    Flowable<WalletRecordResults> getIntegralLog(
            @Field("pageNumber") int pageNumber,
            @Field("pageSize") int pageSize);

    /**
     * typeId is the same long field that getVipTypes sends.
     */
    @FormUrlEncoded
    @POST("http://api.auction.example/business-app-user/std/app/api/v1/app/user/upgrade")
    Flowable<MemberUpgradeResults> upgradeMember(
            @Field("typeId") long typeId);

    /**
     * seminarId is a long. deviceId is the only identification this request carries, since no
     * token parameter is declared.
     */
    @FormUrlEncoded
    @POST("http://api.auction.example/business-seminar/get/seminar/dopraise")
    Flowable<DopraiseResults> praiseSeminar(
            @Field("seminarId") long seminarId,
            @Field("deviceId") String deviceId);

    @GET("http://api.auction.example/business-notray/std/app/api/notray/status")
    Flowable<NotarialStatusResults> getNotaryStatus(
            @Query("orderNo") String orderNo);

    /**
     * orderNo sits in the path while paymentNo is an int form field here, although payment numbers
     * are Strings in the payment calls.
     */
    @FormUrlEncoded
    @POST("http://api.auction.example/business-order/std/app/api/v1/user/order/received/{orderNo}")
    Flowable<BaseResults> confirmReceipt(
            @Path("orderNo") String orderNo,
            @Field("paymentNo") int paymentNo);

    /**
     * Sends paymentNo and amount. payWithUnionPay sends the same two fields, and only the path and
     * result model differ.
     */
    @FormUrlEncoded
    @POST("http://api.auction.example/business-tpam/std/app/api/v1/tpam/payment/wechat")
    Flowable<PayResults> payWithWechat(
            @Field("paymentNo") String paymentNo,
            @Field("amount") long amount);

    /**
     * The password goes in the form body, while paymentNo fills the path and is percent-encoded.
     */
    @FormUrlEncoded
    @POST("http://api.auction.example/business-payment/std/app/api/v1/payment/{paymentNo}/tokens")
    Flowable<VerifyPayPwdResults> verifyPayPassword(
            @Path("paymentNo") String paymentNo,
            @Field("password") String password);

    /**
     * The Java parameter code goes out as vetificationCode. That spelling is what the server
     * receives, so it must be kept.
     */
    @FormUrlEncoded
    @POST("http://api.auction.example/business-payment/std/app/api/v1/payment/password/forget")
    Flowable<BaseResults> forgetPayPassword(
            @Field("password") String password,
            @Field("vetificationCode") String code,
            @Field("smsToken") String smsToken);

    /**
     * All four tokens are Strings, and any null one is dropped. A call passing only orderToken and
     * shipmentToken sends two fields, with no invoiceToken or vocherToken.
     */
    @FormUrlEncoded
    @POST("http://api.auction.example/business-order/std/app/api/v1/order/bill")
    Flowable<PaymentNoResults> createOrderBill(
            @Field("orderToken") String orderToken,
            @Field("shipmentToken") String shipmentToken,
            @Field("invoiceToken") String invoiceToken,
            @Field("vocherToken") String vocherToken);

    /**
     * Same parameterless long-result shape as getRecreationBalance.
     */
    @GET("http://api.auction.example/business-integral/std/app/api/v1/app/user/integral/balance")
    Flowable<CommenLongResults> getIntegralBalance();

    /**
     * Pages with pageNumber and pageSize, returning AddressListResults.
     */
    @FormUrlEncoded
    @POST("http://api.auction.example/business-address/std/app/api/v1/app/user/address/all")
    Flowable<AddressListResults> getAddressList(
            @Field("pageNumber") int pageNumber,
            @Field("pageSize") int pageSize);

    /**
     * The URL ends in a slash, and consignmentId is a long form field.
     */
    @FormUrlEncoded
    @POST("http://api.auction.example/business-consignment/std/app/api/v1/consignment/delete/info/")
    Flowable<DelStoreResults> deleteConsignment(
            @Field("consignmentId") long consignmentId);

    /**
     * Same query parameter and result model as getNotaryStatus, but a different path segment.
     */
    @GET("http://api.auction.example/business-notray/std/app/api/20170810/notray/status")
    Flowable<NotarialStatusResults> getNotaryStatusV2(
            @Query("orderNo") String orderNo);

    /**
     * Same shape as confirmReceipt: orderNo in the path, an int paymentNo in the body.
     */
    @FormUrlEncoded
    @POST("http://api.auction.example/business-order/std/app/api/v1/order/manual/{orderNo}")
    Flowable<BaseResults> confirmManualOrder(
            @Path("orderNo") String orderNo,
            @Field("paymentNo") int paymentNo);

    /**
     * Same two fields as payWithWechat; the result is parsed as FastunionPayResults instead of
     * PayResults.
     */
    @FormUrlEncoded
    @POST("http://api.auction.example/business-cup/std/app/api/v1/cup/payment/express")
    Flowable<FastunionPayResults> payWithUnionPay(
            @Field("paymentNo") String paymentNo,
            @Field("amount") long amount);

    /**
     * Posts to the same user-info update URL as updateGender and updateNickName. The body's fields
     * are the only difference between the three requests, so each method sends only the field it
     * changes.
     */
    @FormUrlEncoded
    @POST("http://api.auction.example/business-app-user/std/app/api/v1/app/user/info/update")
    Flowable<CommenBooleanResults> changePassword(
            @Field("oldPassword") String oldPasssword,
            @Field("newPassword") String newPassword);

    /**
     * Sends the SMS token, phone and code together.
     */
    @FormUrlEncoded
    @POST("http://api.auction.example/business-app-user/std/app/api/v1/app/check/code")
    Flowable<CommenBooleanResults> checkSmsCode(
            @Field("smsString") String smsString,
            @Field("phone") String phone,
            @Field("smsCode") String smsCode);

    /**
     * Four String fields. A null one is omitted rather than sent empty, which changes what the
     * server receives.
     */
    @FormUrlEncoded
    @POST("http://api.auction.example/business-app-user/std/app/api/v1/app/user/identification")
    Flowable<BaseResults> verifyRealName(
            @Field("name") String name,
            @Field("idCode") String idCode,
            @Field("phone") String phone,
            @Field("acctId") String acctId);

    /**
     * Parameterless GET returning the current invite code.
     */
    @GET("http://api.auction.example/business-inviter/std/app/user/invite/code")
    Flowable<InviteCodeResults> getInviteCode();

    /**
     * Parameterless GET returning the user type.
     */
    @GET("http://api.auction.example/business-inviter/std/app/user/type")
    Flowable<UserTypeResults> getUserType();

    /**
     * partnerToken comes first, then page, limit and a type int filter.
     */
    @FormUrlEncoded
    @POST("http://api.auction.example/business-inviter/std/app/partner/invite/list")
    Flowable<PartnerInviteListResults> getPartnerInviteList(
            @Field("partnerToken") String partnerToken,
            @Field("page") int page,
            @Field("limit") int limit,
            @Field("type") int type);

    /**
     * Same token and paging as getPartnerInviteList plus a phone field, and parsed into the same
     * result model so both lists can share handling.
     */
    @FormUrlEncoded
    @POST("http://api.auction.example/business-inviter/std/app/partner/invite/search")
    Flowable<PartnerInviteListResults> searchPartnerInvite(
            @Field("partnerToken") String partnerToken,
            @Field("phone") String phone,
            @Field("page") int page,
            @Field("limit") int limit);

    /**
     * userId is a long, and type is the same int filter used by getPartnerInviteList.
     */
    @FormUrlEncoded
    @POST("http://api.auction.example/business-inviter/std/app/partner/invite/details")
    Flowable<PartnerInviteDetailsResults> getPartnerInviteDetails(
            @Field("partnerToken") String partnerToken,
            @Field("userId") long userId,
            @Field("type") int type);

    /**
     * Sends a single inviteToken.
     */
    @FormUrlEncoded
    @POST("http://api.auction.example/business-inviter/std/app/partner/broker/upgrade")
    Flowable<BaseResults> upgradeBroker(
            @Field("inviteToken") String inviteToken);

    /**
     * Pages with page and limit; the URL ends in a slash.
     */
    @FormUrlEncoded
    @POST("http://api.auction.example/business-consignment/std/app/api/v1/consignment/all/info/")
    Flowable<StoreResults> getConsignmentList(
            @Field("page") int page,
            @Field("limit") int limit);

    /**
     * The gender is declared as a long and sent as decimal text to the shared user-info update
     * URL.
     */
    @FormUrlEncoded
    @POST("http://api.auction.example/business-app-user/std/app/api/v1/app/user/info/update")
    Flowable<CommenBooleanResults> updateGender(
            @Field("gender") long gender);

    /**
     * The result model ResetNotarialResults differs from the create calls' NotarialResults.
     */
    @FormUrlEncoded
    @POST("http://api.auction.example/business-notray/std/app/api/notray/cancel")
    Flowable<ResetNotarialResults> cancelNotary(
            @Field("orderNo") String orderNo);

    /**
     * Takes the appraisalToken used by uploadAppraisalImage plus a long accessoryId identifying
     * one image.
     */
    @FormUrlEncoded
    @POST("http://api.auction.example/business-appraisal/std/app/api/v1/delete/appraisal/img")
    Flowable<BaseResults> deleteAppraisalImage(
            @Field("appraisalToken") String appraisalToken,
            @Field("accessoryId") long accessoryId);

    /**
     * Sends the SMS token and the new password only; no old password is required by this
     * declaration.
     */
    @FormUrlEncoded
    @POST("http://api.auction.example/business-app-user/std/app/api/v1/app/user/password/forget")
    Flowable<CommenBooleanResults> resetLoginPassword(
            @Field("smsToken") String smsToken,
            @Field("password") String password);

    /**
     * size and years are Strings, so the values go out exactly as formatted by the caller.
     */
    @FormUrlEncoded
    @POST("http://api.auction.example/business-appraisal/std/app/api/v1/save/appraisal")
    Flowable<PaymentNoResults> saveAppraisal(
            @Field("appraisalToken") String appraisalToken,
            @Field("name") String name,
            @Field("size") String size,
            @Field("years") String years);

    /**
     * The same GET as getMainAuctions. Each call is a separate request, and only the model the
     * JSON is parsed into differs.
     */
    @GET("http://api.auction.example/web-app-facade/std/app/api/v1/mainpage")
    Flowable<MainInfoResults> getMainPage();

    /**
     * Same URL as getMainPage, parsed into MainInfoResult rather than MainInfoResults.
     */
    @GET("http://api.auction.example/web-app-facade/std/app/api/v1/mainpage")
    Flowable<MainInfoResult> getMainAuctions();

    /**
     * Pages with page and limit.
     */
    @FormUrlEncoded
    @POST("http://api.auction.example/business-inviter/std/app/user/invite/list")
    Flowable<InviteListResults> getInviteList(
            @Field("page") int page,
            @Field("limit") int limit);

    /**
     * The long id is written as decimal text into the path, so 42 gives item/42/detail.
     */
    @GET("http://api.auction.example/web-app-facade/std/app/api/v1/auction/item/{auctionItemId}/detail")
    Flowable<AutionDetailResults> getAuctionItemDetail(
            @Path("auctionItemId") long auctionItemId);


    /**
     * orderNo is percent-encoded into the path segment.
     */
    @GET("http://api.auction.example/web-app-facade/std/app/api/v1/user/order/{orderNo}")
    Flowable<OrderDetailsResults> getOrderDetails(
            @Path("orderNo") String orderNo);


    /**
     * auctionId is a String here, and the device identifier goes out under the field name mac.
     */
    @FormUrlEncoded
    @POST("http://api.auction.example/web-app-facade/std/app/api/v1/auction/live/info")
    Flowable<LiveResults> getLiveInfo(
            @Field("auctionId") String auctionId,
            @Field("mac") String mac);


    /**
     * displayType is an int sent with the auction's String id.
     */
    @FormUrlEncoded
    @POST("http://api.auction.example/web-app-facade/std/app/api/v1/auction/live/display")
    Flowable<BaseResults> setLiveDisplayType(
            @Field("auctionId") String auctionId,
            @Field("displayType") int displayType);

    /**
     * Only the auction id is sent; the drawn result comes back as LotteryInfoResults.
     */
    @FormUrlEncoded
    @POST("http://api.auction.example/web-app-facade/std/app/api/v1/auction/live/lotto/draw")
    Flowable<LotteryInfoResults> drawLiveLottery(
            @Field("auctionId") String auctionId);

    /**
     * Parameterless GET for the live auction id.
     */
    @GET("http://api.auction.example/web-app-facade/std/app/api/v1/live/auctionId")
    Flowable<LiveInfoResults> getLiveAuctionId();

    /**
     * GET with two query parameters, so page 1 and limit 20 give ?page=1&limit=20 after the
     * trailing slash.
     */
    @GET("http://api.auction.example/business-proxy-bid/std/app/api/v1/bid/proxy/list/")
    Flowable<EntrustResults> getProxyBidList(
            @Query("page") int page,
            @Query("limit") int limit);

    /**
     * The long id fills the path, as in getAuctionItemDetail.
     */
    @GET("http://api.auction.example/web-app-facade/std/app/api/v1/auction/item/{auctionItemId}/bidinfo")
    Flowable<PaidRecordResults> getBidInfo(
            @Path("auctionItemId") long auctionItemId);

    /**
     * itemToken is declared as a long here, so it is sent as decimal text.
     */
    @FormUrlEncoded
    @POST("http://api.auction.example/web-app-facade/std/app/api/v1/auction/item/follow")
    Flowable<CommenBooleanResults> addFollow(
            @Field("itemToken") long itemToken);

    /**
     * Sends a single orderToken.
     */
    @FormUrlEncoded
    @POST("http://api.auction.example/web-app-facade/std/app/api/v1/user/order/config")
    Flowable<OrderSettingDetailsResults> getOrderConfig(
            @Field("orderToken") String orderToken);

    /**
     * Parameterless GET returning the banner list.
     */
    @GET("http://api.auction.example/business-banner/get/banner/list")
    Flowable<MainBannerResults> getBannerList();

    /**
     * Pages with page and limit.
     */
    @FormUrlEncoded
    @POST("http://api.auction.example/business-appraisal/std/app/api/v1/appraisal/msg/list")
    Flowable<AuthenticateListResults> getAppraisalMessages(
            @Field("page") int page,
            @Field("limit") int limit);

    /**
     * proxyId is a long form field.
     */
    @FormUrlEncoded
    @POST("http://api.auction.example/business-proxy-bid/std/app/api/v1/bid/proxy/cancel")
    Flowable<CommenBooleanResults> cancelProxyBid(
            @Field("proxyId") long proxyId);

    /**
     * Sends only orderToken and returns a DeliveryResults, the same model as createDelivery and
     * createConsignmentDelivery.
     */
    @FormUrlEncoded
    @POST("http://api.auction.example/business-selftake/std/app/api/v1/shippmentself/token/")
    Flowable<DeliveryResults> createSelfTakeDelivery(
            @Field("orderToken") String orderToken);

    /**
     * Parameterless GET returning the bank card list.
     */
    @GET("http://api.auction.example/business-bank-card/std/app/api/v1/bank/card/list")
    Flowable<BankListResults> getBankCards();

    /**
     * The long id fills the path directly, with no query string.
     */
    @GET("http://api.auction.example/business-proxy-bid/std/app/api/v1/bid/proxy/status/{auctionItemId}")
    Flowable<ProrxyBidStatusResults> getProxyBidStatus(
            @Path("auctionItemId") long auctionItemId);

    /**
     * Same single-field shape and result as createSelfTakeDelivery, posted to the consignment
     * service.
     */
    @FormUrlEncoded
    @POST("http://api.auction.example/business-consignment/std/app/api/v1/consignment/token")
    Flowable<DeliveryResults> createConsignmentDelivery(
            @Field("orderToken") String orderToken);

    /**
     * The Java parameter cardId goes out as bankCardId.
     */
    @FormUrlEncoded
    @POST("http://api.auction.example/business-bank-card/std/app/api/v1/bank/card/delete")
    Flowable<CommenResults> deleteBankCard(
            @Field("bankCardId") long cardId);

    /**
     * Same shape as applyAccountPayment and applyIntegralPayment: one paymentToken in, a
     * WalletPayResults out, each posted to its own service.
     */
    @FormUrlEncoded
    @POST("http://api.auction.example/business-recreation/std/app/api/v2/user/recreation/payment/apply")
    Flowable<WalletPayResults> applyRecreationPayment(
            @Field("paymentToken") String paymentToken);

    /**
     * Unlike the other balance calls, this is a POST and needs a paymentNo field.
     */
    @FormUrlEncoded
    @POST("http://api.auction.example/business-cash-account/std/app/api/v1/app/user/account/balance")
    Flowable<CommenLongResults> getAccountBalance(
            @Field("paymentNo") String paymentNo);

    /**
     * Posts the paymentToken to the cash-account service.
     */
    @FormUrlEncoded
    @POST("http://api.auction.example/business-cash-account/std/app/api/v2/account/payment/apply")
    Flowable<WalletPayResults> applyAccountPayment(
            @Field("paymentToken") String paymentToken);

    /**
     * Posts the paymentToken to the integral service.
     */
    @FormUrlEncoded
    @POST("http://api.auction.example/business-integral/std/app/api/v2/integral/payment/apply")
    Flowable<WalletPayResults> applyIntegralPayment(
            @Field("paymentToken") String paymentToken);

    /**
     * The third method using the shared user-info update URL, sending only nickName.
     */
    @FormUrlEncoded
    @POST("http://api.auction.example/business-app-user/std/app/api/v1/app/user/info/update")
    Flowable<CommenBooleanResults> updateNickName(
            @Field("nickName") String nickName);

    /**
     * Sends only orderNo and returns ResetOrderResults.
     */
    @FormUrlEncoded
    @POST("http://api.auction.example/business-order/std/app/api/v1/order/reconfig")
    Flowable<ResetOrderResults> reconfigOrder(
            @Field("orderNo") String orderNo);

    /**
     * Overloaded with the applyAfterSales declared below. Both post to the same URL, but this one
     * sends an int type and the other sends afterSalesToken and content. Java picks the overload
     * by argument types.
     */
    @FormUrlEncoded
    @POST("http://api.auction.example/business-order/std/app/api/v1/order/aftersales/apply")
    Flowable<BaseResults> applyAfterSales(
            @Field("orderNo") String orderNo,
            @Field("type") int type);

    /**
     * Sends one auctionToken and gets the deposit status.
     */
    @FormUrlEncoded
    @POST("http://api.auction.example/business-deposite/std/app/api/v1/deposite/status")
    Flowable<DepositeStatusResults> getDepositeStatus(
            @Field("auctionToken") String auctionToken);

    /**
     * Same input as getDepositeStatus, but returns a PaymentNoResults.
     */
    @FormUrlEncoded
    @POST("http://api.auction.example/business-deposite/std/app/api/v1/deposite/bill")
    Flowable<PaymentNoResults> createDepositeBill(
            @Field("auctionToken") String auctionToken);

    /**
     * Returns a Call<String> instead of a Flowable, so nothing is sent until execute or enqueue is
     * called. The Retrofit instance needs a converter able to produce a String from the body.
     */
    @GET("http://api.auction.example/web-app-facade/std/app/api/v1/auction/rules")
    Call<String> getAuctionRules();

    /**
     * pageNumber, status and type are all primitives and are always sent.
     */
    @FormUrlEncoded
    @POST("http://api.auction.example/web-app-facade/std/app/api/v1/auction/history")
    Flowable<HistoryListResults> getHistoryList(
            @Field("pageNumber") int pageNumber,
            @Field("status") int status,
            @Field("type") int type);

    /**
     * Only the card number is sent.
     */
    @FormUrlEncoded
    @POST("http://api.auction.example/business-bank-card/std/app/api/v1/bank/card/add")
    Flowable<CommenResults> addBankCard(
            @Field("bankCardNo") String bankCardNo);

    /**
     * Sends a single code field.
     */
    @FormUrlEncoded
    @POST("http://api.auction.example/business-app-user/std/app/api/v1/app/user/identification/code")
    Flowable<ConfirmRealNameResults> confirmRealNameCode(
            @Field("code") String code);

    /**
     * Sends the same single code field as confirmRealNameCode, to a different service.
     */
    @FormUrlEncoded
    @POST("http://api.auction.example/business-appraisal/std/app/api/v1/appraisal/token")
    Flowable<AuthenticateInfoResults> getAppraisalToken(
            @Field("code") String code);

    /**
     * A Call<String> like getAuctionRules, with the same converter requirement.
     */
    @GET("http://api.auction.example/business-app-user/std/app/api/v1/app/register/rule")
    Call<String> getRegisterRule();

    /**
     * A Call<String> like getAuctionRules; the body is read as text.
     */
    @GET("http://api.auction.example/business-app-user/std/app/api/v1/app/question")
    Call<String> getQuestionHtml();

    /**
     * Relative path resolved against the base URL, like the login calls.
     */
    @FormUrlEncoded
    @POST("user/logout")
    Flowable<CommenResults> logout(
            @Field("location") String location);

    /**
     * Sends a single registrationId.
     */
    @FormUrlEncoded
    @POST("http://api.auction.example/business-notification/std/app/api/v1/notification")
    Flowable<CommenResults> registerNotification(
            @Field("registrationId") String registrationId);

    /**
     * Parameterless GET for the offline payment account.
     */
    @GET("http://api.auction.example/business-payment/std/app/api/v1/payment/offline/account")
    Flowable<OfflinePayObjectResults> getOfflinePayAccount();

    /**
     * Mixes a path token with two parts: accountType as a named RequestBody and voucher as a
     * MultipartBody.Part carrying its own name and filename.
     */
    @Multipart
    @POST("http://api.auction.example/business-payment/std/app/api/v1/payment/offline/{paymentToken}")
    Flowable<OfflinePayResults> commitOfflinePay(
            @Path("paymentToken") String paymentToken,
            @Part("accountType") RequestBody accountType,
            @Part MultipartBody.Part voucher);

    /**
     * selectToken and the int dealType go together in the form body.
     */
    @FormUrlEncoded
    @POST("http://api.auction.example/business-cash-account/std/app/api/v1/app/user/account/bill/details")
    Flowable<BillCashDetailsListResults> getBillCashDetails(
            @Field("selectToken") String selectToken,
            @Field("dealType") int dealType);
    /**
     * Sends an orderNo and returns a CommenResults.
     */
    @FormUrlEncoded
    @POST("http://api.auction.example/business-order/std/app/api/v1/order/aftersales/token")
    Flowable<CommenResults> getAfterSalesToken(
            @Field("orderNo") String orderNo);

    /**
     * As with uploadAppraisalImage, the token goes in the query string and the image in the
     * multipart body.
     */
    @Multipart
    @POST("http://api.auction.example/business-order/std/app/api/v1/order/aftersales/img")
    Flowable<UploadImgResults> uploadAfterSalesImage(
            @Query("afterSalesToken") String afterSalesToken,
            @Part MultipartBody.Part file);

    /**
     * The second applyAfterSales, to the same URL as the one taking an int type. It sends the
     * after-sales token and text content instead, so which fields arrive depends on the chosen
     * overload.
     */
    @FormUrlEncoded
    @POST("http://api.auction.example/business-order/std/app/api/v1/order/aftersales/apply")
    Flowable<BaseResults> applyAfterSales(
            @Field("orderNo") String orderNo,
            @Field("afterSalesToken") String afterSalesToken,
            @Field("content") String content);

    /**
     * Pages by page alone, with no limit field.
     */
    @FormUrlEncoded
    @POST("http://api.auction.example/business-order/std/app/api/v1/order/aftersales/list")
    Flowable<MyshouhouListResult> getAfterSalesList(
            @Field("page") int page);

    /**
     * Sends an orderNo and returns the after-sales detail.
     */
    @FormUrlEncoded
    @POST("http://api.auction.example/business-order/std/app/api/v1/order/aftersales/detail")
    Flowable<ShouhouDetailResult> getAfterSalesDetail(
            @Field("orderNo") String orderNo);

    /**
     * Posts orderNo to the after-sales cancel path.
     */
    @FormUrlEncoded
    @POST("http://api.auction.example/business-order/std/app/api/v1/order/aftersales/cancel")
    Flowable<BaseResults> cancelAfterSales(
            @Field("orderNo") String orderNo);

    /**
     * The Java parameter token goes out as accessToken, and a null token is omitted.
     */
    @FormUrlEncoded
    @POST("http://api.auction.example/business-article/std/app/api/v1/article/list")
    Flowable<InfoResults> getArticleList(
            @Field("page") int page,
            @Field("limit") int limit,
            @Field("accessToken") String token);

    /**
     * articleId is a long, and token goes out as accessToken.
     */
    @FormUrlEncoded
    @POST("http://api.auction.example/business-article/std/app/api/v1/article/dopraise")
    Flowable<InfoDopraiseResults> praiseArticle(
            @Field("articleId") long articleId,
            @Field("accessToken") String token);

    /**
     * Sends a single accessToken field.
     */
    @FormUrlEncoded
    @POST("http://api.auction.example/business-app-user/std/app/api/v1/app/user/huanxin")
    Flowable<HuanxinInfoResult> getHuanxinInfo(
            @Field("accessToken") String accessToken);

    /**
     * typeId is a long filter after the paging fields.
     */
    @FormUrlEncoded
    @POST("http://api.auction.example/business-shop/std/app/api/v1/treasure/list")
    Flowable<GoodsListResult> getGoodsList(
            @Field("page") int page,
            @Field("limit") int limit,
            @Field("typeId") long typeId);

    /**
     * Parameterless GET returning the goods types.
     */
    @GET("http://api.auction.example/business-shop/std/app/api/v1/treasure/types")
    Flowable<GoodsTypeResult> getGoodsTypes();

    /**
     * treasureId is a long query parameter, so 7 gives ?treasureId=7.
     */
    @GET("http://api.auction.example/business-shop/std/app/api/v1/treasure/detail")
    Flowable<GoodsDetailResult> getGoodsDetail(
            @Query("treasureId") long treasureId);

    /**
     * Both tokens are Strings, and the result is the same ShopOrderDetailResult that
     * getShopOrderDetail returns.
     */
    @FormUrlEncoded
    @POST("http://api.auction.example/business-shop/std/app/api/v1/order/create")
    Flowable<ShopOrderDetailResult> createShopOrder(
            @Field("treasureItemToken") String treasureItemToken,
            @Field("addressToken") String addressToken);

    /**
     * orderStatus comes first, then page and limit.
     */
    @FormUrlEncoded
    @POST("http://api.auction.example/business-shop/std/app/api/v1/order/list")
    Flowable<GoodsOrderListResult> getShopOrderList(
            @Field("orderStatus") int orderStatus,
            @Field("page") int page,
            @Field("limit") int limit);

    /**
     * orderId is a String query parameter here.
     */
    @GET("http://api.auction.example/business-shop/std/app/api/v1/order/detail")
    Flowable<ShopOrderDetailResult> getShopOrderDetail(
            @Query("orderId") String orderId);

    /**
     * Posts orderNo to the shop receipt path.
     */
    @FormUrlEncoded
    @POST("http://api.auction.example/business-shop/std/app/api/v1/order/receipt")
    Flowable<BaseResults> confirmShopOrderReceipt(
            @Field("orderNo") String orderNo);

    /**
     * The result model is named by its full package because it is not imported. broadcast is an
     * int.
     */
    @FormUrlEncoded
    @POST("http://api.auction.example/web-app-facade/std/app/api/v1/preview/auction/sessions")
    Flowable<com.galbeto.auction.model.MainAuctionResults> getPreviewAuctions(
            @Field("broadcast") int broadcast);

    /**
     * auctionId is a long form field here, where the live calls take it as a String.
     */
    @FormUrlEncoded
    @POST("http://api.auction.example/web-app-facade/std/app/api/v1/preview/auction/cates")
    Flowable<com.galbeto.auction.model.PreviewAuctionTypeListResults> getPreviewAuctionCates(
            @Field("auctionId") long auctionId);

    /**
     * auctionId and cateId are longs and pageNumber is an int; all three are always sent.
     */
    @FormUrlEncoded
    @POST("http://api.auction.example/web-app-facade/std/app/api/v1/preview/auction/items")
    Flowable<com.galbeto.auction.model.PreviewAuctionResults> getPreviewAuctionItems(
            @Field("auctionId") long auctionId,
            @Field("cateId") long cateId,
            @Field("pageNumber") int pageNumber);

    /**
     * The long id fills the path, parsed into the preview detail model.
     */
    @GET("http://api.auction.example/web-app-facade/std/app/api/v1/preview/auction/item/{auctionItemId}/detail")
    Flowable<com.galbeto.auction.model.PreviewAutionDetailsResults> getPreviewItemDetail(
            @Path("auctionItemId") long auctionItemId);
}
