package com.obnolio.winmoneyluckywheel.AppUtils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.obnolio.winmoneyluckywheel.Model.LuckyItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The prize wheel: one slice per item in the item's colour, with its text and icon, and a fixed
 * pointer at the top. At rest with no turn, item 0 sits under the pointer and the items follow
 * clockwise.
 */
public class LuckyWheelView extends View {

    public interface LuckyRoundItemSelectedListener {
        /**
         * Called when the wheel stops, with the 1-based position of the item under the pointer.
         */
        void LuckyRoundItemSelected(int index);
    }

    private List<LuckyItem> items = new ArrayList<>();
    private int round = 1;
    /* How far the wheel has turned clockwise, in degrees. */
    private float angle = 0;
    private boolean spinning = false;
    private LuckyRoundItemSelectedListener listener;
    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LuckyWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.parseColor("#212121"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        pointerPaint.setColor(Color.WHITE);
    }

    public void setData(List<LuckyItem> data) {
        items = data;
        invalidate();
    }

    /**
     * The whole turns the wheel makes before it stops on its target.
     */
    public void setRound(int round) {
        this.round = round;
    }

    public void setLuckyRoundItemSelectedListener(LuckyRoundItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Turns the wheel clockwise its rounds and on until item {@code index} (0-based) is under the
     * pointer, then tells the listener its 1-based position. A call while the wheel turns is ignored.
     */
    public void startLuckyWheelWithTargetIndex(final int index) {
        if (spinning || items.isEmpty()) {
            return;
        }
        spinning = true;
        float sweep = 360f / items.size();
        float turned = angle % 360f;
        float end = angle - turned + 360f * round + (360f - index * sweep) % 360f;
        ValueAnimator animator = ValueAnimator.ofFloat(angle, end);
        animator.setDuration(1000L + 200L * round);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                angle = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                spinning = false;
                if (listener != null) {
                    listener.LuckyRoundItemSelected(index + 1);
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float pointer = Math.min(cx, cy) / 10f;
        float radius = Math.min(cx, cy) - pointer;
        if (items.isEmpty() || radius <= 0) {
            return;
        }
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        float sweep = 360f / items.size();
        float iconSize = radius / 6f;
        for (int i = 0; i < items.size(); i++) {
            LuckyItem item = items.get(i);
            float middle = -90f + i * sweep + angle;
            slicePaint.setColor(item.color);
            canvas.drawArc(oval, middle - sweep / 2f, sweep, true, slicePaint);

            double radians = Math.toRadians(middle);
            float cos = (float) Math.cos(radians);
            float sin = (float) Math.sin(radians);
            canvas.drawText(item.text, cx + cos * radius * 0.8f, cy + sin * radius * 0.8f, textPaint);
            Drawable icon = getResources().getDrawable(item.icon);
            float ix = cx + cos * radius * 0.55f;
            float iy = cy + sin * radius * 0.55f;
            icon.setBounds((int) (ix - iconSize / 2), (int) (iy - iconSize / 2), (int) (ix + iconSize / 2), (int) (iy + iconSize / 2));
            icon.draw(canvas);
        }

        Path path = new Path();
        path.moveTo(cx - pointer, cy - radius - pointer);
        path.lineTo(cx + pointer, cy - radius - pointer);
        path.lineTo(cx, cy - radius + pointer);
        path.close();
        canvas.drawPath(path, pointerPaint);
    }
}
