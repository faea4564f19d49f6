/*
 * Uploads images through UserRepository and reports the result to an UploadImageListener.
 * uploadImage sends a list of paths with a channel string, while uploadFaceImage sends one path;
 * both report success through the same uploadImageSuccess callback with the UploadImageResponse.
 * Each method shows the loading indicator and observes the response on the Android main thread.
 * Codes 0 and 200 go to success and anything else goes to basicFailure. Each method adds its
 * Subscription to the inherited mSubscriptions.
 */
package com.lib.jiabao_w.presenter;

import cn.com.zenvifen.common.model.MagicBoxResponseException;
import cn.com.zenvifen.httpclient.network.model.register.UploadImageResponse;
import cn.com.zenvifen.repository.repository.UserRepository;

import com.lib.jiabao_w.base.presenter.BasePresenter;
import com.lib.jiabao_w.listener.UploadImageListener;
import com.lib.jiabao_w.tool.AbstractCustomSubscriber;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class UploadImagePresenter extends BasePresenter {

    /**
     * Receives loading and result callbacks and is shared by both upload methods.
     */
    private UploadImageListener  listener;
    private UserRepository userRepository;

    public UploadImagePresenter(UploadImageListener listener, UserRepository userRepository) {
        this.listener = listener ;
        this.userRepository = userRepository;
    }


    /**
     * Passes the path list and the chennal value straight to the repository. An empty list is not
     * checked here, so how it is handled rests with the repository.
     */
    public void uploadImage(List<String> imagePath,String chennal) {
        listener.showLoadingProgress();
        Subscription s = userRepository.uploadImage(imagePath,chennal)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbstractCustomSubscriber<UploadImageResponse>() {
                    @Override
                    public void onCustomNext(UploadImageResponse response) {
                        if (response.getCode() != 0 && response.getCode() != 200) {
                            // 业务逻辑出错
                            listener.basicFailure(response.getMsg());
                        } else {
                            // SUCCESS
                            listener.uploadImageSuccess(response);
                        }
                    }

                    @Override
                    public void onCustomError(MagicBoxResponseException throwable) {
                        listener.hideLoadingProgress();
                        // Hides the indicator first, then converts the error and reports its
                        // prompt through basicFailure.
                        MagicBoxResponseException exception = MagicBoxResponseException.convertApiThrowable(throwable);

                        if (listener != null) {
                            listener.basicFailure(exception.getResultMessage().prompt);
                            listener.hideLoadingProgress();
                        }
                    }

                    @Override
                    public void onCustomCompleted() {
                        listener.hideLoadingProgress();
                    }
                });
        // Keeps the upload request in the inherited subscription collection.
        mSubscriptions.add(s);
    }


    /**
     * Uploads a single face image path. Success uses uploadImageSuccess just as uploadImage does,
     * so a listener that starts both receives both results through the same callback.
     */
    public void uploadFaceImage(String imagePath) {
        listener.showLoadingProgress();
        Subscription s = userRepository.uploadFaceImage(imagePath)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbstractCustomSubscriber<UploadImageResponse>() {
                    @Override
                    public void onCustomNext(UploadImageResponse response) {
                        // Code 0 or 200 counts as a successful upload. Any other code reports the
                        // server msg.
                        if (response.getCode() != 0 && response.getCode() != 200) {
                            // 业务逻辑出错
                            listener.basicFailure(response.getMsg());
                        } else {
                            // SUCCESS
                            listener.uploadImageSuccess(response);
                        }
                    }

                    @Override
                    public void onCustomError(MagicBoxResponseException throwable) {
                        listener.hideLoadingProgress();
                        MagicBoxResponseException exception = MagicBoxResponseException.convertApiThrowable(throwable);

                        if (listener != null) {
                            listener.basicFailure(exception.getResultMessage().prompt);
                            listener.hideLoadingProgress();
                        }
                    }

                    @Override
                    public void onCustomCompleted() {
                        // Hides the indicator when the upload stream finishes normally.
                        listener.hideLoadingProgress();
                    }
                });
        mSubscriptions.add(s);
    }

}
