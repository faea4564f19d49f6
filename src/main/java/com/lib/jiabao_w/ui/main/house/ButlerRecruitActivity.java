/*
 * Recruitment screen where the user must tick an agreement box before the register button is
 * enabled. It can also open two agreement pages in WebActivity, and on register it asks the
 * presenter for the application status. The recycling role stored in preferences is read once in
 * onCreate and decides how the response is handled. Role "3" only gets a message. For other roles,
 * states 1 and 11 open the qualification application, states 0 and 2 open the result screen, and
 * any other state does nothing.
 */
package com.lib.jiabao_w.ui.main.house;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zenvifen.common.util.statusbar.StatusBarUtil;
import cn.com.zenvifen.httpclient.network.model.DefaultResponse;
import cn.com.zenvifen.repository.Injection;

import com.lib.jiabao_w.R;
import com.lib.jiabao_w.base.activity.MutualBaseActivity;
import com.lib.jiabao_w.listener.MainPositioningListener;
import com.lib.jiabao_w.presenter.MainPositioningPresenter;
import com.lib.jiabao_w.tool.ToastTools;
import com.lib.jiabao_w.ui.home.WebActivity;
import com.lib.jiabao_w.ui.main.ApplyQualificationActivity;
import com.lib.jiabao_w.ui.main.WithDrawResultActivity;
import com.lib.jiabao_w.utils.ActivityJumpHelper;
import com.lib.jiabao_w.widget.TitleBar;
import com.obrinia.common.util.DtLog;
import com.obrinia.common.util.SpEditor;

public class ButlerRecruitActivity extends MutualBaseActivity implements MainPositioningListener {

    @BindView(R.id.title_bar)
    TitleBar title_bar;
    @BindView(R.id.btn_register)
    Button btnRegister;
    @BindView(R.id.cb_agree)
    CheckBox cbAgree;

    MainPositioningPresenter presenter;
    /**
     * Loaded once at creation, so a role change made elsewhere while this screen is open is not
     * seen.
     */
    private String recycling_role;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_butler_recruit);
        StatusBarUtil.transparencyBar(activity);
        unbinder = ButterKnife.bind(this);
        recycling_role= SpEditor.getInstance(this).loadStringInfo("RECYCLING_ROLE");
        title_bar.setTitleTextColor();

        // From the first toggle on, the button's enabled state mirrors the checkbox; before that
        // it keeps whatever the layout sets.
        cbAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    btnRegister.setEnabled(true);
                }else {
                    btnRegister.setEnabled(false);
                }
            }
        });
    }

    @Override
    protected void initVariables() {
        super.initVariables();
        presenter = new MainPositioningPresenter(this, Injection.provideUserRepository(this));
    }

    @OnClick({2131364308, R.id.tv_privacy, R.id.btn_register})
    public void onViewClicked(View view) {
        // One intent is built up front for the two web cases; the register case leaves it unused.
        Intent intent = new Intent(context, WebActivity.class);
        switch (view.getId()) {
            // Both web cases pass the page address and title under the "url" and "title" keys.
            case 2131364308:
                intent.putExtra("url", "http://www.recycler.example/h5/www/agreement/user/useragreement.html");
                intent.putExtra("title", "用户协议");
                startActivity(intent);
                break;
            case R.id.tv_privacy:
                intent.putExtra("url", "https://apis.recycler.example/admin/privacy-policy.html");
                intent.putExtra("title", "隐私政策");
                startActivity(intent);
                break;
            case R.id.btn_register:
                // No navigation happens here; onSuccess chooses the next screen once the status
                // arrives.
                presenter.recyclingApplyStatus();
                break;
        }
    }

    /**
     * Required by MainPositioningListener; this screen has nothing to do here, nor in
     * changePasswordSuccess below.
     */
    @Override
    public void registerPushDevice() {

    }

    @Override
    public void onSuccess(DefaultResponse response) {
        // A response without data is ignored with no message.
        if (response.getData()!=null){
            if (!"3".equals(recycling_role)){
                if (response.getData().getState()==11||response.getData().getState()==1){
                    ActivityJumpHelper.startActivity(this,ApplyQualificationActivity.class);
                }else if (response.getData().getState()==0||response.getData().getState()==2){
                    Intent intent = new Intent(context, WithDrawResultActivity.class);
                    // The raw state, 0 or 2, is forwarded under the "state" key.
                    intent.putExtra("state",response.getData().getState());
                    startActivity(intent);
                }
            }else {
                DtLog.showMessage(context,"您已成功申请分拣中心，不要重复申请哦～");
            }
        }
    }

    @Override
    public void changePasswordSuccess(String lon, String lat) {

    }

    @Override
    public void basicFailure(String prompt) {
        ToastTools.showToast(prompt);
    }
}
