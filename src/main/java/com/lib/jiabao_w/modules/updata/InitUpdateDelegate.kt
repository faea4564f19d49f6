package com.lib.jiabao_w.modules.updata

import cn.com.zenvifen.common.model.MagicBoxResponseException
import cn.com.zenvifen.httpclient.network.model.UpdateResponse

import cn.com.zenvifen.repository.Injection

import com.lib.jiabao_w.MainApplication
import com.lib.jiabao_w.tool.AbstractCustomSubscriber

import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Asks the server for the latest version. isAuto is true for a check the user did not ask for:
 * then "already the latest" is not reported.
 */
class InitUpdateDelegate(val isAuto: Boolean) {

    fun request(onResult: (UpdateResponse) -> Unit, onFailure: (String) -> Unit): Subscription {
        return Injection.provideUserRepository(MainApplication.app).versionUpdate()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : AbstractCustomSubscriber<UpdateResponse>() {
                override fun onCustomNext(response: UpdateResponse) {
                    if (response.code == 0 || response.code == 200) onResult(response) else onFailure(response.msg ?: "")
                }

                override fun onCustomError(e: MagicBoxResponseException) {
                    onFailure(e.resultMessage.prompt ?: "")
                }

                override fun onCustomCompleted() {
                }
            })
    }
}
