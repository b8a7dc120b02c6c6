package com.jalmelio.sdk.imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.LruCache;

import com.jalmelio.sdk.imageloader.utils.MxLogUtils;
import com.jalmelio.sdk.imageloader.utils.PhoneUtils;
import com.jalmelio.thememanager.utils.FileUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 图片缓存：内存（按 url 和请求的宽高）和磁盘（每个 url 一个文件，名字是 url 的 MD5）。
 */
public class ImageCache {

	/**
	 * Below this much free space the disk cache is off and images are decoded straight from the
	 * network.
	 */
	private static final long MIN_DISK_SPACE = 10 * 1024 * 1024;

	private static ImageCache sInstance;

	private final LruCache<String, Bitmap> mMemoryCache;
	private final File mDiskCacheDir;

	private ImageCache() {
		// An eighth of the heap, counted in kilobytes.
		int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
		mMemoryCache = new LruCache<String, Bitmap>(cacheSize) {
			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				return bitmap.getByteCount() / 1024;
			}
		};
		mDiskCacheDir = new File(Environment.getExternalStorageDirectory(), "vendorapp/imagecache");
	}

	public static synchronized ImageCache getInstance() {
		if (sInstance == null) {
			sInstance = new ImageCache();
		}
		return sInstance;
	}

	/**
	 * The MD5 of key in hex: a file name that any url maps to.
	 */
	public static String hashKeyForDisk(String key) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			return String.valueOf(key.hashCode());
		}
	}

	private static String memoryKey(String url, int reqWidth, int reqHeight) {
		return url + "#" + reqWidth + "x" + reqHeight;
	}

	private File getDiskFile(String url) {
		return new File(mDiskCacheDir, hashKeyForDisk(url));
	}

	public void addBitmapToMemCache(Bitmap bitmap, String url, int reqWidth, int reqHeight) {
		if (url != null && bitmap != null) {
			mMemoryCache.put(memoryKey(url, reqWidth, reqHeight), bitmap);
		}
	}

	public Bitmap getBitmapFromMemCache(String url, int reqWidth, int reqHeight) {
		return url == null ? null : mMemoryCache.get(memoryKey(url, reqWidth, reqHeight));
	}

	public boolean isDiskCacheEnable() {
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return false;
		}
		if (!mDiskCacheDir.exists() && !mDiskCacheDir.mkdirs()) {
			return false;
		}
		return PhoneUtils.getUsableSpace(mDiskCacheDir) > MIN_DISK_SPACE;
	}

	/**
	 * Writes the stream to a temporary file first, so a broken download never leaves a partial
	 * cache file.
	 */
	public void addStreamToDiskCache(String url, InputStream in) {
		File file = getDiskFile(url);
		File tmp = new File(file.getPath() + ".tmp");
		try {
			OutputStream out = new FileOutputStream(tmp);
			try {
				byte[] buffer = new byte[8192];
				int len;
				while ((len = in.read(buffer)) != -1) {
					out.write(buffer, 0, len);
				}
			} finally {
				out.close();
				in.close();
			}
			if (!tmp.renameTo(file)) {
				tmp.delete();
			}
		} catch (IOException e) {
			MxLogUtils.e(e);
			tmp.delete();
			FileUtils.closeQuietly(in);
		}
	}

	public Bitmap getBitmapFromDiskCache(String url, int reqWidth, int reqHeight) {
		File file = getDiskFile(url);
		if (!file.exists()) {
			return null;
		}
		return ImageDecoder.decodeBitmapFromFile(file.getPath(), reqWidth, reqHeight);
	}

	/**
	 * The cached file of url is a zip: the image is its first file entry.
	 */
	public Bitmap getBitmapFromZipDiskCache(String url, int reqWidth, int reqHeight) {
		File file = getDiskFile(url);
		if (!file.exists()) {
			return null;
		}
		try {
			ZipFile zip = new ZipFile(file);
			try {
				Enumeration<? extends ZipEntry> entries = zip.entries();
				while (entries.hasMoreElements()) {
					ZipEntry entry = entries.nextElement();
					if (!entry.isDirectory()) {
						return decodeBytes(readAll(zip.getInputStream(entry)), reqWidth, reqHeight);
					}
				}
			} finally {
				zip.close();
			}
		} catch (IOException e) {
			MxLogUtils.e(e);
		}
		return null;
	}

	public FileInputStream getZipInputStream(String url) {
		try {
			return new FileInputStream(getDiskFile(url));
		} catch (FileNotFoundException e) {
			return null;
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			return out.toByteArray();
		} finally {
			in.close();
		}
	}

	private static Bitmap decodeBytes(byte[] data, int reqWidth, int reqHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(data, 0, data.length, options);
		options.inSampleSize = ImageDecoder.calculateInSampleSize(options, reqWidth, reqHeight);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeByteArray(data, 0, data.length, options);
	}
}
