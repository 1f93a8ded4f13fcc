/*
 * Stand-in for android-gif-drawable's GifDrawable. The served library decodes through an Android
 * native library that cannot load on the JVM host; this one decodes the asset's first frame with
 * BitmapFactory and shows it still.
 */
package pl.droidsonroids.gif;

import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;
import java.io.InputStream;

/**
 * Unlike the library's GifDrawable, which extends Drawable directly, this one is a BitmapDrawable
 * and passes instanceof BitmapDrawable checks.
 */
public class GifDrawable extends BitmapDrawable {

    public GifDrawable(AssetManager assets, String assetName) throws IOException {
        super(Resources.getSystem(), decode(assets, assetName));
    }

    private static Bitmap decode(AssetManager assets, String assetName) throws IOException {
        try (InputStream in = assets.open(assetName)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null)
                throw new IOException("Not an image: " + assetName);
            return bitmap;
        }
    }
}
