/*
 * Wraps five server calls for topics: listing topics, publishing one, uploading an image, listing
 * the user's own topics and deleting one. Each method posts 0 to the inherited loadingState and
 * builds a small string parameter map. It then asks the repository from Injection for an
 * observable, runs it on the io scheduler and handles results on the main thread. Non-null
 * responses land in one LiveData per call, which the screen observes, and errors are converted and
 * shown as a toast. Each method returns its Subscription so the caller can unsubscribe.
 */
package com.lib.jiabao_w.viewmodels

import androidx.lifecycle.MutableLiveData

import cn.com.zenvifen.common.model.MagicBoxResponseException
import cn.com.zenvifen.httpclient.network.model.MyTopicListResponse
import cn.com.zenvifen.httpclient.network.model.SuccessResponse
import cn.com.zenvifen.httpclient.network.model.TopicListResponse
import cn.com.zenvifen.httpclient.network.model.register.UploadImageResponse
import cn.com.zenvifen.repository.Injection

import com.calnevik.modulebase.base.BaseCommonViewModel
import com.lib.jiabao_w.MainApplication
import com.lib.jiabao_w.tool.AbstractCustomSubscriber
import com.lib.jiabao_w.tool.ToastTools

import java.util.ArrayList
import java.util.TreeMap

import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class TopicViewModel : BaseCommonViewModel() {

    /**
     * Holds the latest page from topicList; each new page replaces the previous value, so
     * observers must merge pages themselves if they need a full list.
     */
    val data = MutableLiveData<TopicListResponse>()

    val publishData = MutableLiveData<SuccessResponse>()

    val uploadData = MutableLiveData<UploadImageResponse>()

    /**
     * Receives only the data part of the response from myTopicList, not the wrapper.
     */
    val myTopicData = MutableLiveData<MyTopicListResponse.Data>()

    val deleteData = MutableLiveData<SuccessResponse>()

    //讨论列表
    fun topicList(page:Int) : Subscription {
        // Posts 0 before the request starts; the matching 1 comes from onCustomCompleted, and the
        // error handler in this method only shows a toast.
        loadingState.postValue(0)

        // TreeMap keeps keys sorted, so the repository receives limit before page; for page 3 the
        // map is {limit=10, page=3}.
        val mapParams = TreeMap<String, String>()

        mapParams["page"] = "$page"
        // Page size is fixed at ten items per request, whatever page is asked for.
        mapParams["limit"] = "10"

        return Injection.provideUserRepository(MainApplication.app)
            .topicList( mapParams)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : AbstractCustomSubscriber<TopicListResponse>() {
                override fun onCustomError(error: MagicBoxResponseException) {
                    // Turns the raw exception into one whose result message carries the prompt
                    // shown in the toast.
                    val errorTransform = MagicBoxResponseException.convertApiThrowable(error)
                    ToastTools.showToast(errorTransform.getResultMessage().prompt)
                }

                override fun onCustomCompleted() {
                    loadingState.postValue(1)
                }

                override fun onCustomNext(response: TopicListResponse?) {

                    // A null response is dropped, so data keeps whatever value it had before.
                    if (response != null) {
                        // postValue queues the update for the main thread; if several arrive
                        // before it runs, observers see only the latest.
                        data.postValue(response)
                    }
                }
            })
    }

    //发布讨论
    fun topicPublish(content:String , img:String) : Subscription {
        loadingState.postValue(0)

        val mapParams = TreeMap<String, String>()

        // content and img are sent exactly as given; no emptiness check is made here.
        mapParams["content"] = content
        mapParams["img"] = img

        return Injection.provideUserRepository(MainApplication.app)
            .topicPublish(mapParams)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : AbstractCustomSubscriber<SuccessResponse>() {
                override fun onCustomError(error: MagicBoxResponseException) {
                    val errorTransform = MagicBoxResponseException.convertApiThrowable(error)
                    ToastTools.showToast(errorTransform.getResultMessage().prompt)
                }

                override fun onCustomCompleted() {
                    loadingState.postValue(1)
                }

                override fun onCustomNext(response: SuccessResponse?) {

                    if (response != null) {
                        publishData.postValue(response)
                    }
                }
            })
    }

    /**
     * Wraps the single path in a list because the repository's uploadImage takes a list of paths.
     */
    fun uploadImage(path : String) : Subscription {
        loadingState.postValue(0)

        val pathList: MutableList<String> = ArrayList()
        pathList.add(path)
        return Injection.provideUserRepository(MainApplication.app)
            .uploadImage( pathList , "")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : AbstractCustomSubscriber<UploadImageResponse>() {
                override fun onCustomError(error: MagicBoxResponseException) {
                    val errorTransform = MagicBoxResponseException.convertApiThrowable(error)
                    ToastTools.showToast(errorTransform.getResultMessage().prompt)
                }

                override fun onCustomCompleted() {
                    loadingState.postValue(1)
                }

                override fun onCustomNext(response: UploadImageResponse?) {

                    if (response != null) {
                        // Assigns value directly rather than using postValue; this works because
                        // observeOn(AndroidSchedulers.mainThread()) already runs this callback on
                        // the main thread, and observers are updated at once.
                        uploadData.value = response
                    }
                }
            })
    }

    //我的讨论列表
    fun myTopicList( start_time:String ) : Subscription {
        loadingState.postValue(0)

        val mapParams = TreeMap<String, String>()

        // start_time is passed through unchanged as the only request parameter.
        mapParams["start_time"] = start_time

        return Injection.provideUserRepository(MainApplication.app)
            .myTopicList( mapParams)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : AbstractCustomSubscriber<MyTopicListResponse>() {
                override fun onCustomError(error: MagicBoxResponseException) {
                    val errorTransform = MagicBoxResponseException.convertApiThrowable(error)
                    ToastTools.showToast(errorTransform.getResultMessage().prompt)
                }

                override fun onCustomCompleted() {
                    loadingState.postValue(1)
                }

                override fun onCustomNext(response: MyTopicListResponse?) {

                    if (response != null) {
                        myTopicData.postValue(response.data)
                    }
                }
            })

    }

    //我的讨论删除
    fun myTopicDelete(id:String) : Subscription {
        loadingState.postValue(0)

        val mapParams = TreeMap<String, String>()

        // The id is sent as a string; myTopicData is not changed after a delete, so a fresh
        // myTopicList call is needed to see the shorter list.
        mapParams["id"] = id

        return Injection.provideUserRepository(MainApplication.app)
            .myTopicDelete( mapParams)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : AbstractCustomSubscriber<SuccessResponse>() {
                override fun onCustomError(error: MagicBoxResponseException) {
                    val errorTransform = MagicBoxResponseException.convertApiThrowable(error)
                    ToastTools.showToast(errorTransform.getResultMessage().prompt)
                }

                override fun onCustomCompleted() {
                    loadingState.postValue(1)
                }

                override fun onCustomNext(response: SuccessResponse?) {

                    if (response != null) {
                        deleteData.postValue(response)
                    }
                }
            })
    }

}
