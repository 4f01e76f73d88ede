/*
 * Bitmap2 for Android that decodes its BitmapData lazily into an android Bitmap, applies a mask
 * when one is supplied, and caches the result for later getImage and decode calls. decode crops a
 * region out of the cached bitmap. The static helpers render text into a fixed-size bitmap and
 * decode files or assets with a sample size chosen by computeSampleSize. They run a bounds-only
 * pass first, so the full-size image is never decoded just to measure it.
 */
package yco.android.comp;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import app.android.AppEnvironment;
import app.android.PrefKeys;
import yco.lib.uif.BitmapData;
import yco.lib.uif.a.Bitmap2;
import yco.lib.uif.a.Rect2;

public class CBitmap
    extends Bitmap2
    implements PrefKeys
{


    public CBitmap(BitmapData data)
    {
        super(data);
    }


    /**
     * Decodes on the first call and caches the result. A failed decode leaves the field null, so
     * the next call tries again.
     */
    @Override
    public Object getImage()
    {
        if (this.bitmap == null)
        {
            this.bitmap = decodeBitmap();
        }
        
        return this.bitmap;
    }


    /**
     * A null or empty bounds returns the whole image. Otherwise a new bitmap is cut from the
     * cached one at bounds, which must lie inside it or createBitmap throws.
     */
    @Override
    public Object decode(Rect2 bounds)
    {
        Object image = null;
        
        if ((bounds == null) || bounds.isEmpty())
        {
            image = getImage();
        }
        else
        {
            Bitmap bitmap = this.bitmap;
            if (bitmap == null)
            {
                this.bitmap = bitmap = decodeBitmap();
                if (this.bitmap == null)
                {
                    // Returns null instead of cropping when decoding fails.
                    return null;
                }
            }

            image = Bitmap.createBitmap(bitmap,
                bounds.x, bounds.y, bounds.width, bounds.height);
        }
        
        return image;
    }


    /**
     * Draws into a fixed 320 by 200 ARGB_8888 bitmap. The origin is passed to the renderer
     * together with the canvas size, then used as the drawing position.
     */
    public static final android.graphics.Bitmap renderText(String text,
        TextRenderer textRenderer)
    {
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap
            (320, 200, android.graphics.Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        PointF origin = new PointF();
        Paint paint = textRenderer.createPaint(canvas.getWidth(), canvas.getHeight(), text, origin, null);
        canvas.drawText(text, origin.x, origin.y, paint);

        return bitmap;
    }


    /**
     * Returns null for a missing file. Otherwise it measures first and decodes with the computed
     * sample size. The result can still exceed the limits, because computeSampleSize uses the
     * smaller rounded ratio.
     */
    public static final android.graphics.Bitmap decodeFile(String filePath, int maxWidth, int maxHeight)
    {
        android.graphics.Bitmap bitmap;
        
        File file = new File(filePath);
        if (!file.exists())
        {
            return null;
        }
        
        Options options = new Options();
        // The bounds-only pass fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        computeSampleSize(options, maxWidth, maxHeight);

        options.inJustDecodeBounds = false;
        bitmap = BitmapFactory.decodeFile(filePath, options);
        
        return bitmap;
    }


    /**
     * Opens the asset twice because the bounds pass consumes the first stream. Any IOException
     * before the final decode returns null, while a failure to close the second stream is ignored.
     */
    public static final android.graphics.Bitmap loadAsset(String fileName, 
        int targetWidth, int targetHeight)
    {
        /* initialize */
        android.graphics.Bitmap bitmap = null;

        /* open asset input stream */
        AssetManager assetManager = AppEnvironment.getInstance().getContext().getAssets();
        InputStream inputStream = null;
        try
        {
            inputStream = assetManager.open(fileName);
        }
        catch (IOException e)
        {
            return bitmap;
        }

        /* configure decoding */
        final Options options = new Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(inputStream, null, options);
        computeSampleSize(options, targetWidth, targetHeight);
        options.inJustDecodeBounds = false;

        /* close factory stream */
        try
        {
            inputStream.close();
        }
        catch (IOException e)
        {
            return bitmap;
        }
        
        /* open decoding stream */
        try
        {
            inputStream = assetManager.open(fileName);
        }
        catch (IOException e)
        {
            return bitmap;
        }

        /* decode bitmap */
        bitmap = BitmapFactory.decodeStream(inputStream, null, options);

        /* close decoding stream */
        try
        {
            inputStream.close();
        }
        catch (IOException e)
        {
        }

        return bitmap;
    }


    /**
     * Picks the smaller of the rounded height and width ratios so the image is not shrunk below
     * the target on either side. Example: a 4000x3000 source with a 1000x1000 target gives ratios
     * 3 and 4, so inSampleSize is 3, which the decoder rounds down to 2, giving 2000x1500.
     */
    public static final void computeSampleSize(Options options, int targetWidth, int targetHeight)
    {
        final int srcWidth = options.outWidth;
        final int srcHeight = options.outHeight;

        // An unknown source size or a non-positive target disables sampling. This early return
        // also skips the flag settings at the end.
        if ((srcWidth <= 0) ||
            (srcHeight <= 0) ||
            (targetWidth <= 0) ||
            (targetHeight <= 0))
        {
            options.inSampleSize = 1;
            return;
        }
        
        int inSampleSize = 1;
        if ((srcWidth > targetWidth) ||
            (srcHeight > targetHeight))
        {
            final int heightRatio = Math.round((float)srcHeight / (float)targetHeight);
            final int widthRatio = Math.round((float)srcWidth / (float)targetWidth);
            inSampleSize = Math.min(heightRatio, widthRatio);
            // Rounding can give 0. For example, a 1400x400 source with a 1000x1000 target has a
            // height ratio of round(0.4) = 0, so the size is clamped to 1.
            if (inSampleSize < 1)
            {
                inSampleSize = 1;
            }
        }
        
        options.inSampleSize = inSampleSize;
        options.inDither = false;  
        options.inPurgeable = true;
        options.inInputShareable = true;
    }


    /**
     * Decodes the image stream and records its size and row stride on the BitmapData. When a mask
     * of the same size decodes, each pixel's ARGB bits are ANDed with the mask's; a mask of any
     * other size is ignored and the unmasked image is returned.
     */
    private Bitmap decodeBitmap()
    {
        final BitmapData bitmapData = getSource();
        InputStream imageStream = bitmapData.openStream();
        InputStream maskStream = bitmapData.openMaskStream();

        Bitmap bitmap = null;
        try
        {
            if (imageStream != null)
            {
                bitmap = BitmapFactory.decodeStream(imageStream);
                if (bitmap != null)
                {
                    // Size and stride are recorded from the unmasked bitmap, and the masked result
                    // has the same dimensions.
                    bitmapData.setSize(bitmap.getWidth(), bitmap.getHeight());
                    bitmapData.setRowStride(bitmap.getRowBytes());
                }
                
                if (maskStream != null)
                {
                    Bitmap maskImage = BitmapFactory.decodeStream(maskStream);
                    if (maskImage != null)
                    {
                        int width = maskImage.getWidth();
                        int height = maskImage.getHeight();
                        if ((bitmap != null) &&
                            (width == bitmap.getWidth()) &&
                            (height == bitmap.getHeight()))
                        {
                            Bitmap result = Bitmap.createBitmap(width, height, bitmap.getConfig()); 
                            for (int y = 0; y < height; y++)
                            {
                                for (int x = 0; x < width; x++)
                                {
                                    // Example: image pixel 0xFF336699 with mask pixel 0x80FFFFFF
                                    // gives 0x80336699, so every channel of the mask, alpha
                                    // included, acts as a bit mask.
                                    final int argb = bitmap.getPixel(x, y) & maskImage.getPixel(x, y);
                                    result.setPixel(x, y, argb);
                                }
                            }
                            
                            bitmap = result;
                        }
                    }
                }
            }
        }
        finally
        {
            // Both streams are closed whatever happens, and close errors are swallowed.
            if (imageStream != null)
            {
                try
                {
                    imageStream.close();
                }
                catch (Exception e1)
                {
                }
            }
            
            if (maskStream != null)
            {
                try
                {
                    maskStream.close();
                }
                catch (Exception e1)
                {
                }
            }
        }

        return bitmap;
    }    


    /**
     * Cache shared by getImage and decode; it stays null until the first successful decode.
     */
    private Bitmap bitmap = null;
}
