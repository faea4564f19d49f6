package cn.com.zenvifen.httpclient.network.model

/**
 * The recharge order: data.wx_data for WeChat Pay, data.url (the order string) for Alipay.
 */
class ReChargeResponse(
        val data: WxPayResponse.DataBean = WxPayResponse.DataBean()
) : BaseResponse()
