/*
 * Binds customer rows into a selectable list with two display modes chosen by flag. In mode 1 a
 * row shows the customer name, contact name plus phone, and zone plus floor; it is checked when
 * its id matches the selected id. In any other mode a row shows name, phone and address and is
 * checked by broke_id.
 */
package com.lib.jiabao_w.modules.home.socialclearing.adapter

import cn.com.zenvifen.httpclient.network.model.CustomerListResponse

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.jiabao_w.R

class CustomerListAdapter(layout: Int) : BaseQuickAdapter<CustomerListResponse.Data.ListBean, BaseViewHolder>(layout) {
    /**
     * Selected key, compared against item.id or broke_id depending on flag; setting it does not
     * redraw rows, so the caller must refresh the adapter afterwards.
     */
    private var id: String = ""
    /**
     * Only 1 selects the first display mode; every other value falls into the else branch.
     */
    private var flag:Int = 1


    fun setSelectId(id:String){
        this.id = id
    }

    fun setFlag(flag:Int){
        this.flag = flag
    }

    override fun convert(helper: BaseViewHolder, item: CustomerListResponse.Data.ListBean) {
        //判断是用用户还是用户地址
        if (flag == 1) {
            helper.setText(R.id.tv_name, item.customer_name)
            helper.setText(R.id.tv_phone, item.name + " " + item.phone)
            helper.setText(R.id.tv_address, "地址：" + item.zone_name + item.floor)

            if (id == item.id) {
                helper.setImageResource(R.id.iv_check, R.mipmap.check_box_yes_96)
            } else {
                helper.setImageResource(R.id.iv_check, R.mipmap.check_box_no_96)
            }

            helper.setGone(R.id.tv_edit, true)
            // The edit view is registered as a child click, for the host's item-child listener,
            // only in mode 1.
            helper.addOnClickListener(R.id.tv_edit)
        } else {
            helper.setText(R.id.tv_name, item.name)
            helper.setText(R.id.tv_phone, item.phone)
            helper.setText(R.id.tv_address, "地址：" + item.address)
            if(id == item.broke_id){
                helper.setImageResource(R.id.iv_check, R.mipmap.check_box_yes_96)
            }else{
                helper.setImageResource(R.id.iv_check, R.mipmap.check_box_no_96)
            }
            helper.setGone(R.id.tv_edit, false)

        }
    }
}
