/*
 * Extends BaseResponse; with no annotations, JSON keys "data" and "list" come from property names.
 */
package cn.com.zenvifen.httpclient.network.model

data class CategorySubmitResponse(
    val data: Data
) : BaseResponse() {
    data class Data(val list: List<MapListBean>) {

    }
}
