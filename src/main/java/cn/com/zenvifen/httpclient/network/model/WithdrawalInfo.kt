/*
 * Represents one withdrawal progress step, with its content, error text, progress code and time
 * all as non-null strings.
 */
package cn.com.zenvifen.httpclient.network.model

data class WithdrawalInfo(
    val content: String,
    val errContent: String,
    val progressCode: String,
    val time: String
) {
}
