/*
 * Drives an order details screen through UserRepository, covering order details, claiming and
 * pickup, waste submission, several payment requests and fetching a pay password. Each public
 * method does the same steps: it shows the listener's loading indicator, starts one repository
 * request, moves its result to the Android main thread, and reports back through
 * OrderDetailsListener. Most requests add the user ID read from SpEditor under "ID". A response
 * with code 0 or 200 goes to a success callback chosen per method, and any other code passes the
 * server message to basicFailure. A thrown error is converted with
 * MagicBoxResponseException.convertApiThrowable, and its prompt is shown through basicFailure.
 */
package com.lib.jiabao_w.presenter;

import cn.com.zenvifen.common.model.MagicBoxResponseException;
import cn.com.zenvifen.httpclient.network.model.AppointOrderDetailsResponse;
import cn.com.zenvifen.httpclient.network.model.DefaultResponse;
import cn.com.zenvifen.httpclient.network.model.WxPayResponse;
import cn.com.zenvifen.repository.repository.UserRepository;

import com.lib.jiabao_w.MainApplication;
import com.lib.jiabao_w.base.presenter.BasePresenter;
import com.lib.jiabao_w.listener.OrderDetailsListener;
import com.lib.jiabao_w.tool.AbstractCustomSubscriber;
import com.obrinia.common.util.DtLog;
import com.obrinia.common.util.SpEditor;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Marked deprecated. It keeps no state besides the listener and repository passed in, so nothing
 * stops several requests from running at once, each reporting to the same listener.
 */
@Deprecated
public class OrderDetailsPresenter extends BasePresenter {
    /**
     * Must be non-null, because every request method calls showLoadingProgress on it before
     * subscribing. It receives every progress, success and failure callback from all requests.
     */
    private OrderDetailsListener listener;
    /**
     * Supplies each request Observable. The presenter only adds observeOn(mainThread), so the
     * thread the request runs on is whatever the repository sets up.
     */
    private UserRepository userRepository;

    /**
     * Stores both collaborators without checking them. Nothing is fetched until a request method
     * is called.
     */
    public OrderDetailsPresenter(OrderDetailsListener listener, UserRepository userRepository) {
        this.listener = listener;
        this.userRepository = userRepository;
    }

    /**
     * Loads the order identified by serial for the stored user ID. With code 0 or 200 the whole
     * AppointOrderDetailsResponse goes to onSuccess. For example, code 200 calls onSuccess, while
     * code 500 calls basicFailure with response.getMsg().
     */
    public void  appointOrderDetails( String serial){
       // Shown before the request starts. It is hidden in onCustomCompleted when the stream
       // finishes normally, or in onCustomError when it fails.
       listener.showLoadingProgress();
       // The user ID is read again from SpEditor on every call and is not kept in the presenter.
       Subscription subscription=userRepository.appointOrderDetails(SpEditor.getInstance(MainApplication.mContext).loadStringInfo("ID"),serial)
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new AbstractCustomSubscriber<AppointOrderDetailsResponse>() {
             // Codes 0 and 200 both count as success. Every other code, including negative ones,
             // goes to basicFailure with the server's own message.
             @Override
             public void onCustomNext(AppointOrderDetailsResponse response) {
                 if (response.getCode() == 0 || response.getCode() == 200) {
                    listener.onSuccess(response);
                 } else {
                    listener.basicFailure(response.getMsg());
                 }
             }

             @Override
             public void onCustomCompleted() {
                listener.hideLoadingProgress();
             }

             // A thrown error never reaches onSuccess. The indicator is hidden first, then the raw
             // message is logged and a user-facing prompt is derived.
             @Override
             public void onCustomError(MagicBoxResponseException exception) {
                 listener.hideLoadingProgress();
                 // Logged under the tag "changePassword", the same tag every error handler in
                 // these presenters uses.
                 DtLog.e("changePassword", exception.getMessage());
                 // The text shown to the user comes from the converted exception's result message.
                 // exception.getMessage() is only written to the log.
                 MagicBoxResponseException magicBoxResponseException = MagicBoxResponseException.convertApiThrowable(exception);
                 if (listener != null) {
                    listener.basicFailure(magicBoxResponseException.getResultMessage().prompt);
                    listener.hideLoadingProgress();
                 }
             }

          });
       // Stored in the inherited mSubscriptions, so this request's Subscription is still held by
       // the presenter after the method returns.
       mSubscriptions.add(subscription);
    }

    /**
     * Claims the order identified by serial for the stored user ID. On success the listener gets a
     * DefaultResponse through onSuccess, the same callback appointOrderDetails uses for order
     * details.
     */
    public void orderBulkTake( String serial){
       listener.showLoadingProgress();
       Subscription subscription=userRepository.orderBulkTake(SpEditor.getInstance(MainApplication.mContext).loadStringInfo("ID"),serial)
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new AbstractCustomSubscriber<DefaultResponse>() {
             @Override
             public void onCustomNext(DefaultResponse response) {
                 if (response.getCode() == 0 || response.getCode() == 200) {
                    listener.onSuccess(response);
                 } else {
                    listener.basicFailure(response.getMsg());
                 }
             }

             @Override
             public void onCustomCompleted() {
                listener.hideLoadingProgress();
             }
             @Override
             public void onCustomError(MagicBoxResponseException exception) {
                 listener.hideLoadingProgress();
                 DtLog.e("changePassword", exception.getMessage());
                 MagicBoxResponseException magicBoxResponseException = MagicBoxResponseException.convertApiThrowable(exception);
                 if (listener != null) {
                    listener.basicFailure(magicBoxResponseException.getResultMessage().prompt);
                    listener.hideLoadingProgress();
                 }
             }
          });
       mSubscriptions.add(subscription);
    }

    /**
     * This call sends no stored user ID; only serial and pickup go to the repository. A failing
     * response code reaches basicFailure alone.
     */
    public void orderBulkPickup( String serial,String pickup){
       listener.showLoadingProgress();
       Subscription subscription=userRepository.orderBulkPickup(serial,pickup)
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new AbstractCustomSubscriber<DefaultResponse>() {
             @Override
             public void onCustomNext(DefaultResponse response) {
                 if (response.getCode() == 0 || response.getCode() == 200) {
                    listener.onSuccess(response);
                 } else {
                    listener.basicFailure(response.getMsg());
                 }
             }

             @Override
             public void onCustomCompleted() {
                listener.hideLoadingProgress();
             }

             @Override
             public void onCustomError(MagicBoxResponseException exception) {
                 listener.hideLoadingProgress();
                 DtLog.e("changePassword", exception.getMessage());
                 MagicBoxResponseException magicBoxResponseException = MagicBoxResponseException.convertApiThrowable(exception);
                 if (listener != null) {
                    listener.basicFailure(magicBoxResponseException.getResultMessage().prompt);
                    listener.hideLoadingProgress();
                    // Only this method and orderGreenPay add an extra failure callback on errors.
                    // It gets the same prompt already passed to basicFailure, and only when an
                    // error is thrown, not for a failing response code.
                    listener.onFailure(magicBoxResponseException.getResultMessage().prompt);
                 }
             }

          });
       mSubscriptions.add(subscription);
    }
    /*废品订单>提交订单*/
    public void orderWasteSubmit(String customer_id, String category_id, String weight, String  amount){
       listener.showLoadingProgress();
       Subscription subscription=userRepository.orderWasteSubmit(customer_id,category_id,weight,amount)
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new AbstractCustomSubscriber<DefaultResponse>() {
             @Override
             public void onCustomNext(DefaultResponse response) {
                 if (response.getCode() == 0 || response.getCode() == 200) {
                    listener.onSuccess(response);
                 } else {
                    listener.basicFailure(response.getMsg());
                 }
             }

             @Override
             public void onCustomCompleted() {
                listener.hideLoadingProgress();
             }

             @Override
             public void onCustomError(MagicBoxResponseException exception) {
                 listener.hideLoadingProgress();
                 DtLog.e("changePassword", exception.getMessage());
                 MagicBoxResponseException magicBoxResponseException = MagicBoxResponseException.convertApiThrowable(exception);
                 if (listener != null) {
                    listener.basicFailure(magicBoxResponseException.getResultMessage().prompt);
                    listener.hideLoadingProgress();
                 }
             }
          });
       mSubscriptions.add(subscription);
    }
    /*订单绿色支付*/
    public void orderGreenPay(String serial, String pay_passwd, String actual_amount){
       listener.showLoadingProgress();
       Subscription subscription=userRepository.orderGreenPay(SpEditor.getInstance(MainApplication.mContext).loadStringInfo("ID"),serial,pay_passwd,actual_amount)
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new AbstractCustomSubscriber<DefaultResponse>() {
             @Override
             public void onCustomNext(DefaultResponse response) {
                 if (response.getCode() == 0 || response.getCode() == 200) {
                    listener.onPaySuccess(response);
                 } else {
                    listener.basicFailure(response.getMsg());
                 }
             }
             @Override
             public void onCustomCompleted() {
                listener.hideLoadingProgress();
             }

             @Override
             public void onCustomError(MagicBoxResponseException exception) {
                 listener.hideLoadingProgress();
                 DtLog.e("changePassword", exception.getMessage());
                 MagicBoxResponseException magicBoxResponseException = MagicBoxResponseException.convertApiThrowable(exception);
                 if (listener != null) {
                    listener.basicFailure(magicBoxResponseException.getResultMessage().prompt);
                    listener.hideLoadingProgress();
                    // Called only when an error is thrown, after basicFailure. A response with a
                    // failing code reaches basicFailure alone and never reaches onPayFaile.
                    listener.onPayFaile();
                 }
             }


          });
       mSubscriptions.add(subscription);
    }

    /**
     * Requests payment data for serial and actual_amount with the stored user ID. The reply is
     * read as WxPayResponse, the same type wxPay uses, and success goes to onAliSuccess.
     */
    public void aliPay(String serial, String actual_amount){
       listener.showLoadingProgress();
       Subscription subscription=userRepository.aliPay(SpEditor.getInstance(MainApplication.mContext).loadStringInfo("ID"),serial,actual_amount)
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new AbstractCustomSubscriber<WxPayResponse>() {
             @Override
             public void onCustomNext(WxPayResponse response) {
                 if (response.getCode() == 0 || response.getCode() == 200) {
                    listener.onAliSuccess(response);
                 } else {
                    listener.basicFailure(response.getMsg());
                 }
             }

             @Override
             public void onCustomCompleted() {
                listener.hideLoadingProgress();
             }

             @Override
             public void onCustomError(MagicBoxResponseException exception) {
                 listener.hideLoadingProgress();
                 DtLog.e("changePassword", exception.getMessage());
                 MagicBoxResponseException magicBoxResponseException = MagicBoxResponseException.convertApiThrowable(exception);
                 if (listener != null) {
                    listener.basicFailure(magicBoxResponseException.getResultMessage().prompt);
                    listener.hideLoadingProgress();
                 }
             }
          });
       mSubscriptions.add(subscription);
    }
    /*微信支付*/
    public void wxPay( String serial, String actual_amount){
       listener.showLoadingProgress();
       Subscription subscription=userRepository.wxPay(SpEditor.getInstance(MainApplication.mContext).loadStringInfo("ID"), serial,actual_amount)
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new AbstractCustomSubscriber<WxPayResponse>() {
             @Override
             public void onCustomNext(WxPayResponse response) {
                 if (response.getCode() == 0 || response.getCode() == 200) {
                    listener.onWxPaySuccess(response);
                 } else {
                    listener.basicFailure(response.getMsg());
                 }
             }

             @Override
             public void onCustomCompleted() {
                listener.hideLoadingProgress();
             }

             @Override
             public void onCustomError(MagicBoxResponseException exception) {
                 listener.hideLoadingProgress();
                 DtLog.e("changePassword", exception.getMessage());
                 MagicBoxResponseException magicBoxResponseException = MagicBoxResponseException.convertApiThrowable(exception);
                 if (listener != null) {
                    listener.basicFailure(magicBoxResponseException.getResultMessage().prompt);
                    listener.hideLoadingProgress();
                 }
             }
          });
       mSubscriptions.add(subscription);
    }
    /*绿色支付—获取支付密码*/
    public void getPayPassword( String amount){
       listener.showLoadingProgress();
       Subscription subscription=userRepository.getPayPassword(amount)
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new AbstractCustomSubscriber<DefaultResponse>() {
             @Override
             public void onCustomNext(DefaultResponse response) {
                 if (response.getCode() == 0 || response.getCode() == 200) {
                    listener.onGetPayPwdSuccess(response);
                 } else {
                    listener.basicFailure(response.getMsg());
                 }
             }

             @Override
             public void onCustomCompleted() {
                listener.hideLoadingProgress();
             }

             @Override
             public void onCustomError(MagicBoxResponseException exception) {
                 listener.hideLoadingProgress();
                 DtLog.e("changePassword", exception.getMessage());
                 MagicBoxResponseException magicBoxResponseException = MagicBoxResponseException.convertApiThrowable(exception);
                 if (listener != null) {
                    listener.basicFailure(magicBoxResponseException.getResultMessage().prompt);
                    listener.hideLoadingProgress();
                 }
             }
          });
       // Like every other request here, this one is held in mSubscriptions and not returned to the
       // caller.
       mSubscriptions.add(subscription);
    }
}
