// Stand-in for HighLight 1.8.x (zhy.com.highlight), written for this project: not the real library.
package zhy.com.highlight.shape;

import android.graphics.Bitmap;
import android.graphics.RectF;

import zhy.com.highlight.HighLight;

/** Cuts a hole in the mask: the rect is first reshaped with (dx, dy), then the shape is drawn opaque on the bitmap. */
public abstract class BaseLightShape implements HighLight.LightShape {
    protected float dx = 6, dy = 6, blurRadius = 15;

    public BaseLightShape() {
    }

    public BaseLightShape(float dx, float dy) {
        this.dx = dx;
        this.dy = dy;
    }

    @Override
    public void shape(Bitmap bitmap, HighLight.ViewPosInfo viewPosInfo) {
        resetRectF4Shape(viewPosInfo.rectF, dx, dy);
        drawShape(bitmap, viewPosInfo);
    }

    protected abstract void resetRectF4Shape(RectF viewPosInfoRectF, float dx, float dy);

    protected abstract void drawShape(Bitmap bitmap, HighLight.ViewPosInfo viewPosInfo);
}
