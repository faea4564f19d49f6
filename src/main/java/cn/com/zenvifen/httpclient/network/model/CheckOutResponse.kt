package cn.com.zenvifen.httpclient.network.model

class CheckOutResponse : BaseResponse()
