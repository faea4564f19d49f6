/*
 * Has no body of its own; everything it carries comes from BaseResponse.
 */
package cn.com.zenvifen.httpclient.network.model

class SortingCatSearchResponse : BaseResponse()
