package talvinor.maasss.talvinor.baseclasses;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;

import java.io.IOException;
import java.io.InputStream;

/**
 * An animated GIF as an AnimationDrawable: one frame per GIF frame, each shown for that frame's
 * delay. It starts itself, so it plays whenever it is shown.
 */
public class GifAnimationDrawable extends AnimationDrawable {

    public GifAnimationDrawable(InputStream is) throws IOException {
        StandardGifDecoder decoder = new StandardGifDecoder(new GifDecoder.BitmapProvider() {
            public Bitmap obtain(int width, int height, Bitmap.Config config) {
                return Bitmap.createBitmap(width, height, config);
            }

            public void release(Bitmap bitmap) {
            }

            public byte[] obtainByteArray(int size) {
                return new byte[size];
            }

            public void release(byte[] bytes) {
            }

            public int[] obtainIntArray(int size) {
                return new int[size];
            }

            public void release(int[] array) {
            }
        });
        if (decoder.read(is, 0) != GifDecoder.STATUS_OK || decoder.getFrameCount() == 0) {
            throw new IOException("Not a readable GIF");
        }
        for (int i = 0; i < decoder.getFrameCount(); i++) {
            decoder.advance();
            addFrame(new BitmapDrawable(decoder.getNextFrame()), decoder.getDelay(i));
        }
        start();
    }
}
