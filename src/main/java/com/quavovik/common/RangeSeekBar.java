/*
 * Draws a horizontal track with two round thumbs and turns touch drags into a range between two
 * fixed numeric bounds. Thumb positions are kept as fractions from 0 to 1. normalizedToScreen and
 * screenToNormalized map these fractions to pixels inside a margin of one thumb radius on each
 * side, and normalizedToValue maps them back into the bounds' own boxed type. A press picks the
 * nearer thumb, or leaves the choice open when both sit at the same spot. Each move clamps that
 * thumb against the other, redraws, and calls the listener only when a fraction actually changed.
 */
package com.quavovik.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bar with two thumbs that select a range between a fixed minimum and maximum. Touching the bar
 * takes the nearer thumb and drags it; the minimum thumb never passes the maximum one. Every move
 * reports the selected range to the listener. Values are of the type of the bounds given (Integer,
 * Long, Short, Byte, Float or Double).
 */
public class RangeSeekBar<T extends Number> extends View {

	public interface OnRangeSeekBarChangeListener<T> {
		public void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, T minValue, T maxValue);
	}

	/**
	 * UNDECIDED_THUMB marks a press that landed equally far from both thumbs; the first move away
	 * from that x turns it into MIN_THUMB or MAX_THUMB.
	 */
	private static final int NO_THUMB = 0, MIN_THUMB = 1, MAX_THUMB = 2, UNDECIDED_THUMB = 3;
	private static final int RANGE_COLOR = Color.rgb(51, 181, 229);

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Kept only so normalizedToValue knows which boxed type to return; the bounds themselves are
	 * used as doubles.
	 */
	private final T absoluteMinValue;
	private final double absoluteMin, absoluteMax;
	/**
	 * Sizes in pixels, scaled from dp: at density 2 the thumb radius is 24, the line height 8 and
	 * the default width 400.
	 */
	private final float thumbRadius, lineHeight, defaultWidth;
	// Thumb positions as fractions of the bar, 0 at the minimum and 1 at the maximum.
	private double normalizedMinValue = 0d, normalizedMaxValue = 1d;
	private int pressedThumb = NO_THUMB;
	private OnRangeSeekBarChangeListener<T> listener;

	public RangeSeekBar(T absoluteMinValue, T absoluteMaxValue, Context context) {
		super(context);
		if (!(absoluteMinValue instanceof Integer || absoluteMinValue instanceof Long
				|| absoluteMinValue instanceof Short || absoluteMinValue instanceof Byte
				|| absoluteMinValue instanceof Float || absoluteMinValue instanceof Double)) {
			throw new IllegalArgumentException("RangeSeekBar: unsupported number type "
					+ absoluteMinValue.getClass().getName());
		}
		this.absoluteMinValue = absoluteMinValue;
		absoluteMin = absoluteMinValue.doubleValue();
		absoluteMax = absoluteMaxValue.doubleValue();
		float density = context.getResources().getDisplayMetrics().density;
		thumbRadius = 12 * density;
		lineHeight = 4 * density;
		defaultWidth = 200 * density;
	}

	public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener<T> listener) {
		this.listener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// resolveSize keeps the default width unless the parent's spec demands or caps another.
		// The height fits a thumb's diameter plus the line: at density 2, ceil(24 * 2 + 8) = 56.
		int width = resolveSize((int) defaultWidth, widthMeasureSpec);
		int height = resolveSize((int) Math.ceil(thumbRadius * 2 + lineHeight), heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float centerY = getHeight() / 2f;
		float minX = normalizedToScreen(normalizedMinValue);
		float maxX = normalizedToScreen(normalizedMaxValue);

		// whole track, then the selected part of it
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.GRAY);
		// The gray track runs from one thumb radius in from the left edge to one thumb radius in
		// from the right, the same span that normalizedToScreen maps 0..1 onto.
		canvas.drawRect(thumbRadius, centerY - lineHeight / 2, getWidth() - thumbRadius, centerY + lineHeight / 2, paint);
		paint.setColor(RANGE_COLOR);
		canvas.drawRect(minX, centerY - lineHeight / 2, maxX, centerY + lineHeight / 2, paint);

		drawThumb(canvas, minX, centerY, pressedThumb == MIN_THUMB);
		drawThumb(canvas, maxX, centerY, pressedThumb == MAX_THUMB);
	}

	private void drawThumb(Canvas canvas, float x, float centerY, boolean pressed) {
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(pressed ? RANGE_COLOR : Color.WHITE);
		canvas.drawCircle(x, centerY, thumbRadius - 1, paint);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(2);
		paint.setColor(Color.DKGRAY);
		canvas.drawCircle(x, centerY, thumbRadius - 1, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled()) {
			return false;
		}
		float x = event.getX();
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			float minDistance = Math.abs(x - normalizedToScreen(normalizedMinValue));
			float maxDistance = Math.abs(x - normalizedToScreen(normalizedMaxValue));
			if (minDistance < maxDistance) {
				pressedThumb = MIN_THUMB;
			} else if (maxDistance < minDistance) {
				pressedThumb = MAX_THUMB;
			} else {
				// The thumbs lie on each other: the direction of the first move decides.
				pressedThumb = UNDECIDED_THUMB;
			}
			// Pressed state, plus stopping the parent from intercepting, keeps a scrolling parent
			// from taking over the drag while a thumb is held.
			setPressed(true);
			if (getParent() != null) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			// Tracking the down event as well means a tap moves the chosen thumb straight to the
			// finger.
			trackTouchEvent(x);
			break;
		case MotionEvent.ACTION_MOVE:
			// When x equals the thumbs' position the choice stays open, and trackTouchEvent then
			// moves neither thumb.
			if (pressedThumb == UNDECIDED_THUMB) {
				float thumbX = normalizedToScreen(normalizedMinValue);
				if (x < thumbX) {
					pressedThumb = MIN_THUMB;
				} else if (x > thumbX) {
					pressedThumb = MAX_THUMB;
				}
			}
			trackTouchEvent(x);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			pressedThumb = NO_THUMB;
			setPressed(false);
			invalidate();
			break;
		}
		// Returns true for every action while enabled, so the rest of the gesture keeps coming
		// here.
		return true;
	}

	/**
	 * Moves the pressed thumb to x, keeping min <= max, and reports a change to the listener.
	 */
	private void trackTouchEvent(float x) {
		double value = screenToNormalized(x);
		double oldMin = normalizedMinValue, oldMax = normalizedMaxValue;
		if (pressedThumb == MIN_THUMB) {
			// Clamping against the other thumb keeps min <= max, so a minimum dragged past the
			// maximum stops on it.
			normalizedMinValue = Math.min(value, normalizedMaxValue);
		} else if (pressedThumb == MAX_THUMB) {
			normalizedMaxValue = Math.max(value, normalizedMinValue);
		}
		invalidate();
		// Comparing with the fractions from before the move skips the listener when the clamp or
		// an undecided press left both unchanged.
		if (listener != null && (oldMin != normalizedMinValue || oldMax != normalizedMaxValue)) {
			listener.onRangeSeekBarValuesChanged(this, normalizedToValue(normalizedMinValue),
					normalizedToValue(normalizedMaxValue));
		}
	}

	private float normalizedToScreen(double normalized) {
		// Example: a width of 248 with a thumb radius of 24 gives a span of 200, so fraction 0.5
		// lands at x = 24 + 0.5 * 200 = 124.
		return (float) (thumbRadius + normalized * (getWidth() - 2 * thumbRadius));
	}

	private double screenToNormalized(float x) {
		float length = getWidth() - 2 * thumbRadius;
		// A view narrower than two thumb radii, or not yet laid out, has no span; answering 0
		// avoids dividing by zero or by a negative length.
		if (length <= 0) {
			return 0d;
		}
		// Clamps to 0..1 so a finger past either end pins the thumb there: with the numbers above,
		// x = 10 gives 0 and x = 124 gives 0.5.
		return Math.min(1d, Math.max(0d, (x - thumbRadius) / length));
	}

	@SuppressWarnings("unchecked")
	private T normalizedToValue(double normalized) {
		// Linear map back into the bounds. Integral types are rounded: bounds 0 and 10 with
		// fraction 0.26 give 2.6, returned as Integer 3. Float and Double keep the unrounded
		// value.
		double value = absoluteMin + normalized * (absoluteMax - absoluteMin);
		if (absoluteMinValue instanceof Integer) {
			return (T) Integer.valueOf((int) Math.round(value));
		} else if (absoluteMinValue instanceof Long) {
			return (T) Long.valueOf(Math.round(value));
		} else if (absoluteMinValue instanceof Short) {
			return (T) Short.valueOf((short) Math.round(value));
		} else if (absoluteMinValue instanceof Byte) {
			return (T) Byte.valueOf((byte) Math.round(value));
		} else if (absoluteMinValue instanceof Float) {
			return (T) Float.valueOf((float) value);
		}
		return (T) Double.valueOf(value);
	}
}
