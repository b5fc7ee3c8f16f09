/*
 * Starts the app's background services and third-party SDKs when the process starts, and keeps
 * process-wide state in public static fields. onCreate stores the static application context
 * first, because the services it starts and initOSS both read it. It then brings up image loading,
 * maps, speech, object storage, sharing and push. Screens share order flags, the current order id,
 * receipt picture paths and UI handles through these statics. They last as long as the process and
 * change only when some code writes them.
 */
package com.zalnolor.BeiDouTianYu.configs;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.ViewPager;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.baidu.apistore.sdk.ApiStoreSDK;
import com.baidu.lbsapi.BMapManager;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.SDKInitializer;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.zalnolor.BeiDouTianYu.R;
import com.zalnolor.BeiDouTianYu.bean.Weather.Bean_Weather;
import com.zalnolor.BeiDouTianYu.service.BaiduMapLocationService;
import com.zalnolor.BeiDouTianYu.service.Service_Citys;
import com.zalnolor.baseproject.util.FileUtil;
import com.iflytek.cloud.SpeechUtility;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

import java.util.HashMap;
import java.util.Map;

public class TApplication extends Application {
	
	/** 用户userId */
	public static String userId;
	/**
	 * Null until onCreate assigns the application context, so static readers that run earlier get
	 * null.
	 */
	public static Context context;
	public static BDLocation bdLocation;
	public static String BaiDuPush_ChannelId;
	public static String BaiDuPush_UserId;
	/** 实例对象 */
	private static TApplication instance;

	/** 用于保存JSON解析的城市信息 */
	public static String[] sProvinceDatas;// 用于保存所有省的信息

	/** 用于保存天气信息 */
	public static Bean_Weather beanWeather = null;
	
	/**
	 * The framework calls the constructor before onCreate, so the sharing platform keys are
	 * registered before UMShareAPI.get runs in onCreate.
	 */
	public TApplication() {
		//微信  appid appsecret
		PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
		//QQ zone APP ID APPKEY
		PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
		//新浪微博的 key  secret  回调地址
		PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET","http://sns.whalecloud.com");
	}
	
	public static Map<String, String[]> sCitisDatasMap = new HashMap<String, String[]>();// 保存对应省所有市的数据
	public static Map<String, String[]> sAreaDatasMap = new HashMap<String, String[]>();// 保存对应市所有区县的数据

	/** 用于保存一次性从主页面传值到调度页面的信息 */
	public static String[] pargrams = new String[8];
	/** 用于保存一次性从调度界面向下级界面pu信息赋值的变量 */
	public static int sLastIndex = 0;

	/** 下订单走完流程是否刷新用户表单的状态，默认为false,不刷新 */
	public static boolean isRefresh = false;
	/** 是否有订单的标识 ,默认为false */
	public static boolean hasOrder = false;
	/** 一些需要得到的订单表单的状态 */
	public static String orderStatus = null;
	/** 订单id */
	public static String orderId = null;
	/** UriPic */
	public static String loading_receipt_pic = null;
	public static String unload_receipt_pic = null;
	
	
	public static boolean isLoadReject = false;
	public static boolean isArrivedReject = false;
	public static boolean isLoadTime = false;
	public static boolean isArrivedTime = false;
	
	/** 判断Fragment_Seek_Goods是否初始化过 */
	public static boolean isFragment_Seek_Goods_Created = false;
	/** 是否已经过登录 */
	public static boolean isHaveLogin = false;
	
	

	public static FragmentTabHost fragmentTabHost;
	public static ViewPager mFragment_order_vp;


	@Override
	public void onCreate() {
		// Must come before startService and initOSS, which both use the static context.
		context = getApplicationContext();
		instance = this;
		//开启获取城市列表的服务
		Intent intent_citys = new Intent(context, Service_Citys.class);
		// startService returns at once and the service does its work later, so nothing it produces
		// can be assumed ready when onCreate returns.
		startService(intent_citys);

		Fresco.initialize(context);
		// 创建所有文件夹
		FileUtil.createAllFile();
		// 初始化百度地图
		initEngineManager(this);
		// 初始化百度API
		ApiStoreSDK.init(context, "YOUR_APISTORE_API_KEY");
		// 在使用SDK各组件之前初始化context信息，传入ApplicationContext
		SDKInitializer.initialize(context);
		// 启动定位服务
		Intent intent = new Intent(context, BaiduMapLocationService.class);
		startService(intent);

		// 讯飞
		SpeechUtility.createUtility(context, "appid=" + getString(R.string.app_id));

		// 阿里云 OSS
		initOSS();
		//分享初始化
		UMShareAPI.get(this);
		// 设置开启日志,发布时请关闭日志
		JPushInterface.setDebugMode(true);
		// 初始化极光推送
		JPushInterface.init(this);
		
		// The superclass onCreate runs only after all of the setup above.
		super.onCreate();

	}

	/** 阿里云 */
	private static OSS oss;

	public void initOSS() {
		// 明文设置秘钥时，这里填写AK和SK
		OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider("YOUR_OSS_ACCESS_KEY_ID",
				"YOUR_OSS_ACCESS_KEY_SECRET");

		ClientConfiguration conf = new ClientConfiguration();
		// 15 * 1000 milliseconds gives 15 seconds, matching the socket timeout below.
		conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
		conf.setSocketTimeout(15 * 1000); // socket超时15秒
		conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
		conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
		// 打开日志，以便分析、定位问题
		OSSLog.enableLog();

		// A system property named bdty.oss.endpoint replaces the built-in endpoint when set.
		// Otherwise the default given here is used.
		String endpoint = System.getProperty("bdty.oss.endpoint", "https://oss-cn-beijing.aliyuncs.com");
		oss = new OSSClient(context, endpoint, credentialProvider, conf);
	}

	public static OSS getOss() {
		// Returns null until initOSS has run during onCreate.
		return oss;
	}

	/** 获取application的实例 */
	public static TApplication getInstance() {
		// Null before onCreate assigns this instance.
		return instance;
	}

	// 百度地图管理
	public BMapManager mBMapManager = null;

	public void initEngineManager(Context context) {
		// The null check makes repeated calls keep the first manager instead of creating another
		// one.
		if (mBMapManager == null) {
			mBMapManager = new BMapManager(context);
		}
	}

	
}
