/*
 * Custom request codes for runtime permission requests: GPS access and camera.
 */
package com.zalnolor.BeiDouTianYu.configs;

public class PermissionConfig {
    /***********************自定义使用权限申请CODE*************************/
    public static int REQUESTCODE_ACCESS_GPS = 0x00000001;
    public static int REQUESTCODE_CAMERA = 0x00000002;
}
