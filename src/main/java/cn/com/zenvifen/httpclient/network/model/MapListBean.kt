/*
 * Holds one mapping between backend and frontend entries as mutable strings, carried whole through
 * Java serialization.
 */
package cn.com.zenvifen.httpclient.network.model

import java.io.Serializable

/**
 * Every field, prices and weight included, is a String, so callers must parse numbers; data-class
 * equality compares all nineteen fields.
 */
data class MapListBean(
    var backend_first_id: String,
    var backend_first_name: String,
    var backend_second_id: String,
    var backend_second_name: String,
    var backend_price: String,
    var backend_min_price: String,
    var backend_max_price: String,
    var backend_charge_type: String,
    var frontend_price: String,
    var frontend_first_id: String,
    var frontend_first_name: String,
    var frontend_second_id: String,
    var frontend_second_name: String,
    var frontend_max_price: String,
    var frontend_min_price: String,
    var frontend_charge_type: String,
    var icon: String,
    var backend_icon: String,
    var weight: String
) : Serializable
