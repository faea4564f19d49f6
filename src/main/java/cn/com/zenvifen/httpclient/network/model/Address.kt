/*
 * An address and block name, both nullable and null by default.
 */
package cn.com.zenvifen.httpclient.network.model

data class Address(
        val address: String? = null,
        val block: String? = null
)
