// Stand-in for the SmileRating widget of the com.hsalf.smilerating library (not served by any
// registry this build uses), written from what the rate dialog needs: five faces side by side, from
// sad (left) to happy (right); the selected one is filled in a distinct colour. Tapping a face
// selects it and tells the listener.
package com.hsalf.smilerating;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SmileRating extends View {

  /** Told when a face is tapped; reselected is true when that face was already selected. */
  public interface OnSmileySelectionListener {
    void onSmileySelected(int smiley, boolean reselected);
  }

  private static final int FACE_COUNT = 5;
  private static final int FACE_COLOR = 0xFFE0E0E0;
  private static final int SELECTED_FACE_COLOR = 0xFFFFC107;
  private static final int LINE_COLOR = 0xFF424242;

  private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Path mouthPath = new Path();

  private int selectedSmile = -1;
  private OnSmileySelectionListener onSmileySelectionListener;

  public SmileRating(Context context) {
    this(context, null);
  }

  public SmileRating(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SmileRating(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    fillPaint.setStyle(Paint.Style.FILL);
    linePaint.setStyle(Paint.Style.STROKE);
    linePaint.setStrokeCap(Paint.Cap.ROUND);
    linePaint.setColor(LINE_COLOR);
  }

  /** The selected face, 0 (saddest) to 4 (happiest), or -1 when none is selected. */
  public int getSelectedSmile() {
    return selectedSmile;
  }

  public void setSelectedSmile(int smile) {
    selectedSmile = smile;
    invalidate();
  }

  public void setOnSmileySelectionListener(OnSmileySelectionListener listener) {
    onSmileySelectionListener = listener;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Wrapped, each face is 48dp with 8dp between faces.
    float density = getResources().getDisplayMetrics().density;
    int face = Math.round(48 * density);
    int gap = Math.round(8 * density);
    int width = FACE_COUNT * face + (FACE_COUNT - 1) * gap + getPaddingLeft() + getPaddingRight();
    int height = face + getPaddingTop() + getPaddingBottom();
    setMeasuredDimension(resolveSize(width, widthMeasureSpec),
        resolveSize(height, heightMeasureSpec));
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    float left = getPaddingLeft();
    float top = getPaddingTop();
    float slot = (getWidth() - left - getPaddingRight()) / FACE_COUNT;
    float innerHeight = getHeight() - top - getPaddingBottom();
    float radius = Math.min(slot, innerHeight) / 2f * 0.9f;
    if (radius <= 0) {
      return;
    }
    float cy = top + innerHeight / 2f;
    linePaint.setStrokeWidth(radius * 0.1f);
    for (int i = 0; i < FACE_COUNT; i++) {
      float cx = left + slot * (i + 0.5f);
      fillPaint.setColor(i == selectedSmile ? SELECTED_FACE_COLOR : FACE_COLOR);
      canvas.drawCircle(cx, cy, radius, fillPaint);
      canvas.drawCircle(cx, cy, radius, linePaint);

      // eyes
      fillPaint.setColor(LINE_COLOR);
      float eyeY = cy - radius * 0.25f;
      canvas.drawCircle(cx - radius * 0.35f, eyeY, radius * 0.1f, fillPaint);
      canvas.drawCircle(cx + radius * 0.35f, eyeY, radius * 0.1f, fillPaint);

      // mouth: curve -1 (frown) at face 0 through 0 (straight) to +1 (smile) at face 4
      float curve = (i - 2) / 2f;
      float mouthY = cy + radius * 0.35f;
      mouthPath.reset();
      mouthPath.moveTo(cx - radius * 0.45f, mouthY);
      mouthPath.quadTo(cx, mouthY + curve * radius * 0.4f, cx + radius * 0.45f, mouthY);
      canvas.drawPath(mouthPath, linePaint);
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        return true;
      case MotionEvent.ACTION_UP:
        float left = getPaddingLeft();
        float slot = (getWidth() - left - getPaddingRight()) / FACE_COUNT;
        int smiley = (int) Math.floor((event.getX() - left) / slot);
        smiley = Math.max(0, Math.min(FACE_COUNT - 1, smiley));
        boolean reselected = smiley == selectedSmile;
        setSelectedSmile(smiley);
        if (onSmileySelectionListener != null) {
          onSmileySelectionListener.onSmileySelected(smiley, reselected);
        }
        return true;
      default:
        return super.onTouchEvent(event);
    }
  }
}
