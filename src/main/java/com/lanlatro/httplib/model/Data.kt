/*
 * Response model whose only field wraps one Observe weather observation.
 */
package com.lanlatro.httplib.model

data class Data(
    val observe: Observe
)
