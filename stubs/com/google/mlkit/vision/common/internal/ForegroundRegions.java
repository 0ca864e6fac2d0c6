// Part of the ML Kit stand-ins (face detection, object detection, subject and selfie segmentation are
// not served for the JVM): the image analysis they share. The background colour is the commonest colour
// of the image's border; every pixel gets a foreground confidence from its distance to that colour, and
// the connected foreground regions are what the stand-ins report as faces, objects and subjects.
package com.google.mlkit.vision.common.internal;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ForegroundRegions {
    /** Colour distance (largest channel difference) at or below which a pixel is background. */
    private static final int NEAR = 24;
    /** Colour distance at or above which a pixel is surely foreground. */
    private static final int FAR = 64;

    public static final class Region {
        public final Rect bounds;
        /** Pixel indices (y * width + x) of the image that belong to the region. */
        public final int[] pixels;
        /** Pixels of the region that touch a pixel outside it. */
        public final List<PointF> outline;

        Region(Rect bounds, int[] pixels, List<PointF> outline) {
            this.bounds = bounds;
            this.pixels = pixels;
            this.outline = outline;
        }
    }

    public final int width;
    public final int height;
    /** Foreground confidence of every pixel, 0..1, row by row. */
    public final float[] confidence;

    public ForegroundRegions(Bitmap bitmap) {
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        int[] argb = new int[width * height];
        bitmap.getPixels(argb, 0, width, 0, 0, width, height);
        int background = borderColour(argb);
        confidence = new float[argb.length];
        for (int i = 0; i < argb.length; i++) {
            int distance = distance(argb[i], background);
            confidence[i] = Math.max(0f, Math.min(1f, (distance - NEAR) / (float) (FAR - NEAR)));
        }
    }

    /** The connected (4-neighbour) foreground regions of at least minPixels pixels, largest first. */
    public List<Region> regions(int minPixels) {
        boolean[] seen = new boolean[confidence.length];
        int[] queue = new int[confidence.length];
        List<Region> regions = new ArrayList<>();
        for (int start = 0; start < confidence.length; start++) {
            if (seen[start] || confidence[start] < 0.5f) continue;
            int head = 0;
            int tail = 0;
            queue[tail++] = start;
            seen[start] = true;
            int left = width, top = height, right = -1, bottom = -1;
            List<PointF> outline = new ArrayList<>();
            while (head < tail) {
                int p = queue[head++];
                int x = p % width;
                int y = p / width;
                left = Math.min(left, x);
                right = Math.max(right, x);
                top = Math.min(top, y);
                bottom = Math.max(bottom, y);
                int[] neighbours = {x > 0 ? p - 1 : -1, x < width - 1 ? p + 1 : -1,
                        y > 0 ? p - width : -1, y < height - 1 ? p + width : -1};
                boolean edge = false;
                for (int n : neighbours) {
                    if (n < 0 || confidence[n] < 0.5f) {
                        edge = true;
                    } else if (!seen[n]) {
                        seen[n] = true;
                        queue[tail++] = n;
                    }
                }
                if (edge) outline.add(new PointF(x, y));
            }
            if (tail >= minPixels) {
                int[] pixels = new int[tail];
                System.arraycopy(queue, 0, pixels, 0, tail);
                regions.add(new Region(new Rect(left, top, right + 1, bottom + 1), pixels, outline));
            }
        }
        regions.sort((a, b) -> Integer.compare(b.pixels.length, a.pixels.length));
        return regions;
    }

    private int borderColour(int[] argb) {
        Map<Integer, Integer> counts = new HashMap<>();
        int best = Color.TRANSPARENT;
        int bestCount = 0;
        for (int y = 0; y < height; y++) {
            int step = (y == 0 || y == height - 1) ? 1 : Math.max(1, width - 1);
            for (int x = 0; x < width; x += step) {
                // Colours are counted in 5-bit channels so that slight noise falls into one bucket.
                int colour = argb[y * width + x];
                int key = colour & 0xF8F8F8F8;
                int count = counts.merge(key, 1, Integer::sum);
                if (count > bestCount) {
                    bestCount = count;
                    best = colour;
                }
            }
        }
        return best;
    }

    private static int distance(int a, int b) {
        // A transparent pixel counts as background whatever its colour channels hold.
        if (Color.alpha(a) == 0 && Color.alpha(b) == 0) return 0;
        int d = Math.abs(Color.alpha(a) - Color.alpha(b));
        d = Math.max(d, Math.abs(Color.red(a) - Color.red(b)));
        d = Math.max(d, Math.abs(Color.green(a) - Color.green(b)));
        return Math.max(d, Math.abs(Color.blue(a) - Color.blue(b)));
    }
}
