/*
 * Sets up Paint objects and three integer values derived from one base color.
 */
package app.shadow;

import android.graphics.Paint;
import android.graphics.Path;

import y2.a_2;

public final class ShadowPainter
{
  public final Path path;
  public Paint clearPaint;
  public final Paint cornerPaint;
  public final Paint edgePaint;
  public int penumbraAlpha;
  public final Paint spotPaint;
  public int spotAlpha;
  public int umbraAlpha;
  public static final int[] ambientColors = new int[3];
  public static final float[] ambientStops = new float[]{0.0F, 0.5F, 1.0F};
  public static final int[] spotColors = new int[4];
  public static final float[] spotStops = new float[]{0.0F, 0.0F, 0.5F, 1.0F};

  public ShadowPainter()
  {
    this.path = new Path();
    this.clearPaint = new Paint();
    this.spotPaint = new Paint();
    // spotPaint must exist before this call, because setBaseColor sets its color.
    setBaseColor(-16777216);
    this.clearPaint.setColor(0);
    this.edgePaint = new Paint(4);
    this.edgePaint.setStyle(Paint.Style.FILL);
    // Copying edgePaint after setStyle gives cornerPaint the same flags and FILL style.
    this.cornerPaint = new Paint(this.edgePaint);
  }

  public final void setBaseColor(int color)
  {
    // All three values come from the same color through a_2.f with 68, 20 and 0; only the first is
    // applied to spotPaint.
    this.spotAlpha = a_2.f(color, 68);
    this.penumbraAlpha = a_2.f(color, 20);
    this.umbraAlpha = a_2.f(color, 0);
    this.spotPaint.setColor(this.spotAlpha);
  }
}
