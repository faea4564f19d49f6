/*
 * Builds request parameters for the app's server calls and passes them to UserRemoteData, with one
 * method per call. Almost every method copies its arguments into a new TreeMap under the wire key
 * names, adds any fixed values, and returns the remote source's rx Observable unchanged. No
 * request runs here, so subscribing, threading and error handling are left to whoever consumes the
 * Observable. A few methods skip the map and pass a caller-built map, file or path straight
 * through, and two build OkHttp multipart parts. One shared instance, kept in a static field by
 * getInstance, holds the two data sources that every call uses.
 */
package cn.com.zenvifen.repository.repository;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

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
import cn.com.zenvifen.httpclient.network.model.TotalOrderModel;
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
import cn.com.zenvifen.repository.datasource.remote.UserRemoteData;

import com.lanlatro.httplib.model.WeatherResponse;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;

/**
 * Keeps no request state between calls: each method builds a fresh map and returns at once, so
 * calls may run in any order or be repeated. Only the two data-source fields are shared, and the
 * constructor sets them once.
 */
public class UserRepository {
    /**
     * Created on the first getInstance call and never replaced or cleared, so the sources passed
     * in that call serve every later caller.
     */
    private static UserRepository INSTANCE;
    private UserLocalData mUserLocalData;
    /**
     * Every request method below returns this object's Observable directly. If the first
     * getInstance call passes null here, nothing fails until a request method is invoked, and then
     * it throws NullPointerException.
     */
    private UserRemoteData mUserRemoteData;

    /**
     * Lazily creates the single instance on the first call and returns that same object
     * afterwards. Arguments given on any later call are ignored, even if they differ, so the first
     * caller alone decides both data sources. The null check and the assignment are not
     * synchronized.
     */
    public static UserRepository getInstance(UserLocalData userLocalData, UserRemoteData userRemoteData) {
        if (INSTANCE == null) {
            INSTANCE = new UserRepository(userLocalData, userRemoteData);
        }
        return INSTANCE;
    }

    /**
     * Private, so instances come only from getInstance. It only stores the two sources and does no
     * I/O.
     */
    private UserRepository(UserLocalData userLocalData, UserRemoteData userRemoteData) {
        this.mUserLocalData = userLocalData;
        this.mUserRemoteData = userRemoteData;
    }

    /**
     * The new password goes under currentPassword, not newPassword, next to oldPassword.
     * userLoginId becomes decimal text by concatenation, so 42 is sent as "42". Because the map is
     * a TreeMap, its keys iterate in sorted order: access_token, currentPassword, oldPassword,
     * userLoginId. A null string argument stays as a null value, since TreeMap rejects only null
     * keys.
     */
    public Observable<ChangePasswordResponse> changePassword(String access_token, long userLoginId, String oldPassword, String newPassword) {
        Map<String, String> map = new TreeMap<>();
        map.put("access_token", access_token);
        map.put("userLoginId", userLoginId + "");
        map.put("oldPassword", oldPassword);
        map.put("currentPassword", newPassword);
        return mUserRemoteData.changePassword(map);
    }
    /**
     * Coordinates go out as text exactly as given. Nothing here parses them or checks their range,
     * so the caller controls their format and precision.
     */
    public Observable<DefaultResponse> recyclingPosition(String longitude, String latitude) {
        Map<String, String> map = new TreeMap<>();
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        return mUserRemoteData.recyclingPosition(map);
    }

    /**
     * Only the phone number is sent. Any format check must happen before this call.
     */
    public Observable<MsgCodeResponse> getMessageCode(String phone) {
        Map<String, String> map = new TreeMap<>();
        map.put("phone", phone);
        return mUserRemoteData.getMessageCode(map);
    }

    /**
     * The code goes under verify_code and the password under passwd, the same keys resetPassword
     * uses. The result has the same type that login returns.
     */
    public Observable<LoginResponse> register(String phone, String code, String password) {
        Map<String, String> map = new TreeMap<>();
        map.put("phone", phone);
        map.put("verify_code", code);
        map.put("passwd", password);
        return mUserRemoteData.register(map);
    }

    /**
     * The phone number goes under the key login, not phone, and the password under passwd. Compare
     * register, which uses phone for the same value.
     */
    public Observable<LoginResponse> login(String phone, String password) {
        Map<String, String> map = new TreeMap<>();
        map.put("login", phone);
        map.put("passwd", password);
        return mUserRemoteData.login(map);
    }

    /**
     * phone_sys_type is always the fixed text "1", so only the device string varies between calls.
     */
    public Observable<DefaultResponse> pushDeviceInfo(String device) {
        Map<String, String> map = new TreeMap<>();
        map.put("device", device);
        map.put("phone_sys_type", "1");
        return mUserRemoteData.pushDeviceInfo(map);
    }

    /**
     * Sends only the phone number, but its result has the LoginResponse type that login and
     * register also return.
     */
    public Observable<LoginResponse> userVerification(String phone) {
        Map<String, String> map = new TreeMap<>();
        map.put("phone", phone);
        return mUserRemoteData.userVerification(map);
    }

    /**
     * The scanned content goes under scan without any parsing.
     */
    public Observable<LoginResponse> qrCodeLogin(String scan) {
        Map<String, String> map = new TreeMap<>();
        map.put("scan", scan);
        return mUserRemoteData.qrCodeLogin(map);
    }

    /**
     * Passes the four captcha result fields lot_number, captcha_output, pass_token and gen_time
     * unchanged, together with the phone. It adds fixed device_type and platform values and calls
     * userPhoneVerification, so this method's name and the remote method's name differ.
     */
    public Observable<SmsCodeResponse> getGraphSms(String phone, String lot_number, String captcha_output, String pass_token, String gen_time) {
        Map<String, String> map = new TreeMap<>();
        map.put("phone", phone);
        map.put("device_type", "2");
        map.put("platform", "2");
        map.put("lot_number", lot_number);
        map.put("captcha_output", captcha_output);
        map.put("pass_token", pass_token);
        map.put("gen_time", gen_time);
        return mUserRemoteData.userPhoneVerification(map);
    }

    /**
     * Gives the path list and channel straight to the remote source. No map is built, and nothing
     * here checks that the paths exist.
     */
    public Observable<UploadImageResponse> uploadImage(List<String> path, String channel) {
        return mUserRemoteData.uploadImage(path, channel);
    }

    /**
     * Takes a File object, where uploadImage takes a list of paths and uploadFaceImage a single
     * path string.
     */
    public Observable<UploadImageResponse> uploadImageFile(File path) {
        return mUserRemoteData.uploadImageFile(path);
    }

    /**
     * amount, platform, pay_password and id are always sent. image and sms_code are added only
     * when TextUtils.isEmpty is false, so both null and empty text leave the key out. Example: img
     * "a.jpg" with sms_code null gives five keys, including image but not sms_code.
     */
    public Observable<DefaultResponse> safeWithdrawal(String amount, String platform, String pay_password, String id, String img, String sms_code) {
        Map<String, String> map = new TreeMap<>();
        map.put("amount", amount);
        map.put("platform", platform);
        map.put("pay_password", pay_password);
        map.put("id", id);
        if (!TextUtils.isEmpty(img))
            map.put("image", img);
        if (!TextUtils.isEmpty(sms_code))
            map.put("sms_code", sms_code);
        return mUserRemoteData.safeWithdrawal(map);
    }

    /**
     * Unlike safeWithdrawal, the image goes under img and is always included, even when it is
     * null.
     */
    public Observable<DefaultResponse> withdrawAppeal(String withdraw_id, String reason, String img) {
        Map<String, String> map = new TreeMap<>();
        map.put("withdraw_id", withdraw_id);
        map.put("reason", reason);
        map.put("img", img);
        return mUserRemoteData.withdrawAppeal(map);
    }

    /**
     * The page size is fixed at 10, so callers choose only the page. Example: page 2 sends page
     * "2" and limit "10".
     */
    public Observable<WithdrawRecordResponse> withdrawLog(int page) {
        Map<String, String> map = new TreeMap<>();
        map.put("page", page + "");
        map.put("limit", "10");
        return mUserRemoteData.withdrawLog(map);
    }

    public Observable<AppealDetailResponse> appealDetail(String withdraw_id) {
        Map<String, String> map = new TreeMap<>();
        map.put("withdraw_id", withdraw_id);
        return mUserRemoteData.appealDetail(map);
    }

    /**
     * Looks up a result by serial, while appealDetail above uses withdraw_id.
     */
    public Observable<WithResultsDetailResponse> withdrawalResultsDetail(String serial) {
        Map<String, String> map = new TreeMap<>();
        map.put("serial", serial);
        return mUserRemoteData.withdrawalResultsDetail(map);
    }

    public Observable<DefaultResponse> verifyPsw(String pay_password) {
        Map<String, String> map = new TreeMap<>();
        map.put("pay_password", pay_password);
        return mUserRemoteData.verifyPsw(map);
    }

    /**
     * Takes one path string and does no map building, unlike the map-based calls around it.
     */
    public Observable<UploadImageResponse> uploadFaceImage(String path) {
        return mUserRemoteData.uploadFaceImage(path);
    }

     /**
      * pageNumber is the page size and goes under limit, not page_num. newBrokeOrderList builds
      * the same three keys and differs only in the remote call.
      */
     public Observable<OrderListResponse> brokeOrderList(String recycling_id ,int page, int pageNumber) {
        Map<String, String> map = new TreeMap<>();
        map.put("recycling_id", recycling_id);
        map.put("page", page+"");
        map.put("limit", pageNumber+"");
        return mUserRemoteData.brokeOrderList(map);
    }
    public Observable<OrderListResponse> newBrokeOrderList( String recycling_id,int page, int pageNumber) {
        Map<String, String> map = new TreeMap<>();
        map.put("recycling_id", recycling_id);
        map.put("page", page+"");
        map.put("limit", pageNumber+"");
        return mUserRemoteData.newBrokeOrderList(map);
    }


    /**
     * The search text goes under block and the page size under page_num. When data is non-null it
     * must hold province, city and district, because toString is called on each value and a
     * missing key throws NullPointerException. When data is null, only the three search keys are
     * sent.
     */
    public Observable<SearchVillageBean> getAddressAllBlock(String name, Bundle data, int page, int pageNumber) {
        Map<String, String> map = new TreeMap<>();
        map.put("block", name);
        map.put("page", page + "");
        map.put("page_num", pageNumber + "");
        if (data != null) {
            map.put("province", data.get("province").toString());
            map.put("city", data.get("city").toString());
            map.put("district",data.get("district").toString());
        }
        return mUserRemoteData.getAddressAllBlock(map);
    }

   /**
    * device_num and block_id are joined with empty text, which turns a null argument into the text
    * "null" rather than a null value. platform is a fixed literal.
    */
   public Observable<DefaultResponse> bindBlock(String device_num, String block_id, String type) {
        Map<String, String> map = new TreeMap<>();
        map.put("device_num", device_num +"");
        map.put("block_id", block_id +"");
        map.put("platform", "2");
        map.put("type", type);
        return mUserRemoteData.bindBlock(map);
    }

    /**
     * Uses the same device_num concatenation and fixed platform as bindBlock, without block_id.
     */
    public Observable<DeviceResponse> bindDetail(String device_num, String type) {
        Map<String, String> map = new TreeMap<>();
        map.put("device_num", device_num +"");
        map.put("platform", "2");
        map.put("type", type);
        return mUserRemoteData.bindDetail(map);
    }


    /**
     * status is sent under the key state, and only when it is non-null. recycling_id is always
     * present, even when it is null. Example: status null, page 1 and pageNumber 20 give only page
     * "1", page_num "20" and recycling_id.
     */
    public Observable<RecyclingOrderResponse> appointOrderList(String recycling_id,String status, int page, int pageNumber) {
        Map<String,String> map = new TreeMap<>();
        if (status !=null) {
            map.put("state", status);
        }
        map.put("page", page + "");
        map.put("page_num", pageNumber + "");
        map.put("recycling_id", recycling_id);
        return mUserRemoteData.appointOrderList(map);
    }

    public Observable<AppointOrderDetailsResponse> appointOrderDetails(String recycling_id,String serial) {
        Map<String,String> map = new TreeMap<>();
        map.put("serial", serial);
        map.put("recycling_id", recycling_id);
        return mUserRemoteData.appointOrderDetails(map);
    }

    /**
     * Uses the same serial and recycling_id pair as appointOrderDetails.
     */
    public Observable<DefaultResponse> orderBulkTake( String recycling_id,String serial) {
        Map<String, String> map = new TreeMap<>();
        map.put("serial", serial);
        map.put("recycling_id", recycling_id);
        return mUserRemoteData.orderBulkTake(map);
    }
    /**
     * Sends no recycling_id, unlike orderBulkTake. pickup is passed as given.
     */
    public Observable<DefaultResponse> orderBulkPickup(String serial, String pickup) {
        Map<String,String> map = new TreeMap<>();
        map.put("serial", serial);
        map.put("pickup", pickup);
        return mUserRemoteData.orderBulkPickup(map);
    }

    /**
     * The password goes under pay_pwd and actual_amount under amount. greenPay sends its password
     * under pay_passwd instead, so the two keys are not interchangeable.
     */
    public Observable<DefaultResponse> orderGreenPay(String recycling_id,String serial, String pay_passwd, String actual_amount) {
        Map<String, String> map = new TreeMap<>();
        map.put("recycling_id", recycling_id);
        map.put("serial", serial);
        map.put("pay_pwd", pay_passwd);
        map.put("amount", actual_amount);
        return mUserRemoteData.orderGreenPay(map);
    }

    /**
     * The best_smile argument is sent under the key amount.
     */
    public Observable<DefaultResponse> getPayPassword(String best_smile) {
        Map<String, String> map = new TreeMap<>();
        map.put("amount", best_smile);
        return mUserRemoteData.getPayPassword(map);
    }

    public Observable<AccountCheckResponse> checkAccountAll(){
        return mUserRemoteData.checkAccountAll();
    }

    /**
     * The paging values arrive as strings and are sent without parsing, so a non-numeric page
     * reaches the server unchanged.
     */
    public Observable<CheckAccountOrderResponse> checkAccountOrder(String page,String limit,String settle_type){
        Map<String, String> map = new TreeMap<>();
        map.put("page", page);
        map.put("limit", limit);
        map.put("settle_type", settle_type);

        return mUserRemoteData.checkAccountOrder(map);
    }

    /**
     * The date argument is sent under the key time.
     */
    public Observable<PieChartResponse> pieChartStatistics(String date){
        Map<String, String> map = new TreeMap<>();
        map.put("time",  date);
        return mUserRemoteData.pieChartStatistics(map);
    }

    /**
     * The time argument is sent under the key year.
     */
    public Observable<LineChartResponse> lineChartStatistics(String time){
        Map<String, String> map = new TreeMap<>();
        map.put("year", time);
        return mUserRemoteData.lineChartStatistics(map);
    }

    public Observable<HomeIncomeResponse> homeIncomeInfo(){
        return mUserRemoteData.homeIncomeInfo();
    }

    public Observable<HomeIncomeResponse> homeTodayIncomeInfo(){
        return mUserRemoteData.homeTodayIncomeInfo();
    }

    /**
     * id is added only when it is non-empty. With null or empty text the request carries an empty
     * map.
     */
    public Observable<DefaultResponse> messageRead(String id){
        Map<String, String> map = new TreeMap<>();
        if (!TextUtils.isEmpty(id))
            map.put("id", id);
        return mUserRemoteData.messageRead(map);
    }

    /**
     * All four keys are always present, and null arguments stay as null values.
     */
    public Observable<StatisticsResponse> homeStatisticsInfo(String type,String start_time,String end_time,String block_id ){
        Map<String, String> map = new TreeMap<>();
        map.put("type", type);
        map.put("start_time",start_time);
        map.put("end_time", end_time);
        map.put("block_id", block_id);
        return mUserRemoteData.homeStatisticsInfo(map);
    }

    public Observable<CategoryWasteListResponse> categoryWasteList(String parent_id){
        Map<String, String> map = new TreeMap<>();
        map.put("parent_id",parent_id);
        return mUserRemoteData.categoryWasteList(map);
    }

    /**
     * Both parent_id and app_type are always sent. categoryWasteList above sends only parent_id.
     */
    public Observable<ResourceCategoryResponse> recoveryCategory(String parent_id,String app_type){
        Map<String, String> map = new TreeMap<>();
        map.put("parent_id",parent_id);
        map.put("app_type",app_type);
        return mUserRemoteData.recoveryCategory(map);
    }

    /**
     * bulkId is sent under the key order_id.
     */
    public Observable<LargeListResponse> largeList(String bulkId){
        Map<String, String> map = new TreeMap<>();
        map.put("order_id", bulkId);
        return mUserRemoteData.largeList(map);
    }

    /**
     * serial becomes order_id and sfl becomes storey_fee_label. Every value is passed as text, and
     * nothing here checks that the storey, the fee and the free flag agree.
     */
    public Observable<DefaultResponse> largeSubmit(String serial, String isElevator, String storey,
                                                          String storeyFee, String sfl, String isFree, String orderDetail){
        Map<String, String> map = new TreeMap<>();
        map.put("order_id", serial);
        map.put("is_have_elevator", isElevator);
        map.put("storey", storey);
        map.put("storey_fee", storeyFee);
        map.put("storey_fee_label", sfl);
        map.put("is_free", isFree);
        map.put("order_detail", orderDetail);
        return mUserRemoteData.largeSubmit(map);
    }

    /**
     * given_price is sent under the key amount.
     */
    public Observable<DefaultResponse> orderWasteSubmit(String customer_id,String category_id,
                                                        String weight, String given_price){
        Map<String, String> map = new TreeMap<>();
        map.put("customer_id", customer_id);
        map.put("category_id", category_id);
        map.put("weight", weight);
        map.put("amount", given_price);
        return mUserRemoteData.orderWasteSubmit(map);
    }

    /**
     * Reads each value with Bundle.getString, which returns null for a missing key, so a missing
     * required value becomes a null entry instead of failing here. The bundle itself must be
     * non-null. bulkId and recoverySerial are added only when present. Example: a bundle with
     * neither gives nine keys.
     */
    public Observable<DefaultResponse> submitWaste(Bundle bundle){
        Map<String, String> map = new TreeMap<>();
        map.put("customer_id", bundle.getString("customer_id"));
        map.put("recyclingId", bundle.getString("recyclingId"));

        map.put("second_id", bundle.getString("second_id"));
        map.put("weight", bundle.getString("weight"));
        map.put("unit_price", bundle.getString("unit_price"));
        map.put("price", bundle.getString("price"));
        map.put("id", bundle.getString("id"));
        map.put("deviceType",bundle.getString("deviceType")); //设备
        if (bundle.getString("bulkId")!=null)
            map.put("bulkId",bundle.getString("bulkId"));//大件上门的订单
        if (bundle.getString("recoverySerial")!=null)
            map.put("recoverySerial",bundle.getString("recoverySerial")); //预约回收订单编号
        map.put("app_type", bundle.getString("app_type"));
        return mUserRemoteData.submitWaste(map);
    }

    /**
     * Copies six bundle values unchanged. Missing ones become null entries, and the coordinates
     * stay as text.
     */
    public Observable<StreetResponse>streetSubmitOrder(Bundle bundle){
        Map<String, String> map = new TreeMap<>();
        map.put("customerId", bundle.getString("customerId"));
        map.put("recyclingId", bundle.getString("recyclingId"));
        map.put("zoneName", bundle.getString("zoneName"));
        map.put("address", bundle.getString("address"));
        map.put("longitude", bundle.getString("longitude"));
        map.put("latitude", bundle.getString("latitude"));
        return mUserRemoteData.streetSubmitOrder(map);
    }

    /**
     * Copies id, block_id and recycling_id from the bundle. Missing keys give null values.
     */
    public Observable<DefaultResponse> changeStation(Bundle bundle){
        Map<String, String> map = new TreeMap<>();
        map.put("id", bundle.getString("id"));
        map.put("block_id", bundle.getString("block_id"));
        map.put("recycling_id", bundle.getString("recycling_id"));
        return mUserRemoteData.changeStation(map);
    }




    /**
     * Copies four bundle values. The result type is SimpleResponse, while most other submits
     * return DefaultResponse.
     */
    public Observable<SimpleResponse>addWareHouse(Bundle bundle){
        Map<String, String> map = new TreeMap<>();
        map.put("category_id", bundle.getString("category_id"));
        map.put("weight", bundle.getString("weight"));
        map.put("sorting_id", bundle.getString("sorting_id"));
        map.put("recycling_id", bundle.getString("recycling_id"));
        return mUserRemoteData.addWareHouse(map);
    }

    /**
     * Logs app_type at error level before building the map. The log line is diagnostic only and
     * changes nothing in the request.
     */
    public Observable<DefaultResponse>getWasteList(String serial,String app_type){
        Map<String, String> map = new TreeMap<>();
        Log.e("apptype",app_type);
        map.put("serial",serial);
        map.put("app_type",app_type);
        return mUserRemoteData.getWasteList(map);
    }

    /**
     * Only serial is always sent here. orderGreenPay, by contrast, always sends recycling_id and
     * amount as well.
     */
    public Observable<DefaultResponse> greenPay(String serial, String pay_pwd) {
        Map<String, String> map = new TreeMap<>();
        map.put("serial", serial);
        //免密支付不需要传pay_pwd
        if (pay_pwd != null) {
            map.put("pay_passwd", pay_pwd);
        }
        return mUserRemoteData.greenPay(map);
    }

    public Observable<ScanUserResponse>getPublicInfo(String id, String phone){
        Map<String, String> map = new TreeMap<>();
        map.put("id", id);
        map.put("phone", phone);
        return mUserRemoteData.getPublicInfo(map);
    }

    /**
     * All seven fields are always sent, with the password under passwd. A null argument stays as a
     * null value.
     */
    public Observable<DefaultResponse>cardUserActivate(String id, String username, String nickname, String phone,
                                                       String passwd, String block_id, String address){
        Map<String, String> map = new TreeMap<>();
        map.put("id",  id);
        map.put("username", username);
        map.put("nickname", nickname);
        map.put("phone", phone);
        map.put("passwd", passwd);
        map.put("block_id", block_id);
        map.put("address", address);
        return mUserRemoteData.cardUserActivate(map);
    }

    /**
     * Uses the same keys as appointOrderList, except that recycling_id is joined with empty text,
     * so a null id arrives as the text "null".
     */
    public Observable<RecyclingOrderResponse> orderWasteList(String recycling_id, String status, int page,
                                                             int pageNumber){
        Map<String, String> map = new TreeMap<>();
        if (status !=null) {
            map.put("state", status);
        }
        map.put("page", page+"");
        map.put("page_num", pageNumber+"");
        map.put("recycling_id", recycling_id+"");

        return mUserRemoteData.orderWasteList(map);
    }

    /**
     * orderStatus is always sent. When type is not 0 it is sent a second time under status, and
     * type is also passed to the remote call. Example: type 1 with orderStatus "3" gives both
     * orderStatus "3" and status "3", while type 0 gives only orderStatus. recycling_id goes under
     * recyclingId, and a null id becomes "null".
     */
    public Observable<ReservationOrderListResponse>reserveOrderData(String orderStatus,
                                                                    String recycling_id, int page, int pageNumber, int type ){
        Map<String, String> map = new TreeMap<>();
        map.put("orderStatus",  orderStatus);
        map.put("recyclingId",  recycling_id+"");
        map.put("page",  page+"");
        map.put("limit", pageNumber+"");

        if (type!=0){
            map.put("status", orderStatus);
        }

        return mUserRemoteData.reserveOrderData(map,type);
    }

    /**
     * All three values are strings and are sent as given, with pageSize under limit.
     */
    public Observable<TotalOrderListResponse>totalOrderListData(String status, String page, String pageSize){
        Map<String, String> map = new TreeMap<>();
        map.put("status", status);
        map.put("page",  page);
        map.put("limit", pageSize);
        return mUserRemoteData.totalOrderListData(map);
    }

    /**
     * Reads every value from the model, which must be non-null. The six text fields pass through
     * unchanged, so null stays null. Page, page size and the coordinates are joined with empty
     * text, so each goes out in its default text form.
     */
    public Observable<TotalRecycleOrderListResponse>totalRecycleOrderListData(TotalOrderModel totalOrderModel){
        Map<String, String> map = new TreeMap<>();

        map.put("typeStatus", totalOrderModel.getTypeStatus());
        map.put("startTime", totalOrderModel.getStartTime());
        map.put("endTime", totalOrderModel.getEndTime());
        map.put("orderType", totalOrderModel.getOrderType());
        map.put("searchFor", totalOrderModel.getSearchFor());
        map.put("dateTime", totalOrderModel.getDateTime());

        map.put("page", totalOrderModel.getPage()+"");
        map.put("limit", totalOrderModel.getPageNumber()+"");
        map.put("latitude", totalOrderModel.getLatitude()+"");
        map.put("longitude", totalOrderModel.getLongitude()+"");

        return mUserRemoteData.totalRecycleOrderListData(map);
    }

    /**
     * orderStatus goes under status and pageNumber under limit. recyclingId is camel case here,
     * while several other lists use recycling_id.
     */
    public Observable<RecycleOrderListResponse>recycleAsstOrderData(String recycling_id, String orderStatus,
                                                                    int page, int pageNumber){
        Map<String, String> map = new TreeMap<>();

        map.put("recyclingId", recycling_id);
        map.put("status", orderStatus);

        map.put("page", page+"");
        map.put("limit", pageNumber+"");

        return mUserRemoteData.recycleAsstOrderData(map);
    }

    /**
     * recyclingId is added only when type is 0. For any other type, only serial is sent. type is
     * also passed to the remote call.
     */
    public Observable<ReserveActionResponse>actionOrderReception(String serial, String recycling_id,
                                                                 int type){
        Map<String, String> map = new TreeMap<>();
        if (type == 0){
            map.put("recyclingId", recycling_id+"");
        }

        map.put("serial",  serial);
        return mUserRemoteData.actionOrderReception(map,type);
    }

    /**
     * The coordinates are joined with empty text, so a null coordinate becomes "null". type goes
     * only to the remote call, not into the map.
     */
    public Observable<ReserveActionResponse>actionOrderArrive(String serial,String longitude,
                                                              String latitude, int type){
        Map<String, String> map = new TreeMap<>();
        map.put("serial",  serial);

        map.put("longitude", longitude+"");
        map.put("latitude", latitude+"");

        return mUserRemoteData.actionOrderArrive(map,type);
    }

    /**
     * type is passed beside the map rather than inside it.
     */
    public Observable<ReserveOrderDetailResponse>reserveOrderDetail(String serial, int type){
        Map<String, String> map = new TreeMap<>();
        map.put("serial",  serial);
        return mUserRemoteData.reserveOrderDetail(map,type);
    }

    public Observable<RecycleAsstDetailResponse>recycleAsstDetail(String serial,String recyclingId){
        Map<String, String> map = new TreeMap<>();
        map.put("serial",  serial);
        map.put("recyclingId",  recyclingId);
        return mUserRemoteData.recycleAsstDetail(map);
    }

    /**
     * serial, timeId and date go into the map. type is passed beside the map, as in the other
     * reserve calls.
     */
    public Observable<DefaultResponse>updateReserveTime(String serial, String timeId, String date, int type){
        Map<String, String> map = new TreeMap<>();
        map.put("serial",  serial);
        map.put("timeId",  timeId);
        map.put("date",  date);
        return mUserRemoteData.updateReserveTime(map,type);
    }

    public Observable<ReserveTimeResponse>reserveTimeListData(String blockId){

        Map<String, String> map = new TreeMap<>();
        map.put("block_id",  blockId);
        return mUserRemoteData.reserveTimeListData(map);
    }

    /**
     * Passes an empty map, so this layer adds no parameters. The same holds for every method here
     * that creates an empty TreeMap.
     */
    public Observable<OrderCountResponse>orderCount(){
        TreeMap<String, String> map = new TreeMap<>();
        return mUserRemoteData.orderCount(map);
    }


    public Observable<HomeCategoryResponse>cateShowList( String operatorRegion){

        Map<String, String> map = new TreeMap<>();
        map.put("operatorRegion",  operatorRegion);
        return mUserRemoteData.cateShowList(map);
    }

    public Observable<HomeCategoryResponse>cateAfterShowList(){

        TreeMap<String, String> map = new TreeMap<>();
        return mUserRemoteData.cateAfterShowList(map);
    }

    /**
     * Both branches send serial, cancel_other_reason and reason_id. Only the key for cancelReason
     * changes: cancelReason when type is 0, and reason otherwise. Example: type 2 with
     * cancelReason "busy" sends reason "busy". type is also passed to the remote call.
     */
    public Observable<DefaultResponse>cancelReserveOrder(String serial, String cancelReason,
                                                                String cancelReasonText, String reasionId,int type){
        Map<String, String> map = new TreeMap<>();
        map.put("serial",  serial);

        if (type == 0){
            map.put("cancelReason", cancelReason);
            map.put("cancel_other_reason", cancelReasonText);
            map.put("reason_id", reasionId);
        }else {
            map.put("reason", cancelReason);
            map.put("cancel_other_reason", cancelReasonText);
            map.put("reason_id", reasionId);
        }
        return mUserRemoteData.cancelReserveOrder(map,type);
    }

    public Observable<DefaultResponse>assignOrder(String order_id, String recycling_id ){
        Map<String, String> map = new TreeMap<>();
        map.put("order_id",  order_id);
        map.put("recycling_id", recycling_id);
        return mUserRemoteData.assignOrder(map);
    }

    public Observable<ReceiveOpenResponse>isReceiveOpen(){
        TreeMap<String, String> map = new TreeMap<>();
        return mUserRemoteData.isReceiveOpen(map);
    }

    /**
     * Requests page 1 with limit 1000, so the whole list must arrive in one response. Entries
     * beyond 1000 are never fetched.
     */
    public Observable<AssignUserResponse>assignUserList(){

        Map<String, String> map = new TreeMap<>();
        map.put("page",  "1");
        map.put("limit", "1000");
        return mUserRemoteData.assignUserList(map);
    }

    /**
     * userType is a fixed "1", so only the serial varies.
     */
    public Observable<DefaultResponse>cancelRecycleAsstOrder( String serial){
        Map<String, String> map = new TreeMap<>();
        map.put("serial",  serial);
        map.put("userType", "1");
        return mUserRemoteData.cancelRecycleAsstOrder(map);
    }

    public Observable<DefaultResponse>modifyRecycleAsstOrder(String serial, String order, String recyclingId){
        Map<String, String> map = new TreeMap<>();
        map.put("serial",  serial);
        map.put("order", order);
        map.put("recyclingId", recyclingId);
        return mUserRemoteData.modifyRecycleAsstOrder(map);
    }


    /**
     * end_time is the current time in whole seconds: currentTimeMillis divided by 1000 with
     * integer truncation, so 5,999 ms gives "5". start_time is sent as the caller's number with no
     * unit conversion. recycling_id is joined with empty text, so a null id becomes "null".
     */
    public Observable<WasteChartBean> getWasteChart(String recycling_id, long start_time){
        Map<String, String> map = new TreeMap<>();
        map.put("recycling_id", recycling_id+"");
        map.put("start_time", start_time+"");
        map.put("end_time", System.currentTimeMillis()/1000 + "");
        return mUserRemoteData.getWasteChart(map);
    }

    public Observable<BrokeListResponse> sortingOrderList(String parent_id){
        Map<String, String> map = new TreeMap<>();
        map.put("parent_id", parent_id);
        return mUserRemoteData.sortingOrderList(map);
    }

    /**
     * Sends an empty map. nearbyNewSortingList below sends coordinates instead.
     */
    public Observable<BrokeListResponse> nearbySortingList(){
        TreeMap<String, String> map = new TreeMap<>();
        return mUserRemoteData.nearbySortingList(map);
    }

    public Observable<BrokeListResponse> nearbyNewSortingList(String longitude,String latitude){
        Map<String, String> map = new TreeMap<>();
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        return mUserRemoteData.nearbyNewSortingList(map);
    }

    /**我的回收中心列表*/
    public Observable<BrokeListResponse> myRecyclingStationList(){
        TreeMap<String, String> map = new TreeMap<>();
        return mUserRemoteData.myRecyclingStationList(map);
    }

    /**
     * stationId is sent under station_id, the key that pushStationNotice and addPhoto also use.
     */
    public Observable<StationDetailResponse> myRecyclingStationDetail(String stationId){
        Map<String, String> map = new TreeMap<>();
        map.put("station_id", stationId);
        return mUserRemoteData.myRecyclingStationDetail(map);
    }
    public Observable<DefaultResponse> pushStationNotice(String stationId, String content){
        Map<String, String> map = new TreeMap<>();
        map.put("station_id", stationId);
        map.put("content", content);
        return mUserRemoteData.pushStationNotice(map);
    }

    /**
     * photoPath is sent under img_ids, as a single string.
     */
    public Observable<DefaultResponse> deletePhoto(String photoPath){
        Map<String, String> map = new TreeMap<>();
        map.put("img_ids", photoPath);
        return mUserRemoteData.deletePhoto(map);
    }

    /**
     * photoPath goes under img_path and station_id identifies the station.
     */
    public Observable<DefaultResponse> addPhoto(String station_id, String photoPath){
        Map<String, String> map = new TreeMap<>();
        map.put("img_path", photoPath);
        map.put("station_id", station_id);
        return mUserRemoteData.addPhoto(map);
    }

    /**
     * date is sent under checkout_date.
     */
    public Observable<CheckOutResponse> getCheckoutRecord(String date) {
        Map<String, String> map = new TreeMap<>();
        map.put("checkout_date",date);
        return mUserRemoteData.getCheckoutRecord(map);
    }

    /**
     * Like assignUserList, asks for page 1 with limit 1000, so the full list comes in one page.
     */
    public Observable<RecyclerResponse> getBindRecycler() {
        Map<String, String> map = new TreeMap<>();
        map.put("page","1");
        map.put("limit","1000");
        return mUserRemoteData.getBindRecycler(map);
    }

    /**
     * bindRecycler below sends the same single key, so the two differ only in the remote call.
     */
    public Observable<DefaultResponse> unbindRecycler(String recycling_id) {
        Map<String, String> map = new TreeMap<>();
        map.put("recycling_id", recycling_id);
        return mUserRemoteData.unbindRecycler(map);
    }

    public Observable<DefaultResponse> bindRecycler(String recycling_id) {
        Map<String, String> map = new TreeMap<>();
        map.put("recycling_id", recycling_id);
        return mUserRemoteData.bindRecycler(map);
    }

    /**
     * The password key here is password, not the passwd used by register and login.
     */
    public Observable<DefaultResponse> addRecyclingUser(String phone, String name, String real_name, String password) {
        Map<String, String> map = new TreeMap<>();
        map.put("phone", phone);
        map.put("name", name);
        map.put("real_name", real_name);
        map.put("password", password);
        return mUserRemoteData.addRecyclingUser(map);
    }

    /**
     * key is sent under keywords. Results are capped at one page of 100, and an id entry is always
     * included.
     */
    public Observable<RecyclerResponse> waitingBindRecyclingUser(String key) {
        Map<String, String> map = new TreeMap<>();
        map.put("page","1");
        map.put("limit","100");
        map.put("id","");
        map.put("keywords",key);
        return mUserRemoteData.waitingBindRecyclingUser(map);
    }

    public Observable<CheckOutDetailResponse> getCheckOutDetail(String id) {
        Map<String, String> map = new TreeMap<>();
        map.put("id",id);
        return mUserRemoteData.getCheckOutDetail(map);
    }

    public Observable<PointLocationResponse> getPointLocation() {
        TreeMap<String, String> map = new TreeMap<>();
        return mUserRemoteData.getPointLocation(map);
    }

    public Observable<WarehouseStatisticsResponse> getWarehouseStatistics() {
        TreeMap<String, String> map = new TreeMap<>();
        return mUserRemoteData.getWarehouseStatistics(map);
    }

    /**
     * id and block_id are both always sent. getReserveClearedOrderDetail looks up by serial
     * instead.
     */
    public Observable<WaitClearedOrderDetailResponse> getClearedOrderDetail(String id,String block_id) {
        Map<String, String> map = new TreeMap<>();
        map.put("id",id);
        map.put("block_id",block_id);
        return mUserRemoteData.getClearedOrderDetail(map);
    }

    public Observable<WaitClearedOrderDetailResponse> getReserveClearedOrderDetail(String serial) {
        Map<String, String> map = new TreeMap<>();
        map.put("serial",serial);
        return mUserRemoteData.getReserveClearedOrderDetail(map);
    }

    public Observable<DefaultResponse> cancelReserveClearedOrder(String serial) {
        Map<String, String> map = new TreeMap<>();
        map.put("serial",serial);
        return mUserRemoteData.cancelReserveClearedOrder(map);
    }

    /**
     * Only the order serial is sent. Any position data comes back in the response.
     */
    public Observable<CarPositionResponse> carPosition(String serial) {
        Map<String, String> map = new TreeMap<>();
        map.put("serial",serial);
        return mUserRemoteData.carPosition(map);
    }

    /**
     * The range keys here are ctime_s and ctime_e. getHomeRecoveryStatistics uses start_time and
     * end_time plus block_id instead.
     */
    public Observable<RecoveryStatisticsResponse> getRecoveryStatistics(String dateStart, String dateEnd) {
        Map<String, String> map = new TreeMap<>();
        map.put("ctime_s",dateStart);
        map.put("ctime_e",dateEnd);
        return mUserRemoteData.getRecoveryStatistics(map);
    }

    /**
     * Returns the same response type that getBlockStatistics returns.
     */
    public Observable<RecoveryHomeStatisticsResponse> getHomeRecoveryStatistics(String dateStart, String dateEnd, String blockId) {
        Map<String, String> map = new TreeMap<>();
        map.put("start_time",dateStart);
        map.put("end_time",dateEnd);
        map.put("block_id",blockId);
        return mUserRemoteData.getHomeRecoveryStatistics(map);
    }

    /**
     * lon and lat go under longitude and latitude as given text.
     */
    public Observable<BulNewOrderResponse> getBulkNewOrder(String lon, String lat) {
        Map<String, String> map = new TreeMap<>();
        map.put("longitude",lon);
        map.put("latitude",lat);
        return mUserRemoteData.getBulkNewOrder(map);
    }

    /**
     * dateStart goes under day and blockId under camel-case blockId. getHomeRecoveryStatistics,
     * which returns the same type, uses block_id.
     */
    public Observable<RecoveryHomeStatisticsResponse> getBlockStatistics(String dateStart, String blockId) {
            Map<String, String> map = new TreeMap<>();
            map.put("day",dateStart);
            map.put("blockId",blockId);
        return mUserRemoteData.getBlockStatistics(map);
    }


    /**
     * address is sent under block_name, next to block_id.
     */
    public Observable<DefaultResponse> modifyPhoneInfo(String phone, String block_id, String address) {
        Map<String, String> map = new TreeMap<>();
        map.put("phone",phone);
        map.put("block_id",block_id);
        map.put("block_name",address);
        return mUserRemoteData.modifyPhoneInfo(map);
    }

    public Observable<WarehouseStatisticsDetailResponse> getWarehouseStatisticsDetail(String block_id) {
        Map<String, String> map = new TreeMap<>();
        map.put("block_id",block_id);
        return mUserRemoteData.getWarehouseStatisticsDetail(map);
    }

    /**
     * getPackedList below sends the same single block_id key.
     */
    public Observable<InventoryRecordResponse> getUnpackedList(String block_id) {
        Map<String, String> map = new TreeMap<>();
        map.put("block_id",block_id);
        return mUserRemoteData.getUnpackedList(map);
    }

    public Observable<InventoryRecordResponse> getPackedList(String block_id) {
        Map<String, String> map = new TreeMap<>();
        map.put("block_id",block_id);
        return mUserRemoteData.getPackedList(map);
    }

    /**
     * All three keys are camel case here, while many nearby calls use snake case.
     */
    public Observable<DefaultResponse> submitCleared(String recyclingId, String categoryId, String blockId) {
        Map<String, String> map = new TreeMap<>();
        map.put("recyclingId",recyclingId);
        map.put("categoryId",categoryId);
        map.put("blockId",blockId);
        return mUserRemoteData.submitCleared(map);
    }

    public Observable<PackageResponse> getPackageDetail(String recyclingId, String  blockId) {
        Map<String, String> map = new TreeMap<>();
        map.put("recyclingId",recyclingId);
        map.put("blockId",blockId);
        return mUserRemoteData.getPackageDetail(map);
    }

    /**
     * data must be non-null and hold province, city and district, because toString is called on
     * each value. A missing key throws NullPointerException before any request is built.
     */
    public Observable<ReviewResponse> registerReview(Bundle data) {
            Map<String, String> map = new TreeMap<>();
            map.put("province", data.get("province").toString());
            map.put("city", data.get("city").toString());
            map.put("district",data.get("district").toString());
        return mUserRemoteData.registerReview(map);
    }

    /**
     * Builds the same three keys as registerReview, with the same need for all three to be
     * present.
     */
    public Observable<DefaultResponse> bindArea(Bundle data) {
        Map<String, String> map = new TreeMap<>();
        map.put("province", data.get("province").toString());
        map.put("city", data.get("city").toString());
        map.put("district",data.get("district").toString());
        return mUserRemoteData.bindArea(map);
    }

    public Observable<RecyclingWarehouseResponse.WarehouseDetailResponse> getWarehouseList() {
        return mUserRemoteData.getWarehouseList();
    }

    /**
     * parent_id is an int and is converted to decimal text, so 7 becomes "7".
     */
    public Observable<RecyclingWarehouseResponse.WarehouseDetailResponse> getWarehouseListDetails(int parent_id) {
        Map<String, String> map = new TreeMap<>();
        map.put("parent_id",parent_id+"");
        return mUserRemoteData.getWarehouseListDetails(map);
    }

    /**
     * id is joined with empty text, so a null id is sent as "null".
     */
    public Observable<OpenOrderResponse> getReceivePreviewList(String id) {

        Map<String, String> map = new TreeMap<>();
        map.put("id",id+"");
        return mUserRemoteData.getReceivePreviewList(map);
    }

    /**
     * verfyPsw goes under verify_code and psw under passwd. id is always included, even when it is
     * null.
     */
    public Observable<ResetPswResponse> resetPassword(String phone, String verfyPsw, String psw, String id){

        Map<String, String> map = new TreeMap<>();
        map.put("phone",  phone);
        map.put("verify_code",  verfyPsw);
        map.put("passwd",  psw);
        map.put("id",  id);
        return mUserRemoteData.resetPassword(map);
    }


    /**
     * The code goes under the key veriftcode, spelled as it appears in the code.
     */
    public Observable<DefaultResponse>checkoutCode(String phone, String veriftcode){

        Map<String, String> map = new TreeMap<>();
        map.put("phone",  phone);
        map.put("veriftcode",  veriftcode);

        return mUserRemoteData.checkoutCode(map);
    }

    public Observable<DefaultResponse>getVerifyCode(String phone){

        Map<String, String> map = new TreeMap<>();
        map.put("phone",  phone);

        return mUserRemoteData.getVerifyCode(map);
    }

    /**
     * Both pay_passwd and verify_code are always sent.
     */
    public Observable<DefaultResponse>setPayPassword(String pay_passwd, String verify_code){
        Map<String, String> map = new TreeMap<>();
        map.put("pay_passwd",  pay_passwd);
        map.put("verify_code",  verify_code);

        return mUserRemoteData.setPayPassword(map);
    }

    public Observable<SortOrderDetailsResponse> getSortingOrderDetail(String serial) {
        Map<String, String> map = new TreeMap<>();
        map.put("serial",  serial);
        return mUserRemoteData.getSortingOrderDetail(map);
    }

    public Observable<SortingPeriodResponse> visitingPeriodList() {
        return mUserRemoteData.visitingPeriodList();
    }

    public Observable<SortingPeriodResponse> getAppSortingTime() {
        return mUserRemoteData.getAppSortingTime();
    }

    /**
     * time is sent under visiting_day.
     */
    public Observable<DefaultResponse> sortingModifyVisiting(String time,String serial) {
        Map<String, String> map = new TreeMap<>();
        map.put("visiting_day",time);
        map.put("serial",serial);
        return mUserRemoteData.sortingModifyVisiting(map);
    }

    public Observable<DefaultResponse> sortingCancelOrder(String serial) {
        Map<String, String> map = new TreeMap<>();
        map.put("serial",serial);
        return mUserRemoteData.sortingCancelOrder(map);
    }

    public Observable<DefaultResponse> sortingConfirmVisit(String recycling_id, String serial) {
        Map<String, String> map = new TreeMap<>();
        map.put("serial",serial);
        map.put("recycling_id",recycling_id);
        return mUserRemoteData.sortingConfirmVisit(map);
    }

    /**
     * limit is the page size and goes under page_num. recycling_id is added only when it is
     * non-null, unlike the unfinished, finished and cancelled lists below, which never send it.
     */
    public Observable<SortOrderListResponse> sortingAllList(String recycling_id,int page,int limit) {
        Map<String, String> map = new TreeMap<>();
        map.put("page",page +"");
        map.put("page_num",limit +"");
        if (recycling_id != null) map.put("recycling_id", recycling_id);
        return mUserRemoteData.sortingAllList(map);
    }

    public Observable<SortOrderListResponse> sortingUnfinishedList(int page,int limit) {
        Map<String, String> map = new TreeMap<>();
        map.put("page",page +"");
        map.put("page_num",limit +"");
        return mUserRemoteData.sortingUnfinishedList(map);
    }

    public Observable<SortOrderListResponse> sortingFinishList(int page,int limit) {
        Map<String, String> map = new TreeMap<>();
        map.put("page",page +"");
        map.put("page_num",limit +"");
        return mUserRemoteData.sortingFinishList(map);
    }

    public Observable<SortOrderListResponse> sortingCancelList(int page,int limit) {
        Map<String, String> map = new TreeMap<>();
        map.put("page",page +"");
        map.put("page_num",limit +"");
        return mUserRemoteData.sortingCancelList(map);
    }

    public Observable<SortingListResponse> getSortingList()  {
        return mUserRemoteData.getSortingList();
    }

    /**
     * sorting_id is always sent. name is added only when it is non-null, so a null name requests
     * the list without a name filter key.
     */
    public Observable<SortingListResponse> getSortingCategoryList(String id,String name)  {
        Map<String, String> map = new TreeMap<>();
        map.put("sorting_id",id);
        if (name!=null){
            map.put("name",name);
        }
        return mUserRemoteData.getSortingCategoryList(map);
    }

    public Observable<RecyclingWarehouseResponse.SortingStationCategoryResponse> getSortingWarehouseCategoryList(String id)  {
        Map<String, String> map = new TreeMap<>();
        map.put("sorting_id",id);

        return mUserRemoteData.getSortingWarehouseCategoryList(map);
    }


    public Observable<SortingListResponse> getSortingCategorySelectList(String id)  {
        Map<String, String> map = new TreeMap<>();
        map.put("sorting_id",id);

        return mUserRemoteData.getSortingCategorySelectList(map);
    }

    public Observable<SortingListResponse> getWarehouseWasteList()  {
        return mUserRemoteData.getWarehouseWasteList();
    }

    public Observable<ResourceCategoryResponse> getPackWasteList()  {
        return mUserRemoteData.getPackWasteList();
    }

    /**
     * code goes under package_code and second_id under its own name.
     */
    public Observable<PackResponse> getPackageInfo(String code,String second_id) {
        Map<String, String> map = new TreeMap<>();
        map.put("package_code",code);
        map.put("second_id",second_id);

        return mUserRemoteData.getPackageInfo(map);
    }

    /**
     * Both values are fixed literals, so every call sends the same two keys.
     */
    public Observable<UpdateResponse> versionUpdate()  {
        Map<String, String> map = new TreeMap<>();
        map.put("deviceType", "2");
        map.put("appType", "2");
        return mUserRemoteData.versionUpdate(map);
    }

    /**
     * secondId goes under categoryId, deviceId under deviceNum and own_category_id under
     * ownCategoryId. All five keys are always present.
     */
    public Observable<PackResponse> submitPackageInfo(String weight,String secondId,String deviceId,String recyclingId,String own_category_id) {
        Map<String, String> map = new TreeMap<>();
        map.put("weight",weight);
        map.put("recyclingId",recyclingId);
        map.put("categoryId", secondId);
        map.put("deviceNum",deviceId);
        map.put("ownCategoryId", own_category_id);
        return mUserRemoteData.submitPackageInfo(map);
    }

    /**
     * own_category_id is sent under ope_cate_id.
     */
    public Observable<CategorySubmitResponse> mapFrontendCategory(String own_category_id) {
        Map<String, String> map = new TreeMap<>();
        map.put("ope_cate_id",own_category_id);
        return mUserRemoteData.mapFrontendCategory(map);
    }

    /**
     * Adds a fixed platform literal beside the five caller values. confirmClear adds the same
     * literal.
     */
    public Observable<ClearingOrderResponse.ConfirmOperationResponse> addClearingOrder(String recycling_id, String fictitious_num, String order_weight, String own_id, String device_num) {
        Map<String, String> map = new TreeMap<>();
        map.put("recycling_id", recycling_id);
        map.put("fictitious_num", fictitious_num);
        map.put("order_weight", order_weight);
        map.put("own_id", own_id);
        map.put("device_num", device_num);
        map.put("platform", "2");
        return mUserRemoteData.addClearingOrder(map);
    }

    /**
     * Sends no recycling_id or platform, only weight, second_id and device_num.
     */
    public Observable<ClearingOrderResponse.ConfirmOperationResponse> addWarehouseSubOrder(String weight, String second_id, String device_num) {
        Map<String, String> map = new TreeMap<>();
        map.put("weight", weight);
        map.put("second_id", second_id);
        map.put("device_num", device_num); //设备号

        return mUserRemoteData.addWarehouseSubOrder(map);
    }

    /**
     * Identifies the sub-order by serial and also sends order_price and order_weight as given.
     */
    public Observable<ClearingOrderResponse.ConfirmOperationResponse> deleteSuborder(String recycling_id, String fictitious_num, String order_price, String order_weight, String serial) {
        Map<String, String> map = new TreeMap<>();
        map.put("recycling_id", recycling_id);
        map.put("fictitious_num", fictitious_num);
        map.put("order_price", order_price);
        map.put("order_weight", order_weight);
        map.put("serial", serial);
        return mUserRemoteData.deleteSuborder(map);
    }

    public Observable<ClearingOrderResponse.ConfirmOperationResponse> deleteCleanOrder(String recycling_id, String fictitious_num) {
        Map<String, String> map = new TreeMap<>();
        map.put("recycling_id", recycling_id);
        map.put("fictitious_num", fictitious_num);
        return mUserRemoteData.deleteCleanOrder(map);
    }

    public Observable<SortingCatSearchResponse> getSortingSearchCategoryList() {
        TreeMap<String, String> map = new TreeMap<>();
        return mUserRemoteData.getSortingSearchCategoryList(map);
    }

    /**
     * This call keys on fictitious_num, while getClearanceDetail and getDeclaration key on
     * transport_code. All three return the same response type.
     */
    public Observable<ClearingOrderResponse.ClearingDetailResponse> getClearanceDetailList(String recycling_id, String fictitious_num) {
        Map<String, String> map = new TreeMap<>();
        map.put("recycling_id", recycling_id);
        map.put("fictitious_num", fictitious_num);

        return mUserRemoteData.getClearanceDetailList(map);
    }

    public Observable<ClearingOrderResponse.ClearingDetailResponse> getClearanceDetail(String recycling_id, String transport_code) {
        Map<String, String> map = new TreeMap<>();
        map.put("recycling_id", recycling_id);
        map.put("transport_code", transport_code);

        return mUserRemoteData.getClearanceDetail(map);
    }

    public Observable<ClearingOrderResponse.ClearingDetailResponse> getWaitWarehousingDetail(String serial) {
        Map<String, String> map = new TreeMap<>();
        map.put("serial",serial);
        return mUserRemoteData.getWaitWarehousingDetail(map);
    }

    public Observable<DefaultResponse> confirmWarehousing(String serial) {
        Map<String, String> map = new TreeMap<>();
        map.put("serial", serial);
        return mUserRemoteData.confirmWarehousing(map);
    }

    public Observable<ClearingOrderResponse.ClearingDetailResponse> getDeclaration(String recycling_id, String transport_code) {
        Map<String, String> map = new TreeMap<>();
        map.put("recycling_id", recycling_id);
        map.put("transport_code", transport_code);

        return mUserRemoteData.getDeclaration(map);
    }

    public Observable<ClearingOrderResponse.ClearingDetailResponse> getWarehouseScreen(String parent_id, String sorting_id) {
        Map<String, String> map = new TreeMap<>();
        map.put("parent_id", parent_id);
        map.put("sorting_id", sorting_id);

        return mUserRemoteData.getWarehouseScreen(map);
    }

    /**
     * Sends no paging keys, unlike cleanOrderList below.
     */
    public Observable<OrderListResponse> waitOrderList(String recycling_id){
        Map<String, String> map = new TreeMap<>();
        map.put("recycling_id",recycling_id);
        return mUserRemoteData.waitOrderList(map);
    }


    /**
     * pageSize goes under limit. page becomes decimal text.
     */
    public Observable<OrderListResponse> cleanOrderList(String recycling_id,int page,int pageSize){
        Map<String, String> map = new TreeMap<>();
        map.put("recycling_id",recycling_id);
        map.put("page",page +"");
        map.put("limit",  pageSize +"");
        return mUserRemoteData.cleanOrderList(map);
    }


    /**
     * recyclingId is camel case here, and status is always sent, even when it is null.
     */
    public Observable<ClearedOrderListResponse> getClearedOrderList(String recyclingId, String status, int page, int pageSize) {

        Map<String, String> map = new TreeMap<>();
        map.put("recyclingId",recyclingId);
        map.put("status",status);
        map.put("page",page +"");
        map.put("limit",  pageSize +"");
        return mUserRemoteData.getClearedOrderList(map);
    }

    /**
     * mainSerial is sent under main_serial.
     */
    public Observable<ClearedOrderDetailResponse> queryClearedOrderDetail(String serial, String mainSerial) {

        Map<String, String> map = new TreeMap<>();
        map.put("serial",serial);
        map.put("main_serial",mainSerial);

        return mUserRemoteData.queryClearedOrderDetail(map);
    }

    public Observable<ClearedOrderDetailResponse> queryReserveClearedOrderDetail(String serial) {

        Map<String, String> map = new TreeMap<>();
        map.put("serial",serial);

        return mUserRemoteData.queryReserveClearedOrderDetail(map);
    }

    public Observable<TransportOrderResponse> getTransportOrderList(String serial) {

        Map<String, String> map = new TreeMap<>();
        map.put("serial",serial);

        return mUserRemoteData.getTransportOrderList(map);
    }

    public Observable<GoodsDetailResponse> queryGoodsDetail(String serial) {

        Map<String, String> map = new TreeMap<>();
        map.put("serial",serial);

        return mUserRemoteData.queryGoodsDetail(map);
    }

    /**
     * serial, cateId and batch are all always sent.
     */
    public Observable<PackStatusDetailResponse> queryPackStatusDetail(String serial, String cateId, String batch) {

        Map<String, String> map = new TreeMap<>();
        map.put("serial",serial);
        map.put("cateId",cateId);
        map.put("batch",batch);

        return mUserRemoteData.queryPackStatusDetail(map);
    }

    public Observable<DefaultResponse> makeAppeal(String recyclingId, String serial, String cateId, String content) {

        Map<String, String> map = new TreeMap<>();
        map.put("recyclingId",recyclingId);
        map.put("serial",serial);
        map.put("cateId",cateId);
        map.put("content",content);

        return mUserRemoteData.makeAppeal(map);
    }

    /**
     * transFormerCode is sent under batch, the same key queryPackStatusDetail uses.
     */
    public Observable<DefaultResponse> makeConfirm(String recyclingId, String serial, String cateId, String transFormerCode) {

        Map<String, String> map = new TreeMap<>();
        map.put("recyclingId",recyclingId);
        map.put("serial",serial);
        map.put("cateId",cateId);
        map.put("batch",transFormerCode);

        return mUserRemoteData.makeConfirm(map);
    }

    public Observable<ClearedOrderListResponse> getSubscribeClearedOrderList(String recyclingId) {

        Map<String, String> map = new TreeMap<>();
        map.put("recyclingId",recyclingId);

        return mUserRemoteData.getSubscribeClearedOrderList(map);
    }

    /**
     * sorting_id must be non-null, because equals is called on it. Empty text leaves sorting_id
     * out, while any other text adds it.
     */
    public Observable<SortingCarResponse> getSortingCar(String recycling_id, String fictitious_num ,String sorting_id) {
        Map<String, String> map = new TreeMap<>();
        map.put("recycling_id", recycling_id);
        map.put("fictitious_num", fictitious_num);
        if (!sorting_id.equals("")){
            map.put("sorting_id", sorting_id);
        }
        return mUserRemoteData.getSortingCar(map);
    }

    /**
     * Adds the fixed platform literal. confirmWarehouseClear below sends none.
     */
    public Observable<ClearingOrderResponse.ConfirmOperationResponse> confirmClear(String recycling_id, String fictitious_num, String transport_code) {
        Map<String, String> map = new TreeMap<>();
        map.put("recycling_id", recycling_id);
        map.put("fictitious_num", fictitious_num);
        map.put("platform", "2");
        map.put("transport_code", transport_code);

        return mUserRemoteData.confirmClear(map);
    }

    public Observable<ClearingOrderResponse.ConfirmOperationResponse> confirmWarehouseClear(String id, String sorting_id, String transport_code) {
        Map<String, String> map = new TreeMap<>();
        map.put("id", id);
        map.put("sorting_id", sorting_id);
        map.put("transport_code", transport_code);

        return mUserRemoteData.confirmWarehouseClear(map);
    }

    /**
     * Passes key, coordsys and locations unchanged. Nothing here builds or checks the locations
     * string.
     */
    public Observable<GeocodeBean>CONVERT(String  key,String  coordsys, String  locations ){

        Map<String, String> map = new TreeMap<>();
        map.put("key",  key);
        map.put("coordsys",   coordsys);
        map.put("locations",locations);

        return mUserRemoteData.CONVERT(map);
    }

    public Observable<CategoryWasteListResponse> getSortingDetail(String id) {
        Map<String, String> map = new TreeMap<>();
        map.put("id",id);
        return mUserRemoteData.getSortingDetail(map);
    }

    public Observable<SortingListResponse>getSortingCategory(){


        TreeMap<String, String> map = new TreeMap<>();
       return mUserRemoteData.getSortingCategory(map);
    }

    public Observable<WarehouseResponse> getWareHouseList(String recycling_id) {
        Map<String, String> map = new TreeMap<>();

        map.put("recycling_id",recycling_id);
        return mUserRemoteData.getWareHouseList(map);
    }

    public Observable<SimpleResponse> deleteWarehouse(String recycling_id, String id) {
        Map<String, String> map = new TreeMap<>();
        map.put("recycling_id",recycling_id);
        map.put("id",id);
        return mUserRemoteData.deleteWarehouse(map);
    }

    /**
     * The day argument is sent under the key id.
     */
    public Observable<SimpleResponse> deletePackLabel(String day) {
        Map<String, String> map = new TreeMap<>();
        map.put("id",day);
        return mUserRemoteData.deletePackLabel(map);
    }
    public Observable<SimpleResponse> unpackedCancel(String block_id, String second_id) {
        Map<String, String> map = new TreeMap<>();
        map.put("block_id",block_id);
        map.put("second_id",second_id);
        return mUserRemoteData.unpackedCancel(map);
    }

    /**
     * Asks for page 1 with limit 1000, so all months come in one response.
     */
    public Observable<BzjMonthListResponse> BzjMonthList( ){
        Map<String, String> map = new TreeMap<>(); 
        map.put("page", "1");
        map.put("limit", "1000");
        return mUserRemoteData.BzjMonthList(map);
    }

    public Observable<SuppliesResponse> getBlockGoodsList(String blockId,String goodsType){
        Map<String, String> map = new TreeMap<>();
        map.put("blockId", blockId);
        map.put("goodsType", goodsType);
            return mUserRemoteData.getBlockGoodsList(map);
    }

    public Observable<SuppliesGoodsInfoResponse> getGoodsInfoList(String blockId,String applyType){
        Map<String, String> map = new TreeMap<>();
        map.put("blockId", blockId);
        map.put("applyType", applyType);
        return mUserRemoteData.getGoodsInfoList(map);
    }
    /**
     * item is passed as given. addRepairGoodsApply below builds the same two keys for a different
     * remote call.
     */
    public Observable<DefaultResponse> addGoodsApply(String blockId,String item){
        Map<String, String> map = new TreeMap<>();
        map.put("item", item);
        map.put("blockId", blockId);
        return mUserRemoteData.addGoodsApply(map);
    }
    public Observable<DefaultResponse> addRepairGoodsApply(String blockId,String  item){
        Map<String, String> map = new TreeMap<>();
        map.put("item", item);
        map.put("blockId", blockId);
        return mUserRemoteData.addRepairGoodsApply(map);
    }

    /**
     * itemOneId is sent under goodsName.
     */
    public Observable<SuppliesGoodsSpecsResponse> getGoodsInfoNormsList(String blockId,String itemOneId){

        Map<String, String> map = new TreeMap<>();
        map.put("blockId", blockId);
        map.put("goodsName", itemOneId);
        return mUserRemoteData.getGoodsInfoNormsList(map);
    }

    /**
     * pageSize goes under limit. getBlockRepairList below builds the identical four keys.
     */
    public Observable<HistoryRecordResponse> getBlockApplyList(String blockId,String status,
                                                               String page,String pageSize){
        Map<String, String> map = new TreeMap<>();
        map.put("status", status);
        map.put("page", page);
        map.put("limit", pageSize);
        map.put("blockId", blockId);
        return mUserRemoteData.getBlockApplyList(map);
    }

    public Observable<CategoryTypeCancelReasonResponse>getCancelReason(String type){
        Map<String, String> map = new TreeMap<>();
        map.put("type",  type);

        return mUserRemoteData.getCancelReason(map);
    }

    public Observable<HistoryRecordResponse> getBlockRepairList(String blockId,String status,
                                                               String page,String pageSize){
        Map<String, String> map = new TreeMap<>();
        map.put("status", status);
        map.put("page", page);
        map.put("limit", pageSize);
        map.put("blockId", blockId);
        return mUserRemoteData.getBlockRepairList(map);
    }
    public Observable<SuppliesDetailResponse> getSuppliesRepairDetail(String serial) {
        Map<String, String> map = new TreeMap<>();
        map.put("serial", serial);
        return mUserRemoteData.getSuppliesRepairDetail(map);
    }
    public Observable<SuppliesDetailResponse> getSuppliesApplyDetail(String serial) {
        Map<String, String> map = new TreeMap<>();
        map.put("serial", serial);
        return mUserRemoteData.getSuppliesApplyDetail(map);
    }
    /**
     * reason_content is sent under reasonContent. All three keys are always present.
     */
    public Observable<DefaultResponse> setApplyOperate(String serial,String operateType, String reason_content) {
        Map<String, String> map = new TreeMap<>();
        map.put("serial", serial);
        map.put("operateType", operateType);
        map.put("reasonContent", reason_content);
        return mUserRemoteData.setApplyOperate(map);
    }


    /**
     * Asks for page 1 with limit 1000 for the given month.
     */
    public Observable<BzjMonthResponse> BzjList(String month) {
        Map<String, String> map = new TreeMap<>();
        map.put("page", "1");
        map.put("limit", "1000");
        map.put("month", month);
        return mUserRemoteData.BzjList(map);
    }

    public Observable<BzjDetailResponse> getBzjDetail(String serial, String firstId) {
        Map<String, String> map = new TreeMap<>();
        map.put("serial", serial);
        map.put("firstId", firstId);
        return mUserRemoteData.getBzjDetail(map);
    }

    /**
     * The page size is fixed at 200 on page 1, so only the first 200 entries are fetched.
     */
    public Observable< BzjSubDetailResponse >getBzjOrderDetail(String type, String serial, String firstId){
        Map<String, String> map = new TreeMap<>();
        map.put("page", "1");
        map.put("limit", "200");
        map.put("type", type);
        map.put("serial", serial);
        map.put("firstId", firstId);
        return mUserRemoteData.getBzjOrderDetail(map);
    }

    /**
     * time goes under visiting_day and code under category.
     */
    public Observable<SimpleResponse> sortingSubscribe(String recycling_id, String sorting_id, String time, String code) {
        Map<String, String> map = new TreeMap<>();
        map.put("visiting_day",time);
        map.put("category",code);
        map.put("recycling_id",recycling_id);
        map.put("sorting_id", sorting_id);
        return mUserRemoteData.sortingSubscribe(map);
    }

    /**
     * Shares the thirdPay remote call with wxPay, and the two differ only in the pay_platform
     * literal. amount is added only when it is non-null.
     */
    public Observable<WxPayResponse> aliPay(String recycling_id, String serial, String amount) {
        Map<String,String> map = new TreeMap<>();
        map.put("serial", serial);
        map.put("recycling_id", recycling_id);
        map.put("pay_platform","AliPay");
        if (amount != null){
            map.put("amount",amount);
        }
        return mUserRemoteData.thirdPay(map);
    }

    /**
     * Builds the same map as aliPay except for the pay_platform literal.
     */
    public Observable<WxPayResponse> wxPay(String recycling_id, String serial, String amount) {
        Map<String,String> map = new TreeMap<>();
        map.put("serial", serial);
        map.put("recycling_id", recycling_id);
        map.put("pay_platform","WxPay");
        if (amount != null){
            map.put("amount",amount);
        }
        return mUserRemoteData.thirdPay(map);
    }

    public Observable<UserDataResponse>getUserInfo (){

        return mUserRemoteData.getUserInfo();
    }

    public Observable<TaxProtocolResponse>getTaxProtocol(){

        return mUserRemoteData.getTaxProtocol();
    }

    /**
     * All three values are sent under their camel-case names.
     */
    public Observable<DefaultResponse>pushRegister(String userType, String userId, String deviceToken){

        Map<String, String> map = new TreeMap<>();
        map.put("userType",userType);
        map.put("userId",userId);
        map.put("deviceToken",deviceToken);

        return mUserRemoteData.pushRegister(map);
    }

    /**
     * isAgree is sent under is_agree, with no check of its value.
     */
    public Observable<DefaultResponse> setAgreeTaxMode(String isAgree) {
        Map<String,String> map = new TreeMap<>();
        map.put("is_agree", isAgree);
        return mUserRemoteData.setAgreeTaxMode(map);
    }

    public Observable<ServiceAreaResponse> allServiceDistrict( ){

        TreeMap<String, String> map = new TreeMap<>();
        return mUserRemoteData.allServiceDistrict(map);
    }
    /**
     * protocol_id is a fixed "1". agreeProtocol below sends the same id.
     */
    public Observable<ProtocolResponse> protocol() {
        Map<String, String> map = new TreeMap<>();
        map.put("protocol_id", "1");
        return mUserRemoteData.protocol(map);
    }

    public Observable<DefaultResponse> agreeProtocol() {
        Map<String, String> map = new TreeMap<>();
        map.put("protocol_id", "1");
        return mUserRemoteData.agreeProtocol(map);
    }

    public Observable<DefaultResponse> getConfigInfo() {
        return mUserRemoteData.getConfigInfo();
    }
    /**
     * The district argument is sent under block_id.
     */
    public Observable<ServicePointResponse> getServiceInfo(String district) {
        Map<String, String> map = new TreeMap<>();
        map.put("block_id", district);
        return mUserRemoteData.getServiceInfo(map);
    }
    public Observable<StationResponse> getStationInfo(String longitude, String latitude) {
        Map<String, String> map = new TreeMap<>();
        map.put("longitude",  longitude );
        map.put("latitude",   latitude);
        return mUserRemoteData.getStationInfo(map);
    }

    /**
     source pc
     weather_type observe
     */
    public Observable<WeatherResponse>weather( String  province,String  city, String  county  ){

        // Beyond the two fixed values, province, city and county are passed as given.
        Map<String, String> map = new TreeMap<>();
        map.put("source",  "pc");
        map.put("weather_type",   "observe");
        map.put("province",  province);
        map.put("city",   city);
        map.put("county",   county);

        return mUserRemoteData.weather(map);
    }

    public Observable<DefaultResponse> orderNotice() {
        return mUserRemoteData.orderNotice();
    }

    public Observable<H5Response> getEventH5() {
        return mUserRemoteData.getEventH5();
    }

    public Observable<H5Response> getEventCode() {
        return mUserRemoteData.getEventCode();
    }

    public Observable<InvitationResponse> invitation() {

        return mUserRemoteData.invitation();
    }

    /**
     * type is a fixed "0", so the call takes no input.
     */
    public Observable<ChangeRateResponse> onProportion() {
        Map<String, String> map = new TreeMap<>();
        map.put("type", "0");
        return mUserRemoteData.onProportion(map);
    }

    /**
     * serial1 goes under workshop_img and serial2 under storeroom_img. The coordinates are sent as
     * given text.
     */
    public Observable<DefaultResponse> clockStation(String serial1, String serial2, String block_id, String lon, String lat) {
        Map<String, String> map = new TreeMap<>();
        map.put("block_id", block_id);
        map.put("workshop_img", serial1);
        map.put("storeroom_img", serial2);
        map.put("longitude", lon);
        map.put("latitude", lat);

        return mUserRemoteData.clockStation(map);
    }

    /**
     * Builds a form-type multipart body with a recyclingId field and a file part named after the
     * file, then passes the body's parts list instead of the body.
     */
    public Observable<CameraResponse> uploadCameraImage(File file, String recyclingId) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // The file's bytes are read when the request body is written, not here, so the file must
        // still exist when the request runs.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        builder.addFormDataPart("recyclingId",recyclingId);
        builder.addFormDataPart("file", file.getName(), requestBody);
        // Parts keep the order in which they were added: recyclingId first, then file.
        return mUserRemoteData.uploadCameraImage(builder.build().parts());
    }

    /**
     * Builds the same two parts as uploadCameraImage, then adds categoryName as a third part.
     */
    public Observable<DefaultResponse> backUpCameraImage(File file, String recyclingId,String categoryName) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        builder.addFormDataPart("recyclingId",recyclingId);
        builder.addFormDataPart("file", file.getName(), requestBody);
        builder.addFormDataPart("categoryName", categoryName);
        return mUserRemoteData.backUpCameraImage(builder.build().parts());
    }

    public Observable<BillDetailResponse> getBillDetail(String serial) {
        Map<String, String> map = new TreeMap<>();
        map.put("serial", serial);
        return mUserRemoteData.getBillDetail(map);
    }

    /**
     * is_income must be non-null, because isEmpty is called on it. Empty text leaves the key out.
     * Example: page 1, limit 10 and is_income "" send page, limit and time only.
     */
    public Observable<BillRecordResponse> getBillRecord(int page,int limit,String time,String is_income) {
        Map<String, String> map = new TreeMap<>();
        map.put("page", page + "");
        map.put("limit", limit + "");
        map.put("time",time);
        if (!is_income.isEmpty()) {
            map.put("is_income", is_income);
        }
        return mUserRemoteData.getBillRecord(map);
    }

    /**
     * All nine keys are always sent. Null text arguments stay as null values, and page and limit
     * become decimal text.
     */
    public Observable<WarehouseRecordResponse> packedInputBound(int page, int limit, String dateType, String type, String blockId, String month,
                                                                String startTime, String endTime, String checkValue) {
        Map<String, String> map = new TreeMap<>();
        map.put("page", page + "");
        map.put("limit", limit + "");
        map.put("date_type",dateType);
        map.put("type",type);
        map.put("month",month);
        map.put("block_id",blockId);
        map.put("start_time",startTime);
        map.put("end_time",endTime);
        map.put("check_value",checkValue);

        return mUserRemoteData.packedInputBound(map);
    }

    /**
     * Builds the same page, limit and time as getBillRecord, with no is_income.
     */
    public Observable<BillRecordResponse> getBillPending(int page,int limit,String time) {
        Map<String, String> map = new TreeMap<>();
        map.put("page", page + "");
        map.put("limit", limit + "");
        map.put("time",time);

        return mUserRemoteData.getBillPending(map);
    }

    public Observable<UserDataResponse> getUserAddress() {
        return mUserRemoteData.getUserAddress();
    }

    public Observable<NormalResponse> modUserAvatar(String avatar) {
        Map<String, String> map = new TreeMap<>();
        map.put("avatar", avatar);
        return mUserRemoteData.modUserAvatar(map);
    }

    public Observable<DefaultResponse> modifyName(String userName) {
        Map<String, String> map = new TreeMap<>();
        map.put("name", userName);
        return mUserRemoteData.modifyName(map);
    }

    /**
     * The new phone, the code and oldphone are all always sent.
     */
    public Observable<DefaultResponse> modifyPhone(String phone, String verifyCode, String oldphone) {
        Map<String, String> map = new TreeMap<>();
        map.put("phone", phone);
        map.put("verify_code", verifyCode);
        map.put("oldphone", oldphone);
        return mUserRemoteData.modifyPhone(map);
    }

    public Observable<MyBlanceResponse> myBalance() {
        return mUserRemoteData.myBalance();
    }

    public Observable<BindpayTypeResponse> isBindPayType() {
        return mUserRemoteData.isBindPayType();
    }

    /**
     * The page size goes under page_num and month only when it is non-null. warehouseRecord below
     * uses limit for the page size instead.
     */
    public Observable<AccountRecordResponse> accountRecord(String month, int page, int pageNumber) {
        Map<String, String> map = new TreeMap<>();
        map.put("page", page + "");
        map.put("page_num", pageNumber + "");
        if (month != null) {
            map.put("month", month);
        }
        return mUserRemoteData.accountRecord(map);
    }
    public Observable<AccountRecordResponse> warehouseRecord(String month, int page, int pageNumber) {
        Map<String, String> map = new TreeMap<>();
        map.put("page", page + "");
        map.put("limit", pageNumber + "");
        if (month != null) {
            map.put("month", month);
        }
        return mUserRemoteData.warehouseRecord(map);
    }

    public Observable<NormalResponse> unbindBankCard(String id) {
        Map<String, String> map = new TreeMap<>();
        map.put("id", id);
        return mUserRemoteData.unbindBankCard(map);
    }

    public Observable<BankResponse> getBankList() {
        return mUserRemoteData.getBankList();
    }

    public Observable<MyBankCardResponse> getMyBankCard() {
        return mUserRemoteData.getMyBankCard();
    }

    /**
     * withDrawType is sent under platform, password under pay_password and id under id.
     */
    public Observable<NormalResponse> withDraw(String withDrawType,String id, String amount,String password) {
        Map<String, String> map = new TreeMap<>();
        map.put("id", id);
        map.put("amount", amount);
        map.put("pay_password", password);
        map.put("platform", withDrawType);
        // The type is joined with empty text for the log, so null prints as "null". The log does
        // not affect the request.
        Log.e("withdraw", withDrawType + "");
        return mUserRemoteData.withDraw(map);
    }

    public Observable<AliBindBean>aliBind (){
        TreeMap<String, String> map = new TreeMap<>();
        return mUserRemoteData.aliBind(map);
    }

    /**
     * authInfo is passed under its own name without parsing.
     */
    public Observable<AliBindBean>aliAuth (String authInfo){

        Map<String, String> map = new TreeMap<>();
        map.put("authInfo",authInfo);
        return mUserRemoteData.aliAuth(map);
    }

    /**
     * id goes under recycling_id and channel under pay_platform.
     */
    public Observable<ReChargeResponse> recharge(String id, String amount, String channel) {
        Map<String, String> map = new TreeMap<>();
        map.put("recycling_id", id);
        map.put("amount",amount);
        map.put("pay_platform", channel);
        return mUserRemoteData.recharge(map);
    }

    /**
     * bankNumber goes under bank_number and name under cardholder.
     */
    public Observable<NormalResponse> addBankCard(String bankId,String bankNumber,String name) {
        Map<String, String> map = new TreeMap<>();
        map.put("bank_id", bankId);
        map.put("bank_number",bankNumber);
        map.put("cardholder", name);
        return mUserRemoteData.addBankCard(map);
    }

    /**
     * Sends phone, verify_code and passwd only.
     */
    public Observable<NormalResponse> updatePwd(String phone,String type,String verify_code,String passwd) {
        Map<String, String> map = new TreeMap<>();
        map.put("phone", phone);
        map.put("verify_code",verify_code);
        map.put("passwd",passwd);

        return mUserRemoteData.updatePwd(map);
    }

    public Observable<RecyclingInfoResponse> getRecyclingInfo(String id, String phone) {
        Map<String, String> map = new TreeMap<>();
        map.put("id", id);
        map.put("phone",phone);

        return mUserRemoteData.getRecyclingInfo(map);
    }

    /**
     * cardNumber goes under bank_number, name under cardholder and customer_id under its own name.
     */
    public Observable<DefaultResponse> cardRecyclingWithdraw(String amount, String bank_id, String cardNumber, String name, String customer_id) {
        Map<String, String> map = new TreeMap<>();
        map.put("amount", amount);
        map.put("bank_id", bank_id);
        map.put("bank_number",cardNumber);
        map.put("cardholder",name);
        map.put("customer_id",customer_id);
        return mUserRemoteData.cardRecyclingWithdraw(map);
    }

    /**
     * Builds the same page and page_num keys as messageListV2, which differs only in its remote
     * call and response type.
     */
    public Observable<MessageCenterResponse> messageList(int page, int pageNumber) {

        Map<String,String> map = new TreeMap<>();
        map.put("page", page +"");
        map.put("page_num", pageNumber +"");
        return mUserRemoteData.messageList(map);
    }

    public Observable<MessageResponse> messageListV2(int page, int pageNumber) {

        Map<String,String> map = new TreeMap<>();
        map.put("page", page +"");
        map.put("page_num", pageNumber +"");
        return mUserRemoteData.messageListV2(map);
    }

    public Observable<DefaultResponse> opinionFeedBack(String content) {

        Map<String,String> map = new TreeMap<>();
        map.put("content", content);
        return mUserRemoteData.opinionFeedBack(map);
    }


    /**
     * Passes the caller's map as it is. This layer adds no keys, so the caller owns every key
     * name. The same holds for each TreeMap-taking method down to addVideoProgress.
     */
    public Observable<DefaultResponse> addWithdrawAccount( TreeMap<String, String> value){  return mUserRemoteData.addWithdrawAccount(value); }


    public Observable<DefaultResponse>bindWx( TreeMap<String, String> value){
        return mUserRemoteData.bindWx(value);
    }

    public Observable<WxResponse>getWxInfo( TreeMap<String, String> value){
        return mUserRemoteData.getWxInfo(value);
    }

    public Observable<WithDrawTypeListResponse> getWithdrawAccount(){
        return mUserRemoteData.getWithdrawAccount();
    }
    public Observable<TopicListResponse> topicList( TreeMap<String, String> value){
        return mUserRemoteData.topicList(value);
    }
    public Observable<StatisticsRecyclerResponse>blockRecycleTotal( TreeMap<String, String> value){
        return mUserRemoteData.blockRecycleTotal(value);
    }
    public Observable<StatisticsRecyclerResponse>blockSaleTotal( TreeMap<String, String> value){
        return mUserRemoteData.blockSaleTotal(value);
    }
    public Observable<blockHouseResponse>blockTotal( TreeMap<String, String> value){
        return mUserRemoteData.blockTotal(value);
    }

    public Observable<BlockUserAnalysisResponse>blockUserAnalysis( TreeMap<String, String> value){
        return mUserRemoteData.blockUserAnalysis(value);
    }

    public Observable<SuccessResponse> topicPublish( TreeMap<String, String> value){
        return mUserRemoteData.topicPublish(value);
    }

    public Observable<MyTopicListResponse> myTopicList( TreeMap<String, String> value){
        return mUserRemoteData.myTopicList(value);
    }

    public Observable<SuccessResponse> myTopicDelete( TreeMap<String, String> value){
        return mUserRemoteData.myTopicDelete(value);
    }

    public Observable<SchoolColumnResponse> schoolColumnList( TreeMap<String, String> value){
        return mUserRemoteData.schoolColumnList(value);
    }

    public Observable<HistoryLookResponse> historyLookList(){
        return mUserRemoteData.historyLookList();
    }

    public Observable<VideoDetailResponse> courseVideoDetail( TreeMap<String, String> value){
        return mUserRemoteData.courseVideoDetail(value);
    }

    public Observable<SuccessResponse> addVideoProgress( TreeMap<String, String> value){
        return mUserRemoteData.addVideoProgress(value);
    }
    /**
     * value is sent under the key amount.
     */
    public Observable<WithdrawConfigInfoResponse>withdrawConfigInfo(String value){
        Map<String, String> map = new TreeMap<>();
        map.put("amount", value);
        return mUserRemoteData.withdrawConfigInfo(map);
    }

   /**
    * Takes any Map rather than a TreeMap and passes it on unchanged.
    */
   public Observable<DefaultResponse> recyclingApply( Map<String,String> value){
        return mUserRemoteData.recyclingApply(value);
    }

    public Observable<DefaultResponse> recyclingApplyStatus(){
        return mUserRemoteData.recyclingApplyStatus();
    }

    /**
     * quickPay is sent under quick_pay. getQuickPay below takes no input.
     */
    public Observable<DefaultResponse>setQuickPay(String quickPay) {
        Map<String, String> map = new TreeMap<>();
        map.put("quick_pay", quickPay);
        return mUserRemoteData.setQuickPay(map);
    }

    public Observable<DefaultResponse>getQuickPay(){

        return mUserRemoteData.getQuickPay();
    }

    /**
     * status is passed as given. getCidPush below takes no input.
     */
    public Observable<DefaultResponse>setCidPush(String status) {
        Map<String, String> map = new TreeMap<>();
        map.put("status", status);
        return mUserRemoteData.setCidPush(map);
    }

    public Observable<DefaultResponse>getCidPush(){

        return mUserRemoteData.getCidPush();
    }

    /**
     * The old password goes under old_passwd and the new one under passwd, with the phone.
     */
    public Observable<DefaultResponse> modifyPassword(String phone, String oldPsw, String newPsw) {
        Map<String, String> map = new TreeMap<>();
        map.put("phone", phone);
        map.put("old_passwd", oldPsw);
        map.put("passwd", newPsw);
        return mUserRemoteData.modifyPassword(map);
    }

    public Observable<QuestionResponse>getQuestion(){
        TreeMap<String, String> map = new TreeMap<>();
        return mUserRemoteData.getQuestion(map);
    }

    /**
     * value is sent under the key fraction.
     */
    public Observable<DefaultResponse>submitAnswer(String value){
        Map<String, String> map = new TreeMap<>();
        map.put("fraction",value);
        return mUserRemoteData.submitAnswer(map);
    }

    /**
     * value goes under image with a fixed image_type of BASE64, so the caller must pass base64
     * text. data must be non-null. Because getString is used, a missing province, city or district
     * becomes a null value instead of throwing.
     */
    public Observable<FaceVerifyResponse>policeVerify(String value, String  name, String card_number,   Bundle data ){

        Map<String, String> map = new TreeMap<>();
        map.put("image",  value);
        map.put("image_type", "BASE64");
        map.put("name",  name);
        map.put("id_card_number",card_number);
        map.put("province", data.getString("province"));
        map.put("city", data.getString("city"));
                map.put("district", data.getString("district"));
        return mUserRemoteData.policeVerify(map);
    }
    public Observable<DefaultResponse>getModifyToken(){
        TreeMap<String, String> map = new TreeMap<>();
        return mUserRemoteData.getModifyToken(map);
    }

    public Observable<AddressResponse>getServiceArea(){
        TreeMap<String, String> map = new TreeMap<>();
        return mUserRemoteData.getServiceArea(map);
    }

    public Observable<DefaultResponse>openWithdraw(){

        TreeMap<String, String> map = new TreeMap<>();
        return mUserRemoteData.openWithdraw(map);
    }

    /**
     * data must be non-null. Each field is read with getString, so missing keys become null
     * values.
     */
    public Observable<DefaultResponse> addCustomer(Bundle data) {

        Map<String, String> map = new TreeMap<>();
        map.put("longitude",  data.getString("longitude"));
        map.put("latitude",   data.getString("latitude"));
        map.put("name",  data.getString("name"));
        map.put("phone",   data.getString("phone"));
        map.put("address",  data.getString("address"));
        map.put("floor",   data.getString("floor"));
        map.put("zone_name",  data.getString("zone_name"));
        map.put("customer_name",  data.getString("customer_name"));
        // id is added only when the bundle holds non-empty text for it. Otherwise the key is left
        // out.
        if (!TextUtils.isEmpty(data.getString("id")))
            map.put("id",   data.getString("id"));
        return mUserRemoteData.addCustomer(map);
    }

    public Observable<CustomerListResponse>  getCustomerList() {
        TreeMap<String, String> map = new TreeMap<>();
        return mUserRemoteData.getCustomerList(map);
    }


    /**
     * Asks for page 1 with limit 20, so only the first 20 entries are fetched.
     */
    public Observable<CustomerListResponse> getBusinessList(String cid) {

        Map<String, String> map = new TreeMap<>();
        map.put("cate_id", cid);
        map.put("page", "1");
        map.put("limit", "20");
        return mUserRemoteData.getBusinessList(map);
    }

    /**
     * All four values are always sent as given, including null ones.
     */
    public Observable<DefaultResponse>noPointClearSubmit(String clean_customer_id,String broke_id,
                                                                String goods_info,String car_type){

        Map<String, String> map = new TreeMap<>();
        map.put("clean_customer_id",  clean_customer_id);
        map.put("broke_id",   broke_id);
        map.put("goods_info",  goods_info);
        map.put("car_type",   car_type);

        return mUserRemoteData.noPointClearSubmit(map);
    }



}
