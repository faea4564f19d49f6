/*
 * Shows the waste orders collected for one customer, totals their weight and amount, and pays that
 * amount by WeChat, Alipay or in-app balance. The serials to show come from the comma-separated
 * WASTE_SERIALS preference. Deleting a row rewrites that preference and asks the recycling
 * presenter for the list again, and the getWasteList callback then refills the adapter and
 * recomputes total_price. Paying goes through a confirm dialog, then PayDialog, then one of the
 * presenters. Their callbacks hand a signed request to the WeChat SDK, run Alipay's PayTask on a
 * worker thread and post its result to mHandler, or check the quick-pay and password settings
 * before a balance payment.
 */
package com.lib.jiabao_w.ui.main.recycling;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zenvifen.httpclient.network.model.DefaultResponse;
import cn.com.zenvifen.httpclient.network.model.WxPayResponse;
import cn.com.zenvifen.repository.Injection;

import com.alipay.sdk.app.PayTask;
import com.lib.jiabao_w.MainApplication;
import com.lib.jiabao_w.R;
import com.lib.jiabao_w.alipay.AuthResult;
import com.lib.jiabao_w.alipay.PayResult;
import com.lib.jiabao_w.base.activity.MutualBaseActivity;
import com.lib.jiabao_w.listener.OrderDetailsListener;
import com.lib.jiabao_w.listener.UserRecyclingListener;
import com.lib.jiabao_w.presenter.OrderDetailsPresenter;
import com.lib.jiabao_w.presenter.UserRecyclingPresenter;
import com.lib.jiabao_w.tool.ToastTools;
import com.lib.jiabao_w.ui.adapter.RecyclingDetailAdapter;
import com.lib.jiabao_w.ui.main.PayResultActivity;
import com.lib.jiabao_w.ui.main.ScrapPriceActivity;
import com.lib.jiabao_w.ui.mine.PayPwdSettingActivity;
import com.lib.jiabao_w.utils.ArithUtil;
import com.lib.jiabao_w.utils.CustomStyleDialog;
import com.lib.jiabao_w.widget.dialog.PayDialog;
import com.lzj.pass.dialog.PayPassDialog;
import com.lzj.pass.dialog.PayPassView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.obrinia.common.util.DtLog;
import com.obrinia.common.util.SpEditor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Deprecated
public class RecyclingDetailActivity extends MutualBaseActivity implements UserRecyclingListener ,OrderDetailsListener{

    @BindView(R.id.recycle_waste_list)
    RecyclerView recycleWasteList;
    @BindView(R.id.tv_total_weight)
    TextView tvTotalWeight;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    /**
     * phone_number and customer_id come from the launching intent and are passed on to
     * ScrapPriceActivity; serial is the comma-joined list sent with every list and pay request;
     * total_price is the rounded sum set by getWasteList.
     */
    private String phone_number;
    private String customer_id;
    private  String serial;
    private float total_price;

    UserRecyclingPresenter presenter;
    RecyclingDetailAdapter adapter;
    List<DefaultResponse.DataBean.OrderListBean> listBeans;
    PayPassDialog payPassDialog;
    OrderDetailsPresenter orderDetailsPresenter;
    AlertDialog confirm_pay_dialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycling_detail);
        unbinder = ButterKnife.bind(this);

        // The launching intent must carry both the customer_id and phone_number extras; a missing
        // key gives null, and toString then throws.
        customer_id = getIntent().getExtras().get("customer_id").toString();
        phone_number = getIntent().getExtras().get("phone_number").toString();
        serial = SpEditor.getInstance(this).loadStringInfo("WASTE_SERIALS");
        // Drops one trailing comma so the request holds no empty last serial, e.g. "A1,B2,"
        // becomes "A1,B2"; serial must hold at least one character or substring throws.
        if(serial.substring(serial.length() - 1).equals(",")){
           serial  = serial.substring(0,serial.length()-1);
        }
        // Requests the orders for the current serials; the response is handled in getWasteList,
        // which fills listBeans and the totals.
        presenter.getWasteList(serial);

        listBeans = new ArrayList<>();
        adapter = new RecyclingDetailAdapter(listBeans);
        adapter.setOnItemClickListener(new RecyclingDetailAdapter.OnItemClickListener() {
            @Override
            public void wasteChildOnClick(View view, final int position) {
                AlertDialog.Builder builder = new AlertDialog.Builder(RecyclingDetailActivity.this);
                builder.setTitle("提示");
                builder.setMessage("确认删除这个订单吗？");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // deleteSerialItem rebuilds serial with a trailing comma, which is
                        // stripped again before the refetch, e.g. deleting "B2" from "A1,B2,C3"
                        // gives "A1,C3," and then "A1,C3".
                        deleteSerialItem(listBeans.get(position).getSerial());
                        if(serial.substring(serial.length() - 1).equals(",")){
                            serial = serial.substring(0,serial.length()-1);
                        }
                        presenter.getWasteList(serial);
                    }
                });
                builder.setNeutralButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                });
                builder.show();
            }
        });

        recycleWasteList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recycleWasteList.setAdapter(adapter);

        confirmPay();
    }


    /**
     * Splits serial on commas, keeps every entry not equal to delete_serial and appends a comma
     * after each one kept, then saves the result so the preference matches the list. Every entry
     * equal to delete_serial is removed, so duplicates go together. When only one serial remains,
     * the screen is closed instead.
     */
    private void deleteSerialItem(String delete_serial){
        String[] ss = serial.split(",");
        if(ss.length == 1){
            finish();
        }else{
            serial = "";
            for (int i = 0;i<ss.length;i++){
                if(!ss[i].equals(delete_serial)){
                    serial += ss[i]+",";
                }
            }
            SpEditor.getInstance(this).saveStringInfo("WASTE_SERIALS",serial);
        }

    }

    @Override
    protected void initVariables() {
        super.initVariables();
        // Both presenters are created here, and onCreate calls presenter.getWasteList, so this
        // must run before that call.
        presenter = new UserRecyclingPresenter(this);
        orderDetailsPresenter = new OrderDetailsPresenter(this, Injection.provideUserRepository(this));
    }


    @OnClick({R.id.btn_waste_add, R.id.btn_pay})
    public void onViewClicked(View view) {
        // btn_waste_add goes to ScrapPriceActivity with the same customer extras and closes this
        // screen; btn_pay rebuilds the confirm dialog before showing it.
        switch (view.getId()) {
            case R.id.btn_waste_add:
                Intent intent = new Intent(context,ScrapPriceActivity.class);
                intent.putExtra("customer_id",customer_id);
                intent.putExtra("phone_number",phone_number);
                startActivity(intent);
                finish();
                break;
            case R.id.btn_pay:
                confirmPay();
                confirm_pay_dialog.show();
                break;
        }
    }

    /**
     * 支付提示
     */
    private void confirmPay(){
        // The dialog is built in onCreate and built again on btn_pay, so it shows the current total. The phone is masked to
        // its first three and last four characters, e.g. "13812345678" shows "138****5678". It
        // needs at least four characters or substring throws.
        AlertDialog.Builder builder  = new AlertDialog.Builder(this);
        builder.setTitle("确认支付");
        builder.setMessage("确认支付"+total_price+"元到\n"+phone_number.substring(0,3)
                +"****"+phone_number.substring(phone_number.length()-4)+"账户吗？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                // PayDialog is offered with all three methods for total_price, and the chosen one
                // comes back to onPayClick as a PAY_TYPE constant.
                PayDialog payDialog = new PayDialog(context);
                payDialog.setPayMoney(total_price)
                        .setStyle(1)
                        .haveWXPay(true)
                        .haveAliPay(true)
                        .haveBalance(true)
                        .setListener(new PayDialog.OnPayClickListener() {
                            @Override
                            public void onPayClick(int where) {
                                switch (where) {
                                    case PayDialog.PAY_TYPE_WX:           // 微信
                                        // WeChat and Alipay both send serial to the presenter,
                                        // whose response comes back in onWxPaySuccess or
                                        // onAliSuccess.
                                        presenter.wxPay(serial, "0");
                                        break;
                                    case PayDialog.PAY_TYPE_YE:           // 绿色支付
                                        // Balance payment first fetches the user's payment
                                        // settings; the answer goes to onGetPayPwdSuccess, which
                                        // chooses between quick pay and a password.
                                        orderDetailsPresenter.getPayPassword("0");
                                        break;
                                    case PayDialog.PAY_TYPE_ZFB:           //支付宝
                                        presenter.aliPay(serial, "0");
                                        break;
                                }
                            }
                        })
                        .show();
            }
        });
        builder.setNeutralButton("取消", null);
        confirm_pay_dialog = builder.create();
    }


    /**
     * Message codes for mHandler; SDK_PAY_FLAG is the code the Alipay thread in onAliSuccess
     * posts.
     */
    static final int SDK_PAY_FLAG = 1;
    static final int SDK_AUTH_FLAG = 2;
    /**
     * The handler is created while the activity is constructed on the main thread, so results
     * posted from the Alipay worker thread are handled on the UI thread, where starting activities
     * and showing messages is allowed.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Only status "9000" counts as paid; any other status shows a failure
                        // message and keeps this screen open.
                        DtLog.showMessage(context,getString(R.string.pay_success));
                        Intent intent = new Intent(context, PayResultActivity.class);
                        intent.putExtra("result","1");
                        startActivity(intent);
                        finish();
                    } else {
                        DtLog.showMessage(context,getString(R.string.pay_failed));
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        showAlert(context, getString(R.string.auth_success) + authResult);
                    } else {
                        // 其他状态值则为授权失败
                        showAlert(context, getString(R.string.auth_failed) + authResult);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    private static void showAlert(Context ctx, String info) {
        showAlert(ctx, info, null);
    }

    private static void showAlert(Context ctx, String info,
                                  DialogInterface.OnDismissListener onDismiss) {
        new AlertDialog.Builder(ctx)
                .setMessage(info)
                .setPositiveButton(R.string.confirm, null)
                .setOnDismissListener(onDismiss)
                .show();
    }

    @Override
    public void onAliSuccess(WxPayResponse response) {
        if(response.getData() != null){
            // PayTask.payV2 blocks until the Alipay flow ends, so it runs on its own thread and
            // passes the result map to mHandler instead of touching views; nothing happens when
            // the response has no data.
            Runnable payRunnable = new Runnable() {

                @Override
                public void run() {
                    PayTask alipay = new PayTask(RecyclingDetailActivity.this);
                    Map<String, String> result = alipay.payV2(response.getData().getUrl(), true);
                    Log.i("msp", result.toString());

                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };

            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }

    }

    @Override
    public void onWxPaySuccess(WxPayResponse response) {
        // Copies each signed field of the server's wx_data into a PayReq and sends it through the
        // shared WeChat API object.
        PayReq req = new PayReq();
        req.appId			= response.getData().getWx_data().getAppid();
        req.partnerId		= response.getData().getWx_data().getPartnerid();
        req.prepayId		= response.getData().getWx_data().getPrepayid();
        req.packageValue	= response.getData().getWx_data().getPackageX();
        req.nonceStr		= response.getData().getWx_data().getNoncestr();
        req.timeStamp		= response.getData().getWx_data().getTimestamp();
        req.sign			= response.getData().getWx_data().getSign();
        MainApplication.iwxapi.sendReq(req);
    }

    @Override
    public void onPayFaile() {
        // Failure opens PayResultActivity with result "2" but, unlike success, leaves this screen
        // open.
        Intent intent = new Intent(context, PayResultActivity.class);
        intent.putExtra("result","2");
        startActivity(intent);
    }

    @Override
    public void getWasteList(DefaultResponse response) {

        // Clears and refills listBeans, the list given to the adapter, then notifies the adapter
        // so the rows redraw.
        listBeans.clear();
        listBeans.addAll(response.getData().getOrder_list());
        adapter.notifyDataSetChanged();

        // Weight and amount are parsed as floats from each order's scrap info and summed; a
        // non-numeric value throws NumberFormatException.
        float total_weight = 0;
        total_price  = 0;

        List<DefaultResponse.DataBean.OrderListBean> order_list = response.getData().getOrder_list();
        for (int i=0;i<order_list.size();i++){
            total_weight += Float.parseFloat(order_list.get(i).getScrap_info().getWeight());
            total_price += Float.parseFloat(listBeans.get(i).getScrap_info().getAmount());
        }
        // The price is rounded with scale 0 and the weight with scale 1 before display; the
        // rounded total_price is what the confirm dialog, every payment and the 5000 limit use.
        total_price = (float) ArithUtil.round(total_price,0);
        total_weight = (float) ArithUtil.round(total_weight,1);
        tvTotalWeight.setText(total_weight + "");
        tvTotalPrice.setText(total_price + "");


    }

    @Override
    public void greenPaySuccess(DefaultResponse response) {
        // The password dialog exists only on the password route, so it may be null after quick
        // pay.
        if(payPassDialog != null){
            payPassDialog.dismiss();
        }

        Intent intent = new Intent(context, PayResultActivity.class);
        intent.putExtra("result","1");
        startActivity(intent);
        finish();
    }

    @Override
    public void onGetPayPwdSuccess(DefaultResponse response) {
        // Quick pay without a password is used only when quick_pay is "1" and the total is at most
        // 5000; e.g. 4999 pays directly and 5001 needs a password. Otherwise a pay_password of 0
        // sends the user to set one, and any other value builds a password dialog whose entry is
        // sent with greenPay.
        if(response.getData().getQuick_pay().equals("1") && total_price<=5000){
            presenter.greenPay(serial,"");
        }else{
            if(response.getData().getPay_password() == 0){
                CustomStyleDialog.defaultDialog(context,"未设置支付密码","您尚未设置支付密码，请设置支付密码后再进行支付","暂不设置","前去设置", new CustomStyleDialog.DialogOnClickCallBack() {
                    @Override
                    public void rightOnClick() {
                        Intent intent = new Intent(context, PayPwdSettingActivity.class);
                        intent.putExtra("Entrance","details");
                        startActivity(intent);

                    }
                });
            }else{
                payPassDialog = new PayPassDialog(context, new PayPassView.OnPayClickListener() {
                    @Override
                    public void onPassFinish(String pwd) {
                        presenter.greenPay(serial,pwd);
                        payPassDialog.hashCode();
                    }

                    @Override
                    public void onPayForget() {

                    }

                    @Override
                    public void onPayClose() {
                        payPassDialog.dismiss();
                    }
                });
            }
        }
    }

    @Override
    public void basicFailure(String msg) {
        // Any presenter failure is shown as a toast, and the password dialog is dismissed if one
        // was built.
        ToastTools.showToast(msg);
        if(payPassDialog != null){
            payPassDialog.dismiss();
        }
    }

}
