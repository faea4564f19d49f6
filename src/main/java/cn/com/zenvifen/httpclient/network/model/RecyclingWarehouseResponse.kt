/*
 * A class grouping two nested responses that add nothing to code and msg.
 */
package cn.com.zenvifen.httpclient.network.model

class RecyclingWarehouseResponse {

    class WarehouseDetailResponse : BaseResponse()

    class SortingStationCategoryResponse : BaseResponse()
}
