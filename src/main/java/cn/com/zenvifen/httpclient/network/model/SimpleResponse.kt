/*
 * Adds no fields of its own, so it holds only what BaseResponse holds.
 */
package cn.com.zenvifen.httpclient.network.model

class SimpleResponse : BaseResponse()
