/*
 * Lets the user change the nickname. The screen opens with the current name from the "NICKNAME"
 * extra and the cursor at its end. Save trims and checks the text, then sends it through
 * ModUserAvatarPresenter. Only the success callback stores it in preferences under "NAME" and
 * closes the screen.
 */
package com.lib.jiabao_w.ui.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import cn.com.zenvifen.httpclient.network.model.DefaultResponse;
import cn.com.zenvifen.repository.Injection;

import com.lib.jiabao_w.R;
import com.lib.jiabao_w.base.activity.MutualBaseActivity;
import com.lib.jiabao_w.listener.ModUserAvatarListener;
import com.lib.jiabao_w.presenter.ModUserAvatarPresenter;
import com.lib.jiabao_w.tool.ToastTools;
import com.obrinia.common.util.SpEditor;

/**
 * 修改昵称: starts from the current name (extra "NICKNAME") and stores the new one under "NAME".
 */
public class ChangeNicknameActivity extends MutualBaseActivity implements ModUserAvatarListener {

    private EditText etNickname;
    /**
     * The trimmed name from the last save tap; onSuccess reads it again to store it.
     */
    private String nickname;

    private ModUserAvatarPresenter modUserAvatarPresenter;

    @Override
    protected void initVariables() {
        super.initVariables();
        // Built before initView because the save click uses it.
        modUserAvatarPresenter = new ModUserAvatarPresenter(this, Injection.provideUserRepository(this));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_change_nickname);
        etNickname = findViewById(R.id.et_nickname);
        CharSequence current = getIntent().getCharSequenceExtra("NICKNAME");
        if (current != null) {
            etNickname.setText(current);
            // Puts the cursor after the existing text, so typing continues it.
            etNickname.setSelection(current.length());
        }
        findViewById(R.id.btn_save).setOnClickListener(v -> {
            nickname = etNickname.getText().toString().trim();
            // Trimming first means a name made only of spaces counts as empty and is not sent.
            if (TextUtils.isEmpty(nickname)) {
                ToastTools.showToast("请输入昵称");
                return;
            }
            modUserAvatarPresenter.modifyName(nickname);
        });
    }

    @Override
    public void onSuccess(DefaultResponse defaultResponse) {
        // The local copy changes only after the server accepted the new name.
        SpEditor.getInstance(this).saveStringInfo("NAME", nickname);
        ToastTools.showToast("修改成功");
        finish();
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before the activity is destroyed.
        modUserAvatarPresenter.unSubscribe();
        super.onDestroy();
    }
}
