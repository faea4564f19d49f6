/*
 * Quiz screen: loadData asks the presenter for the questions, which arrive in
 * onSuccess(QuestionResponse) and fill the list shared with the adapter. On submit, every question
 * must have a non-empty chosen key; a score out of 100 is then computed from the correct answers
 * and sent to the presenter. When the submission succeeds, the screen opens the result screen with
 * the score and closes. It also stores "is_answer" as "1", so the training hub treats training as
 * done.
 */
package com.lib.jiabao_w.ui.main.house;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zenvifen.common.util.statusbar.StatusBarUtil;
import cn.com.zenvifen.httpclient.network.model.BaseResponse;
import cn.com.zenvifen.httpclient.network.model.QuestionResponse;
import cn.com.zenvifen.repository.Injection;

import com.lib.jiabao_w.R;
import com.lib.jiabao_w.base.activity.MutualBaseActivity;
import com.lib.jiabao_w.listener.TrainingAnswerListener;
import com.lib.jiabao_w.presenter.TrainingAnswerPresenter;
import com.lib.jiabao_w.tool.ToastTools;
import com.lib.jiabao_w.ui.adapter.TrainingAnswerAdapter;
import com.lib.jiabao_w.widget.TitleBar;
import com.obrinia.common.util.SpEditor;

import java.util.ArrayList;
import java.util.List;

public class TrainingAnswerActivity extends MutualBaseActivity implements TrainingAnswerListener {

    @BindView(R.id.title_bar)
    TitleBar title_bar;
    @BindView(R.id.recycle_subject)
    RecyclerView recycleSubject;

    TrainingAnswerPresenter presenter;
    TrainingAnswerAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so onSuccess refills it in place instead of
     * replacing it.
     */
    List<QuestionResponse.DataBean> dataList;

    /**
     * Holds the last computed score; it is reset to 100 before each computation and read again in
     * onSuccess for the result screen.
     */
    private int fraction = 100;
    private int one_question;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_training_answer);
        StatusBarUtil.transparencyBar(activity);
        unbinder = ButterKnife.bind(this);
        title_bar.setTitleTextColor();
        dataList = new ArrayList<>();
        adapter = new TrainingAnswerAdapter(dataList);
        recycleSubject.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recycleSubject.setAdapter(adapter);
    }

    @Override
    protected void initVariables() {
        super.initVariables();
        presenter = new TrainingAnswerPresenter(this, Injection.provideUserRepository(this));
    }

    @Override
    protected void loadData() {
        super.loadData();
        presenter.getQuestion();
    }

    @OnClick({R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                if (!getAllSubjectState()) {
                    ToastTools.showToast("请完成所有题目");
                    return;
                } else {
                    // The reset is needed because getFraction scales the current value; without it
                    // a second submit would scale the previous score again.
                    fraction = 100;
                    getFraction();
                }
                break;
        }
    }

    private boolean getAllSubjectState() {
        List<QuestionResponse.DataBean> data = adapter.getData();
        // An empty list counts as incomplete, which also keeps getFraction from dividing by zero.
        if (data.isEmpty()) {
            return false;
        }
        for (int i = 0; i < data.size(); i++) {
            // An empty my_key marks an unanswered question.
            if (data.get(i).getMy_key().equals("")) {
                return false;
            }
        }
        return true;
    }

    private void getFraction() {
        List<QuestionResponse.DataBean> data = adapter.getData();
        one_question = fraction / data.size();
        int wrong = 0;
        for (int i = 0; i < data.size(); i++) {
            if (!data.get(i).getMy_key().equals(data.get(i).getRight_key())) {
                wrong++;
            }
        }
        // Multiplies before dividing in integer arithmetic. With 3 questions and 1 wrong, 100 * 2
        // / 3 = 66, since the result is truncated rather than rounded.
        fraction = fraction * (data.size() - wrong) / data.size();
        presenter.submitAnswer(fraction + "");
    }

    @Override
    public void onSuccess(BaseResponse response) {
        ToastTools.showToast(response.getMsg());
        Intent intent = new Intent(context, TrainingResultActivity.class);
        // The score is passed as a string under the "fraction" key.
        intent.putExtra("fraction", fraction + "");
        startActivity(intent);
        finish();
        SpEditor.getInstance(this).saveStringInfo("is_answer", "1");
    }

    @Override
    public void onSuccess(QuestionResponse response) {
        dataList.clear();
        // Replaces any earlier questions, so a reload never duplicates entries.
        dataList.addAll(response.getData());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void basicFailure(String prompt) {
        ToastTools.showToast(prompt);
    }
}
