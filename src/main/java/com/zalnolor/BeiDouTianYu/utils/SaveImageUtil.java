/*
 * Keeps local copies of images fetched by URL in the PATH_SYSTEM_IMAGE folder of external storage,
 * one file per last URL segment. loadImage checks for that file. When it is absent, loadImage
 * starts an ImageSave thread that runs downloadImage, which streams the HTTP response into the
 * file with a 5 s connect timeout and a 15 s read timeout. The single instance comes from
 * getInstance and is created on the first call.
 */
package com.zalnolor.BeiDouTianYu.utils;

import android.os.Environment;

import com.zalnolor.baseproject.config.FileConfigs;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class SaveImageUtil {
	private static SaveImageUtil instance = null;
	
	private SaveImageUtil() {}
	
	public static SaveImageUtil getInstance() {
		if (instance == null) {
			instance = new SaveImageUtil();
		}
		return instance;
	}
	
	public String getImagePath(String url){
		String fileName = url.substring(url.lastIndexOf("/") + 1);
		String path = Environment.getExternalStorageDirectory().getPath()+"/"+ FileConfigs.PATH_SYSTEM_IMAGE+"/";
		File file = new File(path);
		if(!file.exists()){
			file.mkdirs();
		}
		return path + fileName;
	}
	
	public void downloadImage(String url){
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
		}
		BufferedInputStream bis = null;
		BufferedOutputStream bos = null;
		HttpURLConnection con = null;

		// Any failure is only printed, and the caller gets no result or signal; a partly written
		// file is deleted, so loadImage does not take it for the image.
		try{
			URL mURL = new URL(url);
			con = (HttpURLConnection) mURL.openConnection();
			con.setConnectTimeout(5 * 1000);
			con.setReadTimeout(15 * 1000);
			con.setDoInput(true);
			con.setDoOutput(true);

			bis = new BufferedInputStream(con.getInputStream());

			File file = new File(getImagePath(url));

			FileOutputStream fos = new FileOutputStream(file);
			bos = new BufferedOutputStream(fos);

			// The response is copied in 1024-byte chunks, with a flush after each chunk.
			byte[] buff = new byte[1024];
			int length = -1;
			while ((length = bis.read(buff)) != -1){
				bos.write(buff, 0, length);
				bos.flush();
			}

		}catch (Exception e){
			e.printStackTrace();
			// 下载失败，删除写了一半的文件
			if (bos != null){
				new File(getImagePath(url)).delete();
			}
		}finally{
			try{
				if (bis != null){
					bis.close();
				}
				if (bos != null){
					bos.close();
				}
				if (con != null){
					con.disconnect();
				}
			}catch (IOException e){
				e.printStackTrace();
			}
		}
	}
	
	public String loadImage(String url){

		String imagePath = null;
		
		File file = new File(getImagePath(url));
		
		// A missing file starts a background download and returns null, so the caller gets a path
		// only on a later call, after the download has written the file.
		if(!file.exists()){
			ImageSave imageSave = new ImageSave(url);
			imageSave.start();
		}else{
			imagePath = file.getAbsolutePath();
		}
		return imagePath;
	}
	
	private class ImageSave extends Thread{
		private String imageUrl;
		
		public ImageSave(String imageUrl){
			this.imageUrl = imageUrl;
		}
		
		@Override
		public void run() {
			downloadImage(imageUrl);
		}
	}
}
