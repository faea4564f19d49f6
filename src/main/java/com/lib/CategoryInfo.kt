/*
 * A Serializable record of a name, number, phone, second name, time and weight, each nullable
 * text.
 */
package com.lib

import java.io.Serializable

data class CategoryInfo(
        val name: String? = null,
        val number: String? = null,
        val phone: String? = null,
        val secondName: String? = null,
        val time: String? = null,
        val weight: String? = null
) : Serializable
