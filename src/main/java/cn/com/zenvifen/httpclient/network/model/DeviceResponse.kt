/*
 * Response whose nullable data names a device: id, device_num and blockId default to empty, block
 * to null.
 */
package cn.com.zenvifen.httpclient.network.model

class DeviceResponse(
        val data: DataBean? = null
) : BaseResponse() {

    class DataBean(
            val block: String? = null,
            val blockId: String = "",
            val device_num: String = "",
            val id: String = ""
    )
}
