/*
 * Checks and requests a set of runtime permissions in two steps. requestMultiPermissions asks only
 * for what is missing, and requestPermissionsResult reads the system's answer. Both call the same
 * PermissionGrant only when everything is granted, always with CODE_MULTI_PERMISSION.
 */
package com.zalnolor.BeiDouTianYu.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请（6.0 以上）
 */
public class PermissionUtils {

	public static final int CODE_MULTI_PERMISSION = 0x00000100;

	public interface PermissionGrant {
		void onPermissionGranted(int requestCode);
	}

	/** 已全部授权则立即回调；否则向系统申请缺少的权限，结果由 Activity 转给 requestPermissionsResult */
	public static void requestMultiPermissions(Activity activity, PermissionGrant grant, String[] permissions) {
		List<String> denied = new ArrayList<>();
		for (String permission : permissions) {
			if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
				denied.add(permission);
			}
		}
		if (denied.isEmpty()) {
			// Runs synchronously inside this call, so the grant happens before
			// requestMultiPermissions returns.
			grant.onPermissionGranted(CODE_MULTI_PERMISSION);
		} else {
			// The Activity must pass its onRequestPermissionsResult arguments on to
			// requestPermissionsResult, or the grant callback never runs.
			ActivityCompat.requestPermissions(activity, denied.toArray(new String[denied.size()]), CODE_MULTI_PERMISSION);
		}
	}

	/** 全部同意则回调，否则提示去设置中开启 */
	public static void requestPermissionsResult(Activity activity, int requestCode, String[] permissions,
			int[] grantResults, PermissionGrant grant) {
		// Results carrying other request codes belong to other requests and are left alone.
		if (requestCode != CODE_MULTI_PERMISSION) {
			return;
		}
		// 申请被中断时 grantResults 为空，也按未授权处理
		boolean allGranted = grantResults.length > 0;
		for (int result : grantResults) {
			if (result != PackageManager.PERMISSION_GRANTED) {
				allGranted = false;
			}
		}
		if (allGranted) {
			grant.onPermissionGranted(requestCode);
		} else {
			Toast.makeText(activity, "部分权限未开启，请在设置中允许后重新打开应用", Toast.LENGTH_LONG).show();
		}
	}
}
