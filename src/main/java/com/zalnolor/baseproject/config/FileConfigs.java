/*
 * Paths of the app's folders, all under one base directory on external storage. The values are
 * built once, when the class loads.
 */
package com.zalnolor.baseproject.config;

import android.os.Environment;

/**
 * 文件目录（FileUtil.createAllFile 创建）
 */
public class FileConfigs {

	/**
	 * Computed from getExternalStorageDirectory at class load, so every other path shares this
	 * root.
	 */
	public static final String PATH_BASE = Environment.getExternalStorageDirectory().getPath() + "/zalnolor/bdty";
	public static final String PATH_CAMERA = PATH_BASE + "/camera";
	public static final String PATH_DOWNLOAD = PATH_BASE + "/download";
	public static final String PATH_IMAGES = PATH_BASE + "/images";
	public static final String PATH_LOG = PATH_BASE + "/log";
	public static final String PATH_HTML = PATH_BASE + "/html";
	public static final String PATH_PHOTOS = PATH_BASE + "/photos";
	/** 拍照 / 裁剪的临时图片 */
	public static final String PATH_IMAGE_TEMP = PATH_CAMERA + "/image_temp.jpg";
	/** 保存到相册的图片目录（相对外部存储根目录） */
	public static final String PATH_SYSTEM_IMAGE = "DCIM/bdty";
}
