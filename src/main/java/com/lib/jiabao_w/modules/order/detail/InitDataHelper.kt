package com.lib.jiabao_w.modules.order.detail

/**
 * The owner the order-detail click listeners read the activity from: the detail observer that
 * attaches them.
 */
internal typealias InitDataHelper = InitDataObserver<*>
