/*
 * Registration help screen: it lists three fixed help entries and asks GetUserInfoPresenter for
 * the user's status each time it resumes. The status is saved under the STATUS key, kept as text
 * in the status field and used to label the submit button; status 1 moves straight to
 * MainActivityV2 and closes this screen. For status 8, submit opens ReviewV2Activity. Otherwise it
 * fetches the user info again through GetUserInfoJump, and that callback opens
 * ReviewResultActivity with the status.
 */
package com.lib.jiabao_w.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zenvifen.common.util.statusbar.StatusBarUtil;
import cn.com.zenvifen.httpclient.network.model.UserDataResponse;
import cn.com.zenvifen.repository.Injection;

import com.lib.jiabao_w.R;
import com.lib.jiabao_w.base.activity.MutualBaseActivity;
import com.lib.jiabao_w.listener.GetUserInfoListener;
import com.lib.jiabao_w.presenter.GetUserInfoPresenter;
import com.lib.jiabao_w.tool.ToastTools;
import com.lib.jiabao_w.ui.adapter.RegisterProblemAdapter;
import com.lib.jiabao_w.ui.bean.RegisterProblemBean;
import com.lib.jiabao_w.ui.home.WebActivity;
import com.lib.jiabao_w.ui.main.MainActivityV2;
import com.lib.jiabao_w.ui.main.MessageCenterActivity;
import com.lib.jiabao_w.ui.main.UserCenterActivity;
import com.lib.jiabao_w.ui.register.ReviewResultActivity;
import com.lib.jiabao_w.ui.register.ReviewV2Activity;
import com.lib.jiabao_w.utils.ActivityJumpHelper;
import com.obrinia.common.util.SpEditor;

import java.util.ArrayList;
import java.util.List;

public class RegisterActivity extends MutualBaseActivity implements GetUserInfoListener {

    @BindView(R.id.recycler_problem)
    RecyclerView recyclerProblem;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    private RegisterProblemAdapter adapter;
    private List<RegisterProblemBean> list;
    private GetUserInfoPresenter presenter;
    /**
     * Status as text, set only by the two user-info callbacks; it stays null until the first fetch
     * returns.
     */
    private  String status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        StatusBarUtil.transparencyBar(activity);
        list =new ArrayList<>();
        // The list is filled before the adapter is built from it, so the three entries show on the
        // first layout.
        getListData();
        adapter =new RegisterProblemAdapter(list);
        recyclerProblem.setAdapter(adapter);
        recyclerProblem.setLayoutManager(new LinearLayoutManager(context,RecyclerView.VERTICAL,false));
    }

    @Override
    protected void initVariables() {
        super.initVariables();
        // The presenter must exist before onResume calls it; this activity is its listener for
        // both the plain and the jump user-info results.
        presenter =new GetUserInfoPresenter(this,Injection.provideUserRepository(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the status and the button label refresh after returning from
        // the review screens.
        presenter.GetUserInfo();
    }

    /**
     * Builds the three help entries in display order, each with an icon, a title and body text
     * from string resources.
     */
    private void getListData() {
        RegisterProblemBean bean =new RegisterProblemBean();
        bean.setIc_resource(R.mipmap.ic_register_q1);
        bean.setContent(getResources().getString(R.string.register_problem_text1));
        bean.setTitle("如何注册新账户");
        list.add(bean);
        RegisterProblemBean bean1 =new RegisterProblemBean();
        bean1.setIc_resource(R.mipmap.ic_register_q2);
        bean1.setContent(getResources().getString(R.string.register_problem_text2));
        bean1.setTitle("如何登录账户");
        list.add(bean1);
        RegisterProblemBean bean2 =new RegisterProblemBean();
        bean2.setIc_resource(R.mipmap.ic_register_q3);
        bean2.setContent(getResources().getString(R.string.register_problem_text3));
        bean2.setTitle("如何进行用户激活");
        list.add(bean2);
    }

    @OnClick({R.id.iv_mine,R.id.iv_notice,R.id.ll_register_course,R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_mine:
                ActivityJumpHelper.startActivity(this, UserCenterActivity.class);
                break;
            case R.id.iv_notice:
                ActivityJumpHelper.startActivity(this, MessageCenterActivity.class);
                break;
            case R.id.btn_submit:
                // String.valueOf turns a null status into "null", so before the first fetch
                // returns, the click falls to the default branch and fetches again.
                switch (String.valueOf(status)){
                    case "8":
                        startActivity(new Intent(context, ReviewV2Activity.class));
                        break;
                        default:
                            // Its result arrives in getUserInfoJump, not in getUserInfoSuccess.
                            presenter.GetUserInfoJump();
                            break;
                }
                break;
            case R.id.ll_register_course:
                Intent intent3 =new Intent(context, WebActivity.class);
                intent3.putExtra("url","http://www.recycle.example/h5/www/recycle/registerhelp/registerhelp.html");
                intent3.putExtra("title","注册教程");
                startActivity(intent3);
                break;
        }
    }

    @Override
    public void getUserInfoSuccess(UserDataResponse response) {
        SpEditor.getInstance(this).saveIntInfo("STATUS", response.getData().getStatus());
         // Converts the status to text for the string switches, so a status of 8 becomes "8" and
         // selects the register label.
         status =response.getData().getStatus()+"";
        switch (status){
            case "8":
                btnSubmit.setText("立即注册");
                break;
                default:
                    btnSubmit.setText("查看审核进度");
                    break;
        }
        // Status 1 skips this screen: it opens MainActivityV2 and finishes, so Back does not
        // return here.
        if(status.equals("1")){
            startActivity(new Intent(this, MainActivityV2.class));
            finish();
        }


    }

    @Override
    public void getUserInfoJump(UserDataResponse response) {
        // Saves and labels the same way as getUserInfoSuccess, but it always opens
        // ReviewResultActivity with the status text as the "status" extra, and it never redirects
        // status 1.
        SpEditor.getInstance(this).saveIntInfo("STATUS", response.getData().getStatus());
        status =response.getData().getStatus()+"";
        switch (status){
            case "8":
                btnSubmit.setText("立即注册");
                break;
            default:
                btnSubmit.setText("查看审核进度");
                break;
        }
        Intent intent =new Intent(context,ReviewResultActivity.class);
        intent.putExtra("status",status);
        startActivity(intent);
    }

    @Override
    public void basicFailure(String prompt) {
        // Shows the presenter's failure prompt as a toast; the status and the button label stay as
        // they were.
        ToastTools.showToast(prompt);
    }


}
