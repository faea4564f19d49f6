/*
 * Builds one shared Retrofit client for a REST back end and exposes its endpoints as RxJava
 * Observables. A static getInstance creates the helper on first use. The chosen private
 * constructor sets up OkHttp with two interceptors built from the static Context, a header-adding
 * network interceptor, 30-second read and write timeouts and basic logging, then creates
 * IMainRestService with Gson and RxJava call adapters. The signing constructor keeps the caller's
 * sorted options map. On each network attempt it refreshes the map's timestamp, copies three
 * entries into headers and adds an MD5 signature from encryptionParams and md5. The endpoint
 * methods each call one service method and pass its Observable through
 * MagicBoxObservableCallHelper.map.
 */
package cn.com.zenvifen.httpclient.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import cn.com.zenvifen.httpclient.network.model.AccountCheckResponse;
import cn.com.zenvifen.httpclient.network.model.AccountRecordResponse;
import cn.com.zenvifen.httpclient.network.model.AddressResponse;
import cn.com.zenvifen.httpclient.network.model.AliBindBean;
import cn.com.zenvifen.httpclient.network.model.AppealDetailResponse;
import cn.com.zenvifen.httpclient.network.model.AppointOrderDetailsResponse;
import cn.com.zenvifen.httpclient.network.model.AssignUserResponse;
import cn.com.zenvifen.httpclient.network.model.BankResponse;
import cn.com.zenvifen.httpclient.network.model.BaseResponse;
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
import cn.com.zenvifen.httpclient.network.utils.PackageUtils;

import com.lanlatro.httplib.model.WeatherResponse;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;

/**
 * Both constructors are private, so instances come only from getInstance. The first instance built
 * is kept for the life of the process. A later call with a different base URL or options map still
 * gets the client built from the first call's arguments.
 */
public class HttpClientHelper {

    private static String mAuthorization;

    /**
     * Assigned once, in whichever constructor ran. Every endpoint method and getService go through
     * this proxy, so that constructor decides whether requests are signed.
     */
    private IMainRestService service;

    /**
     * Created lazily by getInstance and never reset by any method here. Once it is non-null, every
     * overload returns it unchanged.
     */
    private static HttpClientHelper httpClientHelper;

    /**
     * Static, so it is shared by all callers and overwritten by each getInstance overload that
     * takes a Context. The constructors read it when they run, for the two interceptors and the
     * version name. isNetConnection reads it on each call.
     */
    private static Context mContext;

    /**
     * Names of the options entries copied into request headers, in this order. Entries the caller
     * adds beyond these three still go into the signature but are not sent as headers.
     */
    private String[] keys = {"timestamp", "appid", "nonce"};

    /**
     * Unsigned variant, used by the two shorter getInstance overloads. Requests get the language
     * and debug headers but no timestamp, appid, nonce or signature.
     */
    private HttpClientHelper(final String API_BASE_URL) {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // BASIC logs the request method and URL plus the response code, size and duration. It
        // omits headers and bodies, so the signature headers never reach the log at this level.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        // Application interceptors run in the order added, and all of them before any network
        // interceptor. The logging interceptor, although added last, therefore sees the request
        // before the network interceptor attaches its headers.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new AddCookiesInterceptor(mContext))
                .addInterceptor(new ReceivedCookiesInterceptor(mContext))
                .addNetworkInterceptor(new Interceptor() {
                    // Network interceptor: it runs once per network attempt, so a followed
                    // redirect or a retried connection passes through here again.
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request.Builder builder = chain.request().newBuilder();
                        // Sends only the language code of the default locale, such as "en". It is
                        // read at request time, so a locale change applies to the next request
                        // without rebuilding the client.
                        builder.addHeader("Accept-Language", Locale.getDefault().getLanguage());
                        builder.addHeader("API-Debug", "1");
                        return chain.proceed(builder.build());
                    }
                })
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(loggingInterceptor)
                .build();
        // Retrofit's builder throws IllegalArgumentException unless baseUrl ends in "/". Service
        // paths resolve against this URL, and Gson parses each body into the declared model type.
        // The RxJava adapter returns each call as a cold rx.Observable: the HTTP call starts when
        // it is subscribed, and each subscription makes a new call.
        service = new Retrofit.Builder()
                .baseUrl(API_BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(client)
                .build().create(IMainRestService.class);
    }

    /**
     * Signing variant. options is the caller's own map, so the three entries put here land in it.
     * The interceptor later writes to and reads that same object, and anything the caller adds to
     * the map afterwards is included in later signatures.
     */
    private HttpClientHelper(final String API_BASE_URL, final TreeMap<String, String> options) {
        // Seconds since the epoch, truncated by integer division: 1712345678901 ms becomes
        // "1712345678". It is set here and taken again by the interceptor for every request, so
        // each request carries its own timestamp and signature.
        options.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        // Computed once from mContext when the constructor runs and reused for every request.
        // getInstance stores the Context on the line before calling this constructor, so the
        // lookup has it.
        options.put("appid", "electronicscale" + PackageUtils.getVersionName(mContext));
        // A fixed nonce: every request signed by this instance sends the same value.
        options.put("nonce", "test_electronicScale");

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        // Same interceptor, timeout and logging layout as the unsigned constructor; only the
        // network interceptor below differs.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new AddCookiesInterceptor(mContext))
                .addInterceptor(new ReceivedCookiesInterceptor(mContext))
                .addNetworkInterceptor(new Interceptor() {
                    // Runs per network attempt, so each attempt, including a redirect follow-up,
                    // gets its own headers and signature.
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request.Builder builder = chain.request().newBuilder();
                        builder.addHeader("Accept-Language", Locale.getDefault().getLanguage());
                        builder.addHeader("API-Debug", "1");
                        // The lock keeps concurrent requests on OkHttp's dispatcher threads from
                        // interleaving. One request's timestamp write, header copy and signature
                        // must all see the same map state, or the signature could cover a
                        // timestamp other than the one sent.
                        synchronized (options) {
                            // Overwrites the constructor's value or the previous request's value.
                            // Two requests two seconds apart carry timestamps that differ by 2,
                            // e.g. 1712345678 then 1712345680.
                            options.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                            // Adds headers in keys order: timestamp, appid, nonce. get returns a
                            // value for each key only while the map still holds the entries the
                            // constructor put. If the caller removes one, toString throws
                            // NullPointerException here.
                            for (int i = 0; i < keys.length; i++) {
                                builder.addHeader(keys[i], options.get(keys[i]).toString());
                            }
                            // md5 returns 32 lowercase hex digits, and the header carries them
                            // uppercased, so "a1b2..." is sent as "A1B2...". Signing inside the
                            // same lock as the timestamp write keeps the hash in step with the
                            // timestamp header.
                            builder.addHeader("signature", encryptionParams(options).toUpperCase());
                        }
                        // proceed runs after the lock is released, so a slow response does not
                        // hold up signing for other requests.
                        return chain.proceed(builder.build());
                    }
                })
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(loggingInterceptor)
                .build();


        service = new Retrofit.Builder()
                .baseUrl(API_BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(client)
                .build().create(IMainRestService.class);
    }

    /**
     * Reads the static Context rather than instance state, so it works whenever some getInstance
     * overload has stored a Context. With no Context stored it returns false instead of throwing.
     */
    public static boolean isNetConnection() {
        if (mContext != null) {
            ConnectivityManager connectivity = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Null when the device has no default network, for example with every radio off; that
            // case returns false right away.
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info == null) {
                return false;
            }
            // A network needs both isConnected and the CONNECTED state to count. One still in
            // CONNECTING returns false.
            boolean isConnected = info.isConnected();
            if (info != null && isConnected) {
                if (info.getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Once an instance exists, baseUrl is ignored. This overload never sets mContext, so an
     * instance built here gets whatever Context an earlier overload stored, or null. Its
     * interceptors and any later isNetConnection call see that value.
     */
    public static HttpClientHelper getInstance(String baseUrl) {
        if (httpClientHelper != null)
            return httpClientHelper;
        else {
            return httpClientHelper = new HttpClientHelper(baseUrl);
        }
    }

    /**
     * Stores the Context on every call, even when the instance already exists. isNetConnection
     * sees the new value at once. The interceptors of an existing instance were constructed with
     * the Context that was current when it was first built.
     */
    public static HttpClientHelper getInstance(String baseUrl, Context context) {
        if (httpClientHelper != null) {
            mContext = context;
            return httpClientHelper;
        } else {
            mContext = context;
            return httpClientHelper = new HttpClientHelper(baseUrl);
        }
    }

    /**
     * The cast requires a TreeMap at run time; any other Map type throws ClassCastException when
     * the constructor runs. The TreeMap's key order is what makes the signed string deterministic.
     * Later calls replace mContext but ignore their options map.
     */
    public static HttpClientHelper getInstance(String API_BASE_URL, Context context, Map<String, String> options) {
        mContext = context;
        if (httpClientHelper == null) {
            // Constructs only when no instance exists. If an unsigned instance was built earlier
            // by another overload, this returns that one and requests stay unsigned.
            httpClientHelper = new HttpClientHelper(API_BASE_URL, (TreeMap) options);
        }
        return httpClientHelper;
    }

    /**
     * md5加密
     */
    public static String md5(String info) {
        // Null or empty input returns "" without computing a digest. NoSuchAlgorithmException also
        // yields "", so an empty result means no hash was produced.
        if (TextUtils.isEmpty(info)) return "";
        try {
            //获得MD5摘要算法的 MessageDigest 对象
            MessageDigest digest = MessageDigest.getInstance("MD5");
            //使用指定的字节更新摘要
            digest.update(info.getBytes());
            //获取密文  (完成摘要计算)
            byte[] bytes = digest.digest();
            // Built by repeated concatenation: the 16 digest bytes give 32 hex characters.
            String md5Str = "";

            // Each byte widens to a signed int, so the byte 0xF3 becomes -13. Masking with 0xff
            // restores the range 0 to 255, turning -13 into 243, which prints as "f3".
            for (int aByte : bytes) {
                String hexStr = Integer.toHexString(aByte & 0xff);
                // toHexString drops leading zeros, so byte 10 gives "a". Padding it to "0a" keeps
                // every byte at two characters and the result at a fixed 32.
                if (hexStr.length() == 1) {
                    md5Str = md5Str + "0" + hexStr;
                } else {
                    md5Str = md5Str + hexStr;
                }
            }
            return md5Str;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Joins "key=value" pairs with "&" in the TreeMap's ascending key order, then appends
     * "&secret=" and the secret. Only the values are URL-encoded, as UTF-8. It returns the
     * lowercase MD5 hex of the whole string. With only the three constructor keys, the input looks
     * like
     * "appid=electronicscale<versionName>&nonce=test_electronicScale&timestamp=1712345678&secret=<secret>".
     * Changing the order, the separators or the encoding changes the hash for the same parameters.
     */
    private String encryptionParams(TreeMap<String, String> params) {
        // Holds the signed string. The raw Set and Iterator force the cast on each entry below;
        // the iteration order is the TreeMap's.
        StringBuffer sb = new StringBuffer();
        Set es = params.entrySet();
        Iterator it = es.iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> entry = (Map.Entry<String, String>) it.next();
            // Each value is form-encoded before hashing, so a space becomes "+" and "/" becomes
            // "%2F". These encoded forms, not the raw values, are what gets hashed. A null value
            // makes encode throw NullPointerException.
            try {
                sb.append(entry.getKey());
                sb.append("=");
                sb.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                // The separator goes only between entries. The one before the secret is added
                // after the loop, so an empty map still yields a string that starts with
                // "&secret=".
                if (it.hasNext()) {
                    sb.append("&");
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        sb.append("&");
        sb.append("secret=");
        // The secret is appended without encoding and is not stored in the options map, so it
        // never appears in a header; only its effect on the hash is sent.
        sb.append("YOUR_API_SECRET");
        // Returns lowercase hex; the interceptor uppercases it before setting the signature
        // header.
        return md5(sb.toString());
    }

    /**
     * Passes the map to the service as given. Nothing here checks its keys or values, so a missing
     * field shows up only in the server's reply. The service's Observable is cold, so the request
     * goes out on subscription.
     */
    public Observable<ChangePasswordResponse> changePassword(Map<String, String> map) {
        Observable<ChangePasswordResponse> observable = service.changePassword(map);
        return new MagicBoxObservableCallHelper<ChangePasswordResponse>().map(observable);
    }

    /**
     * Same pattern as changePassword. The reply is parsed into DefaultResponse, the type shared by
     * many endpoints below that return no specific model.
     */
    public Observable<DefaultResponse> recyclingPosition(Map<String, String> map) {
        Observable<DefaultResponse> observable = service.recyclingPosition(map);
        return new MagicBoxObservableCallHelper<DefaultResponse>().map(observable);
    }

    /**
     * Parses into MsgCodeResponse from the register model package. userPhoneVerification below
     * uses SmsCodeResponse instead.
     */
    public Observable<MsgCodeResponse> getMessageCode(Map<String, String> map) {
        Observable<MsgCodeResponse> observable = service.getMessageCode(map);
        return new MagicBoxObservableCallHelper<MsgCodeResponse>().map(observable);
    }

    /**
     * register, login, userVerification and qrCodeLogin all parse their replies into
     * LoginResponse, so callers can read each result through one type.
     */
    public Observable<LoginResponse> register(Map<String, String> map) {
        Observable<LoginResponse> observable = service.register(map);
        return new MagicBoxObservableCallHelper<LoginResponse>().map(observable);
    }

    public Observable<LoginResponse> login(Map<String, String> map) {
        Observable<LoginResponse> observable = service.login(map);
        return new MagicBoxObservableCallHelper<LoginResponse>().map(observable);
    }

    /**
     * The map goes straight to pushDeviceInfo; this helper adds nothing beyond the interceptor
     * headers.
     */
    public Observable<DefaultResponse> pushDeviceInfo(Map<String, String> map) {
        Observable<DefaultResponse> observable = service.pushDeviceInfo(map);
        return new MagicBoxObservableCallHelper<DefaultResponse>().map(observable);
    }

    public Observable<LoginResponse> userVerification(Map<String, String> map) {
        Observable<LoginResponse> observable = service.userVerification(map);
        return new MagicBoxObservableCallHelper<LoginResponse>().map(observable);
    }

    /**
     * Unlike the three login-style calls around it, this one returns SmsCodeResponse.
     */
    public Observable<SmsCodeResponse> userPhoneVerification(Map<String, String> map) {
        Observable<SmsCodeResponse> observable = service.userPhoneVerification(map);
        return new MagicBoxObservableCallHelper<SmsCodeResponse>().map(observable);
    }

    public Observable<LoginResponse> qrCodeLogin(Map<String, String> map) {
        Observable<LoginResponse> observable = service.qrCodeLogin(map);
        return new MagicBoxObservableCallHelper<LoginResponse>().map(observable);
    }

    /**
     * Uploads the file at list.get(0) as one multipart part. An empty list throws
     * IndexOutOfBoundsException before any request object is built.
     */
    public Observable<UploadImageResponse> UploadImage(List<String> list, String category) {
        File file = new File(list.get(0));
        // The part's content type is the literal "multipart/form-data". OkHttp reads the file when
        // it writes the body, so a missing or unreadable path fails the call after subscription,
        // not here.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The form field is named "file" and the filename sent is the last path segment:
        // "/sdcard/a/b.jpg" is sent as "b.jpg".
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        Observable<UploadImageResponse> observable = service.uploadImage(body);
        return new MagicBoxObservableCallHelper<UploadImageResponse>().map(observable);
    }

    /**
     * Builds the same "file" part as UploadImage from a File the caller already has and posts it
     * to the same uploadImage endpoint.
     */
    public Observable<UploadImageResponse> uploadImageFile(File file) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        Observable<UploadImageResponse> observable = service.uploadImage(body);
        return new MagicBoxObservableCallHelper<UploadImageResponse>().map(observable);
    }

    /**
     * Takes one path string, builds the same "file" part as UploadImage, but posts it to
     * uploadFaceImage. The reply is still parsed into UploadImageResponse.
     */
    public Observable<UploadImageResponse> UploadFaceImage(String list) {
        File file = new File(list);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        Observable<UploadImageResponse> observable = service.uploadFaceImage(body);
        return new MagicBoxObservableCallHelper<UploadImageResponse>().map(observable);
    }

    /**
     * Parses into StatisticsResponse; other statistics endpoints below use
     * RecoveryStatisticsResponse, RecoveryHomeStatisticsResponse and StatisticsRecyclerResponse.
     */
    public Observable<StatisticsResponse> homeStatisticsInfo(Map<String, String> map) {
        Observable<StatisticsResponse> observable = service.homeStatisticsInfo(map);
        return new MagicBoxObservableCallHelper<StatisticsResponse>().map(observable);
    }

    /**
     * Shares CategoryWasteListResponse with getSortingDetail further down, though the two call
     * different service methods.
     */
    public Observable<CategoryWasteListResponse> categoryWasteList(Map<String, String> map) {
        Observable<CategoryWasteListResponse> observable = service.categoryWasteList(map);
        return new MagicBoxObservableCallHelper<CategoryWasteListResponse>().map(observable);
    }

    /**
     * Shares ResourceCategoryResponse with getPackWasteList, which takes no parameters.
     */
    public Observable<ResourceCategoryResponse> recoveryCategory(Map<String, String> map) {
        Observable<ResourceCategoryResponse> observable = service.recoveryCategory(map);
        return new MagicBoxObservableCallHelper<ResourceCategoryResponse>().map(observable);
    }

    /**
     * For endpoints without a named wrapper. Pass any Observable taken from getService() and it
     * gets the same MagicBoxObservableCallHelper mapping as the named methods. T must extend
     * BaseResponse.
     */
    public <T extends BaseResponse> Observable<T> request(Observable<T> baseCall) {
        return new MagicBoxObservableCallHelper<T>().map(baseCall);
    }

    /**
     * Returns the raw proxy. An Observable taken from it directly skips
     * MagicBoxObservableCallHelper unless it is passed through request.
     */
    public IMainRestService getService() {
        return service;
    }

    /**
     * brokeOrderList and newBrokeOrderList call separate service methods but both parse into
     * OrderListResponse. waitOrderList and cleanOrderList share the same type.
     */
    public Observable<OrderListResponse> brokeOrderList(Map<String, String> map) {
        Observable<OrderListResponse> observable = service.brokeOrderList(map);
        return new MagicBoxObservableCallHelper<OrderListResponse>().map(observable);
    }

    public Observable<OrderListResponse> newBrokeOrderList(Map<String, String> map) {
        Observable<OrderListResponse> observable = service.newBrokeOrderList(map);
        return new MagicBoxObservableCallHelper<OrderListResponse>().map(observable);
    }

    /**
     * The public name differs from the service method it calls, addressAllBlock.
     */
    public Observable<SearchVillageBean> getAddressAllBlock(Map<String, String> map) {
        Observable<SearchVillageBean> observable = service.addressAllBlock(map);
        return new MagicBoxObservableCallHelper<SearchVillageBean>().map(observable);
    }

    public Observable<DefaultResponse> bindBlock(Map<String, String> map) {
        Observable<DefaultResponse> observable = service.bindBlock(map);
        return new MagicBoxObservableCallHelper<DefaultResponse>().map(observable);
    }

    /**
     * Parses into DeviceResponse, the only wrapper here that uses that type.
     */
    public Observable<DeviceResponse> bindDetail(Map<String, String> map) {
        Observable<DeviceResponse> observable = service.bindDetail(map);
        return new MagicBoxObservableCallHelper<DeviceResponse>().map(observable);
    }

    /**
     * appointOrderList and orderWasteList both parse into RecyclingOrderResponse.
     */
    public Observable<RecyclingOrderResponse> appointOrderList(Map<String, String> map) {
        Observable<RecyclingOrderResponse> observable = service.appointOrderList(map);
        return new MagicBoxObservableCallHelper<RecyclingOrderResponse>().map(observable);
    }

    /**
     * Returns AppointOrderDetailsResponse for one appointment; appointOrderList above returns the
     * list type.
     */
    public Observable<AppointOrderDetailsResponse> appointOrderDetails(Map<String, String> map) {
        Observable<AppointOrderDetailsResponse> observable = service.appointOrderDetails(map);
        return new MagicBoxObservableCallHelper<AppointOrderDetailsResponse>().map(observable);
    }

    /**
     * orderBulkTake and orderBulkPickup call separate service methods and both return
     * DefaultResponse.
     */
    public Observable<DefaultResponse> orderBulkTake(Map<String, String> map) {
        Observable<DefaultResponse> observable = service.orderBulkTake(map);
        return new MagicBoxObservableCallHelper<DefaultResponse>().map(observable);
    }

    public Observable<DefaultResponse> orderBulkPickup(Map<String, String> map) {
        Observable<DefaultResponse> observable = service.orderBulkPickup(map);
        return new MagicBoxObservableCallHelper<DefaultResponse>().map(observable);
    }

    /**
     * orderGreenPay and greenPay below call different service methods with the same
     * DefaultResponse result.
     */
    public Observable<DefaultResponse> orderGreenPay(Map<String, String> map) {
        Observable<DefaultResponse> observable = service.orderGreenPay(map);
        return new MagicBoxObservableCallHelper<DefaultResponse>().map(observable);
    }

    /**
     * A wrapper that calls getPayPassword. setPayPassword, further down, is a separate endpoint.
     */
    public Observable<DefaultResponse> getPayPassword(Map<String, String> map) {
        Observable<DefaultResponse> observable = service.getPayPassword(map);
        return new MagicBoxObservableCallHelper<DefaultResponse>().map(observable);
    }
    

    /**
     * orderWasteSubmit and submitWaste call different service methods; neither adds parameters of
     * its own.
     */
    public Observable<DefaultResponse> orderWasteSubmit(Map<String, String> map) {
        Observable<DefaultResponse> observable = service.orderWasteSubmit(map);
        return new MagicBoxObservableCallHelper<DefaultResponse>().map(observable);
    }
    
    public Observable<DefaultResponse> submitWaste(Map<String, String> map) {
        Observable<DefaultResponse> observable = service.submitWaste(map);
        return new MagicBoxObservableCallHelper<DefaultResponse>().map(observable);
    }

    /**
     * Returns StreetResponse, the only wrapper here that does.
     */
    public Observable<StreetResponse> streetSubmitOrder(Map<String, String> map) {
        Observable<StreetResponse> observable = service.streetSubmitOrder(map);
        return new MagicBoxObservableCallHelper<StreetResponse>().map(observable);
    }

    public Observable<DefaultResponse> changeStation(Map<String, String> map) {
        Observable<DefaultResponse> observable = service.changeStation(map);
        return new MagicBoxObservableCallHelper<DefaultResponse>().map(observable);
    }

    /**
     * Returns SimpleResponse, a type also used by deleteWarehouse, deletePackLabel, unpackedCancel
     * and sortingSubscribe.
     */
    public Observable<SimpleResponse> addWareHouse(Map<String, String> map) {
        Observable<SimpleResponse> observable = service.addWareHouse(map);
        return new MagicBoxObservableCallHelper<SimpleResponse>().map(observable);
    }

    public Observable<DefaultResponse> getWasteList(Map<String, String> map) {
        Observable<DefaultResponse> observable = service.getWasteList(map);
        return new MagicBoxObservableCallHelper<DefaultResponse>().map(observable);
    }

    public Observable<DefaultResponse> greenPay(Map<String, String> map) {
        Observable<DefaultResponse> observable = service.greenPay(map);
        return new MagicBoxObservableCallHelper<DefaultResponse>().map(observable);
    }

    /**
     * The public name differs from the service method it calls, publicInfo. The reply is parsed
     * into ScanUserResponse.
     */
    public Observable<ScanUserResponse> getPublicInfo(Map<String, String> map) {
        Observable<ScanUserResponse> observable = service.publicInfo(map);
        return new MagicBoxObservableCallHelper<ScanUserResponse>().map(observable);
    }

    public Observable<DefaultResponse> cardUserActivate(Map<String, String> map) {
        Observable<DefaultResponse> observable = service.cardUserActivate(map);
        return new MagicBoxObservableCallHelper<DefaultResponse>().map(observable);
    }

    public Observable<RecyclingOrderResponse> orderWasteList(Map<String, String> map) {
        Observable<RecyclingOrderResponse> observable = service.orderWasteList(map);
        return new MagicBoxObservableCallHelper<RecyclingOrderResponse>().map(observable);
    }

    /**
     * category 1 routes to largeOrderData; any other value, including 0 or a negative, routes to
     * reserveOrderData. Both branches parse into ReservationOrderListResponse, so the caller
     * handles one type whichever endpoint ran.
     */
    public Observable<ReservationOrderListResponse> reserveOrderData(Map<String, String> map, int category) {
        Observable<ReservationOrderListResponse> observable;
        if (category == 1) {
            observable = service.largeOrderData(map);
        } else {
            observable = service.reserveOrderData(map);
        }
        // Both branches share this single mapping, so the branch choice affects only the service
        // method called.
        return new MagicBoxObservableCallHelper<ReservationOrderListResponse>().map(observable);
    }

    public Observable<TotalOrderListResponse> totalOrderListData(Map<String, String> map) {
        Observable<TotalOrderListResponse> observable = service.totalOrderListData(map);
        return new MagicBoxObservableCallHelper<TotalOrderListResponse>().map(observable);
    }

    /**
     * Parses into TotalRecycleOrderListResponse; totalOrderListData above uses
     * TotalOrderListResponse.
     */
    public Observable<TotalRecycleOrderListResponse> totalRecycleOrderListData(Map<String, String> map) {
        Observable<TotalRecycleOrderListResponse> observable = service.totalRecycleOrderListData(map);
        return new MagicBoxObservableCallHelper<TotalRecycleOrderListResponse>().map(observable);
    }

    public Observable<RecycleOrderListResponse> recycleAsstOrderData(Map<String, String> map) {
        Observable<RecycleOrderListResponse> observable = service.recycleAsstOrderData(map);
        return new MagicBoxObservableCallHelper<RecycleOrderListResponse>().map(observable);
    }

    /**
     * The same category switch: 1 calls actionLargeOrderReception, while 2, 0 or any other value
     * calls actionOrderReception.
     */
    public Observable<ReserveActionResponse> actionOrderReception(Map<String, String> map, int category) {
        Observable<ReserveActionResponse> observable;
        if (category == 1) {
            observable = service.actionLargeOrderReception(map);
        } else {
            observable = service.actionOrderReception(map);
        }
        return new MagicBoxObservableCallHelper<ReserveActionResponse>().map(observable);
    }

    /**
     * category 1 calls actionOrderConfirmArrive, and any other value calls actionOrderArrive. Both
     * results are ReserveActionResponse.
     */
    public Observable<ReserveActionResponse> actionOrderArrive(Map<String, String> map, int category) {
        Observable<ReserveActionResponse> observable;
        if (category == 1) {
            observable = service.actionOrderConfirmArrive(map);
        } else {
            observable = service.actionOrderArrive(map);
        }
        return new MagicBoxObservableCallHelper<ReserveActionResponse>().map(observable);
    }

    /**
     * category 1 calls largeOrderDetail, and any other value calls reserveOrderDetail. Both parse
     * into ReserveOrderDetailResponse.
     */
    public Observable<ReserveOrderDetailResponse> reserveOrderDetail(Map<String, String> map, int category) {
        Observable<ReserveOrderDetailResponse> observable;
        if (category == 1) {
            observable = service.largeOrderDetail(map);
        } else {
            observable = service.reserveOrderDetail(map);
        }
        return new MagicBoxObservableCallHelper<ReserveOrderDetailResponse>().map(observable);
    }

    /**
     * Takes no category. It always calls recycleAsstDetail and parses into
     * RecycleAsstDetailResponse.
     */
    public Observable<RecycleAsstDetailResponse> recycleAsstDetail(Map<String, String> map) {
        Observable<RecycleAsstDetailResponse> observable = service.recycleAsstDetail(map);
        return new MagicBoxObservableCallHelper<RecycleAsstDetailResponse>().map(observable);
    }

    /**
     * category 1 calls updateLargeTime, and any other value calls updateReserveTime. Both return
     * DefaultResponse.
     */
    public Observable<DefaultResponse> updateReserveTime(Map<String, String> map, int category) {
        Observable<DefaultResponse> observable;
        if (category == 1) {
            observable = service.updateLargeTime(map);
        } else {
            observable = service.updateReserveTime(map);
        }
        return new MagicBoxObservableCallHelper<DefaultResponse>().map(observable);
    }

    /**
     * Takes no category; it always calls reserveTimeListData, whatever kind of order the time is
     * for.
     */
    public Observable<ReserveTimeResponse> reserveTimeListData(Map<String, String> map) {
        Observable<ReserveTimeResponse> observable = service.reserveTimeListData(map);
        return new MagicBoxObservableCallHelper<ReserveTimeResponse>().map(observable);
    }

    /**
     * cateShowList and cateAfterShowList call separate endpoints and share HomeCategoryResponse.
     */
    public Observable<HomeCategoryResponse> cateShowList(Map<String, String> map) {
        Observable<HomeCategoryResponse> observable = service.cateShowList(map);
        return new MagicBoxObservableCallHelper<HomeCategoryResponse>().map(observable);
    }

    public Observable<HomeCategoryResponse> cateAfterShowList(Map<String, String> map) {
        Observable<HomeCategoryResponse> observable = service.cateAfterShowList(map);
        return new MagicBoxObservableCallHelper<HomeCategoryResponse>().map(observable);
    }

    public Observable<OrderCountResponse> orderCount(Map<String, String> map) {
        Observable<OrderCountResponse> observable = service.orderCount(map);
        return new MagicBoxObservableCallHelper<OrderCountResponse>().map(observable);
    }

    public Observable<ReceiveOpenResponse> isReceiveOpen(Map<String, String> map) {
        Observable<ReceiveOpenResponse> observable = service.isReceiveOpen(map);
        return new MagicBoxObservableCallHelper<ReceiveOpenResponse>().map(observable);
    }

    /**
     * category 1 calls cancelLargeOrder, and any other value calls cancelReserveOrder. With
     * category 3, for example, the else branch runs.
     */
    public Observable<DefaultResponse> cancelReserveOrder(Map<String, String> map, int category) {
        Observable<DefaultResponse> observable;
        if (category == 1) {
            observable = service.cancelLargeOrder(map);
        } else {
            observable = service.cancelReserveOrder(map);
        }

        return new MagicBoxObservableCallHelper<DefaultResponse>().map(observable);
    }

    public Observable<DefaultResponse> assignOrder(Map<String, String> map) {
        Observable<DefaultResponse> observable = service.assignOrder(map);
        return new MagicBoxObservableCallHelper<DefaultResponse>().map(observable);
    }

    /**
     * Returns AssignUserResponse; assignOrder above returns DefaultResponse.
     */
    public Observable<AssignUserResponse> assignUserList(Map<String, String> map) {
        Observable<AssignUserResponse> observable = service.assignUserList(map);
        return new MagicBoxObservableCallHelper<AssignUserResponse>().map(observable);
    }

    /**
     * cancelRecycleAsstOrder and modifyRecycleAsstOrder call separate endpoints, both parsed as
     * DefaultResponse.
     */
    public Observable<DefaultResponse> cancelRecycleAsstOrder(Map<String, String> map) {
        Observable<DefaultResponse> observable = service.cancelRecycleAsstOrder(map);
        return new MagicBoxObservableCallHelper<DefaultResponse>().map(observable);
    }

    public Observable<DefaultResponse> modifyRecycleAsstOrder(Map<String, String> map) {
        Observable<DefaultResponse> observable = service.modifyRecycleAsstOrder(map);
        return new MagicBoxObservableCallHelper<DefaultResponse>().map(observable);
    }

    /**
     * Parses into WasteChartBean, a model outside the Response naming used elsewhere.
     */
    public Observable<WasteChartBean> getWasteChart(Map<String, String> map) {
        Observable<WasteChartBean> observable = service.getWasteChart(map);
        return new MagicBoxObservableCallHelper<WasteChartBean>().map(observable);
    }

    public Observable<DefaultResponse> verifyPsw(Map<String, String> map) {
        Observable<DefaultResponse> observable = service.verifyPsw(map);
        return new MagicBoxObservableCallHelper<DefaultResponse>().map(observable);
    }

    /**
     * Returns DefaultResponse; the withdrawal configuration, log and detail endpoints below each
     * have their own type.
     */
    public Observable<DefaultResponse> safeWithdrawal(Map<String, String> map) {
        Observable<DefaultResponse> observable = service.safeWithdrawal(map);
        return new MagicBoxObservableCallHelper<DefaultResponse>().map(observable);
    }

    public Observable<WithdrawConfigInfoResponse> withdrawConfigInfo(Map<String, String> map) {
        Observable<WithdrawConfigInfoResponse> observable = service.withdrawConfigInfo(map);
        return new MagicBoxObservableCallHelper<WithdrawConfigInfoResponse>().map(observable);
    }

    public Observable<DefaultResponse> withdrawAppeal(Map<String, String> map) {
        Observable<DefaultResponse> observable = service.withdrawAppeal(map);
        return new MagicBoxObservableCallHelper<DefaultResponse>().map(observable);
    }

    /**
     * Parses into WithdrawRecordResponse.
     */
    public Observable<WithdrawRecordResponse> withdrawLog(Map<String, String> map) {
        Observable<WithdrawRecordResponse> observable = service.withdrawLog(map);
        return new MagicBoxObservableCallHelper<WithdrawRecordResponse>().map(observable);
    }

    public Observable<AppealDetailResponse> appealDetail(Map<String, String> map) {
        Observable<AppealDetailResponse> observable = service.appealDetail(map);
        return new MagicBoxObservableCallHelper<AppealDetailResponse>().map(observable);
    }

    /**
     * Parses into WithResultsDetailResponse; appealDetail above uses AppealDetailResponse.
     */
    public Observable<WithResultsDetailResponse> withdrawalResultsDetail(Map<String, String> map) {
        Observable<WithResultsDetailResponse> observable = service.withdrawalResultsDetail(map);
        return new MagicBoxObservableCallHelper<WithResultsDetailResponse>().map(observable);
    }

    /**
     * sortingOrderList, nearbySortingList, nearbyNewSortingList and myRecyclingStationList call
     * four separate endpoints and share BrokeListResponse.
     */
    public Observable<BrokeListResponse> sortingOrderList(Map<String, String> map) {
        Observable<BrokeListResponse> observable = service.sortingOrderList(map);
        return new MagicBoxObservableCallHelper<BrokeListResponse>().map(observable);
    }

    public Observable<BrokeListResponse> nearbySortingList(Map<String, String> map) {
        Observable<BrokeListResponse> observable = service.nearbySortingList(map);
        return new MagicBoxObservableCallHelper<BrokeListResponse>().map(observable);
    }

    public Observable<BrokeListResponse> nearbyNewSortingList(Map<String, String> map) {
        Observable<BrokeListResponse> observable = service.nearbyNewSortingList(map);
        return new MagicBoxObservableCallHelper<BrokeListResponse>().map(observable);
    }

    public Observable<BrokeListResponse> myRecyclingStationList(Map<String, String> map) {
        Observable<BrokeListResponse> observable = service.myRecyclingStationList(map);
        return new MagicBoxObservableCallHelper<BrokeListResponse>().map(observable);
    }

    public Observable<DefaultResponse> pushStationNotice(Map<String, String> map) {
        Observable<DefaultResponse> observable = service.pushStationNotice(map);
        return new MagicBoxObservableCallHelper<DefaultResponse>().map(observable);
    }

    /**
     * Parses into StationDetailResponse; getStationInfo further down uses StationResponse.
     */
    public Observable<StationDetailResponse> myRecyclingStationDetail(Map<String, String> map) {
        Observable<StationDetailResponse> observable = service.myRecyclingStationDetail(map);
        return new MagicBoxObservableCallHelper<StationDetailResponse>().map(observable);
    }

    /**
     * deletePhoto and addPhoto both take only the map and return DefaultResponse.
     */
    public Observable<DefaultResponse> deletePhoto(Map<String, String> map) {
        Observable<DefaultResponse> observable = service.deletePhoto(map);
        return new MagicBoxObservableCallHelper<DefaultResponse>().map(observable);
    }

    public Observable<DefaultResponse> addPhoto(Map<String, String> map) {
        Observable<DefaultResponse> observable = service.addPhoto(map);
        return new MagicBoxObservableCallHelper<DefaultResponse>().map(observable);
    }

    /**
     * Parses into CheckOutResponse; getCheckOutDetail below uses CheckOutDetailResponse.
     */
    public Observable<CheckOutResponse> getCheckoutRecord(Map<String, String> map) {
        Observable<CheckOutResponse> observable = service.getCheckoutRecord(map);
        return new MagicBoxObservableCallHelper<CheckOutResponse>().map(observable);
    }
    

    /**
     * getBindRecycler and waitingBindRecyclingUser both parse into RecyclerResponse.
     */
    public Observable<RecyclerResponse> getBindRecycler(Map<String, String> map) {
        Observable<RecyclerResponse> observable = service.getBindRecycler(map);
        return new MagicBoxObservableCallHelper<RecyclerResponse>().map(observable);
    }

    public Observable<DefaultResponse> unbindRecycler(Map<String, String> map) {
        Observable<DefaultResponse> observable = service.unbindRecycler(map);
        return new MagicBoxObservableCallHelper<DefaultResponse>().map(observable);
    }

    public Observable<DefaultResponse> bindRecycler(Map<String, String> map) {
        Observable<DefaultResponse> observable = service.bindRecycler(map);
        return new MagicBoxObservableCallHelper<DefaultResponse>().map(observable);
    }

    public Observable<DefaultResponse> addRecyclingUser(Map<String, String> map) {
        Observable<DefaultResponse> observable = service.addRecyclingUser(map);
        return new MagicBoxObservableCallHelper<DefaultResponse>().map(observable);
    }

    public Observable<RecyclerResponse> waitingBindRecyclingUser(Map<String, String> map) {
        Observable<RecyclerResponse> observable = service.waitingBindRecyclingUser(map);
        return new MagicBoxObservableCallHelper<RecyclerResponse>().map(observable);
    }

    public Observable<CheckOutDetailResponse> getCheckOutDetail(Map<String, String> map) {
        Observable<CheckOutDetailResponse> observable = service.getCheckOutDetail(map);
        return new MagicBoxObservableCallHelper<CheckOutDetailResponse>().map(observable);
    }

    /**
     * Takes no parameters, so the request carries only what the interceptors add and whatever the
     * service method declares.
     */
    public Observable<PointLocationResponse> getPointLocation() {
        Observable<PointLocationResponse> observable = service.getPointLocation();
        return new MagicBoxObservableCallHelper<PointLocationResponse>().map(observable);
    }

    /**
     * Takes no parameters; getWarehouseStatisticsDetail below needs a map and returns its own
     * type.
     */
    public Observable<WarehouseStatisticsResponse> getWarehouseStatistics() {
        Observable<WarehouseStatisticsResponse> observable = service.getWarehouseStatistics();
        return new MagicBoxObservableCallHelper<WarehouseStatisticsResponse>().map(observable);
    }

    public Observable<WarehouseStatisticsDetailResponse> getWarehouseStatisticsDetail(Map<String, String> map) {
        Observable<WarehouseStatisticsDetailResponse> observable = service.getWarehouseStatisticsDetail(map);
        return new MagicBoxObservableCallHelper<WarehouseStatisticsDetailResponse>().map(observable);
    }

    /**
     * getUnpackedList and getPackedList call separate endpoints and share InventoryRecordResponse.
     */
    public Observable<InventoryRecordResponse> getUnpackedList(Map<String, String> map) {
        Observable<InventoryRecordResponse> observable = service.getUnpackedList(map);
        return new MagicBoxObservableCallHelper<InventoryRecordResponse>().map(observable);
    }

    public Observable<InventoryRecordResponse> getPackedList(Map<String, String> map) {
        Observable<InventoryRecordResponse> observable = service.getPackedList(map);
        return new MagicBoxObservableCallHelper<InventoryRecordResponse>().map(observable);
    }

    /**
     * getClearedOrderDetail and getReserveClearedOrderDetail both parse into
     * WaitClearedOrderDetailResponse. queryClearedOrderDetail further down uses
     * ClearedOrderDetailResponse instead.
     */
    public Observable<WaitClearedOrderDetailResponse> getClearedOrderDetail(Map<String, String> map) {
        Observable<WaitClearedOrderDetailResponse> observable = service.getClearedOrderDetail(map);
        return new MagicBoxObservableCallHelper<WaitClearedOrderDetailResponse>().map(observable);
    }

    public Observable<WaitClearedOrderDetailResponse> getReserveClearedOrderDetail(Map<String, String> map) {
        Observable<WaitClearedOrderDetailResponse> observable = service.getReserveClearedOrderDetail(map);
        return new MagicBoxObservableCallHelper<WaitClearedOrderDetailResponse>().map(observable);
    }

    public Observable<DefaultResponse> cancelReserveClearedOrder(Map<String, String> map) {
        Observable<DefaultResponse> observable = service.cancelReserveClearedOrder(map);
        return new MagicBoxObservableCallHelper<DefaultResponse>().map(observable);
    }

    /**
     * Parses into CarPositionResponse.
     */
    public Observable<CarPositionResponse> carPosition(Map<String, String> map) {
        Observable<CarPositionResponse> observable = service.carPosition(map);
        return new MagicBoxObservableCallHelper<CarPositionResponse>().map(observable);
    }

    public Observable<RecoveryStatisticsResponse> getRecoveryStatistics(Map<String, String> map) {
        Observable<RecoveryStatisticsResponse> observable = service.getRecoveryStatistics(map);
        return new MagicBoxObservableCallHelper<RecoveryStatisticsResponse>().map(observable);
    }

    /**
     * getHomeRecoveryStatistics and getBlockStatistics call separate endpoints and share
     * RecoveryHomeStatisticsResponse.
     */
    public Observable<RecoveryHomeStatisticsResponse> getHomeRecoveryStatistics(Map<String, String> map) {
        Observable<RecoveryHomeStatisticsResponse> observable = service.getHomeRecoveryStatistics(map);
        return new MagicBoxObservableCallHelper<RecoveryHomeStatisticsResponse>().map(observable);
    }

    /**
     * Parses into BulNewOrderResponse.
     */
    public Observable<BulNewOrderResponse> getBulkNewOrder(Map<String, String> map) {
        Observable<BulNewOrderResponse> observable = service.getBulkNewOrder(map);
        return new MagicBoxObservableCallHelper<BulNewOrderResponse>().map(observable);
    }

    public Observable<RecoveryHomeStatisticsResponse> getBlockStatistics(Map<String, String> map) {
        Observable<RecoveryHomeStatisticsResponse> observable = service.getBlockStatistics(map);
        return new MagicBoxObservableCallHelper<RecoveryHomeStatisticsResponse>().map(observable);
    }

    public Observable<DefaultResponse> modifyPhoneInfo(Map<String, String> map) {
        Observable<DefaultResponse> observable = service.modifyPhoneInfo(map);
        return new MagicBoxObservableCallHelper<DefaultResponse>().map(observable);
    }

    public Observable<DefaultResponse> submitCleared(Map<String, String> map) {
        Observable<DefaultResponse> observable = service.submitCleared(map);
        return new MagicBoxObservableCallHelper<DefaultResponse>().map(observable);
    }
    

    /**
     * Parses into PackageResponse; getPackageInfo below uses PackResponse.
     */
    public Observable<PackageResponse> getPackageDetail(Map<String, String> map) {
        Observable<PackageResponse> observable = service.getPackageDetail(map);
        return new MagicBoxObservableCallHelper<PackageResponse>().map(observable);
    }

    /**
     * Returns ReviewResponse from the register model package.
     */
    public Observable<ReviewResponse> registerReview(Map<String, String> map) {
        Observable<ReviewResponse> observable = service.registerReview(map);
        return new MagicBoxObservableCallHelper<ReviewResponse>().map(observable);
    }

    public Observable<DefaultResponse> bindArea(Map<String, String> map) {
        Observable<DefaultResponse> observable = service.bindArea(map);
        return new MagicBoxObservableCallHelper<DefaultResponse>().map(observable);
    }
    

    /**
     * Uses a type nested in RecyclingWarehouseResponse and takes no parameters.
     * getWarehouseListDetails below takes a map and returns the same nested type.
     */
    public Observable<RecyclingWarehouseResponse.WarehouseDetailResponse> getWarehouseList() {
        Observable<RecyclingWarehouseResponse.WarehouseDetailResponse> observable = service.getWarehouseList();
        return new MagicBoxObservableCallHelper<RecyclingWarehouseResponse.WarehouseDetailResponse>().map(observable);
    }

    public Observable<RecyclingWarehouseResponse.WarehouseDetailResponse> getWarehouseListDetails(Map<String, String> map) {
        Observable<RecyclingWarehouseResponse.WarehouseDetailResponse> observable = service.getWarehouseListDetails(map);
        return new MagicBoxObservableCallHelper<RecyclingWarehouseResponse.WarehouseDetailResponse>().map(observable);
    }

    /**
     * Parses into OpenOrderResponse.
     */
    public Observable<OpenOrderResponse> getReceivePreviewList(Map<String, String> map) {
        Observable<OpenOrderResponse> observable = service.getReceivePreviewList(map);
        return new MagicBoxObservableCallHelper<OpenOrderResponse>().map(observable);
    }


    /**
     * Returns ResetPswResponse from the register model package. modifyPassword and updatePwd
     * further down are separate endpoints.
     */
    public Observable<ResetPswResponse> resetPassword(Map<String, String> map) {
        Observable<ResetPswResponse> observable = service.resetPassword(map);
        return new MagicBoxObservableCallHelper<ResetPswResponse>().map(observable);
    }
    

    public Observable<DefaultResponse> checkoutCode(Map<String, String> map) {
        Observable<DefaultResponse> observable = service.checkoutCode(map);
        return new MagicBoxObservableCallHelper<DefaultResponse>().map(observable);
    }

    public Observable<DefaultResponse> getVerifyCode(Map<String, String> map) {
        Observable<DefaultResponse> observable = service.getVerifyCode(map);
        return new MagicBoxObservableCallHelper<DefaultResponse>().map(observable);
    }

    public Observable<DefaultResponse> setPayPassword(Map<String, String> map) {
        Observable<DefaultResponse> observable = service.setPayPassword(map);
        return new MagicBoxObservableCallHelper<DefaultResponse>().map(observable);
    }

    /**
     * The public name differs from the service method it calls, sortingOrderDetail.
     */
    public Observable<SortOrderDetailsResponse> getSortingOrderDetail(Map<String, String> map) {
        Observable<SortOrderDetailsResponse> observable = service.sortingOrderDetail(map);
        return new MagicBoxObservableCallHelper<SortOrderDetailsResponse>().map(observable);
    }

    /**
     * visitingPeriodList and getAppSortingTime both take no parameters and share
     * SortingPeriodResponse.
     */
    public Observable<SortingPeriodResponse> visitingPeriodList() {
        Observable<SortingPeriodResponse> observable = service.visitingPeriodList();
        return new MagicBoxObservableCallHelper<SortingPeriodResponse>().map(observable);
    }
    

    public Observable<SortingPeriodResponse> getAppSortingTime() {
        Observable<SortingPeriodResponse> observable = service.getAppSortingTime();
        return new MagicBoxObservableCallHelper<SortingPeriodResponse>().map(observable);
    }

    public Observable<DefaultResponse> sortingModifyVisiting(Map<String, String> map) {
        Observable<DefaultResponse> observable = service.sortingModifyVisiting(map);
        return new MagicBoxObservableCallHelper<DefaultResponse>().map(observable);
    }

    public Observable<DefaultResponse> sortingCancelOrder(Map<String, String> map) {
        Observable<DefaultResponse> observable = service.sortingCancelOrder(map);
        return new MagicBoxObservableCallHelper<DefaultResponse>().map(observable);
    }

    public Observable<DefaultResponse> sortingConfirmVisit(Map<String, String> map) {
        Observable<DefaultResponse> observable = service.sortingConfirmVisit(map);
        return new MagicBoxObservableCallHelper<DefaultResponse>().map(observable);
    }

    /**
     * sortingAllList, sortingUnfinishedList, sortingFinishList and sortingCancelList call four
     * separate endpoints and share SortOrderListResponse.
     */
    public Observable<SortOrderListResponse> sortingAllList(Map<String, String> map) {
        Observable<SortOrderListResponse> observable = service.sortingAllList(map);
        return new MagicBoxObservableCallHelper<SortOrderListResponse>().map(observable);
    }

    public Observable<SortOrderListResponse> sortingUnfinishedList(Map<String, String> map) {
        Observable<SortOrderListResponse> observable = service.sortingUnfinishedList(map);
        return new MagicBoxObservableCallHelper<SortOrderListResponse>().map(observable);
    }

    public Observable<SortOrderListResponse> sortingFinishList(Map<String, String> map) {
        Observable<SortOrderListResponse> observable = service.sortingFinishList(map);
        return new MagicBoxObservableCallHelper<SortOrderListResponse>().map(observable);
    }
    

    public Observable<SortOrderListResponse> sortingCancelList(Map<String, String> map) {
        Observable<SortOrderListResponse> observable = service.sortingCancelList(map);
        return new MagicBoxObservableCallHelper<SortOrderListResponse>().map(observable);
    }

    /**
     * Takes no parameters and calls sortingList, whose name differs from this wrapper's.
     */
    public Observable<SortingListResponse> getSortingList() {
        Observable<SortingListResponse> observable = service.sortingList();
        return new MagicBoxObservableCallHelper<SortingListResponse>().map(observable);
    }

    /**
     * getSortingCategoryList, getSortingCategorySelectList, getWarehouseWasteList and
     * getSortingCategory all parse into SortingListResponse.
     */
    public Observable<SortingListResponse> getSortingCategoryList(Map<String, String> map) {
        Observable<SortingListResponse> observable = service.getSortingCategoryList(map);
        return new MagicBoxObservableCallHelper<SortingListResponse>().map(observable);
    }

    /**
     * Parses into the SortingStationCategoryResponse type nested in RecyclingWarehouseResponse.
     */
    public Observable<RecyclingWarehouseResponse.SortingStationCategoryResponse> getSortingWarehouseCategoryList(Map<String, String> map) {
        Observable<RecyclingWarehouseResponse.SortingStationCategoryResponse> observable = service.getSortingWarehouseCategoryList(map);
        return new MagicBoxObservableCallHelper<RecyclingWarehouseResponse.SortingStationCategoryResponse>().map(observable);
    }
    

    public Observable<SortingListResponse> getSortingCategorySelectList(Map<String, String> map) {
        Observable<SortingListResponse> observable = service.getSortingCategorySelectList(map);
        return new MagicBoxObservableCallHelper<SortingListResponse>().map(observable);
    }

    public Observable<SortingListResponse> getWarehouseWasteList() {
        Observable<SortingListResponse> observable = service.getWarehouseWasteList();
        return new MagicBoxObservableCallHelper<SortingListResponse>().map(observable);
    }

    /**
     * Takes no parameters and returns ResourceCategoryResponse, the same type as recoveryCategory.
     */
    public Observable<ResourceCategoryResponse> getPackWasteList() {
        Observable<ResourceCategoryResponse> observable = service.getPackWasteList();
        return new MagicBoxObservableCallHelper<ResourceCategoryResponse>().map(observable);
    }

    /**
     * getPackageInfo and submitPackageInfo both parse into PackResponse.
     */
    public Observable<PackResponse> getPackageInfo(Map<String, String> map) {
        Observable<PackResponse> observable = service.getPackageInfo(map);
        return new MagicBoxObservableCallHelper<PackResponse>().map(observable);
    }

    /**
     * Returns UpdateResponse. The request parameters come from the caller; this helper adds only
     * the interceptor headers.
     */
    public Observable<UpdateResponse> versionUpdate(Map<String, String> map) {
        Observable<UpdateResponse> observable = service.versionUpdate(map);
        return new MagicBoxObservableCallHelper<UpdateResponse>().map(observable);
    }

    public Observable<PackResponse> submitPackageInfo(Map<String, String> map) {
        Observable<PackResponse> observable = service.submitPackageInfo(map);
        return new MagicBoxObservableCallHelper<PackResponse>().map(observable);
    }

    /**
     * Parses into CategorySubmitResponse.
     */
    public Observable<CategorySubmitResponse> mapFrontendCategory(Map<String, String> map) {
        Observable<CategorySubmitResponse> observable = service.mapFrontendCategory(map);
        return new MagicBoxObservableCallHelper<CategorySubmitResponse>().map(observable);
    }

    /**
     * addClearingOrder, addWarehouseSubOrder, deleteSuborder, deleteCleanOrder, confirmClear and
     * confirmWarehouseClear all parse into the ConfirmOperationResponse type nested in
     * ClearingOrderResponse.
     */
    public Observable<ClearingOrderResponse.ConfirmOperationResponse> addClearingOrder(Map<String, String> map) {
        Observable<ClearingOrderResponse.ConfirmOperationResponse> observable = service.addClearingOrder(map);
        return new MagicBoxObservableCallHelper<ClearingOrderResponse.ConfirmOperationResponse>().map(observable);
    }

    public Observable<ClearingOrderResponse.ConfirmOperationResponse> addWarehouseSubOrder(Map<String, String> map) {
        Observable<ClearingOrderResponse.ConfirmOperationResponse> observable = service.addWarehouseSubOrder(map);
        return new MagicBoxObservableCallHelper<ClearingOrderResponse.ConfirmOperationResponse>().map(observable);
    }

    public Observable<ClearingOrderResponse.ConfirmOperationResponse> deleteSuborder(Map<String, String> map) {
        Observable<ClearingOrderResponse.ConfirmOperationResponse> observable = service.deleteSuborder(map);
        return new MagicBoxObservableCallHelper<ClearingOrderResponse.ConfirmOperationResponse>().map(observable);
    }

    public Observable<ClearingOrderResponse.ConfirmOperationResponse> deleteCleanOrder(Map<String, String> map) {
        Observable<ClearingOrderResponse.ConfirmOperationResponse> observable = service.deleteCleanOrder(map);
        return new MagicBoxObservableCallHelper<ClearingOrderResponse.ConfirmOperationResponse>().map(observable);
    }

    /**
     * getClearanceDetailList, getClearanceDetail, getWaitWarehousingDetail, getDeclaration and
     * getWarehouseScreen all parse into the nested ClearingDetailResponse type.
     */
    public Observable<ClearingOrderResponse.ClearingDetailResponse> getClearanceDetailList(Map<String, String> map) {
        Observable<ClearingOrderResponse.ClearingDetailResponse> observable = service.getClearanceDetailList(map);
        return new MagicBoxObservableCallHelper<ClearingOrderResponse.ClearingDetailResponse>().map(observable);
    }

    public Observable<ClearingOrderResponse.ClearingDetailResponse> getClearanceDetail(Map<String, String> map) {
        Observable<ClearingOrderResponse.ClearingDetailResponse> observable = service.getClearanceDetail(map);
        return new MagicBoxObservableCallHelper<ClearingOrderResponse.ClearingDetailResponse>().map(observable);
    }

    public Observable<ClearingOrderResponse.ClearingDetailResponse> getWaitWarehousingDetail(Map<String, String> map) {
        Observable<ClearingOrderResponse.ClearingDetailResponse> observable = service.getWaitWarehousingDetail(map);
        return new MagicBoxObservableCallHelper<ClearingOrderResponse.ClearingDetailResponse>().map(observable);
    }

    /**
     * Returns DefaultResponse, unlike the clearing confirmations around it, which use
     * ConfirmOperationResponse.
     */
    public Observable<DefaultResponse> confirmWarehousing(Map<String, String> map) {
        Observable<DefaultResponse> observable = service.confirmWarehousing(map);
        return new MagicBoxObservableCallHelper<DefaultResponse>().map(observable);
    }

    public Observable<ClearingOrderResponse.ClearingDetailResponse> getDeclaration(Map<String, String> map) {
        Observable<ClearingOrderResponse.ClearingDetailResponse> observable = service.getDeclaration(map);
        return new MagicBoxObservableCallHelper<ClearingOrderResponse.ClearingDetailResponse>().map(observable);
    }

    public Observable<ClearingOrderResponse.ClearingDetailResponse> getWarehouseScreen(Map<String, String> map) {
        Observable<ClearingOrderResponse.ClearingDetailResponse> observable = service.getWarehouseScreen(map);
        return new MagicBoxObservableCallHelper<ClearingOrderResponse.ClearingDetailResponse>().map(observable);
    }

    public Observable<OrderListResponse> waitOrderList(Map<String, String> map) {
        Observable<OrderListResponse> observable = service.waitOrderList(map);
        return new MagicBoxObservableCallHelper<OrderListResponse>().map(observable);
    }
    

    public Observable<OrderListResponse> cleanOrderList(Map<String, String> map) {
        Observable<OrderListResponse> observable = service.cleanOrderList(map);
        return new MagicBoxObservableCallHelper<OrderListResponse>().map(observable);
    }

    /**
     * getClearedOrderList and getSubscribeClearedOrderList share ClearedOrderListResponse.
     */
    public Observable<ClearedOrderListResponse> getClearedOrderList(Map<String, String> map) {
        Observable<ClearedOrderListResponse> observable = service.getClearedOrderList(map);
        return new MagicBoxObservableCallHelper<ClearedOrderListResponse>().map(observable);
    }

    public Observable<ClearedOrderDetailResponse> queryClearedOrderDetail(Map<String, String> map) {
        Observable<ClearedOrderDetailResponse> observable = service.queryClearedOrderDetail(map);
        return new MagicBoxObservableCallHelper<ClearedOrderDetailResponse>().map(observable);
    }

    /**
     * queryClearedOrderDetail and queryReserveClearedOrderDetail share ClearedOrderDetailResponse.
     */
    public Observable<ClearedOrderDetailResponse> queryReserveClearedOrderDetail(Map<String, String> map) {
        Observable<ClearedOrderDetailResponse> observable = service.queryReserveClearedOrderDetail(map);
        return new MagicBoxObservableCallHelper<ClearedOrderDetailResponse>().map(observable);
    }

    /**
     * Parses into TransportOrderResponse.
     */
    public Observable<TransportOrderResponse> getTransportOrderList(Map<String, String> map) {
        Observable<TransportOrderResponse> observable = service.getTransportOrderList(map);
        return new MagicBoxObservableCallHelper<TransportOrderResponse>().map(observable);
    }

    public Observable<GoodsDetailResponse> queryGoodsDetail(Map<String, String> map) {
        Observable<GoodsDetailResponse> observable = service.queryGoodsDetail(map);
        return new MagicBoxObservableCallHelper<GoodsDetailResponse>().map(observable);
    }

    /**
     * Parses into PackStatusDetailResponse; queryGoodsDetail above uses GoodsDetailResponse.
     */
    public Observable<PackStatusDetailResponse> queryPackStatusDetail(Map<String, String> map) {
        Observable<PackStatusDetailResponse> observable = service.queryPackStatusDetail(map);
        return new MagicBoxObservableCallHelper<PackStatusDetailResponse>().map(observable);
    }

    /**
     * makeAppeal and makeConfirm call separate endpoints, both returning DefaultResponse.
     */
    public Observable<DefaultResponse> makeAppeal(Map<String, String> map) {
        Observable<DefaultResponse> observable = service.makeAppeal(map);
        return new MagicBoxObservableCallHelper<DefaultResponse>().map(observable);
    }

    public Observable<DefaultResponse> makeConfirm(Map<String, String> map) {
        Observable<DefaultResponse> observable = service.makeConfirm(map);
        return new MagicBoxObservableCallHelper<DefaultResponse>().map(observable);
    }

    public Observable<ClearedOrderListResponse> getSubscribeClearedOrderList(Map<String, String> map) {
        Observable<ClearedOrderListResponse> observable = service.getSubscribeClearedOrderList(map);
        return new MagicBoxObservableCallHelper<ClearedOrderListResponse>().map(observable);
    }

    /**
     * Parses into SortingCarResponse.
     */
    public Observable<SortingCarResponse> getSortingCar(Map<String, String> map) {
        Observable<SortingCarResponse> observable = service.getSortingCar(map);
        return new MagicBoxObservableCallHelper<SortingCarResponse>().map(observable);
    }

    public Observable<ClearingOrderResponse.ConfirmOperationResponse> confirmClear(Map<String, String> map) {
        Observable<ClearingOrderResponse.ConfirmOperationResponse> observable = service.confirmClear(map);
        return new MagicBoxObservableCallHelper<ClearingOrderResponse.ConfirmOperationResponse>().map(observable);
    }

    public Observable<ClearingOrderResponse.ConfirmOperationResponse> confirmWarehouseClear(Map<String, String> map) {
        Observable<ClearingOrderResponse.ConfirmOperationResponse> observable = service.confirmWarehouseClear(map);
        return new MagicBoxObservableCallHelper<ClearingOrderResponse.ConfirmOperationResponse>().map(observable);
    }

    /**
     * Parses into SortingCatSearchResponse.
     */
    public Observable<SortingCatSearchResponse> getSortingSearchCategoryList(Map<String, String> map) {
        Observable<SortingCatSearchResponse> observable = service.getSortingSearchCategoryList(map);
        return new MagicBoxObservableCallHelper<SortingCatSearchResponse>().map(observable);
    }

    /**
     * The uppercase name matches the service method it calls. The reply is parsed into
     * GeocodeBean.
     */
    public Observable<GeocodeBean> CONVERT(Map<String, String> map) {
        Observable<GeocodeBean> observable = service.CONVERT(map);
        return new MagicBoxObservableCallHelper<GeocodeBean>().map(observable);
    }

    /**
     * The public name differs from the service method it calls, sortingDetail. The reply is parsed
     * into CategoryWasteListResponse.
     */
    public Observable<CategoryWasteListResponse> getSortingDetail(Map<String, String> map) {
        Observable<CategoryWasteListResponse> observable = service.sortingDetail(map);
        return new MagicBoxObservableCallHelper<CategoryWasteListResponse>().map(observable);
    }

    public Observable<SortingListResponse> getSortingCategory(Map<String, String> map) {
        Observable<SortingListResponse> observable = service.getSortingCategory(map);
        return new MagicBoxObservableCallHelper<SortingListResponse>().map(observable);
    }

    /**
     * getWareHouseList takes a map and returns WarehouseResponse. getWarehouseList above takes
     * none and returns a different type, so the two differ only in capitalisation.
     */
    public Observable<WarehouseResponse> getWareHouseList(Map<String, String> map) {
        Observable<WarehouseResponse> observable = service.getWareHouseList(map);
        return new MagicBoxObservableCallHelper<WarehouseResponse>().map(observable);
    }

    public Observable<SimpleResponse> deleteWarehouse(Map<String, String> map) {
        Observable<SimpleResponse> observable = service.deleteWarehouse(map);
        return new MagicBoxObservableCallHelper<SimpleResponse>().map(observable);
    }

    public Observable<SimpleResponse> deletePackLabel(Map<String, String> map) {
        Observable<SimpleResponse> observable = service.deletePackLabel(map);
        return new MagicBoxObservableCallHelper<SimpleResponse>().map(observable);
    }

    public Observable<SimpleResponse> unpackedCancel(Map<String, String> map) {
        Observable<SimpleResponse> observable = service.unpackedCancel(map);
        return new MagicBoxObservableCallHelper<SimpleResponse>().map(observable);
    }

    /**
     * Parses into BzjMonthListResponse; BzjList further down uses BzjMonthResponse.
     */
    public Observable<BzjMonthListResponse> BzjMonthList(Map<String, String> map) {
        Observable<BzjMonthListResponse> observable = service.BzjMonthList(map);
        return new MagicBoxObservableCallHelper<BzjMonthListResponse>().map(observable);
    }

    /**
     * Parses into SuppliesResponse; getGoodsInfoList and getGoodsInfoNormsList below each have
     * their own Supplies type.
     */
    public Observable<SuppliesResponse> getBlockGoodsList(Map<String, String> map) {
        Observable<SuppliesResponse> observable = service.getBlockGoodsList(map);
        return new MagicBoxObservableCallHelper<SuppliesResponse>().map(observable);
    }

    public Observable<SuppliesGoodsInfoResponse> getGoodsInfoList(Map<String, String> map) {
        Observable<SuppliesGoodsInfoResponse> observable = service.getGoodsInfoList(map);
        return new MagicBoxObservableCallHelper<SuppliesGoodsInfoResponse>().map(observable);
    }

    /**
     * addGoodsApply and addRepairGoodsApply call separate endpoints with the same DefaultResponse
     * result.
     */
    public Observable<DefaultResponse> addGoodsApply(Map<String, String> map) {
        Observable<DefaultResponse> observable = service.addGoodsApply(map);
        return new MagicBoxObservableCallHelper<DefaultResponse>().map(observable);
    }

    public Observable<DefaultResponse> addRepairGoodsApply(Map<String, String> map) {
        Observable<DefaultResponse> observable = service.addRepairGoodsApply(map);
        return new MagicBoxObservableCallHelper<DefaultResponse>().map(observable);
    }

    public Observable<SuppliesGoodsSpecsResponse> getGoodsInfoNormsList(Map<String, String> map) {
        Observable<SuppliesGoodsSpecsResponse> observable = service.getGoodsInfoNormsList(map);
        return new MagicBoxObservableCallHelper<SuppliesGoodsSpecsResponse>().map(observable);
    }

    /**
     * getBlockApplyList and getBlockRepairList share HistoryRecordResponse.
     */
    public Observable<HistoryRecordResponse> getBlockApplyList(Map<String, String> map) {
        Observable<HistoryRecordResponse> observable = service.getBlockApplyList(map);
        return new MagicBoxObservableCallHelper<HistoryRecordResponse>().map(observable);
    }
    /**
     * Parses into CategoryTypeCancelReasonResponse.
     */
    public Observable<CategoryTypeCancelReasonResponse> getCancelReason(Map<String, String> map) {
        Observable<CategoryTypeCancelReasonResponse> observable = service.getCancelReason(map);
        return new MagicBoxObservableCallHelper<CategoryTypeCancelReasonResponse>().map(observable);
    }

    public Observable<HistoryRecordResponse> getBlockRepairList(Map<String, String> map) {
        Observable<HistoryRecordResponse> observable = service.getBlockRepairList(map);
        return new MagicBoxObservableCallHelper<HistoryRecordResponse>().map(observable);
    }

    /**
     * getSuppliesRepairDetail and getSuppliesApplyDetail share SuppliesDetailResponse.
     */
    public Observable<SuppliesDetailResponse> getSuppliesRepairDetail(Map<String, String> map) {
        Observable<SuppliesDetailResponse> observable = service.getSuppliesRepairDetail(map);
        return new MagicBoxObservableCallHelper<SuppliesDetailResponse>().map(observable);
    }

    public Observable<SuppliesDetailResponse> getSuppliesApplyDetail(Map<String, String> map) {
        Observable<SuppliesDetailResponse> observable = service.getSuppliesApplyDetail(map);
        return new MagicBoxObservableCallHelper<SuppliesDetailResponse>().map(observable);
    }

    public Observable<DefaultResponse> setApplyOperate(Map<String, String> map) {
        Observable<DefaultResponse> observable = service.setApplyOperate(map);
        return new MagicBoxObservableCallHelper<DefaultResponse>().map(observable);
    }

    public Observable<BzjMonthResponse> BzjList(Map<String, String> map) {
        Observable<BzjMonthResponse> observable = service.BzjList(map);
        return new MagicBoxObservableCallHelper<BzjMonthResponse>().map(observable);
    }

    /**
     * getBzjDetail returns BzjDetailResponse, while getBzjOrderDetail below returns
     * BzjSubDetailResponse.
     */
    public Observable<BzjDetailResponse> getBzjDetail(Map<String, String> map) {
        Observable<BzjDetailResponse> observable = service.getBzjDetail(map);
        return new MagicBoxObservableCallHelper<BzjDetailResponse>().map(observable);
    }

    public Observable<BzjSubDetailResponse> getBzjOrderDetail(Map<String, String> map) {
        Observable<BzjSubDetailResponse> observable = service.getBzjOrderDetail(map);
        return new MagicBoxObservableCallHelper<BzjSubDetailResponse>().map(observable);
    }

    public Observable<SimpleResponse> sortingSubscribe(Map<String, String> map) {
        Observable<SimpleResponse> observable = service.sortingSubscribe(map);
        return new MagicBoxObservableCallHelper<SimpleResponse>().map(observable);
    }

    /**
     * Returns DefaultResponse, while thirdPay and wxPay parse into WxPayResponse.
     */
    public Observable<DefaultResponse> aliPay(Map<String, String> map) {
        Observable<DefaultResponse> observable = service.aliPay(map);
        return new MagicBoxObservableCallHelper<DefaultResponse>().map(observable);
    }

    public Observable<WxPayResponse> thirdPay(Map<String, String> map) {
        Observable<WxPayResponse> observable = service.thirdPay(map);
        return new MagicBoxObservableCallHelper<WxPayResponse>().map(observable);
    }

    /**
     * Parses into ChangeRateResponse.
     */
    public Observable<ChangeRateResponse> onProportion(Map<String, String> map) {
        Observable<ChangeRateResponse> observable = service.onProportion(map);
        return new MagicBoxObservableCallHelper<ChangeRateResponse>().map(observable);
    }

    /**
     * The caller builds the multipart parts, and the list is handed to the service as is.
     * UploadImage, by contrast, builds a single "file" part itself.
     */
    public Observable<CameraResponse> uploadCameraImage(List<MultipartBody.Part> map) {
        Observable<CameraResponse> observable = service.uploadCameraImage(map);
        return new MagicBoxObservableCallHelper<CameraResponse>().map(observable);
    }

    /**
     * Takes the same kind of part list as uploadCameraImage but calls backUpCameraImage, which
     * returns DefaultResponse.
     */
    public Observable<DefaultResponse> backUpCameraImage(List<MultipartBody.Part> map) {
        Observable<DefaultResponse> observable = service.backUpCameraImage(map);
        return new MagicBoxObservableCallHelper<DefaultResponse>().map(observable);
    }

    public Observable<WxPayResponse> wxPay(Map<String, String> map) {
        Observable<WxPayResponse> observable = service.wxPay(map);
        return new MagicBoxObservableCallHelper<WxPayResponse>().map(observable);
    }

    /**
     * getUserInfo and getUserAddress both take no parameters and share UserDataResponse.
     */
    public Observable<UserDataResponse> getUserInfo() {
        Observable<UserDataResponse> observable = service.getUserInfo();
        return new MagicBoxObservableCallHelper<UserDataResponse>().map(observable);
    }

    /**
     * Passes option unchanged; setCidPush further down is a separate endpoint.
     */
    public Observable<DefaultResponse> pushRegister(Map<String, String> option) {
        Observable<DefaultResponse> observable = service.pushRegister(option);
        return new MagicBoxObservableCallHelper<DefaultResponse>().map(observable);
    }

    /**
     * getTaxProtocol takes nothing; setAgreeTaxMode below takes a map and returns DefaultResponse.
     */
    public Observable<TaxProtocolResponse> getTaxProtocol() {
        Observable<TaxProtocolResponse> observable = service.getTaxProtocol();
        return new MagicBoxObservableCallHelper<TaxProtocolResponse>().map(observable);
    }

    public Observable<DefaultResponse> setAgreeTaxMode(Map<String, String> option) {
        Observable<DefaultResponse> observable = service.setAgreeTaxMode(option);
        return new MagicBoxObservableCallHelper<DefaultResponse>().map(observable);
    }

    /**
     * Parses into ServiceAreaResponse; getServiceArea further down uses AddressResponse.
     */
    public Observable<ServiceAreaResponse> allServiceDistrict(Map<String, String> option) {
        Observable<ServiceAreaResponse> observable = service.allServiceDistrict(option);
        return new MagicBoxObservableCallHelper<ServiceAreaResponse>().map(observable);
    }

    /**
     * protocol returns ProtocolResponse; agreeProtocol below returns DefaultResponse.
     */
    public Observable<ProtocolResponse> protocol(Map<String, String> map) {
        Observable<ProtocolResponse> observable = service.protocol(map);
        return new MagicBoxObservableCallHelper<ProtocolResponse>().map(observable);
    }

    public Observable<DefaultResponse> agreeProtocol(Map<String, String> map) {
        Observable<DefaultResponse> observable = service.agreeProtocol(map);
        return new MagicBoxObservableCallHelper<DefaultResponse>().map(observable);
    }

    /**
     * Takes no parameters and returns DefaultResponse, so no typed fields are parsed for the
     * configuration.
     */
    public Observable<DefaultResponse> getConfigInfo() {
        Observable<DefaultResponse> observable = service.getConfigInfo();
        return new MagicBoxObservableCallHelper<DefaultResponse>().map(observable);
    }

    /**
     * Parses into ServicePointResponse.
     */
    public Observable<ServicePointResponse> getServiceInfo(Map<String, String> map) {
        Observable<ServicePointResponse> observable = service.getServiceInfo(map);
        return new MagicBoxObservableCallHelper<ServicePointResponse>().map(observable);
    }

    public Observable<StationResponse> getStationInfo(Map<String, String> map) {
        Observable<StationResponse> observable = service.getStationInfo(map);
        return new MagicBoxObservableCallHelper<StationResponse>().map(observable);
    }

    /**
     * Parses into WeatherResponse from another library package, through the same
     * MagicBoxObservableCallHelper mapping.
     */
    public Observable<WeatherResponse> weather(Map<String, String> map) {
        Observable<WeatherResponse> observable = service.weather(map);
        return new MagicBoxObservableCallHelper<WeatherResponse>().map(observable);
    }

    public Observable<DefaultResponse> orderNotice() {
        Observable<DefaultResponse> observable = service.orderNotice();
        return new MagicBoxObservableCallHelper<DefaultResponse>().map(observable);
    }

    /**
     * Takes no parameters and parses into InvitationResponse.
     */
    public Observable<InvitationResponse> invitation() {
        Observable<InvitationResponse> observable = service.invitation();
        return new MagicBoxObservableCallHelper<InvitationResponse>().map(observable);
    }

    public Observable<UserDataResponse> getUserAddress() {
        Observable<UserDataResponse> observable = service.getUserAddress();
        return new MagicBoxObservableCallHelper<UserDataResponse>().map(observable);
    }

    /**
     * getEventH5 and getEventCode both take no parameters and share H5Response.
     */
    public Observable<H5Response> getEventH5() {
        Observable<H5Response> observable = service.getEventH5();
        return new MagicBoxObservableCallHelper<H5Response>().map(observable);
    }

    public Observable<DefaultResponse> clockStation(Map<String, String> map) {
        Observable<DefaultResponse> observable = service.clockStation(map);
        return new MagicBoxObservableCallHelper<DefaultResponse>().map(observable);
    }

    public Observable<H5Response> getEventCode() {
        Observable<H5Response> observable = service.getEventCode();
        return new MagicBoxObservableCallHelper<H5Response>().map(observable);
    }

    /**
     * Returns NormalResponse, as do unbindBankCard, withDraw, addBankCard and updatePwd.
     */
    public Observable<NormalResponse> modUserAvatar(Map<String, String> map) {
        Observable<NormalResponse> observable = service.modUserAvatar(map);
        return new MagicBoxObservableCallHelper<NormalResponse>().map(observable);
    }

    public Observable<DefaultResponse> modifyName(Map<String, String> map) {
        Observable<DefaultResponse> observable = service.modifyName(map);
        return new MagicBoxObservableCallHelper<DefaultResponse>().map(observable);
    }

    public Observable<DefaultResponse> modifyPhone(Map<String, String> map) {
        Observable<DefaultResponse> observable = service.modifyPhone(map);
        return new MagicBoxObservableCallHelper<DefaultResponse>().map(observable);
    }

    /**
     * Takes no parameters and parses into MyBlanceResponse.
     */
    public Observable<MyBlanceResponse> myBalance() {
        Observable<MyBlanceResponse> observable = service.myBalance();
        return new MagicBoxObservableCallHelper<MyBlanceResponse>().map(observable);
    }

    /**
     * Takes no parameters and parses into BindpayTypeResponse.
     */
    public Observable<BindpayTypeResponse> isBindPayType() {
        Observable<BindpayTypeResponse> observable = service.isBindPayType();
        return new MagicBoxObservableCallHelper<BindpayTypeResponse>().map(observable);
    }

    public Observable<AccountRecordResponse> accountRecord(Map<String, String> map) {
        Observable<AccountRecordResponse> observable = service.accountRecord(map);
        return new MagicBoxObservableCallHelper<AccountRecordResponse>().map(observable);
    }

    /**
     * warehouseRecord calls its own endpoint but parses into AccountRecordResponse, like
     * accountRecord above.
     */
    public Observable<AccountRecordResponse> warehouseRecord(Map<String, String> map) {
        Observable<AccountRecordResponse> observable = service.warehouseRecord(map);
        return new MagicBoxObservableCallHelper<AccountRecordResponse>().map(observable);
    }

    /**
     * The service method it calls is named unbindBandCard.
     */
    public Observable<NormalResponse> unbindBankCard(Map<String, String> map) {
        Observable<NormalResponse> observable = service.unbindBandCard(map);
        return new MagicBoxObservableCallHelper<NormalResponse>().map(observable);
    }

    public Observable<BankResponse> getBankList() {
        Observable<BankResponse> observable = service.getBankList();
        return new MagicBoxObservableCallHelper<BankResponse>().map(observable);
    }

    /**
     * The service method it calls is named getMyBankCards.
     */
    public Observable<MyBankCardResponse> getMyBankCard() {
        Observable<MyBankCardResponse> observable = service.getMyBankCards();
        return new MagicBoxObservableCallHelper<MyBankCardResponse>().map(observable);
    }

    public Observable<NormalResponse> withDraw(Map<String, String> map) {
        Observable<NormalResponse> observable = service.withDraw(map);
        return new MagicBoxObservableCallHelper<NormalResponse>().map(observable);
    }

    /**
     * aliBind and aliAuth call separate endpoints and share AliBindBean.
     */
    public Observable<AliBindBean> aliBind(Map<String, String> map) {
        Observable<AliBindBean> observable = service.aliBind(map);
        return new MagicBoxObservableCallHelper<AliBindBean>().map(observable);
    }

    public Observable<AliBindBean> aliAuth(Map<String, String> map) {
        Observable<AliBindBean> observable = service.aliAuth(map);
        return new MagicBoxObservableCallHelper<AliBindBean>().map(observable);
    }

    /**
     * Parses into ReChargeResponse.
     */
    public Observable<ReChargeResponse> recharge(Map<String, String> map) {
        Observable<ReChargeResponse> observable = service.recharge(map);
        return new MagicBoxObservableCallHelper<ReChargeResponse>().map(observable);
    }

    public Observable<NormalResponse> addBankCard(Map<String, String> map) {
        Observable<NormalResponse> observable = service.addBankCard(map);
        return new MagicBoxObservableCallHelper<NormalResponse>().map(observable);
    }

    public Observable<NormalResponse> updatePwd(Map<String, String> map) {
        Observable<NormalResponse> observable = service.updatePwd(map);
        return new MagicBoxObservableCallHelper<NormalResponse>().map(observable);
    }

    public Observable<DefaultResponse> cardRecyclingWithdraw(Map<String, String> map) {
        Observable<DefaultResponse> observable = service.cardRecyclingWithdraw(map);
        return new MagicBoxObservableCallHelper<DefaultResponse>().map(observable);
    }

    /**
     * Parses into RecyclingInfoResponse.
     */
    public Observable<RecyclingInfoResponse> getRecyclingInfo(Map<String, String> map) {
        Observable<RecyclingInfoResponse> observable = service.getRecyclingInfo(map);
        return new MagicBoxObservableCallHelper<RecyclingInfoResponse>().map(observable);
    }

    public Observable<DefaultResponse> opinionFeedBack(Map<String, String> map) {
        Observable<DefaultResponse> observable = service.opinionFeedBack(map);
        return new MagicBoxObservableCallHelper<DefaultResponse>().map(observable);
    }

    public Observable<DefaultResponse> addWithdrawAccount(Map<String, String> map) {
        Observable<DefaultResponse> observable = service.addWithdrawAccount(map);
        return new MagicBoxObservableCallHelper<DefaultResponse>().map(observable);
    }

    public Observable<DefaultResponse> bindWx(Map<String, String> map) {
        Observable<DefaultResponse> observable = service.bindWx(map);
        return new MagicBoxObservableCallHelper<DefaultResponse>().map(observable);
    }

    /**
     * getWxInfo parses into WxResponse; bindWx above returns DefaultResponse.
     */
    public Observable<WxResponse> getWxInfo(Map<String, String> map) {
        Observable<WxResponse> observable = service.getWxInfo(map);
        return new MagicBoxObservableCallHelper<WxResponse>().map(observable);
    }

    public Observable<BillDetailResponse> getBillDetail(Map<String, String> map) {
        Observable<BillDetailResponse> observable = service.getBillDetail(map);
        return new MagicBoxObservableCallHelper<BillDetailResponse>().map(observable);
    }

    /**
     * getBillRecord and getBillPending share BillRecordResponse; getBillDetail above uses
     * BillDetailResponse.
     */
    public Observable<BillRecordResponse> getBillRecord(Map<String, String> map) {
        Observable<BillRecordResponse> observable = service.getBillRecord(map);
        return new MagicBoxObservableCallHelper<BillRecordResponse>().map(observable);
    }

    /**
     * Parses into WarehouseRecordResponse.
     */
    public Observable<WarehouseRecordResponse> packedInputBound(Map<String, String> map) {
        Observable<WarehouseRecordResponse> observable = service.packedInputBound(map);
        return new MagicBoxObservableCallHelper<WarehouseRecordResponse>().map(observable);
    }

    public Observable<BillRecordResponse> getBillPending(Map<String, String> map) {
        Observable<BillRecordResponse> observable = service.getBillPending(map);
        return new MagicBoxObservableCallHelper<BillRecordResponse>().map(observable);
    }

    /**
     * Takes no parameters and parses into WithDrawTypeListResponse.
     */
    public Observable<WithDrawTypeListResponse> getWithdrawAccount() {
        Observable<WithDrawTypeListResponse> observable = service.getWithdrawAccount();
        return new MagicBoxObservableCallHelper<WithDrawTypeListResponse>().map(observable);
    }

    public Observable<TopicListResponse> topicList(Map<String, String> map) {
        Observable<TopicListResponse> observable = service.topicList(map);
        return new MagicBoxObservableCallHelper<TopicListResponse>().map(observable);
    }

    /**
     * blockRecycleTotal and blockSaleTotal share StatisticsRecyclerResponse.
     */
    public Observable<StatisticsRecyclerResponse> blockRecycleTotal(Map<String, String> map) {
        Observable<StatisticsRecyclerResponse> observable = service.blockRecycleTotal(map);
        return new MagicBoxObservableCallHelper<StatisticsRecyclerResponse>().map(observable);
    }

    public Observable<StatisticsRecyclerResponse> blockSaleTotal(Map<String, String> map) {
        Observable<StatisticsRecyclerResponse> observable = service.blockSaleTotal(map);
        return new MagicBoxObservableCallHelper<StatisticsRecyclerResponse>().map(observable);
    }

    /**
     * The type name starts in lowercase as written, blockHouseResponse.
     */
    public Observable<blockHouseResponse> blockTotal(Map<String, String> map) {
        Observable<blockHouseResponse> observable = service.blockTotal(map);
        return new MagicBoxObservableCallHelper<blockHouseResponse>().map(observable);
    }

    public Observable<BlockUserAnalysisResponse> blockUserAnalysis(Map<String, String> map) {
        Observable<BlockUserAnalysisResponse> observable = service.blockUserAnalysis(map);
        return new MagicBoxObservableCallHelper<BlockUserAnalysisResponse>().map(observable);
    }

    /**
     * topicPublish, myTopicDelete and addVideoProgress share SuccessResponse.
     */
    public Observable<SuccessResponse> topicPublish(Map<String, String> map) {
        Observable<SuccessResponse> observable = service.topicPublish(map);
        return new MagicBoxObservableCallHelper<SuccessResponse>().map(observable);
    }

    public Observable<MyTopicListResponse> myTopicList(Map<String, String> map) {
        Observable<MyTopicListResponse> observable = service.myTopicList(map);
        return new MagicBoxObservableCallHelper<MyTopicListResponse>().map(observable);
    }

    public Observable<SuccessResponse> myTopicDelete(Map<String, String> map) {
        Observable<SuccessResponse> observable = service.myTopicDelete(map);
        return new MagicBoxObservableCallHelper<SuccessResponse>().map(observable);
    }

    /**
     * Parses into SchoolColumnResponse.
     */
    public Observable<SchoolColumnResponse> schoolColumnList(Map<String, String> map) {
        Observable<SchoolColumnResponse> observable = service.schoolColumnList(map);
        return new MagicBoxObservableCallHelper<SchoolColumnResponse>().map(observable);
    }

    /**
     * Takes no parameters and parses into HistoryLookResponse.
     */
    public Observable<HistoryLookResponse> historyLookList() {
        Observable<HistoryLookResponse> observable = service.historyLookList();
        return new MagicBoxObservableCallHelper<HistoryLookResponse>().map(observable);
    }

    public Observable<VideoDetailResponse> courseVideoDetail(Map<String, String> map) {
        Observable<VideoDetailResponse> observable = service.courseVideoDetail(map);
        return new MagicBoxObservableCallHelper<VideoDetailResponse>().map(observable);
    }

    public Observable<SuccessResponse> addVideoProgress(Map<String, String> map) {
        Observable<SuccessResponse> observable = service.addVideoProgress(map);
        return new MagicBoxObservableCallHelper<SuccessResponse>().map(observable);
    }

    /**
     * messageList parses into MessageCenterResponse, while messageListV2 below parses into
     * MessageResponse.
     */
    public Observable<MessageCenterResponse> messageList(Map<String, String> map) {
        Observable<MessageCenterResponse> observable = service.messageList(map);
        return new MagicBoxObservableCallHelper<MessageCenterResponse>().map(observable);
    }

    public Observable<MessageResponse> messageListV2(Map<String, String> map) {
        Observable<MessageResponse> observable = service.messageListV2(map);
        return new MagicBoxObservableCallHelper<MessageResponse>().map(observable);
    }

    public Observable<DefaultResponse> recyclingApply(Map<String, String> map) {
        Observable<DefaultResponse> observable = service.recyclingApply(map);
        return new MagicBoxObservableCallHelper<DefaultResponse>().map(observable);
    }

    /**
     * Takes no parameters and returns DefaultResponse; recyclingApply above takes a map.
     */
    public Observable<DefaultResponse> recyclingApplyStatus() {
        Observable<DefaultResponse> observable = service.recyclingApplyStatus();
        return new MagicBoxObservableCallHelper<DefaultResponse>().map(observable);
    }

    public Observable<DefaultResponse> setQuickPay(Map<String, String> map) {
        Observable<DefaultResponse> observable = service.setQuickPay(map);
        return new MagicBoxObservableCallHelper<DefaultResponse>().map(observable);
    }

    /**
     * getQuickPay and getCidPush take no parameters, while setQuickPay and setCidPush take a map.
     * All four return DefaultResponse.
     */
    public Observable<DefaultResponse> getQuickPay() {
        Observable<DefaultResponse> observable = service.getQuickPay();
        return new MagicBoxObservableCallHelper<DefaultResponse>().map(observable);
    }

    public Observable<DefaultResponse> setCidPush(Map<String, String> map) {
        Observable<DefaultResponse> observable = service.setCidPush(map);
        return new MagicBoxObservableCallHelper<DefaultResponse>().map(observable);
    }

    public Observable<DefaultResponse> getCidPush() {
        Observable<DefaultResponse> observable = service.getCidPush();
        return new MagicBoxObservableCallHelper<DefaultResponse>().map(observable);
    }

    public Observable<DefaultResponse> openWithdraw(Map<String, String> map) {
        Observable<DefaultResponse> observable = service.openWithdraw(map);
        return new MagicBoxObservableCallHelper<DefaultResponse>().map(observable);
    }

    /**
     * Returns DefaultResponse, so any value in the reply is read through that type.
     */
    public Observable<DefaultResponse> getModifyToken(Map<String, String> map) {
        Observable<DefaultResponse> observable = service.getModifyToken(map);
        return new MagicBoxObservableCallHelper<DefaultResponse>().map(observable);
    }

    public Observable<AddressResponse> getServiceArea(Map<String, String> map) {
        Observable<AddressResponse> observable = service.getServiceArea(map);
        return new MagicBoxObservableCallHelper<AddressResponse>().map(observable);
    }

    public Observable<DefaultResponse> modifyPassword(Map<String, String> map) {
        Observable<DefaultResponse> observable = service.modifyPassword(map);
        return new MagicBoxObservableCallHelper<DefaultResponse>().map(observable);
    }

    /**
     * getQuestion returns QuestionResponse, and submitAnswer below returns DefaultResponse.
     */
    public Observable<QuestionResponse> getQuestion(Map<String, String> map) {
        Observable<QuestionResponse> observable = service.getQuestion(map);
        return new MagicBoxObservableCallHelper<QuestionResponse>().map(observable);
    }

    public Observable<DefaultResponse> submitAnswer(Map<String, String> map) {
        Observable<DefaultResponse> observable = service.submitAnswer(map);
        return new MagicBoxObservableCallHelper<DefaultResponse>().map(observable);
    }

    /**
     * Parses into FaceVerifyResponse.
     */
    public Observable<FaceVerifyResponse> policeVerify(Map<String, String> map) {
        Observable<FaceVerifyResponse> observable = service.policeVerify(map);
        return new MagicBoxObservableCallHelper<FaceVerifyResponse>().map(observable);
    }

    /**
     * checkAccountAll takes no parameters and returns AccountCheckResponse. checkAccountOrder
     * below takes a map and returns CheckAccountOrderResponse.
     */
    public Observable<AccountCheckResponse> checkAccountAll() {
        Observable<AccountCheckResponse> observable = service.checkAccountAll();
        return new MagicBoxObservableCallHelper<AccountCheckResponse>().map(observable);
    }

    public Observable<CheckAccountOrderResponse> checkAccountOrder(Map<String, String> map) {
        Observable<CheckAccountOrderResponse> observable = service.checkAccountOrder(map);
        return new MagicBoxObservableCallHelper<CheckAccountOrderResponse>().map(observable);
    }

    /**
     * pieChartStatistics and lineChartStatistics return PieChartResponse and LineChartResponse
     * respectively.
     */
    public Observable<PieChartResponse> pieChartStatistics(Map<String, String> map) {
        Observable<PieChartResponse> observable = service.pieChartStatistics(map);
        return new MagicBoxObservableCallHelper<PieChartResponse>().map(observable);
    }

    public Observable<LineChartResponse> lineChartStatistics(Map<String, String> map) {
        Observable<LineChartResponse> observable = service.lineChartStatistics(map);
        return new MagicBoxObservableCallHelper<LineChartResponse>().map(observable);
    }

    /**
     * homeIncomeInfo and homeTodayIncomeInfo both take no parameters and share HomeIncomeResponse.
     */
    public Observable<HomeIncomeResponse> homeIncomeInfo() {
        Observable<HomeIncomeResponse> observable = service.homeIncomeInfo();
        return new MagicBoxObservableCallHelper<HomeIncomeResponse>().map(observable);
    }

    public Observable<HomeIncomeResponse> homeTodayIncomeInfo() {
        Observable<HomeIncomeResponse> observable = service.homeTodayIncomeInfo();
        return new MagicBoxObservableCallHelper<HomeIncomeResponse>().map(observable);
    }

    public Observable<DefaultResponse> messageRead(Map<String, String> map) {
        Observable<DefaultResponse> observable = service.messageRead(map);
        return new MagicBoxObservableCallHelper<DefaultResponse>().map(observable);
    }

    public Observable<DefaultResponse> addCustomer(Map<String, String> map) {
        Observable<DefaultResponse> observable = service.addCustomer(map);
        return new MagicBoxObservableCallHelper<DefaultResponse>().map(observable);
    }

    /**
     * getCustomerList and getBusinessList call separate endpoints and share CustomerListResponse.
     */
    public Observable<CustomerListResponse> getCustomerList(Map<String, String> map) {
        Observable<CustomerListResponse> observable = service.getCustomerList(map);
        return new MagicBoxObservableCallHelper<CustomerListResponse>().map(observable);
    }

    public Observable<CustomerListResponse> getBusinessList(Map<String, String> map) {
        Observable<CustomerListResponse> observable = service.getBusinessList(map);
        return new MagicBoxObservableCallHelper<CustomerListResponse>().map(observable);
    }

    /**
     * The service method it calls is named submitDirectOrder.
     */
    public Observable<DefaultResponse> noPointClearSubmit(Map<String, String> map) {
        Observable<DefaultResponse> observable = service.submitDirectOrder(map);
        return new MagicBoxObservableCallHelper<DefaultResponse>().map(observable);
    }

}
