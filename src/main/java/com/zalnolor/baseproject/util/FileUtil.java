/*
 * Static file helpers built on java.io and Android graphics. They create the app's working folders
 * from FileConfigs paths (each except the photos folder gets a .nomedia marker), measure a folder
 * tree iteratively, delete one recursively, copy a file, and Base64-encode either a file's raw
 * bytes or an image re-encoded as JPEG. getDirectorySize relies on getDirRootSize to enqueue
 * subfolders, and imgToBase64 relies on readBitmap.
 */
package com.zalnolor.baseproject.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.zalnolor.baseproject.config.FileConfigs;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedList;

public class FileUtil {
	/**
	 * 根据指定的路径创建文件夹
	 * @param path
	 */
	public static void mkdirs(String path) {
		// A .nomedia file makes Android's media scanner skip the folder. If the marker already
		// exists, createNewFile leaves it untouched.
		new File(path).mkdirs();
		try {
			new File(path + "/.nomedia").createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 获取文件大小
	 * @param sPath
	 * @return
	 */
	public static float getDirectorySize(String sPath) {
		// Sums file lengths in bytes, held in a float. Subfolders go onto a queue and are
		// processed breadth-first, so deep trees do not add stack depth.
		float fSize = 0;
		LinkedList<File> dirs = new LinkedList<File>();
		File fPath = new File(sPath);

		fSize += getDirRootSize(fPath, dirs);

		while (!dirs.isEmpty()) {

			File file = dirs.removeFirst();
			if (file.isDirectory()) {
				fSize += getDirRootSize(file, dirs);

			} else {
				fSize += file.length();
			}
		}
		return fSize;
	}

	private static float getDirRootSize(File dir, LinkedList<File> dirs) {

		float fSize = 0;
		// listFiles returns null for a path that is not a listable directory, so such a path adds
		// nothing.
		File[] files = dir.listFiles();
		if (files == null || files.length == 0)
			return fSize;
		for (File f : files) {
			if (f.isDirectory()) {
				dirs.add(f);
			} else {
				fSize += f.length();
			}
		}
		return fSize;
	}

	// 递归删除
	public static void clearDirectory(File dir) {
		// Contents are removed before the folder itself because File.delete fails on a non-empty
		// directory. An empty or unlistable path is deleted directly.
		File[] flist = dir.listFiles();
		if (flist == null || flist.length == 0) {
			dir.delete();
			return;
		}

		for (File f : flist) {
			if (f.isDirectory()) {
				clearDirectory(f);
			} else {
				f.delete();
			}
		}
		dir.delete();
	}

	/**
	 * 复制文件
	 * 
	 * @param fromFile
	 * @param toFile
	 * @return
	 */
	public static boolean commoncopyfile(File fromFile, File toFile) {
		FileInputStream fosfrom = null;
		FileOutputStream fosto = null;
		try {
			// Copies in 4 KB chunks. On any error the partial target is deleted and false is
			// returned; both streams are closed in finally either way.
			byte bt[] = new byte[1024 * 4];
			int number = 0;
			toFile.createNewFile();
			fosfrom = new FileInputStream(fromFile);
			fosto = new FileOutputStream(toFile);
			while ((number = fosfrom.read(bt)) != -1) {
				fosto.write(bt, 0, number);
			}
			return true;

		} catch (FileNotFoundException e) {
			e.printStackTrace();
			toFile.delete();
			return false;
		} catch (IOException e) {
			e.printStackTrace();
			toFile.delete();
			return false;
		} finally {
			try {
				if (fosto != null)
					fosto.close();
				if (fosfrom != null)
					fosfrom.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public static void createAllFile(){
		
		mkdirs(FileConfigs.PATH_BASE);
		mkdirs(FileConfigs.PATH_CAMERA);
		mkdirs(FileConfigs.PATH_DOWNLOAD);
		mkdirs(FileConfigs.PATH_IMAGES);
		mkdirs(FileConfigs.PATH_LOG);
		mkdirs(FileConfigs.PATH_HTML);
		// Unlike the folders above, the photos folder gets no .nomedia marker.
		new File(FileConfigs.PATH_PHOTOS).mkdirs();
	}
	public static String encodeBase64File(String path) throws Exception {
		File file = new File(path);
		FileInputStream inputFile = new FileInputStream(file);
		byte[] buffer = new byte[(int) file.length()];
		inputFile.read(buffer);
		inputFile.close();
		// Base64.DEFAULT output contains line breaks.
		return Base64.encodeToString(buffer, Base64.DEFAULT);
	}
	/**
	 * 将图片转换为Base64编码
	 * @param imgPath
	 * @return
	 */
	public static String imgToBase64(String imgPath) {
		Bitmap bitmap = null;
		if(imgPath != null && imgPath.length() > 0){
			bitmap = readBitmap(imgPath);
		}
		ByteArrayOutputStream out = null;
		try {
			out = new ByteArrayOutputStream();
			// Re-encodes as JPEG at quality 100, so the result is not the file's original bytes. A
			// null or empty path, or an undecodable file, leaves bitmap null, and the exception
			// this throws is caught and returns null.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);

			out.flush();
			out.close();

			byte[] imgBytes = out.toByteArray();
			return Base64.encodeToString(imgBytes,Base64.DEFAULT);
		} catch (Exception e) {
			return null;
		} finally {
			try {
				out.flush();
				out.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	private static Bitmap readBitmap(String imgPath) {
		try {
			// decodeFile returns null when the file cannot be decoded as an image.
			return BitmapFactory.decodeFile(imgPath);
		} catch (Exception e) {
			return null;
		}
	}
}
