/*
 * Declares the app's HTTP endpoints as a Retrofit interface: Retrofit builds an implementation at
 * runtime, and every method returns an RxJava 1 Observable that sends its request when subscribed
 * and emits the response body decoded into the declared model type. Most methods POST a
 * url-encoded form built from a string map, some GET, PUT or DELETE with the map as the query
 * string or form body, a few upload multipart parts, and several take no arguments and POST an
 * empty body. Relative paths resolve against the base URL of whichever Retrofit instance creates
 * the interface, while a handful of absolute URLs reach other hosts directly. The methods share no
 * state, and nothing here enforces a call order; any sequence comes from the server flow the
 * caller drives.
 */
package cn.com.zenvifen.httpclient.network;

import cn.com.zenvifen.httpclient.network.model.AccountCheckResponse;
import cn.com.zenvifen.httpclient.network.model.AccountRecordResponse;
import cn.com.zenvifen.httpclient.network.model.AddressResponse;
import cn.com.zenvifen.httpclient.network.model.AliBindBean;
import cn.com.zenvifen.httpclient.network.model.AppealDetailResponse;
import cn.com.zenvifen.httpclient.network.model.AppointOrderDetailsResponse;
import cn.com.zenvifen.httpclient.network.model.AssignUserResponse;
import cn.com.zenvifen.httpclient.network.model.BankResponse;
import cn.com.zenvifen.httpclient.network.model.BillDetailResponse;
import cn.com.zenvifen.httpclient.network.model.BillRecordResponse;
import cn.com.zenvifen.httpclient.network.model.BindpayTypeResponse;
import cn.com.zenvifen.httpclient.network.model.BlockUserAnalysisResponse;
import cn.com.zenvifen.httpclient.network.model.BrokeListResponse;
import cn.com.zenvifen.httpclient.network.model.BulNewOrderResponse;
import cn.com.zenvifen.httpclient.network.model.BzjDetailResponse;
import cn.com.zenvifen.httpclient.network.model.BzjMonthListResponse;
import cn.com.zenvifen.httpclient.network.model.BzjMonthResponse;
import cn.com.zenvifen.httpclient.network.model.BzjSubDetailResponse;
import cn.com.zenvifen.httpclient.network.model.CameraResponse;
import cn.com.zenvifen.httpclient.network.model.CarPositionResponse;
import cn.com.zenvifen.httpclient.network.model.CategorySubmitResponse;
import cn.com.zenvifen.httpclient.network.model.CategoryTypeCancelReasonResponse;
import cn.com.zenvifen.httpclient.network.model.CategoryWasteListResponse;
import cn.com.zenvifen.httpclient.network.model.ChangePasswordResponse;
import cn.com.zenvifen.httpclient.network.model.ChangeRateResponse;
import cn.com.zenvifen.httpclient.network.model.CheckAccountOrderResponse;
import cn.com.zenvifen.httpclient.network.model.CheckOutDetailResponse;
import cn.com.zenvifen.httpclient.network.model.CheckOutResponse;
import cn.com.zenvifen.httpclient.network.model.ClearedOrderDetailResponse;
import cn.com.zenvifen.httpclient.network.model.ClearedOrderListResponse;
import cn.com.zenvifen.httpclient.network.model.ClearingOrderResponse;
import cn.com.zenvifen.httpclient.network.model.CustomerListResponse;
import cn.com.zenvifen.httpclient.network.model.DefaultResponse;
import cn.com.zenvifen.httpclient.network.model.DeviceResponse;
import cn.com.zenvifen.httpclient.network.model.FaceVerifyResponse;
import cn.com.zenvifen.httpclient.network.model.GeocodeBean;
import cn.com.zenvifen.httpclient.network.model.GoodsDetailResponse;
import cn.com.zenvifen.httpclient.network.model.H5Response;
import cn.com.zenvifen.httpclient.network.model.HistoryLookResponse;
import cn.com.zenvifen.httpclient.network.model.HistoryRecordResponse;
import cn.com.zenvifen.httpclient.network.model.HomeCategoryResponse;
import cn.com.zenvifen.httpclient.network.model.HomeIncomeResponse;
import cn.com.zenvifen.httpclient.network.model.InventoryRecordResponse;
import cn.com.zenvifen.httpclient.network.model.InvitationResponse;
import cn.com.zenvifen.httpclient.network.model.LargeListResponse;
import cn.com.zenvifen.httpclient.network.model.LineChartResponse;
import cn.com.zenvifen.httpclient.network.model.MessageCenterResponse;
import cn.com.zenvifen.httpclient.network.model.MessageResponse;
import cn.com.zenvifen.httpclient.network.model.MyBankCardResponse;
import cn.com.zenvifen.httpclient.network.model.MyBlanceResponse;
import cn.com.zenvifen.httpclient.network.model.MyTopicListResponse;
import cn.com.zenvifen.httpclient.network.model.NormalResponse;
import cn.com.zenvifen.httpclient.network.model.OpenOrderResponse;
import cn.com.zenvifen.httpclient.network.model.OrderCountResponse;
import cn.com.zenvifen.httpclient.network.model.OrderListResponse;
import cn.com.zenvifen.httpclient.network.model.PackResponse;
import cn.com.zenvifen.httpclient.network.model.PackStatusDetailResponse;
import cn.com.zenvifen.httpclient.network.model.PackageResponse;
import cn.com.zenvifen.httpclient.network.model.PieChartResponse;
import cn.com.zenvifen.httpclient.network.model.PointLocationResponse;
import cn.com.zenvifen.httpclient.network.model.ProtocolResponse;
import cn.com.zenvifen.httpclient.network.model.QuestionResponse;
import cn.com.zenvifen.httpclient.network.model.ReChargeResponse;
import cn.com.zenvifen.httpclient.network.model.ReceiveOpenResponse;
import cn.com.zenvifen.httpclient.network.model.RecoveryHomeStatisticsResponse;
import cn.com.zenvifen.httpclient.network.model.RecoveryStatisticsResponse;
import cn.com.zenvifen.httpclient.network.model.RecycleAsstDetailResponse;
import cn.com.zenvifen.httpclient.network.model.RecycleOrderListResponse;
import cn.com.zenvifen.httpclient.network.model.RecyclerResponse;
import cn.com.zenvifen.httpclient.network.model.RecyclingInfoResponse;
import cn.com.zenvifen.httpclient.network.model.RecyclingOrderResponse;
import cn.com.zenvifen.httpclient.network.model.RecyclingWarehouseResponse;
import cn.com.zenvifen.httpclient.network.model.ReservationOrderListResponse;
import cn.com.zenvifen.httpclient.network.model.ReserveActionResponse;
import cn.com.zenvifen.httpclient.network.model.ReserveOrderDetailResponse;
import cn.com.zenvifen.httpclient.network.model.ReserveTimeResponse;
import cn.com.zenvifen.httpclient.network.model.ResourceCategoryResponse;
import cn.com.zenvifen.httpclient.network.model.ScanUserResponse;
import cn.com.zenvifen.httpclient.network.model.SchoolColumnResponse;
import cn.com.zenvifen.httpclient.network.model.SearchVillageBean;
import cn.com.zenvifen.httpclient.network.model.ServiceAreaResponse;
import cn.com.zenvifen.httpclient.network.model.ServicePointResponse;
import cn.com.zenvifen.httpclient.network.model.SimpleResponse;
import cn.com.zenvifen.httpclient.network.model.SmsCodeResponse;
import cn.com.zenvifen.httpclient.network.model.SortOrderDetailsResponse;
import cn.com.zenvifen.httpclient.network.model.SortOrderListResponse;
import cn.com.zenvifen.httpclient.network.model.SortingCarResponse;
import cn.com.zenvifen.httpclient.network.model.SortingCatSearchResponse;
import cn.com.zenvifen.httpclient.network.model.SortingListResponse;
import cn.com.zenvifen.httpclient.network.model.SortingPeriodResponse;
import cn.com.zenvifen.httpclient.network.model.StationDetailResponse;
import cn.com.zenvifen.httpclient.network.model.StationResponse;
import cn.com.zenvifen.httpclient.network.model.StatisticsRecyclerResponse;
import cn.com.zenvifen.httpclient.network.model.StatisticsResponse;
import cn.com.zenvifen.httpclient.network.model.StreetResponse;
import cn.com.zenvifen.httpclient.network.model.SuccessResponse;
import cn.com.zenvifen.httpclient.network.model.SuppliesDetailResponse;
import cn.com.zenvifen.httpclient.network.model.SuppliesGoodsInfoResponse;
import cn.com.zenvifen.httpclient.network.model.SuppliesGoodsSpecsResponse;
import cn.com.zenvifen.httpclient.network.model.SuppliesResponse;
import cn.com.zenvifen.httpclient.network.model.TaxProtocolResponse;
import cn.com.zenvifen.httpclient.network.model.TopicListResponse;
import cn.com.zenvifen.httpclient.network.model.TotalOrderListResponse;
import cn.com.zenvifen.httpclient.network.model.TotalRecycleOrderListResponse;
import cn.com.zenvifen.httpclient.network.model.TransportOrderResponse;
import cn.com.zenvifen.httpclient.network.model.UpdateResponse;
import cn.com.zenvifen.httpclient.network.model.UserDataResponse;
import cn.com.zenvifen.httpclient.network.model.VideoDetailResponse;
import cn.com.zenvifen.httpclient.network.model.WaitClearedOrderDetailResponse;
import cn.com.zenvifen.httpclient.network.model.WarehouseRecordResponse;
import cn.com.zenvifen.httpclient.network.model.WarehouseResponse;
import cn.com.zenvifen.httpclient.network.model.WarehouseStatisticsDetailResponse;
import cn.com.zenvifen.httpclient.network.model.WarehouseStatisticsResponse;
import cn.com.zenvifen.httpclient.network.model.WasteChartBean;
import cn.com.zenvifen.httpclient.network.model.WithDrawTypeListResponse;
import cn.com.zenvifen.httpclient.network.model.WithResultsDetailResponse;
import cn.com.zenvifen.httpclient.network.model.WithdrawConfigInfoResponse;
import cn.com.zenvifen.httpclient.network.model.WithdrawRecordResponse;
import cn.com.zenvifen.httpclient.network.model.WxPayResponse;
import cn.com.zenvifen.httpclient.network.model.WxResponse;
import cn.com.zenvifen.httpclient.network.model.blockHouseResponse;
import cn.com.zenvifen.httpclient.network.model.register.LoginResponse;
import cn.com.zenvifen.httpclient.network.model.register.MsgCodeResponse;
import cn.com.zenvifen.httpclient.network.model.register.ResetPswResponse;
import cn.com.zenvifen.httpclient.network.model.register.ReviewResponse;
import cn.com.zenvifen.httpclient.network.model.register.UploadImageResponse;

import com.lanlatro.httplib.model.WeatherResponse;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface IMainRestService {

    /**
     * 拿到银行列表
     */
    @POST("/common/category/bank-list")
    Observable<BankResponse> getBankList();

    @FormUrlEncoded
    @POST("/recycling/user/login")
    Observable<LoginResponse> login(@FieldMap Map<String, String> params);

    /**
     * 用户验证登录
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/recycling/user/verification")
    Observable<LoginResponse> userVerification(@FieldMap Map<String, String> params);

    /**
     * 发送手机短信验证码
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/common/sms/send")
    Observable<SmsCodeResponse> userPhoneVerification(@FieldMap Map<String, String> params);

    /**
     * Decodes into LoginResponse, the same type that login, userVerification and qrCodeLogin use,
     * so one parsing path serves a fresh registration and every login variant.
     */
    @FormUrlEncoded
    @POST("/recycling/user/register")
    Observable<LoginResponse> register(@FieldMap Map<String, String> params);

    /**
     * Posts to the user check path and decodes into ReviewResponse from the register model
     * package, not into a login response like its neighbours.
     */
    @FormUrlEncoded
    @POST("/recycling/user/check")
    Observable<ReviewResponse> registerReview(@FieldMap Map<String, String> params);

    /**
     * Same path and request shape as getMessageCode below; only the declared response type
     * differs. Pick the method whose type carries the fields the caller reads, since the request
     * sent is identical.
     */
    @FormUrlEncoded
    @POST("/common/message/verify-code")
    Observable<DefaultResponse> getVerifyCode(@FieldMap Map<String, String> params);

    /**
     * Each subscription to this method or to getVerifyCode sends its own request, so subscribing
     * twice to one Observable asks the server twice; cache or share the Observable if only one
     * request is wanted.
     */
    @FormUrlEncoded
    @POST("/common/message/verify-code")
    Observable<MsgCodeResponse> getMessageCode(@FieldMap Map<String, String> params);
    /**
     * Form POST under the same common message prefix as the two code requests above; its reply is
     * decoded as DefaultResponse.
     */
    @FormUrlEncoded
    @POST("/common/message/checkout-code")
    Observable<DefaultResponse> checkoutCode(@FieldMap Map<String, String> params);

    /**
     * Shares its path with updatePwd further down: this variant decodes the reply into
     * ResetPswResponse, updatePwd into NormalResponse, and the form fields sent are whatever the
     * caller puts in params.
     */
    @FormUrlEncoded
    @POST("/recycling/user/reset-password")
    Observable<ResetPswResponse> resetPassword(@FieldMap Map<String, String> params);

    /**
     * A reply with a non-2xx HTTP status reaches the subscriber as an HttpException through
     * onError rather than as a FaceVerifyResponse, which is how every Observable-of-body method in
     * this interface behaves.
     */
    @FormUrlEncoded
    @POST("/recycling/user/face-recognition")
    Observable<FaceVerifyResponse> policeVerify(@FieldMap Map<String, String> params);

    @Multipart
    @POST("/recycling/authentication/upload-photo")
    Observable<UploadImageResponse> uploadFaceImage(@Part MultipartBody.Part file);

    /**
     * Same request shape as uploadFaceImage but under the common upload path; field name, file
     * name and media type all come from the part the caller builds, and the reply is the same
     * UploadImageResponse.
     */
    @Multipart
    @POST("/common/upload/image")
    Observable<UploadImageResponse> uploadImage(@Part MultipartBody.Part file);

    /**
     * Form POST to the recycling-order count path; the reply is decoded into OrderCountResponse.
     */
    @FormUrlEncoded
    @POST("/recycling/recycling-order/order-count")
    Observable<OrderCountResponse> orderCount(@FieldMap Map<String, String> params);

    /**
     * The response class name begins with a lower-case letter and is used as it stands; it is
     * decoded like any other model type.
     */
    @FormUrlEncoded
    @POST("/recycling/recycling-order/block-total")
    Observable<blockHouseResponse> blockTotal(@FieldMap Map<String, String> params);

    /**
     * Shares RecoveryHomeStatisticsResponse with getHomeRecoveryStatistics, so a change to that
     * class alters how both the block statistics path and the warehouse homepage path are decoded.
     */
    @FormUrlEncoded
    @POST("/recycling/recycling-order/block-statistics")
    Observable<RecoveryHomeStatisticsResponse> getBlockStatistics(@FieldMap Map<String, String> params);

    /**
     * Lives under the /steelyard prefix rather than /recycling, yet still resolves against the
     * same base URL as the rest, so both prefixes must be served by that one host.
     */
    @FormUrlEncoded
    @POST("/steelyard/device/detail")
    Observable<DeviceResponse> bindDetail(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/steelyard/device/bind-block")
    Observable<DefaultResponse> bindBlock(@FieldMap Map<String, String> params);
    /**
     * bindRecycler and unbindRecycler are paired form POSTs on the big-order prefix; both decode
     * only into DefaultResponse, so a caller needing the updated list has to call getBindRecycler
     * afterwards, as nothing here caches it.
     */
    @FormUrlEncoded
    @POST("/recycling/big-order/bind-recycling-user")
    Observable<DefaultResponse> bindRecycler(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/recycling/big-order/unbind-recycling-user")
    Observable<DefaultResponse> unbindRecycler(@FieldMap Map<String, String> params);

    /**
     * getBindRecycler and waitingBindRecyclingUser both decode into RecyclerResponse, so the bound
     * list and the waiting list share one model class.
     */
    @FormUrlEncoded
    @POST("/recycling/big-order/bound-recycling-user-list")
    Observable<RecyclerResponse> getBindRecycler(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/recycling/big-order/waiting-bind-recycling-user")
    Observable<RecyclerResponse> waitingBindRecyclingUser(@FieldMap Map<String, String> params);

    /**
     * Posts to the sell-order-list path; the next method posts to the plain recycling-order list
     * path and decodes into a different type, TotalRecycleOrderListResponse.
     */
    @FormUrlEncoded
    @POST("/recycling/recycling-order/sell-order-list")
    Observable<TotalOrderListResponse> totalOrderListData(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/recycling/recycling-order/list")
    Observable<TotalRecycleOrderListResponse> totalRecycleOrderListData(@FieldMap Map<String, String> params);

    /**
     * Form POST under /recycling; queryReserveClearedOrderDetail reaches a different v2 path with
     * GET query parameters but decodes into the same ClearedOrderDetailResponse class.
     */
    @FormUrlEncoded
    @POST("/recycling/recycling-order/sell-order-detail")
    Observable<ClearedOrderDetailResponse> queryClearedOrderDetail(@FieldMap Map<String, String> params);

    /**
     * The request goes to the common-region path under common-data; its reply is decoded into
     * ReserveTimeResponse.
     */
    @FormUrlEncoded
    @POST("/common/common-data/common-region")
    Observable<ReserveTimeResponse> reserveTimeListData(@FieldMap Map<String, String> params);

    /**
     * Form POST to the common address search path; unlike most methods the reply type is a Bean,
     * SearchVillageBean.
     */
    @FormUrlEncoded
    @POST("/common/address/search-block")
    Observable<SearchVillageBean> addressAllBlock(@FieldMap Map<String, String> params);

    /**
     * Form POST to the common version path; the fields sent come entirely from params and the
     * reply is an UpdateResponse.
     */
    @FormUrlEncoded
    @POST("/common/version/update")
    Observable<UpdateResponse> versionUpdate(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/common/opinion/recycling-add")
    Observable<DefaultResponse> opinionFeedBack(@FieldMap Map<String, String> params);

    @POST("/recycling/account/get-cid-push")
    Observable<DefaultResponse> getCidPush();

    /**
     * Another empty-body POST; the tax protocol it returns is decoded into TaxProtocolResponse,
     * while the agreement itself is sent separately through setAgreeTaxMode.
     */
    @POST("/recycling/user/tax-protocol")
    Observable<TaxProtocolResponse> getTaxProtocol();

    /**
     * Pairs with submitAnswer further down, which posts to the answer record path; this one only
     * reads, decoding into QuestionResponse.
     */
    @FormUrlEncoded
    @POST("/recycling/answer/question")
    Observable<QuestionResponse> getQuestion(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/recycling/user/agree-tax-mode")
    Observable<DefaultResponse> setAgreeTaxMode(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/recycling/account/set-cid-push")
    Observable<DefaultResponse> setCidPush(@FieldMap Map<String, String> params);

    /**
     * modifyName, modifyPassword and modifyPhone are three separate form POSTs on the user prefix,
     * each decoded only as DefaultResponse.
     */
    @FormUrlEncoded
    @POST("/recycling/user/modify-name")
    Observable<DefaultResponse> modifyName(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/recycling/user/modify-password")
    Observable<DefaultResponse> modifyPassword(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/recycling/user/modify-phone")
    Observable<DefaultResponse> modifyPhone(@FieldMap Map<String, String> params);


    /**
     * Form POST under the user prefix; the reply is decoded as DefaultResponse like the modify
     * calls above.
     */
    @FormUrlEncoded
    @POST("/recycling/user/bind-wx")
    Observable<DefaultResponse> bindWx(@FieldMap Map<String, String> params);

    /**
     * 分拣_我已上门
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("recycling/big-order/confirm-arrive")
    Observable<ReserveActionResponse> actionOrderConfirmArrive(@FieldMap Map<String, String> params);


    /**
     * Absolute URL, so Retrofit ignores the base URL and calls the WeChat OAuth access-token
     * endpoint directly; params travel in the query string, and the same null-entry rule as the
     * form methods applies.
     */
    @GET("https://api.weixin.qq.com/sns/oauth2/access_token")
    Observable<WxResponse> getWxInfo(@QueryMap Map<String, String> params);

    /**
     * getUserInfo and getUserAddress are both empty-body POSTs that decode into UserDataResponse,
     * so the two replies share one model class even though the paths differ.
     */
    @POST("/recycling/user/information")
    Observable<UserDataResponse> getUserInfo();

    @POST("/recycling/user/address")
    Observable<UserDataResponse> getUserAddress();

    /**
     * Form POST to the steelyard customer-order path; only a DefaultResponse comes back, unlike
     * the category waste list calls that have typed replies.
     */
    @FormUrlEncoded
    @POST("/steelyard/customer-order/waste-list")
    Observable<DefaultResponse> getWasteList(@FieldMap Map<String, String> params);

    /**
     * get-pay-password, set-pay-password and verify-psw are separate endpoints, all decoded as
     * DefaultResponse; each needs its own form fields in params.
     */
    @FormUrlEncoded
    @POST("/recycling/account/get-pay-password")
    Observable<DefaultResponse> getPayPassword(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/recycling/account/set-pay-password")
    Observable<DefaultResponse> setPayPassword(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/recycling/account/verify-psw")
    Observable<DefaultResponse> verifyPsw(@FieldMap Map<String, String> params);

    /**
     * Read side of the quick-pay setting: an empty-body POST, while setQuickPay below sends the
     * new value as form fields.
     */
    @POST("/recycling/account/get-quick-pay")
    Observable<DefaultResponse> getQuickPay();

    @FormUrlEncoded
    @POST("/recycling/account/set-quick-pay")
    Observable<DefaultResponse> setQuickPay(@FieldMap Map<String, String> params);

    /**
     * Form POST to the transport-order-list path; the reply is a TransportOrderResponse.
     */
    @FormUrlEncoded
    @POST("/recycling/recycling-order/transport-order-list")
    Observable<TransportOrderResponse> getTransportOrderList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/recycling/recycling-order/car-position")
    Observable<CarPositionResponse> carPosition(@FieldMap Map<String, String> params);

    /**
     * AccountRecordResponse is also the reply type of warehouseRecord, so both record paths must
     * keep a shape that class can decode.
     */
    @FormUrlEncoded
    @POST("/recycling/account/record")
    Observable<AccountRecordResponse> accountRecord(@FieldMap Map<String, String> params);

    /**
     * Empty-body POST for the card list; addBankCard and unbindBandCard reply only with
     * NormalResponse, and since this interface keeps no cache, a fresh list needs another call
     * here.
     */
    @POST("/recycling/account/my-bankcard")
    Observable<MyBankCardResponse> getMyBankCards();

    @FormUrlEncoded
    @POST("/recycling/account/is-open")
    Observable<DefaultResponse> openWithdraw(@FieldMap Map<String, String> params);

    /**
     * Posts to the new-withdraw path and decodes into NormalResponse rather than the
     * DefaultResponse that most account writes here use.
     */
    @FormUrlEncoded
    @POST("/recycling/account/new-withdraw")
    Observable<NormalResponse> withDraw(@FieldMap Map<String, String> params);

    @POST("/recycling/account/my-balance")
    Observable<MyBlanceResponse> myBalance();

    /**
     * Form POST to the settle-order path; the reply is decoded into CheckAccountOrderResponse.
     */
    @FormUrlEncoded
    @POST("/recycling/account/settle-order")
    Observable<CheckAccountOrderResponse> checkAccountOrder(@FieldMap Map<String, String> params);

    /**
     * Posts to the risk-withdraw path under the account prefix, separate from withDraw above.
     */
    @FormUrlEncoded
    @POST("/recycling/account/risk-withdraw")
    Observable<DefaultResponse> safeWithdrawal(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/recycling/account/delete-bankcard")
    Observable<NormalResponse> unbindBandCard(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/recycling/account/add-bankcard")
    Observable<NormalResponse> addBankCard(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/recycling/account/recycling-apply")
    Observable<DefaultResponse> recyclingApply(@FieldMap Map<String, String> params);

    /**
     * Empty-body POST on the station prefix; getAppSortingTime further down reaches a v2 subscribe
     * path with GET but decodes into the same SortingPeriodResponse.
     */
    @POST("/recycling/station/visiting-period-list")
    Observable<SortingPeriodResponse> visitingPeriodList();

    /**
     * allServiceDistrict and getServiceArea both post to the common address prefix but decode into
     * different types, ServiceAreaResponse and AddressResponse.
     */
    @FormUrlEncoded
    @POST("/common/address/all-service-district")
    Observable<ServiceAreaResponse> allServiceDistrict(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/common/address/all-service-area-by-level")
    Observable<AddressResponse> getServiceArea(@FieldMap Map<String, String> params);

    /**
     * Posts to the common-data proportion path and decodes into ChangeRateResponse.
     */
    @FormUrlEncoded
    @POST("/common/common-data/proportion")
    Observable<ChangeRateResponse> onProportion(@FieldMap Map<String, String> params);

    /**
     * Same path as messageListV2 below; the request is identical and only the decoded type
     * differs, MessageCenterResponse here and MessageResponse there.
     */
    @FormUrlEncoded
    @POST("/recycling/message/list")
    Observable<MessageCenterResponse> messageList(@FieldMap Map<String, String> params);

    /**
     * Posts to the clear-message path; nothing returned here updates a list fetched earlier, so a
     * caller must refetch to see the change.
     */
    @FormUrlEncoded
    @POST("/recycling/message/clear-message")
    Observable<DefaultResponse> messageRead(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/recycling/message/list")
    Observable<MessageResponse> messageListV2(@FieldMap Map<String, String> params);

    /**
     * Form POST of device fields under the user prefix; pushRegister further down sends a body map
     * to the message push path instead.
     */
    @FormUrlEncoded
    @POST("/recycling/user/push-device-info")
    Observable<DefaultResponse> pushDeviceInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/recycling/station/recycling-position")
    Observable<DefaultResponse> recyclingPosition(@FieldMap Map<String, String> params);

    /**
     * pieChartStatistics, lineChartStatistics and homeStatisticsInfo post to three statistics
     * paths, each with its own chart response type.
     */
    @FormUrlEncoded
    @POST("/recycling/statistics/bill")
    Observable<PieChartResponse> pieChartStatistics(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/recycling/statistics/monthly-income")
    Observable<LineChartResponse> lineChartStatistics(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/recycling/statistics/chart")
    Observable<StatisticsResponse> homeStatisticsInfo(@FieldMap Map<String, String> params);

    /**
     * homeIncomeInfo and homeTodayIncomeInfo are empty-body POSTs to different statistics paths
     * that both decode into HomeIncomeResponse.
     */
    @POST("/recycling/statistics/this-month-income")
    Observable<HomeIncomeResponse> homeIncomeInfo();

    @POST("/recycling/statistics/today-stat")
    Observable<HomeIncomeResponse> homeTodayIncomeInfo();

    /**
     * List and detail of checkout records: the list returns CheckOutResponse, and
     * getCheckOutDetail below returns CheckOutDetailResponse for the fields the caller sends.
     */
    @FormUrlEncoded
    @POST("/recycling/checkout-record/list")
    Observable<CheckOutResponse> getCheckoutRecord(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/recycling/checkout-record/detail")
    Observable<CheckOutDetailResponse> getCheckOutDetail(@FieldMap Map<String, String> params);

    /**
     * wxPay and thirdPay both decode into WxPayResponse, whereas aliPay returns only a
     * DefaultResponse.
     */
    @FormUrlEncoded
    @POST("/recycling/pay/wx-pay")
    Observable<WxPayResponse> wxPay(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/recycling/pay/ali-pay")
    Observable<DefaultResponse> aliPay(@FieldMap Map<String, String> params);

    /**
     * Form POST under the user prefix; the reply is a ReceiveOpenResponse.
     */
    @FormUrlEncoded
    @POST("/recycling/user/is-receive-open")
    Observable<ReceiveOpenResponse> isReceiveOpen(@FieldMap Map<String, String> params);

    /**
     * addPhoto and deletePhoto post to the paired upload and delete station image paths under
     * common-data; the image data travel as form fields, not as a multipart part.
     */
    @FormUrlEncoded
    @POST("/common/common-data/upload-station-img")
    Observable<DefaultResponse> addPhoto(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/common/common-data/del-station-img")
    Observable<DefaultResponse> deletePhoto(@FieldMap Map<String, String> params);

    /**
     * Form POST to the receive-preview-list path; the reply is decoded into OpenOrderResponse.
     */
    @FormUrlEncoded
    @POST("/recycling/user/receive-preview-list")
    Observable<OpenOrderResponse> getReceivePreviewList(@FieldMap Map<String, String> params);

    /**
     * Form POST that replies with a LoginResponse, the same type as the other login methods.
     */
    @FormUrlEncoded
    @POST("/recycling/user/qr-code-login")
    Observable<LoginResponse> qrCodeLogin(@FieldMap Map<String, String> params);

    /**
     * Empty-body POST whose reply is a ResourceCategoryResponse, the same type recoveryCategory
     * decodes.
     */
    @POST("/recycling/warehouse/broke-cate-list")
    Observable<ResourceCategoryResponse> getPackWasteList();

    /**
     * The reply type is a nested class of RecyclingWarehouseResponse; getWarehouseList and
     * getWarehouseListDetails below share another nested class of it, WarehouseDetailResponse.
     */
    @FormUrlEncoded
    @POST("/recycling/warehouse/category-list")
    Observable<RecyclingWarehouseResponse.SortingStationCategoryResponse> getSortingWarehouseCategoryList(@FieldMap Map<String, String> params);

    /**
     * Empty-body POST to the warehouse in-list path, while getWarehouseListDetails sends form
     * fields to the detail path; both decode into the same nested type.
     */
    @POST("/recycling/warehouse/in-list")
    Observable<RecyclingWarehouseResponse.WarehouseDetailResponse> getWarehouseList();

    /**
     * Empty-body POST to the warehouse bill-checking path, decoded into AccountCheckResponse.
     */
    @POST("/recycling/warehouse/bill-checking")
    Observable<AccountCheckResponse> checkAccountAll();

    /**
     * Empty-body POST under the account prefix whose reply is a BindpayTypeResponse.
     */
    @POST("/recycling/account/is-bind-third-pay")
    Observable<BindpayTypeResponse> isBindPayType();

    @FormUrlEncoded
    @POST("/recycling/warehouse/detail")
    Observable<RecyclingWarehouseResponse.WarehouseDetailResponse> getWarehouseListDetails(@FieldMap Map<String, String> params);

    /**
     * The summary is an empty-body POST; getWarehouseStatisticsDetail below takes form fields and
     * returns its own detail type.
     */
    @POST("/recycling/warehouse/warehouse-statistics")
    Observable<WarehouseStatisticsResponse> getWarehouseStatistics();

    @FormUrlEncoded
    @POST("/recycling/warehouse/warehouse-statistics-detail")
    Observable<WarehouseStatisticsDetailResponse> getWarehouseStatisticsDetail(@FieldMap Map<String, String> params);

    /**
     * Form POST on the warehouse prefix whose reply is a WarehouseRecordResponse.
     */
    @FormUrlEncoded
    @POST("/recycling/warehouse/packed-inout-bound")
    Observable<WarehouseRecordResponse> packedInputBound(@FieldMap Map<String, String> params);

    /**
     * getUnpackedList and getPackedList post to sibling paths and both decode into
     * InventoryRecordResponse.
     */
    @FormUrlEncoded
    @POST("/recycling/warehouse/unpacked-list")
    Observable<InventoryRecordResponse> getUnpackedList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/recycling/warehouse/packed-list")
    Observable<InventoryRecordResponse> getPackedList(@FieldMap Map<String, String> params);

    /**
     * Shares PackResponse with submitPackageInfo, which posts to a v2 block-order path.
     */
    @FormUrlEncoded
    @POST("/recycling/warehouse/package-info")
    Observable<PackResponse> getPackageInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(" /recycling/warehouse/out-submit")
    Observable<ClearingOrderResponse.ClearingDetailResponse> getWarehouseScreen(@FieldMap Map<String, String> params);

    /**
     * ClearingOrderResponse.ClearingDetailResponse is also the reply of getClearanceDetail,
     * getClearanceDetailList and getDeclaration, so changes to that nested class touch all of
     * them.
     */
    @FormUrlEncoded
    @POST("/recycling/warehouse/in-submit-list")
    Observable<ClearingOrderResponse.ClearingDetailResponse> getWaitWarehousingDetail(@FieldMap Map<String, String> params);

    /**
     * The station detail and list are separate paths; the list decodes into BrokeListResponse,
     * shared with sortingOrderList and both nearby sorting lists.
     */
    @FormUrlEncoded
    @POST("/recycling/station/recycling-station-info")
    Observable<StationDetailResponse> myRecyclingStationDetail(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/recycling/station/recycling-station-list")
    Observable<BrokeListResponse> myRecyclingStationList(@FieldMap Map<String, String> params);

    /**
     * Posts to the in-warehouse path and returns DefaultResponse, while addWarehouseSubOrder posts
     * to in-submit and returns ClearingOrderResponse.ConfirmOperationResponse.
     */
    @FormUrlEncoded
    @POST("/recycling/warehouse/in-warehouse")
    Observable<DefaultResponse> confirmWarehousing(@FieldMap Map<String, String> params);

    /**
     * ConfirmOperationResponse is shared by this method, confirmWarehouseClear, addClearingOrder,
     * confirmClear, deleteCleanOrder and deleteSuborder.
     */
    @FormUrlEncoded
    @POST("/recycling/warehouse/in-submit")
    Observable<ClearingOrderResponse.ConfirmOperationResponse> addWarehouseSubOrder(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/recycling/warehouse/clear-order")
    Observable<ClearingOrderResponse.ConfirmOperationResponse> confirmWarehouseClear(@FieldMap Map<String, String> params);

    /**
     * deletePackLabel and unpackedCancel both decode into SimpleResponse rather than
     * DefaultResponse.
     */
    @FormUrlEncoded
    @POST("/recycling/warehouse/warehouse-account-del")
    Observable<SimpleResponse> deletePackLabel(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/recycling/warehouse/unpacked-cancle")
    Observable<SimpleResponse> unpackedCancel(@FieldMap Map<String, String> params);

    /**
     * The request goes to the clock-in change-online-status path, with the state to set carried in
     * params.
     */
    @FormUrlEncoded
    @POST("/recycling/clock-in/change-online-status")
    Observable<DefaultResponse> clockStation(@FieldMap Map<String, String> params);

    /**
     * getServiceInfo and getStationInfo post to two clock-in paths and decode into
     * ServicePointResponse and StationResponse.
     */
    @FormUrlEncoded
    @POST("/recycling/clock-in/service-info")
    Observable<ServicePointResponse> getServiceInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/recycling/clock-in/get-station")
    Observable<StationResponse> getStationInfo(@FieldMap Map<String, String> params);


    /**
     * topicPublish and myTopicDelete both decode into SuccessResponse, while the two list calls
     * have their own types.
     */
    @FormUrlEncoded
    @POST("/recycling/recycling-comment/push-comment")
    Observable<SuccessResponse> topicPublish(@FieldMap Map<String, String> params);

    /**
     * This path has no leading slash, so Retrofit resolves it against the base URL's own path
     * rather than the host root; the result matches the slash form only when the base URL has no
     * path segment.
     */
    @FormUrlEncoded
    @POST("recycling/recycling-comment/comment-list")
    Observable<TopicListResponse> topicList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/recycling/recycling-comment/my-comment-list")
    Observable<MyTopicListResponse> myTopicList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/recycling/recycling-comment/comment-del")
    Observable<SuccessResponse> myTopicDelete(@FieldMap Map<String, String> params);

    /**
     * Posts under the /v2/order prefix and decodes into WxPayResponse, the same type as wxPay.
     */
    @FormUrlEncoded
    @POST("/v2/order/recycling/pay/third-pay")
    Observable<WxPayResponse> thirdPay(@FieldMap Map<String, String> params);

    /**
     * Form POST under the user prefix; the reply is decoded as DefaultResponse.
     */
    @FormUrlEncoded
    @POST("/recycling/user/modify-token")
    Observable<DefaultResponse> getModifyToken(@FieldMap Map<String, String> params);

    /**
     * Empty-body POST to the warehouse booking-clearance path, decoded into PointLocationResponse.
     */
    @POST("/recycling/warehouse/booking-clearance")
    Observable<PointLocationResponse> getPointLocation();

    @POST("/recycling/recycling-school/school-video-list")
    Observable<HistoryLookResponse> historyLookList();

    /**
     * getBlockApplyList and getBlockRepairList post to sibling inspection-block paths and share
     * HistoryRecordResponse.
     */
    @FormUrlEncoded
    @POST("/recycling/inspection-block/block-apply-list")
    Observable<HistoryRecordResponse> getBlockApplyList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/recycling/inspection-block/block-repair-list")
    Observable<HistoryRecordResponse> getBlockRepairList(@FieldMap Map<String, String> params);

    /**
     * Form POST on the recycling-school prefix whose reply is a SuccessResponse.
     */
    @FormUrlEncoded
    @POST("/recycling/recycling-school/school-video-add")
    Observable<SuccessResponse> addVideoProgress(@FieldMap Map<String, String> params);

    /**
     * schoolColumnList and courseVideoDetail are list and detail calls on the recycling-school
     * prefix.
     */
    @FormUrlEncoded
    @POST("/recycling/recycling-school/school-list")
    Observable<SchoolColumnResponse> schoolColumnList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/recycling/recycling-school/school-detail")
    Observable<VideoDetailResponse> courseVideoDetail(@FieldMap Map<String, String> params);
    /**
     * Posts to the /sorting prefix, outside /recycling and /v2, and decodes into
     * BrokeListResponse.
     */
    @FormUrlEncoded
    @POST("/sorting/order/list")
    Observable<BrokeListResponse> sortingOrderList(@FieldMap Map<String, String> params);

    //  get warehouse list
    @GET("/v2/order/recycling/warehouse/list")
    Observable<WarehouseResponse> getWareHouseList(@QueryMap Map<String, String> params);

    @DELETE("/v2/order/recycling/warehouse/delete")
    Observable<SimpleResponse> deleteWarehouse(@QueryMap Map<String, String> params);

    /**
     * 获取分拣预约时间段
     */
    @GET("/v2/order/recycling/subscribe/appointment")
    Observable<SortingPeriodResponse> getAppSortingTime();

    /**
     * Form POST to the v2 subscribe make path; the list and detail calls below use GET with query
     * maps instead.
     */
    @FormUrlEncoded
    @POST("/v2/order/recycling/subscribe/make")
    Observable<SimpleResponse> sortingSubscribe(@FieldMap Map<String, String> params);


    /**
    * 我的分拣订单列表
    */
    @GET("/v2/order/recycling/subscribe/list")
    Observable<SortOrderListResponse> sortingAllList(@QueryMap Map<String, String> params);

    @GET("/v2/order/recycling/subscribe/detail")
    Observable<SortOrderDetailsResponse> sortingOrderDetail(@QueryMap Map<String, String> params);

    /**
     * sortingConfirmVisit and changeStation are form POSTs on the v2 recycling subscribe prefix
     * that decode only into DefaultResponse.
     */
    @FormUrlEncoded
    @POST("/v2/order/recycling/subscribe/recycling-confirm")
    Observable<DefaultResponse> sortingConfirmVisit(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/v2/order/recycling/subscribe/change-station")
    Observable<DefaultResponse> changeStation(@FieldMap Map<String, String> params);


    /**
     * getBillRecord and getBillPending post to the new-record and unliquidated-order paths and
     * share BillRecordResponse.
     */
    @FormUrlEncoded
    @POST("/recycling/account/new-record")
    Observable<BillRecordResponse> getBillRecord(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/recycling/account/unliquidated-order")
    Observable<BillRecordResponse> getBillPending(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @PUT("/v2/order/recycling/subscribe/modify-time")
    Observable<DefaultResponse> sortingModifyVisiting(@FieldMap Map<String, String> params);

    /**
     * BzjList and BzjMonthList post to the deposit list and month-list paths and decode into
     * different response types.
     */
    @FormUrlEncoded
    @POST("/recycling/deposit/list")
    Observable<BzjMonthResponse> BzjList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/recycling/deposit/month-list")
    Observable<BzjMonthListResponse> BzjMonthList(@FieldMap Map<String, String> params);

    /**
     * Absolute URL, so the base URL is bypassed and the request goes straight to the AMap
     * coordinate conversion endpoint with params in the query string; the reply is decoded into
     * GeocodeBean.
     */
    @GET("https://restapi.amap.com/v3/assistant/coordinate/convert")
    Observable<GeocodeBean> CONVERT(@QueryMap Map<String, String> params);

    /**
     * actionLargeOrderReception, actionOrderArrive and actionOrderReception all decode into
     * ReserveActionResponse, the same type as actionOrderConfirmArrive.
     */
    @FormUrlEncoded
    @POST("/recycling/big-order/receipt-order")
    Observable<ReserveActionResponse> actionLargeOrderReception(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/v2/order/customer/subscribe/bulk-arrive")
    Observable<ReserveActionResponse> actionOrderArrive(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/v2/order/customer/subscribe/new-receipt")
    Observable<ReserveActionResponse> actionOrderReception(@FieldMap Map<String, String> params);

    /**
     * Posts to the cleanremove cache-order path; deleteCleanOrder removes through cache-orderdel,
     * and getClearanceDetailList reads through cache-list.
     */
    @FormUrlEncoded
    @POST("/v2/order/recycling/cleanremove/cache-order")
    Observable<ClearingOrderResponse.ConfirmOperationResponse> addClearingOrder(@FieldMap Map<String, String> params);

    /**
     * Form POST under the user prefix; the reply is decoded as DefaultResponse.
     */
    @FormUrlEncoded
    @POST("/recycling/user/add-customer")
    Observable<DefaultResponse> addCustomer(@FieldMap Map<String, String> params);

    /**
     * addGoodsApply and addRepairGoodsApply post to sibling inspection-block paths, both decoded
     * into DefaultResponse.
     */
    @FormUrlEncoded
    @POST("/recycling/inspection-block/apply-goods-add")
    Observable<DefaultResponse> addGoodsApply(@FieldMap Map<String, String> params);

    /**
     * Form POST on the big-order prefix whose reply is a DefaultResponse.
     */
    @FormUrlEncoded
    @POST("/recycling/big-order/add-recycling-user")
    Observable<DefaultResponse> addRecyclingUser(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/recycling/inspection-block/repair-goods-add")
    Observable<DefaultResponse> addRepairGoodsApply(@FieldMap Map<String, String> params);

    /**
     * Form POST to the v2 warehouse add path with a SimpleResponse reply; getWareHouseList and
     * deleteWarehouse share that prefix.
     */
    @FormUrlEncoded
    @POST("/v2/order/recycling/warehouse/add")
    Observable<SimpleResponse> addWareHouse(@FieldMap Map<String, String> params);

    /**
     * Form POST of a withdraw account; getWithdrawAccount further down reads the list with an
     * empty-body POST.
     */
    @FormUrlEncoded
    @POST("/recycling/account/withdraw-type-add")
    Observable<DefaultResponse> addWithdrawAccount(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/recycling/user/agree-protocol")
    Observable<DefaultResponse> agreeProtocol(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/common/notify/ali-grant-bind")
    Observable<AliBindBean> aliAuth(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/common/notify/ali-grant-auth")
    Observable<AliBindBean> aliBind(@FieldMap Map<String, String> params);

    /**
     * Posts to the account appeal-log path and decodes into AppealDetailResponse.
     */
    @FormUrlEncoded
    @POST("/recycling/account/appeal-log")
    Observable<AppealDetailResponse> appealDetail(@FieldMap Map<String, String> params);

    /**
     * GET with params as the query string; appointOrderList below decodes into
     * RecyclingOrderResponse, the same type as orderWasteList.
     */
    @GET("/v2/order/customer/subscribe/detail")
    Observable<AppointOrderDetailsResponse> appointOrderDetails(@QueryMap Map<String, String> params);

    @GET("/v2/order/customer/subscribe/list")
    Observable<RecyclingOrderResponse> appointOrderList(@QueryMap Map<String, String> params);

    /**
     * assignOrder and assignUserList post to sibling big-order paths.
     */
    @FormUrlEncoded
    @POST("/recycling/big-order/assign-order")
    Observable<DefaultResponse> assignOrder(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/recycling/big-order/assign-user-list")
    Observable<AssignUserResponse> assignUserList(@FieldMap Map<String, String> params);

    /**
     * Full HTTPS URL that bypasses the base URL. Each element of the list is added as its own
     * part, null elements are skipped, and every part must carry its own form-data name.
     */
    @Multipart
    @POST("https://203.0.113.17:9012/file/recycle/recyclingUser/api/saveCategoryPicture")
    Observable<DefaultResponse> backUpCameraImage(@Part List<MultipartBody.Part> parts);

    /**
     * Form POST under the user prefix whose reply is a DefaultResponse.
     */
    @FormUrlEncoded
    @POST("/recycling/user/bind-area")
    Observable<DefaultResponse> bindArea(@FieldMap Map<String, String> params);

    /**
     * blockRecycleTotal and blockSaleTotal share StatisticsRecyclerResponse.
     */
    @FormUrlEncoded
    @POST("/recycling/recycling-order/block-recycle-total")
    Observable<StatisticsRecyclerResponse> blockRecycleTotal(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/recycling/recycling-order/block-sale-total")
    Observable<StatisticsRecyclerResponse> blockSaleTotal(@FieldMap Map<String, String> params);

    /**
     * Form POST to the block-user-analysis path, decoded into BlockUserAnalysisResponse.
     */
    @FormUrlEncoded
    @POST("/recycling/recycling-order/block-user-analysis")
    Observable<BlockUserAnalysisResponse> blockUserAnalysis(@FieldMap Map<String, String> params);

    /**
     * OrderListResponse is also the reply of cleanOrderList, newBrokeOrderList and waitOrderList,
     * although this one uses GET and the cleanremove ones use form POST.
     */
    @GET("/v2/order/recycling/ordinary/list")
    Observable<OrderListResponse> brokeOrderList(@QueryMap Map<String, String> params);

    /**
     * Form POST to the big-order cancel path; the reply is decoded as DefaultResponse.
     */
    @FormUrlEncoded
    @POST("/recycling/big-order/cancel")
    Observable<DefaultResponse> cancelLargeOrder(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @HTTP(hasBody = true, method = "DELETE", path = "/v2/order/recycling/warehouse/assistant-cancel")
    Observable<DefaultResponse> cancelRecycleAsstOrder(@FieldMap Map<String, String> params);

    /**
     * cancelReserveClearedOrder, makeAppeal, makeConfirm and submitCleared post to the v2
     * block-order make paths and all decode only into DefaultResponse.
     */
    @FormUrlEncoded
    @POST("/v2/order/recycling/block-order/make-cancel")
    Observable<DefaultResponse> cancelReserveClearedOrder(@FieldMap Map<String, String> params);

    /**
     * Posts to the customer subscribe bulk-cancel path under v2.
     */
    @FormUrlEncoded
    @POST("/v2/order/customer/subscribe/bulk-cancel")
    Observable<DefaultResponse> cancelReserveOrder(@FieldMap Map<String, String> params);

    /**
     * Posts to a card-user path under the recycling prefix; the reply is decoded as
     * DefaultResponse.
     */
    @FormUrlEncoded
    @POST("/recycling/card-user/card-withdraw")
    Observable<DefaultResponse> cardRecyclingWithdraw(@FieldMap Map<String, String> params);

    /**
     * Lives under the /customer prefix, as do getRecyclingInfo, publicInfo and invitation.
     */
    @FormUrlEncoded
    @POST("/customer/public/activate")
    Observable<DefaultResponse> cardUserActivate(@FieldMap Map<String, String> params);

    /**
     * cateAfterShowList and cateShowList share HomeCategoryResponse but reach different category
     * paths.
     */
    @FormUrlEncoded
    @POST("/common/category/cate-after-show-list")
    Observable<HomeCategoryResponse> cateAfterShowList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/common/category/cate-show-list")
    Observable<HomeCategoryResponse> cateShowList(@FieldMap Map<String, String> params);

    /**
     * CategoryWasteListResponse is also the reply of sortingDetail on the common center prefix.
     */
    @FormUrlEncoded
    @POST("/common/category/waste-list")
    Observable<CategoryWasteListResponse> categoryWasteList(@FieldMap Map<String, String> params);

    /**
     * Posts to the /oauth-server prefix, separate from modifyPassword and resetPassword, and
     * decodes into ChangePasswordResponse.
     */
    @FormUrlEncoded
    @POST("/oauth-server/user/changePassword")
    Observable<ChangePasswordResponse> changePassword(@FieldMap Map<String, String> params);

    /**
     * Form POST to the cleanremove sort-order path, returning the same OrderListResponse as the
     * GET order lists.
     */
    @FormUrlEncoded
    @POST("/v2/order/recycling/cleanremove/sort-order")
    Observable<OrderListResponse> cleanOrderList(@FieldMap Map<String, String> params);

    /**
     * confirmClear, deleteCleanOrder and deleteSuborder are writes on the cleanremove prefix and
     * all return ConfirmOperationResponse.
     */
    @FormUrlEncoded
    @POST("/v2/order/recycling/cleanremove/clear-order")
    Observable<ClearingOrderResponse.ConfirmOperationResponse> confirmClear(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/v2/order/recycling/cleanremove/cache-orderdel")
    Observable<ClearingOrderResponse.ConfirmOperationResponse> deleteCleanOrder(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/v2/order/recycling/cleanremove/son-orderdel")
    Observable<ClearingOrderResponse.ConfirmOperationResponse> deleteSuborder(@FieldMap Map<String, String> params);

    /**
     * GET with params in the query string, decoded into BillDetailResponse.
     */
    @GET("/v2/order/recycling/cleanremove/bill-detail")
    Observable<BillDetailResponse> getBillDetail(@QueryMap Map<String, String> params);

    /**
     * Form POST to the inspection-block goods list path, decoded into SuppliesResponse.
     */
    @FormUrlEncoded
    @POST("/recycling/inspection-block/block-goods-list")
    Observable<SuppliesResponse> getBlockGoodsList(@FieldMap Map<String, String> params);

    /**
     * Form POST to the recycling-order bulk-new-order path, decoded into BulNewOrderResponse.
     */
    @FormUrlEncoded
    @POST("/recycling/recycling-order/bulk-new-order")
    Observable<BulNewOrderResponse> getBulkNewOrder(@FieldMap Map<String, String> params);

    /**
     * getBusinessList and getCustomerList share CustomerListResponse though they post to different
     * user paths.
     */
    @FormUrlEncoded
    @POST("/recycling/user/broke-list")
    Observable<CustomerListResponse> getBusinessList(@FieldMap Map<String, String> params);

    /**
     * getBzjDetail and getBzjOrderDetail post to the deposit detail and order-detail paths and
     * decode into different types.
     */
    @FormUrlEncoded
    @POST("/recycling/deposit/detail")
    Observable<BzjDetailResponse> getBzjDetail(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/recycling/deposit/order-detail")
    Observable<BzjSubDetailResponse> getBzjOrderDetail(@FieldMap Map<String, String> params);

    /**
     * Posts to the inspection-block cancel-reason path, decoded into
     * CategoryTypeCancelReasonResponse.
     */
    @FormUrlEncoded
    @POST("/recycling/inspection-block/apply-repair-cancel-reason")
    Observable<CategoryTypeCancelReasonResponse> getCancelReason(@FieldMap Map<String, String> params);

    /**
     * getClearanceDetail and getClearanceDetailList post to sibling cleanremove paths and decode
     * into the same nested ClearingDetailResponse.
     */
    @FormUrlEncoded
    @POST("/v2/order/recycling/cleanremove/order-detail")
    Observable<ClearingOrderResponse.ClearingDetailResponse> getClearanceDetail(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/v2/order/recycling/cleanremove/cache-list")
    Observable<ClearingOrderResponse.ClearingDetailResponse> getClearanceDetailList(@FieldMap Map<String, String> params);

    /**
     * getClearedOrderDetail and getReserveClearedOrderDetail share WaitClearedOrderDetailResponse.
     */
    @FormUrlEncoded
    @POST("/recycling/warehouse/warehouse-submit-order")
    Observable<WaitClearedOrderDetailResponse> getClearedOrderDetail(@FieldMap Map<String, String> params);

    /**
     * GET on the v2 block-order prefix; getSubscribeClearedOrderList also decodes into
     * ClearedOrderListResponse.
     */
    @GET("/v2/order/recycling/block-order/order-list")
    Observable<ClearedOrderListResponse> getClearedOrderList(@QueryMap Map<String, String> params);

    /**
     * Empty-body POST to the app-config path; the reply is read only as a DefaultResponse.
     */
    @POST("/recycling/app-config/app-config-info")
    Observable<DefaultResponse> getConfigInfo();

    @FormUrlEncoded
    @POST("/recycling/user/customer-list")
    Observable<CustomerListResponse> getCustomerList(@FieldMap Map<String, String> params);

    /**
     * Posts to the cleanremove order-summary path and decodes into
     * ClearingOrderResponse.ClearingDetailResponse.
     */
    @FormUrlEncoded
    @POST("/v2/order/recycling/cleanremove/order-summary")
    Observable<ClearingOrderResponse.ClearingDetailResponse> getDeclaration(@FieldMap Map<String, String> params);

    /**
     * getEventCode and getEventH5 are empty-body POSTs that both decode into H5Response.
     */
    @POST("/recycling/recycling-comment/recycling-activity-code")
    Observable<H5Response> getEventCode();

    @POST("/recycling/recycling-comment/recycling-user-activity")
    Observable<H5Response> getEventH5();

    /**
     * getGoodsInfoList and getGoodsInfoNormsList post to sibling inspection-block goods paths.
     */
    @FormUrlEncoded
    @POST("/recycling/inspection-block/goods-info")
    Observable<SuppliesGoodsInfoResponse> getGoodsInfoList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/recycling/inspection-block/goods-info-norms")
    Observable<SuppliesGoodsSpecsResponse> getGoodsInfoNormsList(@FieldMap Map<String, String> params);

    /**
     * GET to the v2 block-order pack-list path, decoded into PackageResponse.
     */
    @GET("/v2/order/recycling/block-order/pack-list")
    Observable<PackageResponse> getPackageDetail(@QueryMap Map<String, String> params);

    /**
     * getRecoveryStatistics and getHomeRecoveryStatistics post to different homepage paths with
     * different response types.
     */
    @FormUrlEncoded
    @POST("/recycling/warehouse/warehouse-homepage-detail")
    Observable<RecoveryStatisticsResponse> getRecoveryStatistics(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/recycling/statistics/warehouse-homepage")
    Observable<RecoveryHomeStatisticsResponse> getHomeRecoveryStatistics(@FieldMap Map<String, String> params);

    /**
     * Same path as publicInfo further down; this variant decodes into RecyclingInfoResponse and
     * publicInfo into ScanUserResponse, so the request is identical.
     */
    @FormUrlEncoded
    @POST("/customer/public/info")
    Observable<RecyclingInfoResponse> getRecyclingInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/recycling/warehouse/warehouse-subscribe-detail")
    Observable<WaitClearedOrderDetailResponse> getReserveClearedOrderDetail(@FieldMap Map<String, String> params);

    /**
     * Posts to the clean-garbage transit-list path, decoded into SortingCarResponse.
     */
    @FormUrlEncoded
    @POST("/recycling/clean-garbage/transit-list")
    Observable<SortingCarResponse> getSortingCar(@FieldMap Map<String, String> params);

    /**
     * SortingListResponse is shared by getSortingCategory, getSortingCategoryList,
     * getSortingCategorySelectList, getWarehouseWasteList and sortingList.
     */
    @FormUrlEncoded
    @POST("/recycling/sorting/category")
    Observable<SortingListResponse> getSortingCategory(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/common/sorting/category-list")
    Observable<SortingListResponse> getSortingCategoryList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/recycling/clean-garbage/category-list")
    Observable<SortingListResponse> getSortingCategorySelectList(@FieldMap Map<String, String> params);

    /**
     * Posts to the common sorting search path and decodes into SortingCatSearchResponse.
     */
    @FormUrlEncoded
    @POST("/common/sorting/category-search-list")
    Observable<SortingCatSearchResponse> getSortingSearchCategoryList(@FieldMap Map<String, String> params);

    /**
     * GET to the v2 block-order warehouse-list path, decoded into ClearedOrderListResponse.
     */
    @GET("/v2/order/recycling/block-order/warehouse-list")
    Observable<ClearedOrderListResponse> getSubscribeClearedOrderList(@QueryMap Map<String, String> params);

    /**
     * getSuppliesApplyDetail and getSuppliesRepairDetail share SuppliesDetailResponse.
     */
    @FormUrlEncoded
    @POST("/recycling/inspection-block/block-apply-detail")
    Observable<SuppliesDetailResponse> getSuppliesApplyDetail(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/recycling/inspection-block/block-repair-detail")
    Observable<SuppliesDetailResponse> getSuppliesRepairDetail(@FieldMap Map<String, String> params);

    /**
     * Empty-body POST to the warehouse waste-list path, decoded into SortingListResponse.
     */
    @POST("/recycling/warehouse/waste-list")
    Observable<SortingListResponse> getWarehouseWasteList();

    /**
     * GET to the v2 customer ordinary statistics path, decoded into WasteChartBean.
     */
    @GET("/v2/order/customer/ordinary/statistics")
    Observable<WasteChartBean> getWasteChart(@QueryMap Map<String, String> params);

    /**
     * Empty-body POST; addWithdrawAccount is the matching write.
     */
    @POST("/recycling/account/withdraw-type-list")
    Observable<WithDrawTypeListResponse> getWithdrawAccount();

    /**
     * greenPay posts to the /steelyard account path, while orderGreenPay posts to a v2 pay path.
     */
    @FormUrlEncoded
    @POST("/steelyard/account/green-pay")
    Observable<DefaultResponse> greenPay(@FieldMap Map<String, String> params);

    /**
     * An empty-body POST whose path has no leading slash, so it is resolved against the base URL's
     * own path.
     */
    @POST("customer/customer-invite/invite-tip")
    Observable<InvitationResponse> invitation();

    /**
     * largeList, largeOrderData, largeOrderDetail and largeSubmit post to sibling big-order paths;
     * largeSubmit replies only with DefaultResponse.
     */
    @FormUrlEncoded
    @POST("/recycling/big-order/item-list")
    Observable<LargeListResponse> largeList(@FieldMap Map<String, String> params);

    /**
     * ReservationOrderListResponse is also the reply type of reserveOrderData, a GET on a v2
     * customer subscribe path.
     */
    @FormUrlEncoded
    @POST("/recycling/big-order/list")
    Observable<ReservationOrderListResponse> largeOrderData(@FieldMap Map<String, String> params);

    /**
     * ReserveOrderDetailResponse is also the reply type of reserveOrderDetail, a GET on a v2 path.
     */
    @FormUrlEncoded
    @POST("/recycling/big-order/detail")
    Observable<ReserveOrderDetailResponse> largeOrderDetail(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/recycling/big-order/submit")
    Observable<DefaultResponse> largeSubmit(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/v2/order/recycling/block-order/make-appeal")
    Observable<DefaultResponse> makeAppeal(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/v2/order/recycling/block-order/make-confirm")
    Observable<DefaultResponse> makeConfirm(@FieldMap Map<String, String> params);

    /**
     * Posts to the warehouse cate-map-list path and decodes into CategorySubmitResponse.
     */
    @FormUrlEncoded
    @POST("/recycling/warehouse/cate-map-list")
    Observable<CategorySubmitResponse> mapFrontendCategory(@FieldMap Map<String, String> params);

    /**
     * Form POST under the user prefix with a NormalResponse reply; the avatar data travel as form
     * fields, not as a multipart part.
     */
    @FormUrlEncoded
    @POST("/recycling/user/modify-avatar")
    Observable<NormalResponse> modUserAvatar(@FieldMap Map<String, String> params);

    /**
     * Form POST to the warehouse modify-phone path, separate from modifyPhone on the user prefix.
     */
    @FormUrlEncoded
    @POST("/recycling/warehouse/warehouse-modify-phone")
    Observable<DefaultResponse> modifyPhoneInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @HTTP(hasBody = true, method = "PUT", path = "/v2/order/recycling/warehouse/assistant-save")
    Observable<DefaultResponse> modifyRecycleAsstOrder(@FieldMap Map<String, String> params);

    /**
     * nearbyNewSortingList and nearbySortingList post to the clean-garbage new-list and list paths
     * and share BrokeListResponse.
     */
    @FormUrlEncoded
    @POST("/recycling/clean-garbage/new-list")
    Observable<BrokeListResponse> nearbyNewSortingList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/recycling/clean-garbage/list")
    Observable<BrokeListResponse> nearbySortingList(@FieldMap Map<String, String> params);

    /**
     * GET with query parameters; its path has no leading slash, so it resolves against the base
     * URL's own path, unlike brokeOrderList.
     */
    @GET("v2/order/recycling/ordinary/new-list")
    Observable<OrderListResponse> newBrokeOrderList(@QueryMap Map<String, String> params);

    @FormUrlEncoded
    @PUT("/v2/order/customer/subscribe/enter-pickup-code")
    Observable<DefaultResponse> orderBulkPickup(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @PUT("/v2/order/customer/subscribe/receipt")
    Observable<DefaultResponse> orderBulkTake(@FieldMap Map<String, String> params);

    /**
     * Form POST to the v2 green pay path, decoded as DefaultResponse.
     */
    @FormUrlEncoded
    @POST("/v2/order/recycling/pay/green")
    Observable<DefaultResponse> orderGreenPay(@FieldMap Map<String, String> params);

    /**
     * Empty-body POST to the app-config order-notice path.
     */
    @POST("/recycling/app-config/order-notice")
    Observable<DefaultResponse> orderNotice();

    /**
     * GET to the v2 customer ordinary list path, decoded into RecyclingOrderResponse.
     */
    @GET("/v2/order/customer/ordinary/list")
    Observable<RecyclingOrderResponse> orderWasteList(@QueryMap Map<String, String> params);

    /**
     * Form POST to the common order waste-submit path; the reply is decoded as DefaultResponse.
     */
    @FormUrlEncoded
    @POST("/common/order/waste-submit")
    Observable<DefaultResponse> orderWasteSubmit(@FieldMap Map<String, String> params);

    /**
     * Form POST to the user protocol path, decoded into ProtocolResponse; agreeProtocol sends the
     * agreement separately.
     */
    @FormUrlEncoded
    @POST("/recycling/user/protocol")
    Observable<ProtocolResponse> protocol(@FieldMap Map<String, String> params);

    /**
     * Second method on the /customer/public/info path; the request matches getRecyclingInfo and
     * only the ScanUserResponse decoding differs.
     */
    @FormUrlEncoded
    @POST("/customer/public/info")
    Observable<ScanUserResponse> publicInfo(@FieldMap Map<String, String> params);

    @POST("/message/push/register")
    Observable<DefaultResponse> pushRegister(@Body Map<String, String> body);

    /**
     * Form POST to the station notice path, decoded as DefaultResponse.
     */
    @FormUrlEncoded
    @POST("/recycling/station/recycling-station-notice")
    Observable<DefaultResponse> pushStationNotice(@FieldMap Map<String, String> params);

    /**
     * queryGoodsDetail, queryPackStatusDetail and queryReserveClearedOrderDetail are GETs whose
     * params travel in the query string.
     */
    @GET("/v2/order/recycling/cleanremove/recycling-goods-detail")
    Observable<GoodsDetailResponse> queryGoodsDetail(@QueryMap Map<String, String> params);

    @GET("/v2/order/recycling/block-order/sorting-pack-detail")
    Observable<PackStatusDetailResponse> queryPackStatusDetail(@QueryMap Map<String, String> params);

    @GET("/v2/order/recycling/block-order/order-detail")
    Observable<ClearedOrderDetailResponse> queryReserveClearedOrderDetail(@QueryMap Map<String, String> params);

    /**
     * Form POST to the v2 pay recharge path, decoded into ReChargeResponse.
     */
    @FormUrlEncoded
    @POST("/v2/order/recycling/pay/recharge")
    Observable<ReChargeResponse> recharge(@FieldMap Map<String, String> params);

    /**
     * Form POST to the common category list path, decoded into ResourceCategoryResponse like
     * getPackWasteList.
     */
    @FormUrlEncoded
    @POST("/common/category/cate-list")
    Observable<ResourceCategoryResponse> recoveryCategory(@FieldMap Map<String, String> params);

    /**
     * recycleAsstDetail and recycleAsstOrderData read the v2 warehouse assistant paths with GET;
     * cancelRecycleAsstOrder and modifyRecycleAsstOrder write them with form bodies on DELETE and
     * PUT.
     */
    @GET("/v2/order/recycling/warehouse/assistant-detail")
    Observable<RecycleAsstDetailResponse> recycleAsstDetail(@QueryMap Map<String, String> params);

    @GET("/v2/order/recycling/warehouse/assistant-list")
    Observable<RecycleOrderListResponse> recycleAsstOrderData(@QueryMap Map<String, String> params);

    /**
     * Empty-body POST; recyclingApply is the form POST that sends the application.
     */
    @POST("/recycling/account/recycling-apply-status")
    Observable<DefaultResponse> recyclingApplyStatus();

    /**
     * GET on the v2 customer subscribe prefix; reserveOrderDetail below is the matching detail
     * GET.
     */
    @GET("/v2/order/customer/subscribe/new-recycling-list")
    Observable<ReservationOrderListResponse> reserveOrderData(@QueryMap Map<String, String> params);

    @GET("/v2/order/customer/subscribe/bulk-recycling-detail")
    Observable<ReserveOrderDetailResponse> reserveOrderDetail(@QueryMap Map<String, String> params);

    /**
     * Form POST to the inspection-block apply-operate path.
     */
    @FormUrlEncoded
    @POST("/recycling/inspection-block/apply-operate")
    Observable<DefaultResponse> setApplyOperate(@FieldMap Map<String, String> params);

    /**
     * sortingCancelList, sortingFinishList and sortingUnfinishedList post to the common order
     * prefix and share SortOrderListResponse with sortingAllList.
     */
    @FormUrlEncoded
    @POST("/common/order/sorting-cancel-list")
    Observable<SortOrderListResponse> sortingCancelList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @PUT("/v2/order/recycling/subscribe/cancel")
    Observable<DefaultResponse> sortingCancelOrder(@FieldMap Map<String, String> params);

    /**
     * Form POST to the common center sorting-detail path, decoded into CategoryWasteListResponse.
     */
    @FormUrlEncoded
    @POST("/common/center/sorting-detail")
    Observable<CategoryWasteListResponse> sortingDetail(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/common/order/sorting-finish-list")
    Observable<SortOrderListResponse> sortingFinishList(@FieldMap Map<String, String> params);

    /**
     * Empty-body POST to the common center sorting-list path.
     */
    @POST("/common/center/sorting-list")
    Observable<SortingListResponse> sortingList();

    @FormUrlEncoded
    @POST("/common/order/sorting-unfinished-list")
    Observable<SortOrderListResponse> sortingUnfinishedList(@FieldMap Map<String, String> params);

    /**
     * Form POST to the v2 block-order street-submit-order path, decoded into StreetResponse.
     */
    @FormUrlEncoded
    @POST("/v2/order/recycling/block-order/street-submit-order")
    Observable<StreetResponse> streetSubmitOrder(@FieldMap Map<String, String> params);

    /**
     * Form POST to the answer record path, the write side of getQuestion.
     */
    @FormUrlEncoded
    @POST("/recycling/answer/record")
    Observable<DefaultResponse> submitAnswer(@FieldMap Map<String, String> params);

    /**
     * Form POST to the v2 block-order make-submit path.
     */
    @FormUrlEncoded
    @POST("/v2/order/recycling/block-order/make-submit")
    Observable<DefaultResponse> submitCleared(@FieldMap Map<String, String> params);

    /**
     * Form POST to the recycling-order submit-direct-order path, decoded as DefaultResponse.
     */
    @FormUrlEncoded
    @POST("/recycling/recycling-order/submit-direct-order")
    Observable<DefaultResponse> submitDirectOrder(@FieldMap Map<String, String> params);

    /**
     * Decodes into PackResponse, the same type getPackageInfo uses.
     */
    @FormUrlEncoded
    @POST("/v2/order/recycling/block-order/warehouse-submit")
    Observable<PackResponse> submitPackageInfo(@FieldMap Map<String, String> params);

    /**
     * Form POST to the v2 block-order new-submit-order path.
     */
    @FormUrlEncoded
    @POST("/v2/order/recycling/block-order/new-submit-order")
    Observable<DefaultResponse> submitWaste(@FieldMap Map<String, String> params);

    /**
     * Form POST to the big-order modify-appointment-datetime path.
     */
    @FormUrlEncoded
    @POST("/recycling/big-order/modify-appointment-datetime")
    Observable<DefaultResponse> updateLargeTime(@FieldMap Map<String, String> params);

    /**
     * Same path as resetPassword; this variant decodes the reply into NormalResponse.
     */
    @FormUrlEncoded
    @POST("/recycling/user/reset-password")
    Observable<NormalResponse> updatePwd(@FieldMap Map<String, String> params);

    /**
     * Form POST to the v2 customer subscribe bulk-save path.
     */
    @FormUrlEncoded
    @POST("/v2/order/customer/subscribe/bulk-save")
    Observable<DefaultResponse> updateReserveTime(@FieldMap Map<String, String> params);

    /**
     * Like backUpCameraImage, this multipart POST goes to an absolute URL on another host, so the
     * base URL does not apply; it decodes into CameraResponse instead of DefaultResponse.
     */
    @Multipart
    @POST("https://api.recycling.example/ocr/file/recycle/api/initiateMultipartUpload")
    Observable<CameraResponse> uploadCameraImage(@Part List<MultipartBody.Part> parts);

    /**
     * Form POST to the cleanremove order-list path, decoded into OrderListResponse.
     */
    @FormUrlEncoded
    @POST("/v2/order/recycling/cleanremove/order-list")
    Observable<OrderListResponse> waitOrderList(@FieldMap Map<String, String> params);

    /**
     * Decodes into AccountRecordResponse, the same type as accountRecord.
     */
    @FormUrlEncoded
    @POST("/recycling/warehouse/record")
    Observable<AccountRecordResponse> warehouseRecord(@FieldMap Map<String, String> params);

    /**
     * Absolute URL, so this form POST bypasses the base URL; its response type comes from a
     * separate library package instead of this module's model package.
     */
    @FormUrlEncoded
    @POST("https://wis.qq.com/weather/common")
    Observable<WeatherResponse> weather(@FieldMap Map<String, String> params);

    /**
     * withdrawAppeal, withdrawConfigInfo, withdrawLog and withdrawalResultsDetail post to sibling
     * account paths, each with its own response type.
     */
    @FormUrlEncoded
    @POST("/recycling/account/withdraw-appeal")
    Observable<DefaultResponse> withdrawAppeal(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/recycling/account/withdraw-config-info")
    Observable<WithdrawConfigInfoResponse> withdrawConfigInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/recycling/account/withdraw-log")
    Observable<WithdrawRecordResponse> withdrawLog(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/recycling/account/withdrawal-results-detail")
    Observable<WithResultsDetailResponse> withdrawalResultsDetail(@FieldMap Map<String, String> params);

}
