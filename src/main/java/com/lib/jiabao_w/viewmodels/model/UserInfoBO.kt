package com.lib.jiabao_w.viewmodels.model

import cn.com.zenvifen.httpclient.network.model.UserDataResponse

/**
 * The user's info as the screens read it: the whole response, and the balance (in fen) to pay from.
 */
class UserInfoBO(val response: UserDataResponse) {

    val balance: String?
        get() = response.data?.balance
}
