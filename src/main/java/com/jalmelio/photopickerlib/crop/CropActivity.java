/*
 * Decodes the image file named in the launching intent, shows it in a CropImageView and turns the
 * selected frame into a new bitmap. onCreate reads the extras and decodes a downsampled bitmap,
 * finishing at once if decoding fails, then loadImage gives it to the view and runs the highlight
 * setup. cropSelection copies the frame's pixels and recycles the source. saveBitmap writes the
 * crop as a JPEG into the crop directory and finishes with the file path as result.
 */
package com.jalmelio.photopickerlib.crop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import app.activity.ActivityHelper;
import app.picker.res.CropConfig;
import app.config.ResIds;
import app.config.LayoutRes;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Shows the image named by the "bmp_path" extra in a CropImageView. The "bmp_width", "bmp_height",
 * "compress_ratio" and "fixedsize" extras control how saveBitmap writes the crop.
 */
public class CropActivity extends Activity {
	
	/**
	 * Full decoded source image; cropSelection recycles it and sets it to null, so nothing may
	 * read it after a crop.
	 */
	Bitmap bitmap;

	HighlightView highlight;
	
	CropImageView cropImageView;
	
	HighlightView cropView;
	
	/**
	 * Set by the first cropSelection call and never cleared here, so later calls return before
	 * touching the recycled source.
	 */
	boolean cropInProgress;

	private String bmpPath;

	/**
	 * Target size used by saveBitmap only when compressBmp is set; both default to 0, and a 0
	 * makes calculateInSampleSize keep the image unsampled.
	 */
	int bmpWidth;
	int bmpHeight;

	private int compressRatio;

	boolean compressBmp;

	/**
	 * Built during activity construction, so it is bound to the main looper and the posted
	 * BitmapSetRunnable runs there later.
	 */
	final Handler handler = new Handler();
	Runnable initRunnable = new HighlightSetupRunnable(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		ActivityHelper.init(this);
		super.onCreate(savedInstanceState);
		CropConfig.timeStamp = System.currentTimeMillis() + "";
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(LayoutRes.tm_usercenter_crop_layout);
		initViews();
		Intent intent = getIntent();
		bmpPath = intent.getStringExtra("bmp_path");

		bmpWidth = intent.getIntExtra("bmp_width", 0);
		bmpHeight = intent.getIntExtra("bmp_height", 0);
		compressRatio = intent.getIntExtra("compress_ratio", 100);
		compressBmp = intent.getBooleanExtra("fixedsize", false);

		if (bitmap == null)
			bitmap = decodeBitmap(new File(bmpPath), 0);

		// An undecodable image or an OutOfMemoryError during decoding both arrive here as null,
		// and the activity closes without setting a result.
		if (bitmap == null) {
			finish();
			return;
		}
		loadImage();

	}

	final void cropSelection() {
		if (cropView == null) {
			return;
		}

		if (cropInProgress)
			return;

		cropInProgress = true;
		// The rectangle is in source-bitmap pixels, truncated from the frame's float bounds, so it
		// can index straight into bitmap.
		Rect r = cropView.getCropRect();

		final int width = r.width();
		final int height = r.height();

		Bitmap croppedImage = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);

		Canvas canvas = new Canvas(croppedImage);
		Rect dstRect = new Rect(0, 0, width, height);
		canvas.drawBitmap(bitmap, r, dstRect, null);

		cropImageView.clear();

		// Recycled only after drawBitmap has copied the pixels; from here on the field is null.
		bitmap.recycle();
		bitmap = null;

		cropImageView.center(true, true);
		cropImageView.highlights.clear();

		handler.post(new BitmapSetRunnable(this, croppedImage));

	}

	private void loadImage() {
		if (isFinishing())
			return;

		cropImageView.setImageBitmapResetBase(bitmap, true);

		// Called directly rather than posted, so highlight setup runs right after the bitmap is
		// handed to the view.
		initRunnable.run();
	}

	private void initViews() {
		cropImageView = (CropImageView) findViewById(ResIds.image);
		findViewById(ResIds.discard).setOnClickListener(new DiscardClickListener(this));
		findViewById(ResIds.save).setOnClickListener(new CropActivityClickListener(this));
	}

	public Bitmap decodeBitmap(File pathName, int degrees) {

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(pathName.getPath(), options);
		options.inSampleSize = computeSampleSize(pathName);
		options.inJustDecodeBounds = false;

		try {
			// onCreate always passes 0, which returns the decoded bitmap as is; other values
			// rotate it through a Matrix into a new bitmap and recycle the unrotated one.
			if (degrees == 0) {
				return BitmapFactory.decodeFile(pathName.getPath(), options);
			}
			Bitmap mBitmap = BitmapFactory.decodeFile(pathName.getPath(), options);
			Matrix mat = new Matrix();
			mat.setRotate(degrees);
			Bitmap mBitmapR = Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), mat, true);
			if (mBitmap != null)
				mBitmap.recycle();
			return mBitmapR;
		} catch (OutOfMemoryError | Exception e) {
			return null;
		}
	}

	public int computeSampleSize(File pathName) {

		int inSampleSize = 1;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (FileInputStream in = new FileInputStream(pathName)) {
			BitmapFactory.decodeStream(in, null, options);
		} catch (IOException e) {
			e.printStackTrace();
		}

		int width = options.outWidth;
		int height = options.outHeight;

		// Halves both sides until one falls under 100, doubling inSampleSize each pass, then
		// divides by 8. For 1600x1200: 800x600 gives 2, 400x300 gives 4, 200x150 gives 8, then
		// width 100 passes but height 75 stops the loop, so 8/8 = 1. Because || short-circuits,
		// height is not halved in a pass where width already fell under 100.
		while (true) {
			if ((width /= 2) < 100 || (height /= 2) < 100) {
				break;
			}
			inSampleSize *= 2;
		}
		return inSampleSize / 8;
	}

	void saveBitmap(Bitmap bmp) {
		OutputStream os = null;
		boolean saved = false;
		try {
			// Every file in cropDir is deleted before writing; names are appended to cropDir
			// directly, so it must end with a path separator.
			File file = new File(CropConfig.cropDir);
			if (file.exists() && file.isDirectory()) {
				String[] fileNameList = file.list();
				if (fileNameList == null)
					return;

				for (int i = 0; i < fileNameList.length; i++)
					new File(CropConfig.cropDir+fileNameList[i]).delete();
			} else {
				file.mkdirs();
			}

			File d = new File(CropConfig.getCropPhotoPath());
			if (d.exists())
				d.delete();

			os = new FileOutputStream(d);
			Bitmap scaled = bmp;
			if (compressBmp) {
				scaled = scaleBitmap(bmp, bmpWidth, bmpHeight);
			}

			saved = scaled.compress(Bitmap.CompressFormat.JPEG, compressRatio, os);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// The finally block runs even after the early return or an IOException, so the
			// activity always finishes; RESULT_OK and the photo path are set only when the JPEG
			// was written.
			try {
				os.flush();
			} catch (Exception e) {
				saved = false;
				e.printStackTrace();
			}
			try {
				os.close();
			} catch (Exception e) {
				saved = false;
				e.printStackTrace();
			}
		
			Intent i = new Intent();
			if (saved)
				setResult(RESULT_OK, i.putExtra("photo_path", CropConfig.getCropPhotoPath()));
			finish();

		}
	}

	/**
	 * Re-encodes origin as PNG and decodes it with an integer sample size, so the result shrinks
	 * by a whole factor rather than to exactly newWidth x newHeight. If closing the stream throws,
	 * origin is returned unchanged.
	 */
	public static final Bitmap scaleBitmap(Bitmap origin, int newWidth, int newHeight) {
		try {
			
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			origin.compress(Bitmap.CompressFormat.PNG, 100, baos);
			Bitmap result = decodeScaledBytes(baos.toByteArray(), newWidth, newHeight);
			baos.close();
			
			return result;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return origin;
	}

	public static final Bitmap decodeScaledBytes(byte[] bytes, int width, int height) {
		// First decode with inJustDecodeBounds=true to check dimensions
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);

		// Calculate inSampleSize
		options.inSampleSize = calculateInSampleSize(options, width, height);

		// Decode bitmap with inSampleSize set
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
	}

	public static final int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		// Raw height and width of image
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		// A zero requested size, or an image already within it, keeps 1. Example: 1000x800 to
		// 300x300 gives round(800/300) = 3 and round(1000/300) = 3, so 3; 1200x600 to 400x400
		// gives height ratio 2 and width ratio 3, and the smaller, 2, is taken.
		if (reqWidth != 0 && reqHeight != 0 && (height > reqHeight || width > reqWidth)) {
			// Calculate ratios of height and width to requested height and
			// width
			final int heightRatio = Math.round((float) height / (float) reqHeight);
			final int widthRatio = Math.round((float) width / (float) reqWidth);
			// Choose the smallest ratio as inSampleSize value
			inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
		}
		return inSampleSize;
	}

}
