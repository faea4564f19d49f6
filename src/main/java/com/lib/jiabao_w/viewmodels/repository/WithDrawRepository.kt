/*
 * Provides one shared object that issues the withdrawal-related requests through the user
 * repository from Injection. Every method has the same shape: it builds the request, runs it on
 * the IO scheduler, observes on the Android main thread and attaches the caller's
 * AbstractCustomSubscriberKT. Results therefore reach the caller's subscriber and are not stored
 * here. Each method returns its Subscription so the caller can cancel it.
 */
package com.lib.jiabao_w.viewmodels.repository

import cn.com.zenvifen.httpclient.network.model.AppealDetailResponse
import cn.com.zenvifen.httpclient.network.model.DefaultResponse
import cn.com.zenvifen.httpclient.network.model.WithResultsDetailResponse
import cn.com.zenvifen.httpclient.network.model.WithdrawRecordResponse
import cn.com.zenvifen.httpclient.network.model.register.MsgCodeResponse
import cn.com.zenvifen.repository.Injection

import com.lib.jiabao_w.MainApplication
import com.lib.jiabao_w.tool.AbstractCustomSubscriberKT

import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class WithDrawRepository {
    /**
     * instance reads Holder.instance. The JVM initialises Holder once, when it is first used, so
     * callers going through instance share one object.
     */
    companion object {
        val instance: WithDrawRepository = Holder.instance
    }

    /**
     * Requests an SMS code for phone. onBack receives the MsgCodeResponse on the main thread.
     */
    fun getMessageCode(
        phone: String,
        onBack: AbstractCustomSubscriberKT<MsgCodeResponse>
    ): Subscription {
        return Injection.provideUserRepository(MainApplication.app)
            .getMessageCode(phone)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(onBack)
    }

    /**
     * Passes the six withdrawal fields to the repository in the order given. Nothing is checked
     * here, so empty strings are sent as they are.
     */
    fun safeWithdrawal(
        amount: String,
        platform: String,
        pay_password: String,
        id: String,
        image: String,
        sms_code: String,
        onBack: AbstractCustomSubscriberKT<DefaultResponse>
    ): Subscription {
        return Injection.provideUserRepository(MainApplication.app)
            .safeWithdrawal(amount, platform, pay_password, id, image, sms_code)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(onBack)
    }
    /**
     * Checks the pay password remotely. onBack gets the DefaultResponse.
     */
    fun verifyPsw(
        pay_password: String,
        onBack: AbstractCustomSubscriberKT<DefaultResponse>
    ): Subscription {
        return Injection.provideUserRepository(MainApplication.app)
                .verifyPsw(pay_password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onBack)
    }

    /**
     * Files an appeal for withdraw_id with reason and the img value unchanged.
     */
    fun withdrawAppeal(
        withdraw_id: String,
        reason: String,
        img: String,
        onBack: AbstractCustomSubscriberKT<DefaultResponse>
    ): Subscription {
        return Injection.provideUserRepository(MainApplication.app)
                .withdrawAppeal(withdraw_id,reason,img)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onBack)
    }

    /**
     * Fetches one page of the withdrawal log. page is forwarded as it is.
     */
    fun withdrawLog(
       page: Int,
        onBack: AbstractCustomSubscriberKT<WithdrawRecordResponse>
    ): Subscription {
        return Injection.provideUserRepository(MainApplication.app)
                .withdrawLog(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onBack)
    }
    /**
     * Loads the appeal attached to withdraw_id.
     */
    fun appealDetail(
            withdraw_id: String,
            onBack: AbstractCustomSubscriberKT<AppealDetailResponse>
    ): Subscription {
        return Injection.provideUserRepository(MainApplication.app)
                .appealDetail(withdraw_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onBack)
    }

    /**
     * Loads the result detail of the withdrawal identified by serial.
     */
    fun withdrawalResultsDetail(
            serial: String,
            onBack: AbstractCustomSubscriberKT<WithResultsDetailResponse>
    ): Subscription {
        return Injection.provideUserRepository(MainApplication.app)
                .withdrawalResultsDetail(serial)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onBack)
    }
    /**
     * Holds the single WithDrawRepository that the companion's instance points to.
     */
    private object Holder {
        val instance = WithDrawRepository()
    }

}
