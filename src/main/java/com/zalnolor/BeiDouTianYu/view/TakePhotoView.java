/*
 * Full-screen popup that offers camera, gallery or cancel. The constructor inflates the layout,
 * finds the three entries, then calls setPopConfig and widgetListener in that order, because the
 * first needs contentView and the second needs the found views. The camera and gallery entries
 * dismiss the popup and start an activity for a result on the context, which must be an Activity.
 * The results come back to its onActivityResult with request code 10 for the camera and 11 for the
 * gallery.
 */
package com.zalnolor.BeiDouTianYu.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnolor.BeiDouTianYu.R;
import com.zalnolor.BeiDouTianYu.base.BasePopupWindow;
import com.zalnolor.baseproject.config.FileConfigs;

import java.io.File;

public class TakePhotoView extends BasePopupWindow {

    private View contentView;
    private TextView btn_take_photo;
    private TextView btn_album;
    private LinearLayout ll_cancel;

    Context context;

    public TakePhotoView(Context context) {

        this.context = context;

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

        // Inflated with no parent so that it can become the popup's content.
        contentView = inflater.inflate(R.layout.view_take_photo, null);

        btn_take_photo = (TextView)
                contentView.findViewById(R.id.txt_take_photo);
        btn_album = (TextView)
                contentView.findViewById(R.id.txt_album);
        ll_cancel = (LinearLayout)
                contentView.findViewById(R.id.ll_cancel);

        setPopConfig();

        widgetListener();

    }

    @Override
    protected void setPopConfig() {

        // 设置弹出窗体的View
        this.setContentView(contentView);
        // 设置弹出窗体的宽
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xcc000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

        // Together with the background set above, this lets a touch outside the content dismiss
        // the popup.
        this.setOutsideTouchable(true);

    }

    @Override
    protected void widgetListener() {
        btn_take_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

                // 调用摄像头
                Uri imageUri = Uri.fromFile(new File(FileConfigs.PATH_IMAGE_TEMP));
                // EXTRA_OUTPUT tells the camera app to write the full photo to the file at
                // FileConfigs.PATH_IMAGE_TEMP, so the caller reads the picture from that path
                // rather than from the result intent.
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                ((Activity) context).startActivityForResult(intent, 10);
            }
        });

        btn_album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

                // 调用图库
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                // Picks from the shared image store; the chosen item's content Uri comes back as
                // the result intent's data.
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        "image/*");
                ((Activity) context).startActivityForResult(intent, 11);
            }
        });

        ll_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

}
