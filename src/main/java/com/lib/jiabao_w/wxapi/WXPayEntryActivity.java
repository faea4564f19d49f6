package com.lib.jiabao_w.wxapi;

import com.calnevik.modulebase.bus.LiveDataBus;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * WeChat's payment answers arrive here; a successful payment posts true on "pay".
 */
public class WXPayEntryActivity extends WXEntryActivity {

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            LiveDataBus.get().with("pay", Boolean.class).postValue(true);
        }
    }
}
