/*
 * A compound bar that inflates view_date_select into this RelativeLayout and exposes its left and
 * right tap areas and its title button. Every constructor runs init, because all other methods use
 * the views that init looks up. Callers attach their own click listeners and set the title text.
 * setRightEnable turns the right area on or off together with its image, and showInput shows or
 * hides the soft keyboard for the focused view of the hosting Activity.
 */
package com.zalnolor.BeiDouTianYu.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnolor.BeiDouTianYu.R;

public class DateSelectView extends RelativeLayout {
	private Context context;
	private View view_Parent;
	private View view_LeftBtn,view_RightBtn;
	private ImageView imgvLeft,imgvRight;
	public  Button txt_Title;
	public DateSelectView(Context context) {
		super(context);
		init(context);
	}

	public DateSelectView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public DateSelectView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	@SuppressLint("InflateParams")
	private void init(Context context){
		this.context = context;
		// The layout is inflated with no parent and then added, so it becomes a child of this
		// RelativeLayout, and the lookups below search that child.
		view_Parent  = LayoutInflater.from(this.context).inflate(R.layout.view_date_select, null);
		this.addView(view_Parent);
		view_LeftBtn    =view_Parent.findViewById(R.id.view_date_select_left);
		view_RightBtn   =view_Parent.findViewById(R.id.view_date_select_right);
		imgvLeft        =(ImageView) view_Parent.findViewById(R.id.view_date_select_imgvLeft);
		imgvRight       =(ImageView) view_Parent.findViewById(R.id.view_date_select_imgvRight);
		txt_Title       =(Button) view_Parent.findViewById(R.id.txt_currentDate);
	} 
	public void setLeftListener(OnClickListener onClickListener){
		view_LeftBtn.setOnClickListener(onClickListener);
	}
	public void setRightListener(OnClickListener onClickListener){
		view_RightBtn.setOnClickListener(onClickListener);
	}
	public void setTitleListener(OnClickListener onClickListener){
		txt_Title.setOnClickListener(onClickListener);
	}
	public void setTitle(CharSequence title){
		txt_Title.setVisibility(View.VISIBLE);
		txt_Title.setText(title);
	}
	public String getTitle(){
		return txt_Title.getText().toString();
	}
	/**
	 * 右边是否可用
	 * @param rightEnable
	 */
	public void setRightEnable(boolean rightEnable){
		// A disabled right area also hides its image with GONE, so the image takes no layout
		// space.
		view_RightBtn.setEnabled(rightEnable);
		if(rightEnable){
			imgvRight.setVisibility(View.VISIBLE);
		}else{
			imgvRight.setVisibility(View.GONE);
		}
	}
	/**
	 * 显示或隐藏软键盘
	 * @param hasFocus
	 */
	public void showInput(boolean hasFocus){
		// context is cast to Activity to find the focused view; if the view was built with some
		// other context, or nothing has focus when hiding, the exception is caught and the call
		// does nothing.
		try{
			if(hasFocus){
				InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE); 
				imm.showSoftInput(((Activity) context).getCurrentFocus(), 0);  
			}else{
				InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE); 
				imm.hideSoftInputFromWindow(((Activity) context).getCurrentFocus().getApplicationWindowToken(), 0);  
			} 
		}catch(NullPointerException e){ 
		}catch(Exception e){
		}
	}

	public TextView getTextViewTitle (){
		return txt_Title;
	}
}
