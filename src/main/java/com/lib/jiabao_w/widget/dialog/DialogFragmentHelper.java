/*
 * Static helper that shows and dismisses one common confirmation dialog hosted in a
 * CommonDialogFragment. showSubmitSuccessDialog wraps buildDialog in the fragment's dialog
 * callback, shows it under a fixed tag and keeps the fragment in a static field. Either dismiss
 * overload closes it later: one looks up the tag in a fragment's manager, the other goes through
 * that field.
 */
package com.lib.jiabao_w.widget.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lib.jiabao_w.R;

/**
 * 用DialogFragment展示dialog
 */

public class DialogFragmentHelper {
    /**
     * Both tags are prefixed with the simple class name, for example
     * DialogFragmentHelperSUBMIT_SUCCESS_DIALOG.
     */
    private static final String TAG_HEAD = DialogFragmentHelper.class.getSimpleName();
    private static final String SUBMIT_SUCCESS_DIALOG =  TAG_HEAD+"SUBMIT_SUCCESS_DIALOG";
    private static final String ERROR_PASSWORD_DIALOG =  TAG_HEAD+"ERROR_PASSWORD_DIALOG";

    public static Dialog dialog;

    /**
     * Each call replaces the static reference, so the no-argument dismiss reaches only the most
     * recently shown dialog. The cancel callback handed to the fragment does nothing.
     * iDialogCancelListener is called only from the close icon in buildDialog.
     */
    public static  void showSubmitSuccessDialog(FragmentManager manager, final boolean isHasIcon, final int drawableId, final String title,
                                                final String content,final String submitContent, final IDialogSumbitListener iDialogSumbitListener,
                                                final IDialogCancelListener iDialogCancelListener,final boolean cancelable){
        dialogFragment=CommonDialogFragment.newInstance(new CommonDialogFragment.OnCallDialog() {
            @Override
            public Dialog getDialog(Context context) {
                return buildDialog(context,isHasIcon, drawableId,  title,
                         content, submitContent, iDialogSumbitListener, iDialogCancelListener,cancelable);
            }
        },cancelable, new CommonDialogFragment.OnDialogCancelListener() {
            @Override
            public void onCancel() {
            }
        });
        dialogFragment.show(manager,SUBMIT_SUCCESS_DIALOG);
    }
    private static CommonDialogFragment dialogFragment;

    /**
     * Inflates the common layout and fills in the title, content and submit text. It then wraps
     * the view in an AlertDialog with the Base_AlertDialog style. The icon is replaced only when
     * isHasIcon is true, so drawableId is ignored otherwise and must be a valid drawable id when
     * it is true.
     */
    private static Dialog buildDialog(Context context,boolean isHasIcon,int drawableId, final String title , final String content,final String submitContent,
                                      final IDialogSumbitListener iDialogSumbitListener, final IDialogCancelListener iDialogCancelListener,boolean cancelable){
        View view= LayoutInflater.from(context).inflate(R.layout.dialog_common_one,null);
        ImageView iVPic= (ImageView) view.findViewById(R.id.iv__common_pic_dialog);
        ImageView iVClose= (ImageView) view.findViewById(R.id.iv_common_close);
        TextView title_dialog= (TextView) view.findViewById(R.id.tv_common_title_dialog);
        TextView content_dialog= (TextView) view.findViewById(R.id.tv_common_content_dialog);
        TextView submit_dialog= (TextView) view.findViewById(R.id.tv_common_submit_dialog);

        if (isHasIcon){
            iVPic.setImageDrawable(context.getResources().getDrawable(drawableId));;
        }
        title_dialog.setText(title);
        content_dialog.setText(content);
        submit_dialog.setText(submitContent);

        AlertDialog.Builder builder=new AlertDialog.Builder(context,R.style.Base_AlertDialog);

        // Neither click handler dismisses the dialog, so closing is left to the listeners, for
        // example through dimissSubmitSuccessDialog. A null listener makes the tap do nothing.
        iVClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iDialogCancelListener!=null){
                    iDialogCancelListener.onDialogCancelSuccess();
                }
            }
        });

        submit_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iDialogSumbitListener!=null){
                    iDialogSumbitListener.onSubmitSuccess();

                }
            }
        });
        return builder.setView(view).create();
    }
    /**
     * Finds the dialog by tag in the given fragment's manager, so this works only when the dialog
     * was shown with that same manager. Nothing happens if no fragment has the tag.
     */
    public static void dimissSubmitSuccessDialog(Fragment fragment){
        DialogFragment commonDialogFragment= (DialogFragment) fragment.getFragmentManager().findFragmentByTag(SUBMIT_SUCCESS_DIALOG);
        if (commonDialogFragment!=null){
            commonDialogFragment.dismiss();
        }
    }

    /**
     * Dismisses the fragment stored by the last show call; nothing happens if none has been shown
     * yet.
     */
    public static void dimissSubmitSuccessDialog(){
        if (dialogFragment!=null){
            dialogFragment.dismiss();
        }
    }

}
