/*
 * Binds each SchoolColumnResponse list item into a rule row, showing its title and its updated_at
 * value as the date; it handles no clicks of its own.
 */
package com.lib.jiabao_w.modules.home.adapter

import cn.com.zenvifen.httpclient.network.model.SchoolColumnResponse

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.jiabao_w.R

class RuleListAdapter(layout: Int) : BaseQuickAdapter<SchoolColumnResponse.Data.ListBean,BaseViewHolder>(layout) {
    override fun convert(helper: BaseViewHolder, item: SchoolColumnResponse.Data.ListBean) {
        helper.setText(R.id.tv_rule_title,item.title)
        helper.setText(R.id.tv_rule_date,item.updated_at)
    }
}
