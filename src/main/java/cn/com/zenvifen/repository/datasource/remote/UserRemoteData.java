/*
 * Gives the rest of the app one shared entry point for remote calls: each request method turns its
 * arguments into a call on HttpClientHelper and returns the resulting rx Observable unchanged,
 * with no mapping, retry or error handling added here. The base address in SERVEL_URL and the
 * stored context are fixed when the single instance is first built, so getInstance has to run
 * before any request method. Many methods give their option map twice, once to
 * getInstance(SERVEL_URL, context, options) and once to the endpoint method. Others use the
 * two-argument getInstance and pass options only to the endpoint. largeList and largeSubmit
 * instead take the helper's service and wrap that service call with request.
 */
package cn.com.zenvifen.repository.datasource.remote;

import android.content.Context;
import android.text.TextUtils;

import cn.com.zenvifen.common.util.CommonConstant;

import cn.com.zenvifen.httpclient.network.HttpClientHelper;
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
import cn.com.zenvifen.repository.datasource.local.UserLocalData;

import com.lanlatro.httplib.model.WeatherResponse;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.MultipartBody;

import rx.Observable;

public class UserRemoteData {

    /**
     * Base address given to every HttpClientHelper.getInstance call in this class. It starts at
     * the built-in default and is replaced at most once, in the constructor, when a non-empty
     * server host is configured.
     */
    private String SERVEL_URL="https://apis.recycling.example";
    /**
     * Context from the first getInstance call. Later calls with other contexts do not replace it,
     * and every request method hands this same context to HttpClientHelper.
     */
    private Context context;
    /**
     * Single shared instance. It stays null until the first getInstance call creates it and is
     * never reset in this class.
     */
    private static UserRemoteData INSTANCE;
    private static String authorization;

    /**
     * Private, so the only way to get an instance is through getInstance. The host is looked up
     * only here, so a host configured after the first getInstance call never reaches SERVEL_URL.
     */
    private UserRemoteData(Context context) {
        this.context = context;
        String host = CommonConstant.API.getServerHost(context);
        // TextUtils.isEmpty is true for both null and "", so either case keeps the built-in
        // default rather than leaving SERVEL_URL empty or null.
        if (!TextUtils.isEmpty(host)) SERVEL_URL = host;
    }

    /**
     * Creates the instance on first use with the given context. Every later call returns that same
     * object, still bound to the first context and to the host read at that time.
     */
    public static UserRemoteData getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new UserRemoteData(context);
        }
        authorization = UserLocalData.getInstance(context).getAuthorization();
        return INSTANCE;
    }

    /**
     * 修改登录密码.
     */
    public Observable<ChangePasswordResponse> changePassword(Map<String,String> options){
        // Options go to both the helper factory and the endpoint. The Observable comes back
        // untouched, so subscribing, threading and error handling are left to the caller.
        return HttpClientHelper.getInstance(SERVEL_URL,context,options).changePassword(options);
    }

    /**
     * 回收地址推送链接.
     */
    public Observable<DefaultResponse> recyclingPosition(Map<String,String> options){
        // Typed as the shared DefaultResponse, like many write-style calls here, so a caller gets
        // the common result type rather than one specific to this endpoint.
        return HttpClientHelper.getInstance(SERVEL_URL,context,options).recyclingPosition(options);
    }

    /**
     * 发送短信.
     */
    public Observable<MsgCodeResponse> getMessageCode(Map<String,String> options){
        // Returns MsgCodeResponse from the register model package, the same package that supplies
        // LoginResponse for login and register.
        return HttpClientHelper.getInstance(SERVEL_URL,context,options).getMessageCode(options);
    }

    /**
     * 用户注册.
     */
    public Observable<LoginResponse> register(Map<String,String> options){
        // register, login, userVerification and qrCodeLogin all resolve to LoginResponse, so one
        // result handler can serve all four flows.
        return HttpClientHelper.getInstance(SERVEL_URL,context,options).register(options);
    }

    /**
     * 用户登录.
     */
    public Observable<LoginResponse> login(Map<String,String> options){
        // Same three-argument factory call as register. The option map is forwarded as given, and
        // nothing is added to it or taken from it here.
        return HttpClientHelper.getInstance(SERVEL_URL,context,options).login(options);
    }

    /**
     * 登录数据上报.
     */
    public Observable<DefaultResponse> pushDeviceInfo(Map<String,String> options){
        // Result is only DefaultResponse. The map reaches the factory first and then the endpoint,
        // in that order, on the same helper instance.
        return HttpClientHelper.getInstance(SERVEL_URL,context,options).pushDeviceInfo(options);
    }

    /**
     * 人脸验证.
     */
    public Observable<LoginResponse> userVerification(Map<String,String> options){
        // Although this is a verification step, it shares the LoginResponse type with login, so
        // the caller reads its outcome with the same model.
        return HttpClientHelper.getInstance(SERVEL_URL,context,options).userVerification(options);
    }

    /**
     * 短信验证码验证.
     */
    public Observable<SmsCodeResponse> userPhoneVerification(Map<String,String> options){
        // Yields SmsCodeResponse, a different type from the MsgCodeResponse that getMessageCode
        // returns.
        return HttpClientHelper.getInstance(SERVEL_URL,context,options).userPhoneVerification(options);
    }

    /**
     * 扫码登录.
     */
    public Observable<LoginResponse> qrCodeLogin(Map<String,String> options){
        // Another LoginResponse producer. The option map carries whatever the caller built and
        // goes unchanged to both factory and endpoint.
        return HttpClientHelper.getInstance(SERVEL_URL,context,options).qrCodeLogin(options);
    }

    /**
     * 上传图片.
     */
    public Observable<UploadImageResponse> uploadImage(List<String> images, String channel) {
        // Takes a list of image strings and a channel value instead of an option map, so it uses
        // the two-argument factory. The helper method it reaches is spelled UploadImage.
        return HttpClientHelper.getInstance(SERVEL_URL, context).UploadImage(images, channel);
    }

    /**
     * Sends one File rather than a list. There is no existence or readability check here, and the
     * File goes to the helper exactly as given.
     */
    public Observable<UploadImageResponse> uploadImageFile(File file) {
        return HttpClientHelper.getInstance(SERVEL_URL, context).uploadImageFile(file);
    }

    /**
     * Forwards a single image string to UploadFaceImage. It shares the UploadImageResponse type
     * with the other two upload methods, so one response handler fits all three.
     */
    public Observable<UploadImageResponse> uploadFaceImage(String  image) {
        return HttpClientHelper.getInstance(SERVEL_URL, context).UploadFaceImage(image);
    }

    /**
     * 获取当日回收统计信息
     */
    public Observable<StatisticsResponse> homeStatisticsInfo(Map<String, String> options) {
        // Result type StatisticsResponse. The same map is used to obtain the helper and as the
        // request parameters.
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).homeStatisticsInfo(options);
    }

    /**
     * 获取类目
     */
    public Observable<CategoryWasteListResponse> categoryWasteList(Map<String, String> options) {
        // Returns CategoryWasteListResponse, the type getSortingDetail also produces, so both
        // lists can be read with the same model.
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).categoryWasteList(options);
    }

    /**
     * 获取类目
     */
    public Observable<ResourceCategoryResponse> recoveryCategory(Map<String, String> options) {
        // ResourceCategoryResponse is also the result of getPackWasteList, which takes no options
        // and uses the two-argument factory.
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).recoveryCategory(options);
    }

    /**
     * Unlike its neighbours, this builds the call in two steps: the helper supplies its service,
     * and the service's largeList Observable is then passed through request. Keeping the helper in
     * a local makes one instance do both steps.
     */
    public Observable<LargeListResponse> largeList(Map<String, String> options) {
        HttpClientHelper httpClientHelper = HttpClientHelper.getInstance(SERVEL_URL, context, options);
        return httpClientHelper.request(httpClientHelper.getService().largeList(options));
    }

    /**
     * Same two-step service-and-request shape as largeList. The options go to the factory and to
     * the service call, not to request itself.
     */
    public Observable<DefaultResponse> largeSubmit(Map<String, String> options) {
        HttpClientHelper httpClientHelper = HttpClientHelper.getInstance(SERVEL_URL, context, options);
        return httpClientHelper.request(httpClientHelper.getService().largeSubmit(options));
    }

    /**
     * 获取派单中的订单列表
     */
    public Observable<OrderListResponse> brokeOrderList(Map<String, String> options) {
        // brokeOrderList and newBrokeOrderList carry the same doc text and the same
        // OrderListResponse type. They differ only in which helper method they reach.
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).brokeOrderList(options);
    }

    /**
     * 获取派单中的订单列表
     */
    public Observable<OrderListResponse> newBrokeOrderList(Map<String, String> options) {
        // OrderListResponse is also what waitOrderList and cleanOrderList return, though those two
        // use the two-argument factory.
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).newBrokeOrderList(options);
    }

    /**
     * 获取小区列表
     */
    public Observable<SearchVillageBean> getAddressAllBlock(Map<String, String> options) {
        // Answers with SearchVillageBean, a bean-named model rather than a Response class, and
        // returns it unchanged.
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).getAddressAllBlock(options);
    }

    /**
     * 绑定小区
     */
    public Observable<DefaultResponse> bindBlock(Map<String, String> options) {
        // Write-style call typed as DefaultResponse. The option map goes to both factory and
        // endpoint.
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).bindBlock(options);
    }

    /**
     * 绑定埋点设备信息
     */
    public Observable<DeviceResponse> bindDetail(Map<String, String> options) {
        // Returns DeviceResponse, the only method in this class with that type.
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).bindDetail(options);
    }

    /**
     * 获取预约类订单列表
     */
    public Observable<RecyclingOrderResponse> appointOrderList(Map<String, String> options) {
        // Shares RecyclingOrderResponse with orderWasteList, so the two list screens can use one
        // model.
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).appointOrderList(options);
    }

    /**
     * 获取预约单的详情
     */
    public Observable<AppointOrderDetailsResponse> appointOrderDetails(Map<String, String> options) {
        // Result type AppointOrderDetailsResponse. The option map is forwarded to both factory and
        // endpoint.
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).appointOrderDetails(options);
    }

    /**
     * 领取订单
     */
    public Observable<DefaultResponse> orderBulkTake(Map<String, String> options) {
        // orderBulkTake and orderBulkPickup have the same shape and both return DefaultResponse.
        // They differ only in the helper method they reach.
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).orderBulkTake(options);
    }

    /**
     * Takes the three-argument factory path, like orderBulkTake just above.
     */
    public Observable<DefaultResponse> orderBulkPickup(Map<String, String> options) {
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).orderBulkPickup(options);
    }

    /**
     * 订单支付
     */
    public Observable<DefaultResponse> orderGreenPay(Map<String, String> options) {
        // Typed as DefaultResponse. The same option map supplies both the factory input and the
        // request parameters.
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).orderGreenPay(options);
    }

    /**
     * 获取支付密码.
     */
    public Observable<DefaultResponse> getPayPassword(Map<String,String> options){
        // Uses the two-argument factory, so the options go only to the endpoint and not to
        // getInstance. setPayPassword, by contrast, passes them to both.
        return HttpClientHelper.getInstance(SERVEL_URL,context).getPayPassword(options);
    }

    /**
     * Typed as DefaultResponse, with the same map given to both factory and endpoint.
     */
    public Observable<DefaultResponse> orderWasteSubmit(Map<String, String> options) {
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).orderWasteSubmit(options);
    }

    /**
     * 立即回收
     */
    public Observable<DefaultResponse> submitWaste(Map<String, String> options) {
        // Typed as DefaultResponse, with the same map given to both factory and endpoint.
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).submitWaste(options);
    }

    /**
     * 街道办上门
     */
    public Observable<StreetResponse> streetSubmitOrder(Map<String, String> options) {
        // Returns StreetResponse, the only method here with that type, rather than the shared
        // DefaultResponse.
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).streetSubmitOrder(options);
    }

    /**
     * Three-argument factory path, typed as DefaultResponse.
     */
    public Observable<DefaultResponse> changeStation(Map<String, String> options) {
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).changeStation(options);
    }

    /**
     * 添加仓库
     */
    public Observable<SimpleResponse> addWareHouse(Map<String, String> options) {
        // Returns SimpleResponse, as do deleteWarehouse, deletePackLabel, unpackedCancel and
        // sortingSubscribe.
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).addWareHouse(options);
    }

    /**
     * Three-argument factory path, typed as DefaultResponse.
     */
    public Observable<DefaultResponse> getWasteList(Map<String, String> options) {
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).getWasteList(options);
    }

    /**
     * 绿色回收
     */
    public Observable<DefaultResponse> greenPay(Map<String, String> options) {
        // Three-argument factory path, typed as DefaultResponse.
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).greenPay(options);
    }

    /**
     * 获取用户个人信息以及动态设置
     */
    public Observable<ScanUserResponse> getPublicInfo(Map<String, String> options) {
        // Result type ScanUserResponse, the only method in this class with that type.
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).getPublicInfo(options);
    }

    /**
     * 绿色回收员提交用户信息
     */
    public Observable<DefaultResponse> cardUserActivate(Map<String, String> options) {
        // Three-argument factory path, typed as DefaultResponse.
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).cardUserActivate(options);
    }

    /**
     * 获取调度界面
     */
    public Observable<RecyclingOrderResponse> orderWasteList(Map<String, String> options) {
        // Same RecyclingOrderResponse type as appointOrderList.
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).orderWasteList(options);
    }

    //预约列表
    public Observable<ReservationOrderListResponse> reserveOrderData(Map<String, String> options, int type) {
        // The extra int type goes unchanged as the second argument. It is not range-checked here,
        // so any value reaches the helper.
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).reserveOrderData(options, type);
    }

    //全部订单搜索
    public Observable<TotalOrderListResponse> totalOrderListData(Map<String, String> options) {
        // Result type TotalOrderListResponse. The option map is forwarded to both factory and
        // endpoint.
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).totalOrderListData(options);
    }

    //订单改派列表搜索
    public Observable<TotalRecycleOrderListResponse> totalRecycleOrderListData(Map<String, String> options) {
        // Returns TotalRecycleOrderListResponse, a different model from the TotalOrderListResponse
        // just above.
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).totalRecycleOrderListData(options);
    }

    /**
     * Result type RecycleOrderListResponse, with the map passed to both factory and endpoint.
     */
    public Observable<RecycleOrderListResponse> recycleAsstOrderData(Map<String, String> options) {
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).recycleAsstOrderData(options);
    }

    /**
     * actionOrderReception and actionOrderArrive both take the extra int type and both yield
     * ReserveActionResponse.
     */
    public Observable<ReserveActionResponse> actionOrderReception(Map<String, String> options, int type) {
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).actionOrderReception(options, type);
    }

    /**
     * The type value is forwarded without checking, just as in actionOrderReception.
     */
    public Observable<ReserveActionResponse> actionOrderArrive(Map<String, String> options, int type) {
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).actionOrderArrive(options, type);
    }

    /**
     * Also takes the int type as a second argument, so the same list, detail and action calls stay
     * keyed by one caller-chosen type value.
     */
    public Observable<ReserveOrderDetailResponse> reserveOrderDetail(Map<String, String> options, int type) {
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).reserveOrderDetail(options, type);
    }

    /**
     * Result type RecycleAsstDetailResponse, with no type argument, unlike reserveOrderDetail.
     */
    public Observable<RecycleAsstDetailResponse> recycleAsstDetail(Map<String, String> options) {
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).recycleAsstDetail(options);
    }

    /**
     * Passes the int type on as well. The answer is only DefaultResponse.
     */
    public Observable<DefaultResponse> updateReserveTime(Map<String, String> options, int type) {
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).updateReserveTime(options, type);
    }

    /**
     * Result type ReserveTimeResponse. The option map is forwarded to both factory and endpoint.
     */
    public Observable<ReserveTimeResponse> reserveTimeListData(Map<String, String> options) {
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).reserveTimeListData(options);
    }

    /**
     * Result type OrderCountResponse. The option map is forwarded to both factory and endpoint.
     */
    public Observable<OrderCountResponse> orderCount(Map<String, String> options) {
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).orderCount(options);
    }

    /**
     * cateShowList and cateAfterShowList both return HomeCategoryResponse and differ only in the
     * helper method reached.
     */
    public Observable<HomeCategoryResponse> cateShowList(Map<String, String> options) {
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).cateShowList(options);
    }

    /**
     * Same three-argument path and result type as cateShowList.
     */
    public Observable<HomeCategoryResponse> cateAfterShowList(Map<String, String> options) {
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).cateAfterShowList(options);
    }

    /**
     * Sixth and last method here to forward an int type. Its result is DefaultResponse.
     */
    public Observable<DefaultResponse> cancelReserveOrder(Map<String, String> options, int type) {
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).cancelReserveOrder(options, type);
    }

    /**
     * Result type ReceiveOpenResponse. The option map is forwarded to both factory and endpoint.
     */
    public Observable<ReceiveOpenResponse> isReceiveOpen(Map<String, String> options) {
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).isReceiveOpen(options);
    }

    /**
     * Write call typed as DefaultResponse. assignUserList supplies the matching AssignUserResponse
     * list.
     */
    public Observable<DefaultResponse> assignOrder(Map<String, String> options) {
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).assignOrder(options);
    }

    /**
     * Result type AssignUserResponse, with the map passed to both factory and endpoint.
     */
    public Observable<AssignUserResponse> assignUserList(Map<String, String> options) {
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).assignUserList(options);
    }

    /**
     * cancelRecycleAsstOrder and modifyRecycleAsstOrder both return DefaultResponse through the
     * three-argument factory.
     */
    public Observable<DefaultResponse> cancelRecycleAsstOrder(Map<String, String> options) {
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).cancelRecycleAsstOrder(options);
    }

    /**
     * Same path and result type as cancelRecycleAsstOrder.
     */
    public Observable<DefaultResponse> modifyRecycleAsstOrder(Map<String, String> options) {
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).modifyRecycleAsstOrder(options);
    }

    /**
     * Returns WasteChartBean, a bean-named type, unchanged.
     */
    public Observable<WasteChartBean> getWasteChart(Map<String, String> options) {
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).getWasteChart(options);
    }

    /**
     * 发起提现
     */
    public Observable<DefaultResponse> safeWithdrawal(Map<String, String> options) {
        // Returns DefaultResponse. withDraw, further down, carries the same doc text but returns
        // NormalResponse, so the two results are read with different models.
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).safeWithdrawal(options);
    }

    /**
     * 提现申诉
     */
    public Observable<DefaultResponse> withdrawAppeal(Map<String, String> options) {
        // Typed as DefaultResponse, with the map passed to both factory and endpoint.
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).withdrawAppeal(options);
    }

    /**
     * 获取提现记录
     */
    public Observable<WithdrawRecordResponse> withdrawLog(Map<String, String> options) {
        // Result type WithdrawRecordResponse.
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).withdrawLog(options);
    }

    /**
     * 申诉详情
     */
    public Observable<AppealDetailResponse> appealDetail(Map<String, String> options) {
        // Result type AppealDetailResponse.
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).appealDetail(options);
    }

    /**
     * 提现详情审核
     */
    public Observable<WithResultsDetailResponse> withdrawalResultsDetail(Map<String, String> options) {
        // Result type WithResultsDetailResponse.
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).withdrawalResultsDetail(options);
    }

    /**
     * 校验密码
     */
    public Observable<DefaultResponse> verifyPsw(Map<String, String> options) {
        // Typed as DefaultResponse, with the map passed to both factory and endpoint.
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).verifyPsw(options);
    }

    /**
     * sortingOrderList, nearbySortingList, nearbyNewSortingList and myRecyclingStationList all
     * return BrokeListResponse.
     */
    public Observable<BrokeListResponse> sortingOrderList(Map<String, String> options) {
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).sortingOrderList(options);
    }

    /**
     * Same BrokeListResponse type as sortingOrderList, through the three-argument factory.
     */
    public Observable<BrokeListResponse> nearbySortingList(Map<String, String> options) {
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).nearbySortingList(options);
    }

    /**
     * Same BrokeListResponse type as nearbySortingList; only the helper method reached differs.
     */
    public Observable<BrokeListResponse> nearbyNewSortingList(Map<String, String> options) {
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).nearbyNewSortingList(options);
    }

    /**
     * Fourth BrokeListResponse producer. The option map goes to both factory and endpoint.
     */
    public Observable<BrokeListResponse> myRecyclingStationList(Map<String, String> options) {
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).myRecyclingStationList(options);
    }

    /**
     * Typed as DefaultResponse.
     */
    public Observable<DefaultResponse> pushStationNotice(Map<String, String> options) {
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).pushStationNotice(options);
    }

    /**
     * Result type StationDetailResponse.
     */
    public Observable<StationDetailResponse> myRecyclingStationDetail(Map<String, String> options) {
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).myRecyclingStationDetail(options);
    }

    /**
     * deletePhoto and addPhoto have the same shape and both return DefaultResponse.
     */
    public Observable<DefaultResponse> deletePhoto(Map<String, String> options) {
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).deletePhoto(options);
    }

    /**
     * Same path and result type as deletePhoto.
     */
    public Observable<DefaultResponse> addPhoto(Map<String, String> options) {
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).addPhoto(options);
    }

    /**
     * Result type CheckOutResponse. getCheckOutDetail returns the separate CheckOutDetailResponse.
     */
    public Observable<CheckOutResponse> getCheckoutRecord(Map<String, String> options) {
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).getCheckoutRecord(options);
    }

    /**
     * getBindRecycler and waitingBindRecyclingUser both return RecyclerResponse.
     */
    public Observable<RecyclerResponse> getBindRecycler(Map<String, String> options) {
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).getBindRecycler(options);
    }

    /**
     * unbindRecycler and bindRecycler both return DefaultResponse.
     */
    public Observable<DefaultResponse> unbindRecycler(Map<String, String> options) {
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).unbindRecycler(options);
    }

    /**
     * Same path and result type as unbindRecycler.
     */
    public Observable<DefaultResponse> bindRecycler(Map<String, String> options) {
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).bindRecycler(options);
    }

    /**
     * Typed as DefaultResponse.
     */
    public Observable<DefaultResponse> addRecyclingUser(Map<String, String> options) {
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).addRecyclingUser(options);
    }

    /**
     * Same RecyclerResponse type as getBindRecycler.
     */
    public Observable<RecyclerResponse> waitingBindRecyclingUser(Map<String, String> options) {
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).waitingBindRecyclingUser(options);
    }

    /**
     * Result type CheckOutDetailResponse.
     */
    public Observable<CheckOutDetailResponse> getCheckOutDetail(Map<String, String> options) {
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).getCheckOutDetail(options);
    }

    /**
     * The map is given only to the factory. The endpoint call itself takes no arguments.
     */
    public Observable<PointLocationResponse> getPointLocation(Map<String, String> options) {
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).getPointLocation();
    }

    /**
     * As in getPointLocation, the map reaches only getInstance, and the endpoint call takes no
     * arguments.
     */
    public Observable<WarehouseStatisticsResponse> getWarehouseStatistics(Map<String, String> options) {
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).getWarehouseStatistics();
    }

    /**
     * getClearedOrderDetail and getReserveClearedOrderDetail both return
     * WaitClearedOrderDetailResponse.
     */
    public Observable<WaitClearedOrderDetailResponse> getClearedOrderDetail(Map<String, String> options) {
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).getClearedOrderDetail(options);
    }

    /**
     * Same result type as getClearedOrderDetail; only the helper method reached differs.
     */
    public Observable<WaitClearedOrderDetailResponse> getReserveClearedOrderDetail(Map<String, String> options) {
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).getReserveClearedOrderDetail(options);
    }

    /**
     * Typed as DefaultResponse.
     */
    public Observable<DefaultResponse> cancelReserveClearedOrder(Map<String, String> options) {
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).cancelReserveClearedOrder(options);
    }

    /**
     * Result type CarPositionResponse.
     */
    public Observable<CarPositionResponse> carPosition(Map<String, String> options) {
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).carPosition(options);
    }

    /**
     * Result type RecoveryStatisticsResponse, separate from the RecoveryHomeStatisticsResponse
     * below.
     */
    public Observable<RecoveryStatisticsResponse> getRecoveryStatistics(Map<String, String> options) {
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).getRecoveryStatistics(options);
    }

    /**
     * Returns RecoveryHomeStatisticsResponse, the same type getBlockStatistics returns.
     */
    public Observable<RecoveryHomeStatisticsResponse> getHomeRecoveryStatistics(Map<String, String> options) {
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).getHomeRecoveryStatistics(options);
    }

    /**
     * Result type BulNewOrderResponse.
     */
    public Observable<BulNewOrderResponse> getBulkNewOrder(Map<String, String> options) {
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).getBulkNewOrder(options);
    }

    /**
     * Shares RecoveryHomeStatisticsResponse with getHomeRecoveryStatistics.
     */
    public Observable<RecoveryHomeStatisticsResponse> getBlockStatistics(Map<String, String> options) {
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).getBlockStatistics(options);
    }

    /**
     * Result type WarehouseStatisticsDetailResponse. Unlike getWarehouseStatistics, it forwards
     * its options to the endpoint.
     */
    public Observable<WarehouseStatisticsDetailResponse> getWarehouseStatisticsDetail(Map<String, String> options) {
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).getWarehouseStatisticsDetail(options);
    }

    /**
     * getUnpackedList and getPackedList both return InventoryRecordResponse.
     */
    public Observable<InventoryRecordResponse> getUnpackedList(Map<String, String> options) {
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).getUnpackedList(options);
    }

    /**
     * Same result type as getUnpackedList.
     */
    public Observable<InventoryRecordResponse> getPackedList(Map<String, String> options) {
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).getPackedList(options);
    }

    /**
     * Typed as DefaultResponse.
     */
    public Observable<DefaultResponse> modifyPhoneInfo(Map<String, String> options) {
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).modifyPhoneInfo(options);
    }

    /**
     * Typed as DefaultResponse.
     */
    public Observable<DefaultResponse> submitCleared(Map<String, String> options) {
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).submitCleared(options);
    }

    /**
     * Result type PackageResponse. getPackageInfo returns the separate PackResponse.
     */
    public Observable<PackageResponse> getPackageDetail(Map<String, String> options) {
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).getPackageDetail(options);
    }

    /**
     * Returns ReviewResponse from the register model package.
     */
    public Observable<ReviewResponse> registerReview(Map<String, String> options) {
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).registerReview(options);
    }

    /**
     * Typed as DefaultResponse.
     */
    public Observable<DefaultResponse> bindArea(Map<String, String> options) {
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).bindArea(options);
    }

    /**
     * Takes no arguments, so it uses the two-argument factory. Its result is the nested
     * RecyclingWarehouseResponse.WarehouseDetailResponse.
     */
    public Observable<RecyclingWarehouseResponse.WarehouseDetailResponse> getWarehouseList() {
        return HttpClientHelper.getInstance(SERVEL_URL, context).getWarehouseList();
    }

    /**
     * The parameter is named option here. It goes to the endpoint only, while the factory gets
     * just the address and context. The result is the same nested type as getWarehouseList.
     */
    public Observable<RecyclingWarehouseResponse.WarehouseDetailResponse> getWarehouseListDetails(Map<String, String> option) {
        return HttpClientHelper.getInstance(SERVEL_URL, context).getWarehouseListDetails(option);
    }

    /**
     * Two-argument factory, with option passed only to the endpoint. Result type
     * OpenOrderResponse.
     */
    public Observable<OpenOrderResponse> getReceivePreviewList(Map<String, String> option) {
        return HttpClientHelper.getInstance(SERVEL_URL, context).getReceivePreviewList(option);
    }

    /**
     * Returns ResetPswResponse from the register model package.
     */
    public Observable<ResetPswResponse> resetPassword(Map<String, String> options) {
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).resetPassword(options);
    }

    /**
     * Typed as DefaultResponse.
     */
    public Observable<DefaultResponse> checkoutCode(Map<String, String> options) {
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).checkoutCode(options);
    }

    /**
     * Typed as DefaultResponse.
     */
    public Observable<DefaultResponse> getVerifyCode(Map<String, String> options) {
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).getVerifyCode(options);
    }

    /**
     * Passes options to both factory and endpoint, unlike getPayPassword.
     */
    public Observable<DefaultResponse> setPayPassword(Map<String, String> options) {
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).setPayPassword(options);
    }

    /**
     * Result type SortOrderDetailsResponse.
     */
    public Observable<SortOrderDetailsResponse> getSortingOrderDetail(Map<String, String> options) {
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).getSortingOrderDetail(options);
    }

    /**
     * visitingPeriodList and getAppSortingTime take no arguments and both return
     * SortingPeriodResponse.
     */
    public Observable<SortingPeriodResponse> visitingPeriodList() {
        return HttpClientHelper.getInstance(SERVEL_URL, context).visitingPeriodList();
    }

    /**
     * Same result type as visitingPeriodList, also through the two-argument factory.
     */
    public Observable<SortingPeriodResponse> getAppSortingTime() {
        return HttpClientHelper.getInstance(SERVEL_URL, context).getAppSortingTime();
    }

    /**
     * sortingModifyVisiting, sortingCancelOrder and sortingConfirmVisit all return
     * DefaultResponse.
     */
    public Observable<DefaultResponse> sortingModifyVisiting(Map<String, String> options) {
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).sortingModifyVisiting(options);
    }

    /**
     * Same result type as sortingModifyVisiting.
     */
    public Observable<DefaultResponse> sortingCancelOrder(Map<String, String> options) {
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).sortingCancelOrder(options);
    }

    /**
     * Same result type as sortingModifyVisiting.
     */
    public Observable<DefaultResponse> sortingConfirmVisit(Map<String, String> options) {
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).sortingConfirmVisit(options);
    }

    /**
     * sortingAllList, sortingUnfinishedList, sortingFinishList and sortingCancelList all return
     * SortOrderListResponse.
     */
    public Observable<SortOrderListResponse> sortingAllList(Map<String, String> options) {
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).sortingAllList(options);
    }

    /**
     * Same SortOrderListResponse type as sortingAllList.
     */
    public Observable<SortOrderListResponse> sortingUnfinishedList(Map<String, String> options) {
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).sortingUnfinishedList(options);
    }

    /**
     * Same SortOrderListResponse type as sortingAllList.
     */
    public Observable<SortOrderListResponse> sortingFinishList(Map<String, String> options) {
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).sortingFinishList(options);
    }

    /**
     * Fourth SortOrderListResponse producer.
     */
    public Observable<SortOrderListResponse> sortingCancelList(Map<String, String> options) {
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).sortingCancelList(options);
    }

    /**
     * Takes no arguments and returns SortingListResponse. getSortingCategoryList,
     * getSortingCategorySelectList, getWarehouseWasteList and getSortingCategory share that type.
     */
    public Observable<SortingListResponse> getSortingList() {
        return HttpClientHelper.getInstance(SERVEL_URL, context).getSortingList();
    }

    /**
     * Two-argument factory, so the options go only to the endpoint.
     */
    public Observable<SortingListResponse> getSortingCategoryList(Map<String, String> options) {
        return HttpClientHelper.getInstance(SERVEL_URL, context).getSortingCategoryList(options);
    }

    /**
     * Returns the nested RecyclingWarehouseResponse.SortingStationCategoryResponse. The options go
     * only to the endpoint.
     */
    public Observable<RecyclingWarehouseResponse.SortingStationCategoryResponse> getSortingWarehouseCategoryList(Map<String, String> options) {
        return HttpClientHelper.getInstance(SERVEL_URL, context).getSortingWarehouseCategoryList(options);
    }

    /**
     * Same SortingListResponse type as getSortingCategoryList, with the options passed only to the
     * endpoint.
     */
    public Observable<SortingListResponse> getSortingCategorySelectList(Map<String, String> options) {
        return HttpClientHelper.getInstance(SERVEL_URL, context).getSortingCategorySelectList(options);
    }

    /**
     * Takes no arguments and returns SortingListResponse.
     */
    public Observable<SortingListResponse> getWarehouseWasteList() {
        return HttpClientHelper.getInstance(SERVEL_URL, context).getWarehouseWasteList();
    }

    /**
     * Takes no arguments and returns ResourceCategoryResponse, the same type as recoveryCategory.
     */
    public Observable<ResourceCategoryResponse> getPackWasteList() {
        return HttpClientHelper.getInstance(SERVEL_URL, context).getPackWasteList();
    }

    /**
     * getPackageInfo and submitPackageInfo both return PackResponse through the two-argument
     * factory.
     */
    public Observable<PackResponse> getPackageInfo(Map<String, String> options) {
        return HttpClientHelper.getInstance(SERVEL_URL, context).getPackageInfo(options);
    }

    /**
     * Result type UpdateResponse. The options go only to the endpoint.
     */
    public Observable<UpdateResponse> versionUpdate(Map<String, String> options) {
        return HttpClientHelper.getInstance(SERVEL_URL, context).versionUpdate(options);
    }

    /**
     * Same PackResponse type as getPackageInfo.
     */
    public Observable<PackResponse> submitPackageInfo(Map<String, String> options) {
        return HttpClientHelper.getInstance(SERVEL_URL, context).submitPackageInfo(options);
    }

    /**
     * Result type CategorySubmitResponse.
     */
    public Observable<CategorySubmitResponse> mapFrontendCategory(Map<String, String> options) {
        return HttpClientHelper.getInstance(SERVEL_URL, context).mapFrontendCategory(options);
    }

    /**
     * addClearingOrder, addWarehouseSubOrder, deleteSuborder, deleteCleanOrder, confirmClear and
     * confirmWarehouseClear all return ClearingOrderResponse.ConfirmOperationResponse.
     */
    public Observable<ClearingOrderResponse.ConfirmOperationResponse> addClearingOrder(Map<String, String> options) {
        return HttpClientHelper.getInstance(SERVEL_URL, context).addClearingOrder(options);
    }

    /**
     * Same ConfirmOperationResponse type as addClearingOrder.
     */
    public Observable<ClearingOrderResponse.ConfirmOperationResponse> addWarehouseSubOrder(Map<String, String> options) {
        return HttpClientHelper.getInstance(SERVEL_URL, context).addWarehouseSubOrder(options);
    }

    /**
     * Same ConfirmOperationResponse type as addClearingOrder.
     */
    public Observable<ClearingOrderResponse.ConfirmOperationResponse> deleteSuborder(Map<String, String> options) {
        return HttpClientHelper.getInstance(SERVEL_URL, context).deleteSuborder(options);
    }

    /**
     * Same ConfirmOperationResponse type as addClearingOrder.
     */
    public Observable<ClearingOrderResponse.ConfirmOperationResponse> deleteCleanOrder(Map<String, String> options) {
        return HttpClientHelper.getInstance(SERVEL_URL, context).deleteCleanOrder(options);
    }

    /**
     * getClearanceDetailList, getClearanceDetail, getWaitWarehousingDetail, getDeclaration and
     * getWarehouseScreen all return ClearingOrderResponse.ClearingDetailResponse.
     */
    public Observable<ClearingOrderResponse.ClearingDetailResponse> getClearanceDetailList(Map<String, String> options) {
        return HttpClientHelper.getInstance(SERVEL_URL, context).getClearanceDetailList(options);
    }

    /**
     * Same ClearingDetailResponse type as getClearanceDetailList.
     */
    public Observable<ClearingOrderResponse.ClearingDetailResponse> getClearanceDetail(Map<String, String> options) {
        return HttpClientHelper.getInstance(SERVEL_URL, context).getClearanceDetail(options);
    }

    /**
     * Same ClearingDetailResponse type as getClearanceDetailList.
     */
    public Observable<ClearingOrderResponse.ClearingDetailResponse> getWaitWarehousingDetail(Map<String, String> options) {
        return HttpClientHelper.getInstance(SERVEL_URL, context).getWaitWarehousingDetail(options);
    }

    /**
     * Typed as DefaultResponse, through the two-argument factory.
     */
    public Observable<DefaultResponse> confirmWarehousing(Map<String, String> options) {
        return HttpClientHelper.getInstance(SERVEL_URL, context).confirmWarehousing(options);
    }

    /**
     * Same ClearingDetailResponse type as getClearanceDetailList.
     */
    public Observable<ClearingOrderResponse.ClearingDetailResponse> getDeclaration(Map<String, String> options) {
        return HttpClientHelper.getInstance(SERVEL_URL, context).getDeclaration(options);
    }

    /**
     * Fifth ClearingDetailResponse producer.
     */
    public Observable<ClearingOrderResponse.ClearingDetailResponse> getWarehouseScreen(Map<String, String> options) {
        return HttpClientHelper.getInstance(SERVEL_URL, context).getWarehouseScreen(options);
    }

    /**
     * Same OrderListResponse type as brokeOrderList, but through the two-argument factory.
     */
    public Observable<OrderListResponse> waitOrderList(Map<String, String> options) {
        return HttpClientHelper.getInstance(SERVEL_URL, context).waitOrderList(options);
    }

    /**
     * Same result type and factory path as waitOrderList.
     */
    public Observable<OrderListResponse> cleanOrderList(Map<String, String> options) {
        return HttpClientHelper.getInstance(SERVEL_URL, context).cleanOrderList(options);
    }

    /**
     * getClearedOrderList and getSubscribeClearedOrderList both return ClearedOrderListResponse.
     */
    public Observable<ClearedOrderListResponse> getClearedOrderList(Map<String, String> options) {
        return HttpClientHelper.getInstance(SERVEL_URL, context).getClearedOrderList(options);
    }

    /**
     * queryClearedOrderDetail and queryReserveClearedOrderDetail both return
     * ClearedOrderDetailResponse.
     */
    public Observable<ClearedOrderDetailResponse> queryClearedOrderDetail(Map<String, String> options) {
        return HttpClientHelper.getInstance(SERVEL_URL, context).queryClearedOrderDetail(options);
    }

    /**
     * Same result type as queryClearedOrderDetail.
     */
    public Observable<ClearedOrderDetailResponse> queryReserveClearedOrderDetail(Map<String, String> options) {
        return HttpClientHelper.getInstance(SERVEL_URL, context).queryReserveClearedOrderDetail(options);
    }

    /**
     * Result type TransportOrderResponse.
     */
    public Observable<TransportOrderResponse> getTransportOrderList(Map<String, String> options) {
        return HttpClientHelper.getInstance(SERVEL_URL, context).getTransportOrderList(options);
    }

    /**
     * Result type GoodsDetailResponse.
     */
    public Observable<GoodsDetailResponse> queryGoodsDetail(Map<String, String> options) {
        return HttpClientHelper.getInstance(SERVEL_URL, context).queryGoodsDetail(options);
    }

    /**
     * Result type PackStatusDetailResponse.
     */
    public Observable<PackStatusDetailResponse> queryPackStatusDetail(Map<String, String> options) {
        return HttpClientHelper.getInstance(SERVEL_URL, context).queryPackStatusDetail(options);
    }

    /**
     * makeAppeal and makeConfirm both return DefaultResponse through the two-argument factory.
     */
    public Observable<DefaultResponse> makeAppeal(Map<String, String> options) {
        return HttpClientHelper.getInstance(SERVEL_URL, context).makeAppeal(options);
    }

    /**
     * Same result type and path as makeAppeal.
     */
    public Observable<DefaultResponse> makeConfirm(Map<String, String> options) {
        return HttpClientHelper.getInstance(SERVEL_URL, context).makeConfirm(options);
    }

    /**
     * Same ClearedOrderListResponse type as getClearedOrderList.
     */
    public Observable<ClearedOrderListResponse> getSubscribeClearedOrderList(Map<String, String> options) {
        return HttpClientHelper.getInstance(SERVEL_URL, context).getSubscribeClearedOrderList(options);
    }

    /**
     * Result type SortingCarResponse.
     */
    public Observable<SortingCarResponse> getSortingCar(Map<String, String> options) {
        return HttpClientHelper.getInstance(SERVEL_URL, context).getSortingCar(options);
    }

    /**
     * Same ConfirmOperationResponse type as addClearingOrder.
     */
    public Observable<ClearingOrderResponse.ConfirmOperationResponse> confirmClear(Map<String, String> options) {
        return HttpClientHelper.getInstance(SERVEL_URL, context).confirmClear(options);
    }

    /**
     * Same ConfirmOperationResponse type as addClearingOrder.
     */
    public Observable<ClearingOrderResponse.ConfirmOperationResponse> confirmWarehouseClear(Map<String, String> options) {
        return HttpClientHelper.getInstance(SERVEL_URL, context).confirmWarehouseClear(options);
    }

    /**
     * Result type SortingCatSearchResponse.
     */
    public Observable<SortingCatSearchResponse> getSortingSearchCategoryList(Map<String, String> options) {
        return HttpClientHelper.getInstance(SERVEL_URL, context).getSortingSearchCategoryList(options);
    }

    /**
     * Returns GeocodeBean through the three-argument factory.
     */
    public Observable<GeocodeBean> CONVERT(Map<String, String> options) {
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).CONVERT(options);
    }

    /**
     * Same CategoryWasteListResponse type as categoryWasteList.
     */
    public Observable<CategoryWasteListResponse> getSortingDetail(Map<String, String> options) {
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).getSortingDetail(options);
    }

    /**
     * Same SortingListResponse type as getSortingList, but with options given to both factory and
     * endpoint.
     */
    public Observable<SortingListResponse> getSortingCategory(Map<String, String> options) {
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).getSortingCategory(options);
    }

    /**
     * Result type WarehouseResponse.
     */
    public Observable<WarehouseResponse> getWareHouseList(Map<String, String> options) {
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).getWareHouseList(options);
    }

    /**
     * Same SimpleResponse type as addWareHouse.
     */
    public Observable<SimpleResponse> deleteWarehouse(Map<String, String> options) {
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).deleteWarehouse(options);
    }

    /**
     * Same SimpleResponse type as addWareHouse.
     */
    public Observable<SimpleResponse> deletePackLabel(Map<String, String> options) {
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).deletePackLabel(options);
    }

    /**
     * Same SimpleResponse type as addWareHouse.
     */
    public Observable<SimpleResponse> unpackedCancel(Map<String, String> options) {
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).unpackedCancel(options);
    }

    /**
     * Returns BzjMonthListResponse. BzjList, below, returns the separate BzjMonthResponse.
     */
    public Observable<BzjMonthListResponse> BzjMonthList(Map<String, String> options) {
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).BzjMonthList(options);
    }

    /**
     * Result type SuppliesResponse.
     */
    public Observable<SuppliesResponse> getBlockGoodsList(Map<String, String> options) {
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).getBlockGoodsList(options);
    }

    /**
     * Result type SuppliesGoodsInfoResponse.
     */
    public Observable<SuppliesGoodsInfoResponse> getGoodsInfoList(Map<String, String> options) {
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).getGoodsInfoList(options);
    }

    /**
     * 添加物资申请
     */
    public Observable<DefaultResponse> addGoodsApply(Map<String, String> options) {
        // addGoodsApply and addRepairGoodsApply both return DefaultResponse through the
        // three-argument factory.
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).addGoodsApply(options);
    }

    /**
     * 添加物资报修
     */
    public Observable<DefaultResponse> addRepairGoodsApply(Map<String, String> options) {
        // Same path and result type as addGoodsApply.
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).addRepairGoodsApply(options);
    }

    /**
     * Result type SuppliesGoodsSpecsResponse.
     */
    public Observable<SuppliesGoodsSpecsResponse> getGoodsInfoNormsList(Map<String, String> options) {
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).getGoodsInfoNormsList(options);
    }

    /**
     * getBlockApplyList and getBlockRepairList both return HistoryRecordResponse.
     */
    public Observable<HistoryRecordResponse> getBlockApplyList(Map<String, String> options) {
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).getBlockApplyList(options);
    }
    /**
     * Result type CategoryTypeCancelReasonResponse.
     */
    public Observable<CategoryTypeCancelReasonResponse> getCancelReason(Map<String, String> options) {
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).getCancelReason(options);
    }

    /**
     * 获取维修记录
     */
    public Observable<HistoryRecordResponse> getBlockRepairList(Map<String, String> options) {
        // Same HistoryRecordResponse type as getBlockApplyList.
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).getBlockRepairList(options);
    }

    /**
     * 获取物资维修详情
     */
    public Observable<SuppliesDetailResponse> getSuppliesRepairDetail(Map<String, String> options) {
        // getSuppliesRepairDetail and getSuppliesApplyDetail both return SuppliesDetailResponse.
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).getSuppliesRepairDetail(options);
    }

    /**
     * 获取物资申请详情
     */
    public Observable<SuppliesDetailResponse> getSuppliesApplyDetail(Map<String, String> options) {
        // Same result type as getSuppliesRepairDetail.
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).getSuppliesApplyDetail(options);
    }
    /**
     * 设置物资操作
     */
    public Observable<DefaultResponse> setApplyOperate(Map<String, String> options) {
        // Typed as DefaultResponse.
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).setApplyOperate(options);
    }

    /**
     * 获取保证金账单列表
     */
    public Observable<BzjMonthResponse> BzjList(Map<String, String> options) {
        // Returns BzjMonthResponse, a different type from BzjMonthList's BzjMonthListResponse.
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).BzjList(options);
    }

    /**
     * 获取保证金账单详情
     */
    public Observable<BzjDetailResponse> getBzjDetail(Map<String, String> options) {
        // Result type BzjDetailResponse.
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).getBzjDetail(options);
    }

    /**
     * 获取按月的扣款订单详情
     */
    public Observable<BzjSubDetailResponse> getBzjOrderDetail(Map<String, String> options) {
        // Result type BzjSubDetailResponse.
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).getBzjOrderDetail(options);
    }

    public Observable<SimpleResponse> sortingSubscribe(Map<String, String> options) {
        // Same SimpleResponse type as addWareHouse.
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).sortingSubscribe(options);
    }

    /**
     * 支付宝支付.
     */
    public Observable<DefaultResponse> aliPay(Map<String,String> options){
        // Typed as DefaultResponse. thirdPay and wxPay return WxPayResponse instead.
        return HttpClientHelper.getInstance(SERVEL_URL,context,options).aliPay(options);
    }

    /**
     * 第三方支付.
     */
    public Observable<WxPayResponse> thirdPay(Map<String,String> options){
        // Shares the WxPayResponse type with wxPay.
        return HttpClientHelper.getInstance(SERVEL_URL,context,options).thirdPay(options);
    }

    /**
     * 获取用户抽佣比例.
     */
    public Observable<ChangeRateResponse> onProportion(Map<String,String> options){
        // Result type ChangeRateResponse.
        return HttpClientHelper.getInstance(SERVEL_URL,context,options).onProportion(options);
    }

    /**
     * Typed as DefaultResponse.
     */
    public Observable<DefaultResponse> clockStation(Map<String,String> options){
        return HttpClientHelper.getInstance(SERVEL_URL,context,options).clockStation(options);
    }

    /**
     * 拍照上传
     */
    public Observable<CameraResponse> uploadCameraImage(List<MultipartBody.Part> parts){
        // The factory overload used here needs a map, so it gets a fresh, empty TreeMap. The
        // multipart parts go only to the endpoint.
        TreeMap<String, String> treeMap = new TreeMap<>();
        return HttpClientHelper.getInstance(SERVEL_URL,context,treeMap).uploadCameraImage(parts);
    }

    /**
     * 备勤
     */
    public Observable<DefaultResponse> backUpCameraImage(List<MultipartBody.Part> parts){
        // Same empty-TreeMap factory call as uploadCameraImage, with the parts forwarded
        // unchanged. The result is only DefaultResponse.
        TreeMap<String, String> treeMap = new TreeMap<>();
        return HttpClientHelper.getInstance(SERVEL_URL,context,treeMap).backUpCameraImage(parts);
    }

    /**
     * 微信支付.
     */
    public Observable<WxPayResponse> wxPay(Map<String,String> options){
        // Same WxPayResponse type as thirdPay.
        return HttpClientHelper.getInstance(SERVEL_URL,context,options).wxPay(options);
    }

    /**
     * 获取所有的服务区域.
     */
    public Observable<ServiceAreaResponse> allServiceDistrict(Map<String,String> options){
        // Result type ServiceAreaResponse.
        return HttpClientHelper.getInstance(SERVEL_URL,context,options).allServiceDistrict(options);
    }

    /**
     * 获取用户信息.
     */
    public  Observable<UserDataResponse> getUserInfo(){
        // Takes no arguments and returns UserDataResponse, the same type getUserAddress returns.
        return HttpClientHelper.getInstance(SERVEL_URL,context).getUserInfo();
    }

    /**
     * 推送注册.
     */
    public Observable<DefaultResponse> pushRegister(Map<String,String> options){
        // Two-argument factory, so the options go only to the endpoint.
        return HttpClientHelper.getInstance(SERVEL_URL,context).pushRegister(options);
    }

    /**
     * 获取是否同意开启交税.
     */
    public Observable<TaxProtocolResponse> getTaxProtocol(){
        // Takes no arguments and returns TaxProtocolResponse.
        return HttpClientHelper.getInstance(SERVEL_URL,context).getTaxProtocol();
    }

    /**
     * 交税是否开启.
     */
    public Observable<DefaultResponse> setAgreeTaxMode(Map<String,String> options){
        // Two-argument factory, with the options passed only to the endpoint.
        return HttpClientHelper.getInstance(SERVEL_URL,context).setAgreeTaxMode(options);
    }

    /**
     * 获取用户协议.
     */
    public Observable<ProtocolResponse> protocol(Map<String, String> options) {
        // Result type ProtocolResponse. The options go only to the endpoint.
        return HttpClientHelper.getInstance(SERVEL_URL, context).protocol(options);
    }

    /**
     * 同意用户协议
     */
    public Observable<DefaultResponse> agreeProtocol(Map<String, String> options) {
        // Two-argument factory, typed as DefaultResponse.
        return HttpClientHelper.getInstance(SERVEL_URL, context).agreeProtocol(options);
    }

    /**
     * 获取配置信息.
     */
    public Observable<DefaultResponse> getConfigInfo(){
        // Takes no arguments. The result is typed as DefaultResponse.
        return HttpClientHelper.getInstance(SERVEL_URL,context).getConfigInfo();
    }

    /**
     * 获取服务点数据.
     */
    public Observable<ServicePointResponse> getServiceInfo(Map<String,String> options){
        // Result type ServicePointResponse. The options go only to the endpoint.
        return HttpClientHelper.getInstance(SERVEL_URL,context).getServiceInfo(options);
    }

    /**
     * 获取站点数据.
     */
    public Observable<StationResponse> getStationInfo(Map<String,String> options){
        // Result type StationResponse. The options go only to the endpoint.
        return HttpClientHelper.getInstance(SERVEL_URL,context).getStationInfo(options);
    }

    /**
     * 获取天气信息.
     */
    public Observable<WeatherResponse> weather(Map<String,String> options){
        // Served through the same helper and base address as the other calls. The response type
        // comes from com.lanlatro.httplib rather than the app's own model package.
        return HttpClientHelper.getInstance(SERVEL_URL,context).weather(options);
    }

    /**
     * 订单通知.
     */
    public Observable<DefaultResponse> orderNotice(){
        // Takes no arguments and returns DefaultResponse.
        return HttpClientHelper.getInstance(SERVEL_URL,context).orderNotice();
    }

    /**
     * 邀请好友.
     */
    public Observable<InvitationResponse> invitation() {
        // Takes no arguments and returns InvitationResponse.
        return HttpClientHelper.getInstance(SERVEL_URL, context).invitation();
    }

    /**
     * 获取用户地址.
     */
    public Observable<UserDataResponse> getUserAddress() {
        // Same UserDataResponse type as getUserInfo.
        return HttpClientHelper.getInstance(SERVEL_URL, context).getUserAddress();
    }

    /**
     * h5接口.
     */
    public Observable<H5Response> getEventCode() {
        // getEventCode and getEventH5 take no arguments and both return H5Response.
        return HttpClientHelper.getInstance(SERVEL_URL, context).getEventCode();
    }

    /**
     * h5接口.
     */
    public Observable<H5Response> getEventH5() {
        // Same H5Response type as getEventCode.
        return HttpClientHelper.getInstance(SERVEL_URL, context).getEventH5();
    }

    /**
     * Returns NormalResponse, as do unbindBankCard, withDraw, addBankCard and updatePwd.
     */
    public Observable<NormalResponse> modUserAvatar(Map<String, String> options) {
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).modUserAvatar(options);
    }

    /**
     * 修改昵称.
     */
    public Observable<DefaultResponse> modifyName(Map<String, String> options) {
        // modifyName and modifyPhone both return DefaultResponse through the three-argument
        // factory.
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).modifyName(options);
    }

    /**
     * 修改手机号.
     */
    public Observable<DefaultResponse> modifyPhone(Map<String, String> options) {
        // Same path and result type as modifyName.
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).modifyPhone(options);
    }

    /**
     * 获取我的余额.
     */
    public Observable<MyBlanceResponse> myBalance() {
        // Takes no arguments and returns MyBlanceResponse.
        return HttpClientHelper.getInstance(SERVEL_URL, context).myBalance();
    }

    /**
     * 是否绑定支付方式.
     */
    public Observable<BindpayTypeResponse> isBindPayType() {
        // Takes no arguments and returns BindpayTypeResponse.
        return HttpClientHelper.getInstance(SERVEL_URL, context).isBindPayType();
    }

    /**
     * 获取账户记录.
     */
    public Observable<AccountRecordResponse> accountRecord(Map<String, String> options) {
        // Result type AccountRecordResponse, which warehouseRecord shares.
        return HttpClientHelper.getInstance(SERVEL_URL, context).accountRecord(options);
    }

    /**
     * Same AccountRecordResponse type as accountRecord, through the two-argument factory.
     */
    public Observable<AccountRecordResponse> warehouseRecord(Map<String, String> options) {
        return HttpClientHelper.getInstance(SERVEL_URL, context).warehouseRecord(options);
    }

    /**
     * 解绑银行卡.
     */
    public Observable<NormalResponse> unbindBankCard(Map<String, String> options) {
        // Same NormalResponse type as modUserAvatar.
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).unbindBankCard(options);
    }

    /**
     * 获取银行列表.
     */
    public Observable<BankResponse> getBankList() {
        // Takes no arguments and returns BankResponse.
        return HttpClientHelper.getInstance(SERVEL_URL, context).getBankList();
    }

    /**
     * 获取我的银行卡列表.
     */
    public Observable<MyBankCardResponse> getMyBankCard() {
        // Takes no arguments and returns MyBankCardResponse.
        return HttpClientHelper.getInstance(SERVEL_URL, context).getMyBankCard();
    }

    /**
     * 发起提现.
     */
    public Observable<NormalResponse> withDraw(Map<String, String> options) {
        // Same NormalResponse type as modUserAvatar.
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).withDraw(options);
    }

    /**
     * 获取支付宝用户信息.
     */
    public Observable<AliBindBean> aliBind(Map<String, String> options) {
        // aliBind and aliAuth both return AliBindBean through the three-argument factory.
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).aliBind(options);
    }

    public Observable<AliBindBean> aliAuth(Map<String, String> options) {
        // Same path and result type as aliBind.
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).aliAuth(options);
    }

    /**
     * 发起充值.
     */
    public Observable<ReChargeResponse> recharge(Map<String, String> options) {
        // Result type ReChargeResponse.
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).recharge(options);
    }

    /**
     * 添加银行卡.
     */
    public Observable<NormalResponse> addBankCard(Map<String, String> options) {
        // Same NormalResponse type as modUserAvatar.
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).addBankCard(options);
    }

    public Observable<NormalResponse> updatePwd(Map<String, String> options) {
        // Same NormalResponse type as modUserAvatar.
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).updatePwd(options);

    }

    public Observable<RecyclingInfoResponse> getRecyclingInfo(Map<String, String> options) {
        // Result type RecyclingInfoResponse.
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).getRecyclingInfo(options);
    }

    public Observable<DefaultResponse> cardRecyclingWithdraw(Map<String, String> options) {
        // Typed as DefaultResponse.
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).cardRecyclingWithdraw(options);
    }

    public Observable<DefaultResponse> opinionFeedBack(Map<String, String> options) {
        // Typed as DefaultResponse.
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).opinionFeedBack(options);
    }

    public Observable<DefaultResponse> addWithdrawAccount(Map<String, String> options) {
        // Typed as DefaultResponse. getWithdrawAccount lists accounts as WithDrawTypeListResponse.
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).addWithdrawAccount(options);
    }

    public Observable<DefaultResponse> bindWx(Map<String, String> options) {
        // Typed as DefaultResponse. getWxInfo returns WxResponse.
        return HttpClientHelper.getInstance(SERVEL_URL, context, options).bindWx(options);
    }

    public Observable<WxResponse> getWxInfo(Map<String, String> options) {
        // Two-argument factory, so the options go only to the endpoint.
        return HttpClientHelper.getInstance(SERVEL_URL, context).getWxInfo(options);
    }

    public Observable<BillDetailResponse> getBillDetail(Map<String, String> options) {
        // Result type BillDetailResponse.
        return HttpClientHelper.getInstance(SERVEL_URL, context).getBillDetail(options);
    }

    public Observable<BillRecordResponse> getBillRecord(Map<String, String> options) {
        // getBillRecord and getBillPending both return BillRecordResponse.
        return HttpClientHelper.getInstance(SERVEL_URL, context).getBillRecord(options);
    }

    public Observable<WarehouseRecordResponse> packedInputBound(Map<String, String> options) {
        // Returns WarehouseRecordResponse. warehouseRecord uses AccountRecordResponse instead.
        return HttpClientHelper.getInstance(SERVEL_URL, context).packedInputBound(options);
    }

    public Observable<BillRecordResponse> getBillPending(Map<String, String> options) {
        // Same BillRecordResponse type as getBillRecord.
        return HttpClientHelper.getInstance(SERVEL_URL, context).getBillPending(options);
    }

    public Observable<WithDrawTypeListResponse> getWithdrawAccount() {
        // Takes no arguments and returns WithDrawTypeListResponse.
        return HttpClientHelper.getInstance(SERVEL_URL, context).getWithdrawAccount();
    }

    /**
     * 话题列表
     */
    public Observable<TopicListResponse> topicList(Map<String, String> options){
        // Result type TopicListResponse. myTopicList returns MyTopicListResponse.
        return HttpClientHelper.getInstance(SERVEL_URL, context).topicList(options);
    }

    /**
     * 小区统计1
     */
    public Observable<StatisticsRecyclerResponse> blockRecycleTotal(Map<String, String> options){
        // blockRecycleTotal and blockSaleTotal both return StatisticsRecyclerResponse.
        return HttpClientHelper.getInstance(SERVEL_URL, context).blockRecycleTotal(options);
    }

    /**
     * 小区统计2
     */
    public Observable<StatisticsRecyclerResponse> blockSaleTotal(Map<String, String> options){
        // Same result type as blockRecycleTotal.
        return HttpClientHelper.getInstance(SERVEL_URL, context).blockSaleTotal(options);
    }

    /**
     * 小区统计3
     */
    public Observable<blockHouseResponse> blockTotal(Map<String, String> options){
        // Returns blockHouseResponse, a type whose name starts in lowercase.
        return HttpClientHelper.getInstance(SERVEL_URL, context).blockTotal(options);
    }

    /**
     * 小区统计4
     */
    public Observable<BlockUserAnalysisResponse> blockUserAnalysis(Map<String, String> options){
        // Result type BlockUserAnalysisResponse.
        return HttpClientHelper.getInstance(SERVEL_URL, context).blockUserAnalysis(options);
    }

    /**
     * 话题发布
     */
    public Observable<SuccessResponse> topicPublish(Map<String, String> options){
        // topicPublish, myTopicDelete and addVideoProgress all return SuccessResponse.
        return HttpClientHelper.getInstance(SERVEL_URL, context).topicPublish(options);
    }

    /**
     * 我的话题列表
     */
    public Observable<MyTopicListResponse> myTopicList(Map<String, String> options){
        // Result type MyTopicListResponse.
        return HttpClientHelper.getInstance(SERVEL_URL, context).myTopicList(options);
    }

    /**
     * 删除我的话题
     */
    public Observable<SuccessResponse> myTopicDelete(Map<String, String> options){
        // Same SuccessResponse type as topicPublish.
        return HttpClientHelper.getInstance(SERVEL_URL, context).myTopicDelete(options);
    }

    /**
     * 每日课程列表
     */
    public Observable<SchoolColumnResponse> schoolColumnList(Map<String, String> options){
        // Result type SchoolColumnResponse.
        return HttpClientHelper.getInstance(SERVEL_URL, context).schoolColumnList(options);
    }

    /**
     * Takes no arguments and returns HistoryLookResponse.
     */
    public Observable<HistoryLookResponse> historyLookList(){
        return HttpClientHelper.getInstance(SERVEL_URL, context).historyLookList();
    }

    /**
     * 课程详情
     */
    public Observable<VideoDetailResponse> courseVideoDetail(Map<String, String> options){
        // Result type VideoDetailResponse.
        return HttpClientHelper.getInstance(SERVEL_URL, context).courseVideoDetail(options);
    }

    /**
     * 课程进度
     */
    public Observable<SuccessResponse> addVideoProgress(Map<String, String> options){
        // Same SuccessResponse type as topicPublish.
        return HttpClientHelper.getInstance(SERVEL_URL, context).addVideoProgress(options);
    }


    /**
     * 根据城市获取提现配置信息
     */
    public Observable<WithdrawConfigInfoResponse> withdrawConfigInfo(Map<String, String> options){
        // Three-argument factory. Its result is WithdrawConfigInfoResponse.
        return HttpClientHelper.getInstance(SERVEL_URL, context,options).withdrawConfigInfo(options);
    }



    /**
     * Returns MessageCenterResponse. messageListV2 returns MessageResponse, so the two versions
     * are read with different models.
     */
    public Observable<MessageCenterResponse> messageList(Map<String, String> options){
        return HttpClientHelper.getInstance(SERVEL_URL, context,options).messageList(options);
    }

    public Observable<MessageResponse> messageListV2(Map<String, String> options){
        // Same three-argument path as messageList, but with a different result type.
        return HttpClientHelper.getInstance(SERVEL_URL, context,options).messageListV2(options);
    }

    public Observable<DefaultResponse> recyclingApply(Map<String, String> options){
        // Typed as DefaultResponse. recyclingApplyStatus reads state back with no arguments.
        return HttpClientHelper.getInstance(SERVEL_URL, context,options).recyclingApply(options);
    }

    public Observable<DefaultResponse> recyclingApplyStatus(){
        // Takes no arguments and returns DefaultResponse.
        return HttpClientHelper.getInstance(SERVEL_URL, context).recyclingApplyStatus();
    }

    public Observable<DefaultResponse> setQuickPay(Map<String, String> options){
        // setQuickPay passes its options to both factory and endpoint. getQuickPay takes none.
        return HttpClientHelper.getInstance(SERVEL_URL, context,options).setQuickPay(options);
    }

    public Observable<DefaultResponse> getQuickPay(){
        // Takes no arguments and returns DefaultResponse.
        return HttpClientHelper.getInstance(SERVEL_URL, context).getQuickPay();
    }

    public Observable<DefaultResponse> setCidPush(Map<String, String> options){
        // setCidPush takes options. Its counterpart getCidPush takes none; both return
        // DefaultResponse.
        return HttpClientHelper.getInstance(SERVEL_URL, context,options).setCidPush(options);
    }

    public Observable<DefaultResponse> openWithdraw(Map<String, String> options){
        // Typed as DefaultResponse.
        return HttpClientHelper.getInstance(SERVEL_URL, context,options).openWithdraw(options);
    }

    public Observable<DefaultResponse> getModifyToken(Map<String, String> options){
        // Typed as DefaultResponse.
        return HttpClientHelper.getInstance(SERVEL_URL, context,options).getModifyToken(options);
    }

    public Observable<AddressResponse> getServiceArea(Map<String, String> options){
        // Returns AddressResponse.
        return HttpClientHelper.getInstance(SERVEL_URL, context,options).getServiceArea(options);
    }

    public Observable<DefaultResponse> getCidPush(){
        // Takes no arguments and returns DefaultResponse.
        return HttpClientHelper.getInstance(SERVEL_URL, context).getCidPush();
    }

    public Observable<DefaultResponse> modifyPassword(Map<String, String> options){
        // Three-argument factory, typed as DefaultResponse.
        return HttpClientHelper.getInstance(SERVEL_URL, context,options).modifyPassword(options);
    }

    public Observable<QuestionResponse> getQuestion(Map<String, String> options){
        // Result type QuestionResponse. submitAnswer sends the reply as DefaultResponse.
        return HttpClientHelper.getInstance(SERVEL_URL, context,options).getQuestion(options);
    }

    public Observable<DefaultResponse> submitAnswer(Map<String, String> options){
        // Typed as DefaultResponse.
        return HttpClientHelper.getInstance(SERVEL_URL, context,options).submitAnswer(options);
    }

    public Observable<FaceVerifyResponse> policeVerify(Map<String, String> options){
        // Returns FaceVerifyResponse.
        return HttpClientHelper.getInstance(SERVEL_URL, context,options).policeVerify(options);
    }

    public Observable<AccountCheckResponse> checkAccountAll(){
        // Takes no arguments and returns AccountCheckResponse.
        return HttpClientHelper.getInstance(SERVEL_URL, context).checkAccountAll();
    }

    public Observable<CheckAccountOrderResponse> checkAccountOrder(Map<String, String> options){
        // Result type CheckAccountOrderResponse.
        return HttpClientHelper.getInstance(SERVEL_URL, context,options).checkAccountOrder(options);
    }

    public Observable<PieChartResponse> pieChartStatistics(Map<String, String> options){
        // Result type PieChartResponse. lineChartStatistics returns LineChartResponse.
        return HttpClientHelper.getInstance(SERVEL_URL, context,options).pieChartStatistics(options);
    }

    public Observable<LineChartResponse> lineChartStatistics(Map<String, String> options){
        // Result type LineChartResponse.
        return HttpClientHelper.getInstance(SERVEL_URL, context,options).lineChartStatistics(options);
    }

    public Observable<HomeIncomeResponse> homeIncomeInfo(){
        // homeIncomeInfo and homeTodayIncomeInfo take no arguments and both return
        // HomeIncomeResponse.
        return HttpClientHelper.getInstance(SERVEL_URL, context).homeIncomeInfo();
    }

    public Observable<HomeIncomeResponse> homeTodayIncomeInfo(){
        // Same result type as homeIncomeInfo.
        return HttpClientHelper.getInstance(SERVEL_URL, context).homeTodayIncomeInfo();
    }

    public Observable<DefaultResponse> messageRead(Map<String, String> options){
        // Three-argument factory, typed as DefaultResponse.
        return HttpClientHelper.getInstance(SERVEL_URL, context,options).messageRead(options);
    }

    public Observable<DefaultResponse> addCustomer(Map<String, String> options){
        // Two-argument factory, so the options go only to the endpoint.
        return HttpClientHelper.getInstance(SERVEL_URL, context).addCustomer(options);
    }

    public Observable<CustomerListResponse> getCustomerList(Map<String, String> options){
        // getCustomerList and getBusinessList both return CustomerListResponse.
        return HttpClientHelper.getInstance(SERVEL_URL, context).getCustomerList(options);
    }

    public Observable<CustomerListResponse> getBusinessList(Map<String, String> options){
        // Same result type as getCustomerList.
        return HttpClientHelper.getInstance(SERVEL_URL, context).getBusinessList(options);
    }

    public Observable<DefaultResponse> noPointClearSubmit(Map<String, String> options){
        // Two-argument factory, with the options forwarded only to the endpoint. The result is
        // DefaultResponse.
        return HttpClientHelper.getInstance(SERVEL_URL, context).noPointClearSubmit(options);
    }
}
