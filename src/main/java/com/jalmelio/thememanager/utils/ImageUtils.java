/*
 * Turns raw image bytes and raw resources into Bitmaps and Drawables, retrying at smaller sample
 * sizes when memory runs out. loadBitmapResource decodes ordinary resources directly. For names
 * ending in ".ic" it reads a small header with readByte and readInt, unswaps the payload with
 * swapBytes, and decodes it with decodeBitmap. scaleBitmap is separate: it crops the source to a
 * target aspect ratio and draws it into a new bitmap that is usually twice the given width.
 */
package com.jalmelio.thememanager.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;

import app.config.ServerConfig;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

public class ImageUtils {

    /**
     * End of stream raises EOFException instead of returning -1, so a header parser cannot mistake
     * -1 for a real byte.
     */
    public static int readByte(InputStream is) throws IOException {
        int b = is.read();
        if (b < 0) throw new EOFException();
        return b;
    }

    /**
     * Returns null for an empty array. It first decodes through the resource path so the
     * TypedValue's density applies, and falls back to a plain byte-array decode if that gives
     * null. On OutOfMemoryError it retries once with inSampleSize 3.
     */
    public static Drawable decodeDrawable(byte[] data, Resources res,
            TypedValue value) {
        Bitmap bitmap = null;
        if (data.length == 0) {
            return null;
        }
        try {
            bitmap = BitmapFactory.decodeResourceStream(res, value, new ByteArrayInputStream(data), null, null);
            if (bitmap == null) {
                bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            }
            BitmapDrawable dr = new BitmapDrawable(bitmap);
            // The target density is the bitmap's own, so the drawable draws at the density the
            // decoder gave it.
            dr.setTargetDensity(bitmap.getDensity());
            return dr;
        } catch (OutOfMemoryError e) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 3;
            bitmap = BitmapFactory.decodeResourceStream(res, value, new ByteArrayInputStream(data), null, options);
            if (bitmap == null) {
                bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            }
            BitmapDrawable dr = new BitmapDrawable(bitmap);
            dr.setTargetDensity(bitmap.getDensity());
            return dr;
        }
    }

    /**
     * Type 0 reads the four bytes big-endian and any other type reads them little-endian. For
     * example, bytes 00 00 01 02 give 258 for type 0 and 33619968 otherwise.
     */
    public static int readInt(InputStream is, int type) throws IOException {
        int b1 = is.read();
        int b2 = is.read();
        int b3 = is.read();
        int b4 = is.read();
        // OR-ing the four reads gives a negative value if any read returned -1, so a short stream
        // fails before a value is built.
        if ((b1 | b2 | b3 | b4) < 0) throw new EOFException();
        if (type == 0) {
            return ((b1 & 0xff) << 24) | ((b2 & 0xff) << 16) | ((b3 & 0xff) << 8) | ((b4 & 0xff) << 0);
        } else {
            return ((b1 & 0xff) << 0) | ((b2 & 0xff) << 8) | ((b3 & 0xff) << 16) | ((b4 & 0xff) << 24);
        }
    }

    /**
     * Works in place and returns the same array. For example, len 200 and co 10 give start 120, so
     * bytes 0..19 are exchanged with bytes 120, 118, down to 82.
     */
    public static byte[] swapBytes(byte data[], int len, int co) {
        // swaps the first 20 bytes with every second byte going down from len / 2 + co * 2
        if (data == null) {
            return null;
        }
        int start = (len / 2) + (co * 2);
        // Requiring start below len keeps the first index in range. Requiring start above 40 keeps
        // the lowest index, start - 38, at 3 or more.
        if (start <= 40 || start >= len) {
            return data; //dont swap!
        }
        int n = 0;
        for (int ri = start; n < 20; n++, ri -= 2) {
            byte t = data[n];
            data[n] = data[ri];
            data[ri] = t;
        }
        return data;
    }

    /**
     * Uses the same two-step decode as decodeDrawable, but sets density 0 so the bitmap is drawn
     * unscaled. On OutOfMemoryError it retries at sample size 3, then 4, and returns null only
     * after both fail.
     */
    public static Bitmap decodeBitmap(byte[] data, Resources res, TypedValue value) {

        Bitmap bitmap = null;
        if (data.length == 0) {
            return null;
        }
        try {
            bitmap = BitmapFactory.decodeResourceStream(res, value, new ByteArrayInputStream(data), null, null);
            if (bitmap == null) {
                bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            }
            bitmap.setDensity(0);
            return bitmap;
        } catch (OutOfMemoryError e) {
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 3;
                bitmap = BitmapFactory.decodeResourceStream(res, value,
                        new ByteArrayInputStream(data), null, options);
                if (bitmap == null) {
                    bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                }
                bitmap.setDensity(0);
                return bitmap;
            } catch (OutOfMemoryError e1) {
                try {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize = 4;
                    bitmap = BitmapFactory.decodeResourceStream(res, value,
                            new ByteArrayInputStream(data), null, options);
                    if (bitmap == null) {
                        bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                    }
                    bitmap.setDensity(0);
                    return bitmap;
                } catch (OutOfMemoryError e2) {
                    return null;
                }

            }
        }
    }

    /**
     * Builds an ARGB_8888 bitmap, usually (2 * oldWidth) x oldHeight. A source at least as wide,
     * relative to its height, as that target takes the first branch and loses columns; otherwise
     * it loses rows. For example, with a target of 1080x1920 and a source of 2000x1500 on a
     * non-legacy ROM with switchFlag off, the result is newW 1687, newH 1500 and startX 156.
     * Returns null for a null bitmap or any failure.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int oldWidth, int oldHeight) {
        if (bitmap == null)
            return null;
        try {
            int initW = bitmap.getWidth();
            int initH = bitmap.getHeight();
            int startX = 0;
            int startY = 0;
            int newW = 0;
            int newH = 0;
            if ((float) initW / initH >= oldWidth * 2.0f / oldHeight) {
                if (DeviceUtils.isLegacyRom()) {
                    newW = oldWidth * 2 * initH / oldHeight;
                    newH = initH;
                    startX = (initW - newW) / 2;
                    startY = 0;
                } else if (initH < oldHeight) {
                    if (ServerConfig.switchFlag) {
                        newW = oldWidth * 2;
                        newH = oldHeight;
                        startX = 0;
                        startY = 0;
                    } else {
                        newW = oldWidth * 2 * initH / oldHeight;
                        newH = initH;
                        startX = (initW - newW) / 2;
                        startY = 0;
                    }
                } else if (initH <= oldHeight || initW <= oldWidth * 2) {
                    newW = oldWidth * 2;
                    newH = oldHeight;
                    startX = 0;
                    startY = 0;
                } else {
                    newW = oldWidth * 2;
                    newH = oldHeight;
                    startX = (initW - (oldWidth * 2 * initH / oldHeight)) / 2;
                    startY = 0;
                }

            } else {
                // This is the narrower source: the crop is taken from the top and bottom, and a
                // source narrower than the target either scales up to full size or keeps its
                // width, depending on switchFlag.
                if (initW < oldWidth * 2) {
                    if (ServerConfig.switchFlag) {
                        newW = oldWidth * 2;
                        newH = oldHeight;
                        startX = 0;
                        startY = 0;
                    } else {
                        newW = initW;
                        newH = initW * oldHeight / (oldWidth * 2);
                        startX = 0;
                        startY = (initH - newH) / 2;
                    }
                } else if (initW <= oldWidth * 2 || initH <= oldHeight) {
                    newW = oldWidth * 2;
                    newH = oldHeight;
                    startX = 0;
                    startY = 0;
                } else {
                    newW = oldWidth * 2;
                    newH = oldHeight;
                    startX = 0;
                    startY = (initH - (initW * oldHeight / (oldWidth * 2))) / 2;
                }
            }

            Bitmap result = Bitmap.createBitmap(newW, newH,
                    Bitmap.Config.ARGB_8888);
            Rect srcRect = new Rect();
            Rect dstRect = new Rect();
            // Right and bottom mirror the start offsets, so the crop stays centred. dstRect covers
            // the whole result, so the cropped area is stretched to newW x newH.
            srcRect.set(startX, startY, (initW - startX), (initH - startY));
            dstRect.set(0, 0, newW, newH);
            Canvas canvas = new Canvas();
            Paint paint = new Paint();
            paint.setDither(true);
            // Bitmap filtering is turned on only for targets with oldWidth below 480.
            if (oldWidth < 480) {
                paint.setFilterBitmap(true);
            }
            canvas.setBitmap(result);
            canvas.drawBitmap(bitmap, srcRect, dstRect, paint);

            if (Build.VERSION.SDK_INT >= 14) {
                canvas.setBitmap(null);
            }
            return result;
        } catch (OutOfMemoryError e) {
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The resource's file name, taken from the TypedValue, decides the format. Names ending in
     * ".ic" use the header-plus-swapped-data path, and all others are decoded as ordinary images.
     */
    public static Bitmap loadBitmapResource(Resources res, int resId) {
        TypedValue typeValue = new TypedValue();
        res.getValue(resId, typeValue, true);
        String name = typeValue.string.toString();
        InputStream is = res.openRawResource(resId);
        boolean isIcFile = name.endsWith(".ic");
        Bitmap bitmap = null;
        if (!isIcFile) {
            try {
                // The first attempt keeps the default config and applies the resource's density
                // through typeValue.
                Bitmap decoded = BitmapFactory.decodeResourceStream(res, typeValue, is, null, null);
                decoded.setDensity(0);
                return decoded;
            } catch (OutOfMemoryError e) {
                try {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // The fallbacks decode as RGB_565, which uses two bytes per pixel instead of
                    // four.
                    options.inPreferredConfig = Bitmap.Config.RGB_565;
                    options.inSampleSize = 3;
                    // The stream is reopened because the failed decode has already consumed part
                    // of it.
                    FileUtils.closeQuietly(is);
                    is = res.openRawResource(resId);
                    Bitmap decoded = BitmapFactory.decodeStream(is, null, options);
                    if (decoded != null) {
                        decoded.setDensity(0);
                    }
                    return decoded;
                } catch (OutOfMemoryError e1) {
                    try {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inPreferredConfig = Bitmap.Config.RGB_565;
                        options.inSampleSize = 4;
                        FileUtils.closeQuietly(is);
                        is = res.openRawResource(resId);
                        Bitmap decoded = BitmapFactory.decodeStream(is, null, options);
                        decoded.setDensity(0);
                        return decoded;
                    } catch (OutOfMemoryError e2) {
                        return null;
                    }
                }
            } catch (Exception e) {
                // For any other exception, bitmap is still null at this point, so null is
                // returned.
                return bitmap;
            } finally {
                FileUtils.closeQuietly(is);
            }
        }
        // .ic file: a skipped byte, the swap offset byte, the big-endian data length, then the scrambled image data
        try {
            readByte(is);
            int co = readByte(is);
            int length = readInt(is, 0);
            // When available() reports the rest of the resource, skipping the excess leaves only
            // the last length bytes. For example, with 5000 available and a length of 4800, 200
            // bytes are skipped.
            is.skip(is.available() - length);
            byte[] data = new byte[is.available()];
            if (is.read(data) == -1) {
                System.out.println("yes========");
            }
            // The whole payload is passed through swapBytes, using its full length as len and the
            // header's co, before it is decoded.
            bitmap = decodeBitmap(swapBytes(data, data.length, co), res, typeValue);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } finally {
            FileUtils.closeQuietly(is);
        }
        // This is null if reading or decoding failed.
        return bitmap;
    }
}
