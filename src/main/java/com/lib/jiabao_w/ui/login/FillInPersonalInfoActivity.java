/*
 * Collects a nickname typed into a text field plus a gender and a birthday picked from dialogs,
 * and enables the next button only while all three hold text. One shared text watcher is attached
 * to all three views in onCreate, so any change re-runs the emptiness check. The pickers are built
 * in initVariables, and their select callbacks write the choice into the gender or birthday text
 * view, which in turn fires the watcher. Clicks on those two views open the matching picker.
 */
package com.lib.jiabao_w.ui.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zenvifen.common.util.AbstractTextWatcherAdapter;
import cn.com.zenvifen.common.util.TimeUtil;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.lib.jiabao_w.R;
import com.lib.jiabao_w.base.activity.MutualBaseActivity;
import com.lib.jiabao_w.tool.WithContextTool;
import com.lib.jiabao_w.ui.common.SelectDateView;
import com.lib.jiabao_w.ui.common.SelectViewCreate;
import com.lib.jiabao_w.widget.DrawableTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FillInPersonalInfoActivity extends MutualBaseActivity {

    @BindView(R.id.iv_avatar)
    CircleImageView mIvAvatar;
    @BindView(R.id.et_nickname)
    EditText mEtNickname;
    @BindView(R.id.btn_next)
    Button mBtnNext;
    private SelectDateView mSelectDateView;
    @BindView(R.id.tv_gender)
    DrawableTextView mTvGender;
    @BindView(R.id.tv_birthday)
    DrawableTextView mTvBirthday;

    /**
     * Shared by all three inputs; every text change, typed or set by a picker callback, recomputes
     * the next button's enabled state.
     */
    private TextWatcher mTextWatcher = new AbstractTextWatcherAdapter() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            setBtnEnabled();
        }
    };
    private OptionsPickerView mSelectGenderView;
    /**
     * Picker rows in order; the selected row index from the picker is used directly as an index
     * into this list.
     */
    private List<Object> mGenderItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fill_in_personal_info);
        ButterKnife.bind(this);
        // Watching the two picker-filled views as well means their setText calls in the select
        // callbacks also re-run the check.
        mEtNickname.addTextChangedListener(mTextWatcher);
        mTvGender.addTextChangedListener(mTextWatcher);
        mTvBirthday.addTextChangedListener(mTextWatcher);
    }

    @Override
    protected void initVariables() {
        super.initVariables();
        mSelectGenderView = new SelectViewCreate(activity, WithContextTool.getText(R.string.select_gender),
                new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // The cast holds because only strings are added below; index 0 is the
                        // woman label and index 1 the man label.
                        String gender = (String) mGenderItems.get(options1);
                        mTvGender.setText(gender);
                    }
                }).getPickerView();
        // Filled after the picker is created; the callback above reads the list only when a row is
        // selected, by which time it is set.
        mGenderItems = new ArrayList<>();
        mGenderItems.add(getString(R.string.woman));
        mGenderItems.add(getString(R.string.man));
        mSelectGenderView.setPicker(mGenderItems);
        mSelectDateView = new SelectDateView(this, getString(R.string.select_birthday),
                new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The stored birthday is a formatted string, so the emptiness check only
                        // sees whether any date was picked, not its value.
                        String birthday = TimeUtil.convertDateToString(date, TimeUtil.MYYYY_MM_DD_FORMAT);
                        mTvBirthday.setText(birthday);
                    }
                });
    }

    /**
     * Reads the current text of all three inputs and enables the next button only when none is
     * empty.
     */
    private void setBtnEnabled() {
        String nickname = mEtNickname.getText().toString();
        String gender = mTvGender.getText().toString();
        String birthday = mTvBirthday.getText().toString();
        boolean isNickNameEmpty = TextUtils.isEmpty(nickname);
        boolean isGenderEmpty = TextUtils.isEmpty(gender);
        boolean isBirthdayEmpty = TextUtils.isEmpty(birthday);
        // Example: nickname "Ann", gender chosen, birthday still blank gives true && true &&
        // false, so the button stays disabled.
        boolean isEnabled = !isNickNameEmpty && !isGenderEmpty && !isBirthdayEmpty;
        mBtnNext.setEnabled(isEnabled);
    }

    @OnClick({R.id.iv_avatar, R.id.tv_birthday, R.id.tv_gender, R.id.btn_next})
    public void onViewClicked(View view) {
        // Only the birthday and gender ids have a case; any other bound id leaves the switch
        // without action.
        switch (view.getId()) {
            case R.id.tv_birthday:
                mSelectDateView.show();
                break;
            case R.id.tv_gender:
                mSelectGenderView.show();
                break;
        }
    }

}
