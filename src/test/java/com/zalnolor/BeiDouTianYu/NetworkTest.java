package com.zalnolor.BeiDouTianYu;

import android.os.Looper;
import android.widget.EditText;

import com.zalnolor.BeiDouTianYu.activities.Activity_Login;
import com.zalnolor.BeiDouTianYu.bean.Bean_KeyValue;
import com.zalnolor.BeiDouTianYu.bean.Bean_Version;
import com.zalnolor.BeiDouTianYu.bean.JavaBean.Bean_UserInfo;
import com.zalnolor.BeiDouTianYu.biz.Biz_GetAppVersion;
import com.zalnolor.BeiDouTianYu.biz.Biz_GetParameterList;
import com.zalnolor.BeiDouTianYu.configs.MethodConfigs;
import com.zalnolor.baseproject.bean.ListBean;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.executor.BaseTask;
import com.zalnolor.baseproject.executor.RequestExecutor;
import com.zalnolor.baseproject.http.HttpCallbackModelListener;
import com.zalnolor.baseproject.http.HttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The network layer's paths: REST (HttpUtils.doPostJava) and RPC (RequestExecutor + SystemBiz), incl. errors. */
@RunWith(AppRunner.class)
public class NetworkTest {

	/** Results as [thread, value] pairs, in order. */
	private final List<Object[]> got = new ArrayList<>();

	private static String closedPort() throws Exception {
		try (ServerSocket s = new ServerSocket(0)) {
			return "http://127.0.0.1:" + s.getLocalPort() + "/";
		}
	}

	private Object next(int i) {
		AppHost.until(() -> got.size() > i);
		assertSame(Looper.getMainLooper().getThread(), got.get(i)[0]);
		return got.get(i)[1];
	}

	private HttpCallbackModelListener<Bean_UserInfo> model() {
		return new HttpCallbackModelListener<Bean_UserInfo>() {
			@Override
			public void onFinish(Bean_UserInfo bean) {
				got.add(new Object[]{Thread.currentThread(), bean});
			}

			@Override
			public void onError(Exception e) {
				got.add(new Object[]{Thread.currentThread(), e});
			}
		};
	}

	private void task(Callable<ResponseBean> request) {
		RequestExecutor.addTask(new BaseTask() {
			@Override
			public ResponseBean sendRequest() {
				assertNotSame(Looper.getMainLooper().getThread(), Thread.currentThread());
				try {
					return request.call();
				} catch (Exception e) {
					throw new IllegalStateException(e);
				}
			}

			@Override
			public void onSuccess(ResponseBean rb) {
				got.add(new Object[]{Thread.currentThread(), rb.getData()});
			}

			@Override
			public void onFail(ResponseBean rb) {
				got.add(new Object[]{Thread.currentThread(), rb.getCode() + " " + rb.getMessage()});
			}
		});
	}

	@Test
	public void restAnswersBusinessErrorsToOnFinishAndServerDownToOnError() throws Exception {
		String userId = AppHost.driver("13900010201");
		HashMap<String, Object> params = new HashMap<>();
		params.put("userId", userId);
		HttpUtils.doPostJava(RuntimeEnvironment.getApplication(), MethodConfigs.Method_User_Info, model(), params, Bean_UserInfo.class);
		assertEquals(200, ((Bean_UserInfo) next(0)).getCode());
		params.put("userId", "nobody");
		HttpUtils.doPostJava(RuntimeEnvironment.getApplication(), MethodConfigs.Method_User_Info, model(), params, Bean_UserInfo.class);
		Bean_UserInfo refused = (Bean_UserInfo) next(1);
		assertEquals(400, refused.getCode());
		assertEquals("用户不存在", refused.getMsg());

		RuntimeEnvironment.getApplication().getSharedPreferences("FileLogin", 0).edit().putString("userId", "").commit();
		AppHost.launch();
		AppHost.until(() -> AppHost.current() instanceof Activity_Login);
		Activity_Login login = (Activity_Login) AppHost.current();
		String rest = System.getProperty("bdty.rest.base");
		System.setProperty("bdty.rest.base", closedPort());
		try {
			HttpUtils.doPostJava(RuntimeEnvironment.getApplication(), MethodConfigs.Method_User_Info, model(), params, Bean_UserInfo.class);
			assertTrue(next(2) instanceof Exception);
			((EditText) login.findViewById(R.id.activity_Login_Txt_PhoneNumber)).setText("13900010202");
			login.findViewById(R.id.activity_Login_Txt_Get_VerificationCode).performClick();
			AppHost.until(() -> "发送失败,请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
			((EditText) login.findViewById(R.id.activity_Login_Txt_Input_VerificationCode)).setText("123456");
			login.findViewById(R.id.activity_Login_Txt_Login).performClick();
			AppHost.until(() -> "登录失败".equals(ShadowToast.getTextOfLatestToast()));
		} finally {
			System.setProperty("bdty.rest.base", rest);
		}
	}

	@Test
	public void rpcTasksParseBeansAndReportFailuresOnTheMainThread() throws Exception {
		AppHost.driver("13900010203");
		task(Biz_GetAppVersion::GetAppVersion);
		assertTrue(((Bean_Version) next(0)).getDownLoadUrl().endsWith("app.apk"));
		task(() -> Biz_GetParameterList.GetParameterList("truckType"));
		ArrayList<Bean_KeyValue> list = (ArrayList<Bean_KeyValue>) ((ListBean) next(1)).getModelList();
		assertEquals("厢式", list.get(0).getValue());
		task(() -> Biz_GetParameterList.GetParameterList("nothing"));
		assertEquals("101 参数类型不存在", next(2));

		String rpc = MethodConfigs.BaseUrl;
		MethodConfigs.BaseUrl = closedPort() + "rpc?";
		try {
			task(Biz_GetAppVersion::GetAppVersion);
			assertEquals("-1 网络连接失败", next(3));
		} finally {
			MethodConfigs.BaseUrl = rpc;
		}
	}
}
