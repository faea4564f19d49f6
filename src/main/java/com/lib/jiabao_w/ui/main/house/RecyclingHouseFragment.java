/*
 * Hub fragment whose four entries open training, a teaching video page, the dynamic screen and
 * recruitment. Each time it resumes it rereads the stored "is_answer" flag, which
 * TrainingAnswerActivity sets to "1" after a successful submission. The flag drives the status
 * icon and also stops the user from entering training again.
 */
package com.lib.jiabao_w.ui.main.house;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lib.jiabao_w.R;
import com.lib.jiabao_w.base.fragment.AbstractMutualBaseFragment;
import com.lib.jiabao_w.tool.ToastTools;
import com.lib.jiabao_w.ui.home.WebActivity;
import com.obrinia.common.util.SpEditor;

public class RecyclingHouseFragment extends AbstractMutualBaseFragment {
    @BindView(R.id.img_is_answer)
    ImageView imgIsAnswer;
    private String is_answer;
    /**
     * Kept so onDestroy can release the bindings made in initView.
     */
    private Unbinder unbinder;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recycling_house, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rereading on every resume updates the icon after the user returns from a finished quiz.
        is_answer = SpEditor.getInstance(getContext()).loadStringInfo("is_answer");
        // "0" shows the unfinished icon; any other value, including "1", shows the finished one.
        imgIsAnswer.setImageResource(is_answer.equals("0") ? R.mipmap.ic_training_unfinished : R.mipmap.ic_training_finished);
    }

    @OnClick({R.id.ll_train, R.id.ll_teaching, R.id.ll_dynamic, R.id.ll_recruit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_train:
                // Only "1" blocks training with a toast; "0" or any other value opens the study
                // screen.
                if (is_answer.equals("1")) {
                    ToastTools.showToast("您已完成岗前培训");
                } else {
                    startActivity(new Intent(getContext(), TrainingStudyActivity.class));
                }
                break;
            case R.id.ll_teaching:
                Intent intent = new Intent(getContext(), WebActivity.class);
                intent.putExtra("url", "http://www.recycler.example/h5/www//recycler-app/jiaoxuevideo/index.html");
                intent.putExtra("title", "教学视频");
                startActivity(intent);
                break;
            case R.id.ll_dynamic:
                startActivity(new Intent(getContext(), DynamicActivity.class));
                break;
            case R.id.ll_recruit:
                startActivity(new Intent(getContext(), ButlerRecruitActivity.class));
                break;
            // Not reached while only the four bound ids route clicks to this method.
            default:
                ToastTools.showToast("开发中，敬请期待");
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
