/*
 * Drives an order list screen. It loads pages of appointment orders and waste orders, fetches
 * waste chart data, and lets the user claim an order. Before the list reaches
 * OrderListListener.onSuccess, each item is tagged with a type: 1 for items from appointOrderList
 * and 0 for items from orderWasteList. When a claim succeeds, it does not notify the listener
 * itself; it reloads the first ten appointments. Results are handled on the Android main thread.
 * Codes 0 and 200 count as success, and any other code sends the server message to basicFailure.
 */
package com.lib.jiabao_w.presenter;

import cn.com.zenvifen.common.model.MagicBoxResponseException;
import cn.com.zenvifen.httpclient.network.model.DefaultResponse;
import cn.com.zenvifen.httpclient.network.model.RecyclingOrderResponse;
import cn.com.zenvifen.httpclient.network.model.WasteChartBean;
import cn.com.zenvifen.repository.repository.UserRepository;

import com.lib.jiabao_w.MainApplication;
import com.lib.jiabao_w.base.presenter.BasePresenter;
import com.lib.jiabao_w.listener.OrderListListener;
import com.lib.jiabao_w.tool.AbstractCustomSubscriber;
import com.obrinia.common.util.DtLog;
import com.obrinia.common.util.SpEditor;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class OrderListPresenter extends BasePresenter {

    /**
     * Receives every callback from these requests and must be non-null. Every result, whether a
     * list, a chart or a failure, arrives here.
     */
    private OrderListListener listener;
    private UserRepository userRepository;

    public OrderListPresenter(OrderListListener listener, UserRepository userRepository) {
        this.listener = listener;
        this.userRepository = userRepository;
    }

    /*立即领取，成功后刷新预约列表*/
    public void orderBulkTake( String serial){
       listener.showLoadingProgress();
       Subscription subscription=userRepository.orderBulkTake(SpEditor.getInstance(MainApplication.mContext).loadStringInfo("ID"), serial)
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new AbstractCustomSubscriber<DefaultResponse>() {
             @Override
             public void onCustomNext(DefaultResponse response) {
                 if (response.getCode() == 0 || response.getCode() == 200) {
                     // Always asks for page 1 with 10 items, whatever page the screen showed
                     // before. appointOrderList shows the loading indicator again for this second
                     // request.
                     appointOrderList(1,10);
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
                 // A failed claim leaves the list as it was; only the prompt is reported.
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

    /*预约列表*/
    public void appointOrderList(int page, int pageNumber){
       listener.showLoadingProgress();
       Subscription subscription=userRepository.appointOrderList(SpEditor.getInstance(MainApplication.mContext).loadStringInfo("ID"),null,page,pageNumber)
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new AbstractCustomSubscriber<RecyclingOrderResponse>() {
             @Override
             public void onCustomNext(RecyclingOrderResponse response) {
                 if (response.getCode() == 0 || response.getCode() == 200) {
                     // Sets type 1 on every item before the listener sees the list, which keeps
                     // these items apart from waste orders, which are tagged 0. An empty list
                     // skips the loop and still reaches onSuccess.
                     for(int i=0;i<response.getData().getList().size();i++){
                         response.getData().getList().get(i).setType(1);
                     }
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

    public void brokeOrderList(int page, int pageNumber){

    }

    /**
     * Same request shape as appointOrderList, but for waste orders, and each item is tagged type
     * 0. Unlike appointOrderList it does not show the loading indicator first, though its
     * callbacks still hide it.
     */
    public void orderWasteList( int page, int pageNumber){
       Subscription subscription=userRepository.orderWasteList(SpEditor.getInstance(MainApplication.mContext).loadStringInfo("ID"),null,page,pageNumber)
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new AbstractCustomSubscriber<RecyclingOrderResponse>() {
             @Override
             public void onCustomNext(RecyclingOrderResponse response) {
                 if (response.getCode() == 0 || response.getCode() == 200) {
                     for(int i=0;i<response.getData().getList().size();i++){
                         // For example, a page of three waste orders leaves all three with type 0
                         // before onSuccess is called.
                         response.getData().getList().get(i).setType(0);
                     }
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
                 // Unlike the appointment handlers, this error path does not hide the indicator
                 // before logging. It is hidden only inside the null check below.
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
     * Fetches chart data for recycling_id starting at start_time, whose unit is set by the
     * repository. No user ID is read and no indicator is shown first. A successful WasteChartBean
     * goes to the same onSuccess the lists use.
     */
    public void getWasteChart(String recycling_id , long start_time){
       Subscription subscription=userRepository.getWasteChart(recycling_id,start_time)
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new AbstractCustomSubscriber<WasteChartBean>() {
             @Override
             public void onCustomNext(WasteChartBean response) {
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
                 DtLog.e("changePassword", exception.getMessage());
                 MagicBoxResponseException magicBoxResponseException = MagicBoxResponseException.convertApiThrowable(exception);
                 if (listener != null) {
                    listener.basicFailure(magicBoxResponseException.getResultMessage().prompt);
                    listener.hideLoadingProgress();
                 }
             }
          });
       // Held with the list requests in the inherited mSubscriptions.
       mSubscriptions.add(subscription);
    }
}
