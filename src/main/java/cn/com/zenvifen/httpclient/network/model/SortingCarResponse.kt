/*
 * Declares no fields beyond BaseResponse, so a reply read into it keeps only what the base holds.
 */
package cn.com.zenvifen.httpclient.network.model

class SortingCarResponse : BaseResponse()
