/*
 * Collects backend endpoint addresses and a few local path strings as public string constants,
 * grouped by service: orders, payments, bidding, addresses, users and more. Most values join a
 * shared host prefix, or a per-service base that ends in a slash, to a relative path; a few write
 * the whole host out as a literal. Every field is a constant expression, so javac folds it and
 * inlines the text into each class that reads it, and a change here only takes effect once those
 * classes are recompiled. Brace segments such as {orderNo} are plain text that nothing in this
 * class fills in.
 */
package com.galbeto.auction.constant;

public class ApiUrls {
    /**
     * Ends with '/', so each service path is appended without its own leading slash, e.g. baseUrl
     * + "business-banner/get/banner/list".
     */
    private static final String baseUrl = "http://backend.example/";

    /**
     * The host is written out as a literal here rather than taken from baseUrl, so editing baseUrl
     * does not change this base or the order URLs built on it.
     */
    private static final String orderApiBaseUrl = "http://backend.example/business-order/std/app/api/v1/";

    /**
     *  user order received
     *  POST "user/order/received/{orderNo}"
     */
    public static final String orderReceivedUrl = orderApiBaseUrl + "user/order/received/{orderNo}";

    /**
     *  申请打单
     */
    public static final String reconfigOrderUrl = orderApiBaseUrl + "order/reconfig";

    /**
     *  order list
     *  user/orderlist/{status}/{page}/{limit}
     */
    public static final String orderListUrl =orderApiBaseUrl + "user/orderlist/{status}/{page}/{limit}";

    /**
     *  order count per status
     *  order/all/status/num
     */
    public static final String orderStatusCountUrl = orderApiBaseUrl + "order/all/status/num";



    /**
     * The braces stay literal; a real order number has to replace {orderNo} before a request,
     * giving .../order/manual/ followed by that number.
     */
    public static final String manualOrderUrl = orderApiBaseUrl + "order/manual/{orderNo}";


    /**
     * The info URL is the payway URL with "/info" appended, so both address the same order service
     * resource path.
     */
    public static final String paywayInfoUrl = orderApiBaseUrl + "order/payway/info";
    public static final String paywayUrl = orderApiBaseUrl + "order/payway";

    /**
     * 普通发票购买申请
     */
    public static final String orderBillUrl = "http://backend.example/business-order/std/app/api/v1/order/bill";


    /**
     * The status and create endpoints come in two forms that differ only in the version segment
     * after "api/", while the cancel endpoint has a single form.
     */
    public static final String notrayStatusUrl = baseUrl + "business-notray/std/app/api/notray/status";
    public static final String notrayStatusV2Url = baseUrl + "business-notray/std/app/api/20170810/notray/status";
    public static final String notrayCreateUrl = baseUrl + "business-notray/std/app/api/notray/create";
    public static final String notrayCreateV2Url = baseUrl + "business-notray/std/app/api/170810/notray/create";
    public static final String notrayCancelUrl = baseUrl + "business-notray/std/app/api/notray/cancel";

    /**
     * 申请发票
     */
    public static final String receiptUrl = "http://backend.example/business-invoice/std/app/api/v1/invoice/create";

    // recreation
    /**
     * 获取娱乐余额
     */
    private static final String recreationBaseUrl = baseUrl + "business-recreation/std/app/api/v1/app/user/recreation/";
    /**
     * recreationBaseUrl ends in '/', so this resolves to .../app/user/recreation/balance, and the
     * log URL below to .../recreation/log.
     */
    public static final String recreationBalanceUrl = recreationBaseUrl + "balance";
    public static final String recreationLogUrl = recreationBaseUrl + "log";
    /**
     * 娱乐金申请支付
     */
    public static final String recreationPaymentApplyUrl =
            baseUrl + "business-recreation/std/app/api/v2/user/recreation/payment/apply";

    // integral
    /**
     * 获取积分余额
     */
    public static final String integralBalanceUrl = baseUrl + "business-integral/std/app/api/v1/app/user/integral/balance";
    /**
     * Unlike the balance and log URLs, this uses the v2 path and has no "app/user" segment, so it
     * cannot be built from a shared integral base.
     */
    public static final String integralPaymentApplyUrl = baseUrl + "business-integral/std/app/api/v2/integral/payment/apply";
    public static final String integralLogUrl = baseUrl + "business-integral/std/app/api/v1/app/user/integral/log";
    public static final String integralPaymentTokenUrl = baseUrl + "business-integral/std/app/api/v1/integral/payment/token";

    // address
    /**
     * 获取所有收货地址
     */
    public static final String addressListUrl = baseUrl + "business-address/std/app/api/v1/app/user/address/all";
    /**
     * 添加用户收货地址
     */
    public static final String addAddressUrl = baseUrl + "business-address/std/app/api/v1/app/user/add/address";
    /**
     * 更新用户收货地址
     */
    public static final String updateAddressUrl = baseUrl + "business-address/std/app/api/v1/app/user/address/update";
    /**
     * 删除用户收货地址
     */
    public static final String deleteAddressUrl = baseUrl + "business-address/std/app/api/v1/app/user/address/delete";

    // user
    /**
     * 查询用户类型,获取VIP等级说明
     */
    public static final String userTypeListUrl = baseUrl + "business-app-user/std/app/api/v1/app/user/type/list";
    /**
     * 升级用户
     */
    public static final String upgradeUserUrl = baseUrl + "business-app-user/std/app/api/v1/app/user/upgrade";

    // consignment
    /**
     * 获取所有上传寄售物品信息
     */
    public static final String consignmentAllInfoUrl = baseUrl + "business-consignment/std/app/api/v1/consignment/all/info/";
    /**
     * 删除寄售物品信息
     */
    public static final String deleteConsignmentInfoUrl = baseUrl + "business-consignment/std/app/api/v1/consignment/delete/info/";
    /**
     * 寄售费用支付详情
     */
    public static final String consignmentFeeInfoUrl = baseUrl + "business-consignment/std/app/api/v1/consignment/fee/info/";
    /**
     * 创建寄售费用支付
     */
    public static final String createConsignmentPaymentUrl = "http://backend.example/business-consignment/std/app/api/v1/create/consignment/payment";

    /**
     * Same app-user service prefix as userInfoUrl below, with "/update" appended.
     */
    public static final String updateUserInfoUrl = baseUrl + "business-app-user/std/app/api/v1/app/user/info/update";;
    public static final String userInfoUrl = baseUrl + "business-app-user/std/app/api/v1/app/user/info";

    /**
     * 更新用户头像
     */
    public static final String userImageUrl = baseUrl + "business-app-user/std/app/api/v1/app/user/image";
    // live auction
    public static final String liveAuctionIdUrl = baseUrl + "web-app-facade/std/app/api/v1/live/auctionId";

    /**
     * Shares the web-app-facade v1 prefix with the live, auction and main page URLs further down.
     */
    public static final String previewAuctionListUrl = baseUrl + "web-app-facade/std/app/api/v1/preview/auction/list";

    /**
     * Ends with '/', so the relative paths below can be appended directly, e.g. appBaseUrl +
     * registPath gives .../v1/app/regist.
     */
    public static final String appBaseUrl = baseUrl + "business-app-user/std/app/api/v1/app/";

    /**
     * 注册
     */
    public static final String registPath = "regist";
    /**
     * Relative with no leading slash; appended to appBaseUrl it gives .../v1/app/login/mobile.
     */
    public static final String mobileLoginPath = "login/mobile";
    /**
     * Appended to appBaseUrl this gives .../v1/app/user/login/refreshToken, under the same user
     * segment as appUserUrl.
     */
    public static final String refreshTokenPath = "user/login/refreshToken";
    /**
     * A full URL, not a relative path like its neighbours, although it sits under appBaseUrl's
     * prefix.
     */
    public static final String checkCodeUrl = baseUrl + "business-app-user/std/app/api/v1/app/check/code";

    // sms service
    public static final String smsVerifyCodeUrl = baseUrl + "service-sms/std/app/sms/vcode";

    /**
     * Same form as mobileLoginPath: relative, so it resolves under a base ending in '/' such as
     * appBaseUrl.
     */
    public static final String passwordLoginPath = "login/password";



    /**
     * Has no "std/app/api" segment, unlike most other services in this class.
     */
    public static final String bannerListUrl = baseUrl + "business-banner/get/banner/list";

    public static final String auctionInfoUrl = baseUrl + "web-app-facade/std/app/api/v1/auction/info";
    /**
     * {auctionItemId} sits mid-path, so it must be replaced in place and "/detail" kept after it.
     */
    public static final String auctionItemDetailUrl = baseUrl + "web-app-facade/std/app/api/v1/auction/item/{auctionItemId}/detail";

    ///////////////////////////////////////////
    // bid
    ///////////////////////////////////////////

    public static final String depositBillUrl =
            baseUrl + "business-deposite/std/app/api/v1/deposite/bill";
    /**
     * Shares the deposite service prefix with depositBillUrl; only the last segment differs.
     */
    public static final String depositStatusUrl = baseUrl + "business-deposite/std/app/api/v1/deposite/status";

    /**
     * Ends with '/', so biddingBidUrl becomes .../v1/bidding/bid.
     */
    public static final String biddingUrl = baseUrl + "business-bidding/std/app/api/v1/bidding/";
    public static final String biddingBidUrl = biddingUrl + "bid";

    public static final String proxyBidBaseUrl = baseUrl + "business-proxy-bid/std/app/api/v1/bid/proxy/";
    /**
     * Ends with '/' after "list", so anything appended lands as one more path segment.
     */
    public static final String proxyBidListUrl = proxyBidBaseUrl + "list/";
    public static final String createProxyBidUrl = proxyBidBaseUrl + "create";
    public static final String cancelProxyBidUrl = proxyBidBaseUrl + "cancel";
    /**
     * {auctionItemId} is the final segment and is kept literal here.
     */
    public static final String proxyBidStatusUrl = proxyBidBaseUrl + "status/{auctionItemId}";

    ///////////////////////////////////////////
    // bank card
    ///////////////////////////////////////////
    public static final String bankCardUrl = baseUrl + "business-bank-card/std/app/api/v1/bank/card/";
    /**
     * bankCardUrl ends in '/', giving .../bank/card/list, .../bank/card/add and
     * .../bank/card/delete.
     */
    public static final String bankCardListUrl = bankCardUrl + "list";
    public static final String addBankCardUrl = bankCardUrl + "add";
    public static final String deleteBankCardUrl = bankCardUrl + "delete";

    ///////////////////////////////////////////
    // app user
    ///////////////////////////////////////////
    public static final String appUserUrl = baseUrl + "business-app-user/std/app/api/v1/app/user/";
    // app user API path without host and service name
    public static final String appUserApiPath = "/std/app/api/v1/app/user/";
    /**
     * appUserUrl ends in '/', so this is .../app/user/identification and the next is
     * .../identification/code.
     */
    public static final String identificationUrl = appUserUrl + "identification";
    public static final String identificationCodeUrl = appUserUrl + "identification/code";

    ///////////////////////////////////////////
    // appraisal
    ///////////////////////////////////////////
    public static final String appraisalBaseUrl = baseUrl + "business-appraisal/std/app/api/v1/";
    /**
     * appraisalBaseUrl ends at "v1/", so each of these paths starts straight after the version
     * segment.
     */
    public static final String appraisalTokenUrl = appraisalBaseUrl + "appraisal/token";
    public static final String uploadAppraisalImageUrl = appraisalBaseUrl + "upload/appraisal/img";
    public static final String deleteAppraisalImageUrl = appraisalBaseUrl + "delete/appraisal/img";
    public static final String saveAppraisalUrl = appraisalBaseUrl + "save/appraisal";
    public static final String appraisalMessageListUrl = appraisalBaseUrl + "appraisal/msg/list";

    ///////////////////////////////////////////
    // balance
    ///////////////////////////////////////////
    private static final String cashAccountBaseUrl = baseUrl + "business-cash-account/std/app/api/v1/app/user/account/";

    /**
     * Built from the private cash account base, which ends in '/', giving
     * .../user/account/balance.
     */
    public static final String cashAccountBalanceUrl = cashAccountBaseUrl + "balance";

    ///////////////////////////////////////////
    // withdraw
    ///////////////////////////////////////////
    public static final String withdrawUrl = baseUrl + "business-withdraw/std/app/api/v1/do/withdraw/";

    ///////////////////////////////////////////
    // recharge
    ///////////////////////////////////////////
    public static final String accountRechargeUrl = baseUrl + "business-cash-account/std/app/api/v1/account/recharge";
    /**
     * Same service as the recharge URL but on the v2 path, without the "app/user" part that
     * cashAccountBaseUrl carries.
     */
    public static final String accountPaymentApplyUrl = baseUrl + "business-cash-account/std/app/api/v2/account/payment/apply";
    /**
     * Resolves to .../app/user/account/log, under the same base as the balance URL.
     */
    public static final String cashAccountLogUrl = cashAccountBaseUrl + "log";
    /**
     * 银联快速充值
     */
    public static final String cupPaymentExpressUrl = baseUrl + "business-cup/std/app/api/v1/cup/payment/express";
    /**
     * 微信充值
     */
    public static final String tpamWechatPaymentUrl = baseUrl + "business-tpam/std/app/api/v1/tpam/payment/wechat";

    ///////////////////////////////////////////
    // payment
    ///////////////////////////////////////////

    public static final String paymentDetailUrl = baseUrl + "business-payment/std/app/api/v1/payment/{paymentNo}";
    /**
     * The payment detail URL with "/tokens" appended; {paymentNo} must be replaced in both.
     */
    public static final String paymentTokensUrl = baseUrl + "business-payment/std/app/api/v1/payment/{paymentNo}/tokens";

    ///////////////////////////////////////////
    // seminar
    ///////////////////////////////////////////
    public static final String seminarBaseUrl = baseUrl + "business-seminar/get/seminar/";
    /**
     * seminarBaseUrl ends in '/' and has no "std/app/api" segment, giving .../get/seminar/message.
     */
    public static final String seminarMessageUrl = seminarBaseUrl + "message";
    public static final String seminarPraiseUrl = seminarBaseUrl + "dopraise";

    public static final String consignmentTokenUrl = baseUrl + "business-consignment/std/app/api/v1/consignment/token";

    /**
     * Ends with '/', so a value appended here forms the last path segment.
     */
    public static final String selfTakeTokenUrl = baseUrl + "business-selftake/std/app/api/v1/shippmentself/token/";
    public static final String deliveryTokenUrl = baseUrl + "business-delivery/std/app/api/v1/delivery/token/";
    /**
     * Holds both a {orderNo} placeholder and a trailing '/', so the order number is substituted
     * mid-path and any appended text follows "info/".
     */
    public static final String deliveryInfoUrl = baseUrl + "business-delivery/std/app/api/v1/delivery/{orderNo}/info/";

    public static final String setLiveRemindUrl = baseUrl + "business-live-remind/std/app/api/v1/live/remind/set";
    public static final String liveRemindMessageUrl = baseUrl + "business-live-remind/std/app/api/v1/live/user/remind/msg";
    /**
     * {auctionItemId} must be replaced; the result ends in "/bidinfo".
     */
    public static final String auctionItemBidInfoUrl = baseUrl + "web-app-facade/std/app/api/v1/auction/item/{auctionItemId}/bidinfo";
    public static final String mainPageUrl = baseUrl + "web-app-facade/std/app/api/v1/mainpage";
    public static final String auctionLiveInfoUrl = baseUrl + "web-app-facade/std/app/api/v1/auction/live/info";
    /**
     * Host written out as a literal, so a change to baseUrl does not reach this one or the URLs
     * that follow it.
     */
    public static final String inviteCodeUrl = "http://backend.example/business-inviter/std/app/user/invite/code";
    public static final String inviteListUrl = "http://backend.example/business-inviter/std/app/user/invite/list";
    public static final String notificationUrl = "http://backend.example/business-notification/std/app/api/v1/notification";


    /**
     * Two share endpoints under the web-app-facade v1 prefix; they differ only in the final
     * segment.
     */
    public static final String shareAuctionUrl = "http://backend.example/web-app-facade/std/app/api/v1/share/auction";
    public static final String shareAuctionLiveUrl = "http://backend.example/web-app-facade/std/app/api/v1/share/auctionlive";

    // forget login pwd
    public static final String forgetPasswordUrl = "http://backend.example/business-app-user/std/app/api/v1/app/user/password/forget";

    /**
     * The reset and forget payment password endpoints differ only in the last segment.
     */
    public static final String resetPaymentPasswordUrl = "http://backend.example/business-payment/std/app/api/v1/payment/password/reset";
    public static final String forgetPaymentPasswordUrl = "http://backend.example/business-payment/std/app/api/v1/payment/password/forget";
    /**
     * 保存图片路径
     */
    public static final String imageCachePath = "/bidapp/imgcache";
    /**
     * Unlike imageCachePath this ends in '/', so a file name can be appended directly.
     */
    public static final String sendImagePath = "/bidapp/sendImg/";


    private static final String webAppFacadeBaseUrl = "http://backend.example/web-app-facade/std/app/api/v1/";
    private static final String webUserOrderBaseUrl = "http://backend.example/web-app-facade/std/app/api/v1/user/order/";
    /**
     * The base ends in "order/", so {orderNo} becomes the final segment, and userOrderConfigUrl
     * sits at that same depth.
     */
    public static final String userOrderUrl = webUserOrderBaseUrl + "{orderNo}";
    public static final String userOrderConfigUrl = webUserOrderBaseUrl + "config";
}
