/*
 * Holds only BaseResponse's code and msg and declares nothing of its own.
 */
package cn.com.zenvifen.httpclient.network.model

class GeocodeBean : BaseResponse()
