/*
 * Holds two mutable app-wide counters, defaulting to 31 and 20.
 */
package com.lib.jiabao_w.modules.new_order

object SelectModel {
    //定义全局变量
     //清运分拣时间
    var selectRecyclerNum: Int = 31
    //清运时间
     var selectNum: Int = 20
}
