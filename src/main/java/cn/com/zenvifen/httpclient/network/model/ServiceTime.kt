/*
 * Two opening times, openingAm and openingPm, held as text; either may be null.
 */
package cn.com.zenvifen.httpclient.network.model

data class ServiceTime(
        val openingAm: String? = null,
        val openingPm: String? = null
)
