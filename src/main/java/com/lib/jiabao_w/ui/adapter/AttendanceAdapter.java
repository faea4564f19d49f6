package com.lib.jiabao_w.ui.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lib.jiabao_w.R;

import java.util.List;

/**
 * Attendance rows: the screen fills the list with empty placeholders, so each row shows the item
 * layout as it is and binds nothing.
 */
public class AttendanceAdapter extends AppBaseQuickAdapter<String, BaseViewHolder> {

    public AttendanceAdapter(List<String> data) {
        super(R.layout.item_attendance, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
