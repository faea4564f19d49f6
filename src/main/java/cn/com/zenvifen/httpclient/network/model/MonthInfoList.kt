package cn.com.zenvifen.httpclient.network.model

/**
 * 对应账单按月查询的相关实体类
 * 最上层的是月份和该条目的收起内容记录
 * 也就是list数组的每个条目，属性是monthList、monthInfoData和isOpen
 */
data class MonthInfoList(var monthList: MonthList?, var monthInfoData: MonthInfoData?, var isOpen: Int?)
