package co.talrolor;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

/**
 * Dialog holding a hue strip. Each touch on the strip picks the opaque colour under the finger and
 * hands it to the listener as ARGB, so the last touch is the colour kept.
 */
public class ColorPickerDialog extends Dialog {

    public interface OnColorChangedListener {
        void colorChanged(int color);
    }

    private OnColorChangedListener mListener;

    public ColorPickerDialog(Context context, String title, OnColorChangedListener listener) {
        super(context);
        setTitle(title);
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new HueView(getContext()));
    }

    private class HueView extends View {
        private Paint mPaint = new Paint();

        HueView(Context context) {
            super(context);
            setMinimumHeight(200);
        }

        // The hue runs from 0 at the left edge to 360 at the right edge.
        private int colorAt(float x) {
            float hue = Math.max(0f, Math.min(360f * x / getWidth(), 360f));
            return Color.HSVToColor(new float[]{hue, 1f, 1f});
        }

        @Override
        protected void onDraw(Canvas canvas) {
            for (int x = 0; x < getWidth(); x++) {
                mPaint.setColor(colorAt(x));
                canvas.drawLine(x, 0, x, getHeight(), mPaint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            mListener.colorChanged(colorAt(event.getX()));
            return true;
        }
    }
}
