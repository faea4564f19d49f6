package com.lib.jiabao_w.modules.order.detail

/**
 * The owner ReserveTimeSelectedAction reads the activity from: the visiting-time observer.
 */
internal typealias InitDataTimeHelper = ReserveTimeObserver
