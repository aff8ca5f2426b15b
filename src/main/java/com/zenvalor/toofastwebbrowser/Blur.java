package com.zenvalor.toofastwebbrowser;

import android.content.Context;
import android.graphics.Bitmap;

public class Blur {

    /**
     * Returns a blurred copy of sentBitmap (which is left untouched): two passes of a horizontal
     * and a vertical box blur, each pixel spreading over radius pixels, edges clamped.
     */
    public static Bitmap fastblur(Context context, Bitmap sentBitmap, int radius) {
        int w = sentBitmap.getWidth();
        int h = sentBitmap.getHeight();
        int[] pix = new int[w * h];
        sentBitmap.getPixels(pix, 0, w, 0, 0, w, h);

        if (radius > 0) {
            int[] tmp = new int[w * h];
            for (int pass = 0; pass < 2; pass++) {
                boxBlur(pix, tmp, h, w, w, 1, radius); // rows
                boxBlur(tmp, pix, w, h, 1, w, radius); // columns
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return bitmap;
    }

    // Box-blurs `lines` lines of `len` pixels from src into dst; pixel i of line l is at
    // l * lineStep + i * step. A running sum over the window keeps it linear in the radius.
    private static void boxBlur(int[] src, int[] dst, int lines, int len, int lineStep, int step, int r) {
        int div = 2 * r + 1;
        int half = div / 2;
        for (int l = 0; l < lines; l++) {
            int base = l * lineStep;
            int sa = 0, sr = 0, sg = 0, sb = 0;
            for (int i = -r; i <= r; i++) {
                int p = src[base + clamp(i, len) * step];
                sa += p >>> 24;
                sr += (p >> 16) & 0xff;
                sg += (p >> 8) & 0xff;
                sb += p & 0xff;
            }
            for (int i = 0; i < len; i++) {
                dst[base + i * step] = ((sa + half) / div) << 24 | ((sr + half) / div) << 16
                        | ((sg + half) / div) << 8 | ((sb + half) / div);
                int in = src[base + clamp(i + r + 1, len) * step];
                int out = src[base + clamp(i - r, len) * step];
                sa += (in >>> 24) - (out >>> 24);
                sr += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
                sg += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
                sb += (in & 0xff) - (out & 0xff);
            }
        }
    }

    private static int clamp(int i, int len) {
        return i < 0 ? 0 : (i >= len ? len - 1 : i);
    }
}
