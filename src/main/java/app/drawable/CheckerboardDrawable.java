/*
 * Paints an endless two-colour checkerboard. The constructor copies the size and colours from a
 * Builder and draws one tile into a bitmap right away. That bitmap becomes a repeating shader on
 * the shared paint. Drawing then floods the canvas with that paint, and alpha and colour filters
 * go onto the same paint. createDefault builds it from the Builder's defaults.
 */
package app.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public class CheckerboardDrawable extends Drawable
{
    private int squareSize;
    private int firstColor;
    private int secondColor;
    private Paint paint;


    private CheckerboardDrawable(Builder builder)
    {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        squareSize = builder.squareSize;
        firstColor = builder.firstColor;
        secondColor = builder.secondColor;
        buildPattern();
    }

    private void buildPattern()
    {
        // The tile is two squares wide and tall, so the default size of 40 gives 80x80 pixels. A
        // size of zero makes bitmap creation throw.
        Bitmap tileBitmap = Bitmap.createBitmap(squareSize * 2, squareSize * 2, Bitmap.Config.ARGB_8888);
        Paint tilePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tilePaint.setStyle(Paint.Style.FILL);

        Canvas tileCanvas = new Canvas(tileBitmap);
        Rect rect = new Rect(0, 0, squareSize, squareSize);
        tilePaint.setColor(firstColor);
        tileCanvas.drawRect(rect, tilePaint);
        // Shifting by (size, size) moves the rect to the bottom-right square, for example
        // (40,40)-(80,80), so the first colour fills one diagonal.
        rect.offset(squareSize, squareSize);
        tileCanvas.drawRect(rect, tilePaint);

        tilePaint.setColor(secondColor);
        // This moves the rect to the bottom-left square, and the next offset moves it to the
        // top-right, filling the other diagonal with the second colour.
        rect.offset(-squareSize, 0);
        tileCanvas.drawRect(rect, tilePaint);
        rect.offset(squareSize, -squareSize);
        tileCanvas.drawRect(rect, tilePaint);
        paint.setShader(new BitmapShader(tileBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
    }

    public static CheckerboardDrawable createDefault()
    {
        return new CheckerboardDrawable(new Builder());
    }


    @Override
    public void draw(Canvas canvas)
    {
        // drawPaint ignores the bounds and fills the whole clip, with the tile repeating from the
        // canvas origin.
        canvas.drawPaint(paint);
    }

    @Override
    public void setAlpha(int alpha)
    {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter)
    {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity()
    {
        return PixelFormat.OPAQUE;
    }

    public static final class Builder
    {
        private int squareSize = 40;
        private int firstColor = 0xffc2c2c2;
        private int secondColor = 0xfff3f3f3;
    }
}
