/*
 * A category with name, parentName, children and a mutable select flag; isSelect reads and writes
 * that same flag.
 */
package cn.com.zenvifen.httpclient.network.model

data class Category(
        val name: String = "",
        val parentName: String = "",
        val children: List<Children> = listOf(),
        var select: Boolean = false
) {
    var isSelect: Boolean
        get() = select
        /**
         * A Kotlin property named isSelect gets a setter called setSelect, which select already
         * has, so the JvmName renames it to setIsSelect to avoid the clash.
         */
        @JvmName("setIsSelect") set(value) {
            select = value
        }
}
