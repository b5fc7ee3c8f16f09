/*
 * Lets the user pick one destination province from a grid and sends it back to whichever screen
 * opened this one. The grid adapter keeps one boolean per province in its isChice array. Each tap
 * clears every flag and then sets only the tapped one, so at most one province is marked at a
 * time. Pressing the title bar's right button gathers the marked province into receivePlace and
 * sends it out in a broadcast rather than as an activity result, then closes the screen. With
 * nothing marked, it shows a toast and the screen stays open.
 */
package com.zalnolor.BeiDouTianYu.activities;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.zalnolor.BeiDouTianYu.R;
import com.zalnolor.BeiDouTianYu.configs.TApplication;
import com.zalnolor.BeiDouTianYu.utils.StatusBarUtils;
import com.zalnolor.BeiDouTianYu.view.TitleBarView;
import com.zalnolor.baseproject.fragmentActivity.BaseFragmentActivity;
import com.zalnolor.baseproject.util.ToastUtil;

/**
 * 选择目的地省份
 */
public class Activity_Add_EndProvience extends BaseFragmentActivity {
	/**
	 * gridview显示省份
	 */
	private GridView provienceGv;
	/**
	 * gridview适配器
	 */
	private ChooseProvienceAdpter chooseProvienceAdpter;

	private TitleBarView fragment_add_end_provience;//标题栏

	private int count = 0;
	/**
	 * Built as each selected province followed by a comma, so choosing a province "X" gives "X,".
	 * It starts empty, and its emptiness is the test for whether anything was chosen.
	 */
	private String receivePlace = "";//记录选择了哪些省份

	@Override
	protected int getContentViewId() {
		return R.layout.activity_add_endprovience;
	}// getContentViewId

	@Override
	protected void findViews() {
		provienceGv = (GridView) findViewById(R.id.provienceGv);
		fragment_add_end_provience = (TitleBarView) findViewById(R.id.fragment_add_end_provience);
		// The adapter takes the province list held on TApplication, and its isChice array gets the
		// same length. A grid position is therefore also an index into both arrays.
		chooseProvienceAdpter = new ChooseProvienceAdpter(TApplication.sProvinceDatas,
				this);//gridview适配器初始化
		provienceGv.setAdapter(chooseProvienceAdpter);//为gridview设置适配器
		//为GridView设置监听器
		provienceGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			/**
			 * 当GridView中条目被点击的时候
			 */
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int location,
					long id) {
				//将数组全部设置为false
				for (int i = 0; i < chooseProvienceAdpter.isChice.length; i++) {
					chooseProvienceAdpter.isChice[i] = false;
				}
				// The loop above must run first: clearing every flag before setting this one is
				// what keeps the choice to a single province.
				chooseProvienceAdpter.isChice[location] = true;//将点击Item改为true
				//通知数据适配器更新视图
				chooseProvienceAdpter.notifyDataSetChanged();

			}
		});

	}// findViews

	@Override
	protected void initGetData() {

	}// initGetData

	@Override
	protected void init() {
		fragment_add_end_provience.setTvTitle("选择目的地");
		fragment_add_end_provience.setTvRight("确定");
		fragment_add_end_provience.setBackButtonEnable(true);
		//为标题栏设置监听
		fragment_add_end_provience.setTitleBarListener(new TitleBarView.ITitleBarListener() {

			@Override
			public void onTitlePressed() {

			}//onTitlePressed

			@Override
			public void onTitleRightButtonPressed() {
				// Walks every flag and appends each marked province. Since a tap leaves at most
				// one flag set, the result is either empty or one name plus a trailing comma.
				for (int i = 0; i < chooseProvienceAdpter.isChice.length; i++) {
					if (chooseProvienceAdpter.isChice[i]) {
						receivePlace = receivePlace
								+ (String) chooseProvienceAdpter.getItem(i) + ",";
					}// if
				}// for

				if (!TextUtils.isEmpty(receivePlace)) {
					Intent intent = new Intent();
					// Listeners registered for this action string receive the result under the
					// "receivePlace" extra. The screen closes right after sending.
					intent.setAction("com.zalnolor.bdty.action.get_receive_place_success");
					intent.putExtra("receivePlace", receivePlace);
					sendBroadcast(intent);
					finish();
				} else {
					// Reached when no province has been tapped since the screen opened.
					ToastUtil
							.showToast(Activity_Add_EndProvience.this, "请选择目的地");
				}
			}//onTitleRightButtonPressed

			@Override
			public void onTitleBackPressed() {
				Activity_Add_EndProvience.this.finish();
			}//onTitleBackPressed

		});
	}// init

	@Override
	protected void widgetListener() {

	}// widgetListener

	/**
	 * GridView的适配器
	 */
	public class ChooseProvienceAdpter extends BaseAdapter {
		private String[] provience;//省的字符串数组
		/**
		 * Parallel to provience: index i tells whether provience[i] is highlighted. The outer
		 * activity reads and writes it directly.
		 */
		private boolean[] isChice;//判断是否被选中的数组
		private Context context;//上下文参数
/**
 * 构造函数
 * @param provinces//省字符串数组
 * @param context//上下文参数
 */
		public ChooseProvienceAdpter(String[] provinces, Context context) {
			this.provience = provinces;
			//初始化isChice数组
			isChice = new boolean[provinces.length];
			// Every flag starts false, so nothing is selected when the grid first shows.
			for (int i = 0; i < provinces.length; i++) {
				isChice[i] = false;
			}//for
			this.context = context;
		}

		@Override
		public int getCount() {
			return provience.length;
		}

		@Override
		public Object getItem(int position) {
			return provience[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Uses the view-holder pattern: a recycled convertView already carries its GetView in
			// the tag, so findViewById runs only when a new item is inflated.
			GetView viewHold;
			//当前相应位置的View为空
			if (convertView == null) {
				//将Item布局文件转换成View
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_choose_provience, null);
				//创建数据保存器
				viewHold = new GetView();
				//初始化ItemTextView
				viewHold.provienceItemTxt = (TextView) convertView
						.findViewById(R.id.provienceItemTxt);
				//将保存器放入Item布局View中
				convertView.setTag(viewHold);
			} else {
				//当前位置的Item View不为空，取出保存器
				viewHold = (GetView) convertView.getTag();
			}//else
			viewHold.provienceItemTxt.setText(provience[position]);
			//选中的条目改变背景颜色
			if(isChice[position]){
				// Calls getResources() on the enclosing activity, which works because the adapter
				// is a non-static inner class. Recycled views must get a background in both
				// branches, or an old highlight would carry over.
				viewHold.provienceItemTxt.setBackgroundColor(getResources().getColor(R.color.bdty_main_color));
			}//if
			else{
				viewHold.provienceItemTxt.setBackgroundColor(getResources().getColor(R.color.deliver1_color));
			}

			return convertView;
		}

	}

	/**
	 * 数据保存器
	 */
	static class GetView {
		TextView provienceItemTxt;//Item 显示的内容
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Called in onStart, so the status bar color is set again every time the screen becomes
		// visible.
		StatusBarUtils.setWindowStatusBarColor(this,
				R.color.bdty_main_color);
	}//状态栏颜色
}
