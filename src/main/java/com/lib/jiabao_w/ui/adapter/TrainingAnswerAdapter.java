/*
 * Renders quiz questions, each with four options in a RadioGroup, and stores the user's choice on
 * the question object as a letter A–D. Binding restores the stored letter to a button, then
 * attaches a new listener that writes later choices back, so answers survive scrolling and view
 * recycling.
 */
package com.lib.jiabao_w.ui.adapter;

import android.widget.RadioGroup;

import cn.com.zenvifen.httpclient.network.model.QuestionResponse;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lib.jiabao_w.R;

import java.util.List;

public class TrainingAnswerAdapter extends AppBaseQuickAdapter<QuestionResponse.DataBean, BaseViewHolder> {

    /**
     * Index i pairs the letter answer[i] with the i-th radio button id below.
     */
    private String[] answer = new String[]{"A", "B", "C", "D"};

    public TrainingAnswerAdapter(List data) {
        super(R.layout.adapter_training_answer, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionResponse.DataBean item) {
        RadioGroup radioGroup = helper.getView(R.id.rg_main);
        helper.setText(R.id.rb1, item.getAnswer().getA());
        helper.setText(R.id.rb2, item.getAnswer().getB());
        helper.setText(R.id.rb3, item.getAnswer().getC());
        helper.setText(R.id.rb4, item.getAnswer().getD());
        helper.setText(R.id.tv_title_text, item.getAsk());

        // The old listener is detached first because it still refers to the item previously bound
        // to this recycled view; clearCheck or check would otherwise fire it and overwrite that
        // item's answer.
        radioGroup.setOnCheckedChangeListener(null);
        radioGroup.clearCheck();
        int[] buttonIds = new int[]{R.id.rb1, R.id.rb2, R.id.rb3, R.id.rb4};
        // For example, my_key "C" matches index 2 and checks rb3; a null or unknown key matches
        // nothing and leaves every option unchecked.
        for (int i = 0; i < answer.length; i++) {
            if (answer[i].equals(item.getMy_key())) {
                radioGroup.check(buttonIds[i]);
            }
        }

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each button id maps back to the same letter used when restoring, so a stored
                // answer and the button it checks stay consistent.
                switch (checkedId) {

                    case R.id.rb1:
                        item.setMy_key("A");
                        break;
                    case R.id.rb2:
                        item.setMy_key("B");
                        break;
                    case R.id.rb3:
                        item.setMy_key("C");
                        break;
                    case R.id.rb4:
                        item.setMy_key("D");
                        break;

                }
            }
        });
    }
}
