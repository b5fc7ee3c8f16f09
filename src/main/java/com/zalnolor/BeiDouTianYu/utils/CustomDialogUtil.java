/*
 * Shows AlertDialogs with a custom content view at a chosen size, and shows SweetAlertDialogView
 * pop-ups. The createDialog variants set the view with no padding, show the dialog, then rewrite
 * its window width, height and centred gravity; the first derives the width from the screen, the
 * second takes it from the caller. The creat methods build a SweetAlertDialogView with a type code
 * and a title, and the hint variant adds cancel and confirm buttons.
 */
package com.zalnolor.BeiDouTianYu.utils;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.zalnolor.baseproject.util.DisplayUtil;
import com.zalnolor.baseproject.view.SweetAlertDialogView;

public class CustomDialogUtil {

    /**
     * 自定义dialog
     *
     * @param dialog
     * @param view
     */
    public static void createDialog(AlertDialog dialog, Context context, View view) {
        dialog.setView(view, 0, 0, 0, 0);
        dialog.show();
        int screenWidthPx = DisplayUtil.getScreenWidthPx(context);
        // The dialog is one eighth narrower than the screen: a screen 1080 px wide gives a margin
        // of 135 and a width of 945.
        int margin = screenWidthPx / 8;
        // Window attributes are changed after show(), so these sizes are applied to the dialog as
        // it is displayed.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = screenWidthPx - margin;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(params);
    }

    public static void createDialog(AlertDialog dialog, Context context, View view, int with, int height) {
        dialog.setView(view, 0, 0, 0, 0);
        dialog.show();
        int screenWidthPx = DisplayUtil.getScreenWidthPx(context);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Both sizes come straight from the caller, in pixels or as a LayoutParams constant such
        // as WRAP_CONTENT.
        params.width = with;
        params.height = height;
        params.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(params);
    }


    /**
     * @Function ：创建成功弹出框
     */
    public static void creatSuccessSweetDialog(Activity activity, String TitleText) {
        SweetAlertDialogView sweetAlertDialogView = new SweetAlertDialogView(activity,
                2).setTitleText(TitleText);
        sweetAlertDialogView.show();
    }

    /**
     * @Function ：创建错误弹出框
     */
    public static void creatErrorSweetDialog(Activity activity, String TitleText) {
        SweetAlertDialogView sweetAlertDialogView = new SweetAlertDialogView(activity,
                1).setTitleText(TitleText);
        sweetAlertDialogView.show();
    }

    /**
     * @Function ：创建警示弹出框
     */
    public static void creatHintSweetDialog(Activity activity, String title,
                                            SweetAlertDialogView.OnSweetClickListener onSweetClickListener) {
        SweetAlertDialogView sweetAlertDialogView = new SweetAlertDialogView(activity,
                3)
                .setTitleText(title)
                .setCancelText("取消")
                .setConfirmText("确认")
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialogView.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialogView sDialog) {
                        sDialog.dismiss();
                    }
                })
                .setConfirmClickListener(onSweetClickListener);
        sweetAlertDialogView.show();
    }
}
