/*
 * Shows one image full screen on black and closes on any tap. The image view is the whole content,
 * so a tap anywhere dismisses the dialog.
 */
package com.zalnolor.BeiDouTianYu.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * 全屏查看图片(回单照片), 点击关闭。
 */
public class PicDialog extends Dialog {

    public PicDialog(Context context, String imageUrl) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView imageView = new ImageView(context);
        imageView.setBackgroundColor(Color.BLACK);
        // FIT_CENTER keeps the whole picture visible at its own aspect ratio, with the black
        // background filling the rest.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(imageView);
        // Picasso loads the image in the background and sets it when ready, so the dialog may show
        // before the picture appears.
        Picasso.with(context).load(imageUrl).into(imageView);
    }
}
