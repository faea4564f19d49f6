package com.lib.jiabao_w.modules.tool.event

/**
 * EventBus message posted when the first location fix is stored; code 200 means updated.
 */
data class LocationEvent(val code: Int, val msg: String)
