/*
 * Builds its own row of a minus Button, a TextView and a plus Button in code. Both buttons go
 * through setNumber, which clamps the value, updates the text and calls the listener only for a
 * real change. number starts at 0 whatever the range is, and changing minValue or maxValue does
 * not clamp it again until the next setNumber call.
 */
package com.bramerel.cut.erase.background.activity.editor.elegantNumber;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A "-  number  +" counter kept between {@link #minValue} and {@link #maxValue}; each change is
 * reported to the listener with the old and the new value.
 */
public class ElegantNumberButton extends LinearLayout {

    /** Hears each change of the number. */
    public interface OnValueChangeListener {
        void onValueChange(ElegantNumberButton view, int oldValue, int newValue);
    }

    /**
     * These are boxed Integers, so a null one would throw when it is unboxed in setNumber.
     */
    public Integer minValue = 0;
    public Integer maxValue = 10;
    private int number;
    private final TextView numberView;
    private OnValueChangeListener listener;

    public ElegantNumberButton(Context context) {
        this(context, null);
    }

    public ElegantNumberButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        Button minus = new Button(context);
        minus.setText("-");
        numberView = new TextView(context);
        numberView.setGravity(Gravity.CENTER);
        Button plus = new Button(context);
        plus.setText("+");
        addView(minus);
        addView(numberView);
        addView(plus);
        // At a bound the clamp returns the same number, so a tap there changes nothing and the
        // listener is not called.
        minus.setOnClickListener(v -> setNumber(number - 1));
        plus.setOnClickListener(v -> setNumber(number + 1));
        numberView.setText(String.valueOf(number));
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    public int getNumber() {
        return number;
    }

    /** Sets the number, kept inside the range, and tells the listener when it changed. */
    public void setNumber(int value) {
        // With the default range 0..10, setNumber(15) stores 10 and setNumber(-3) stores 0.
        int newValue = Math.max(minValue, Math.min(maxValue, value));
        int oldValue = number;
        number = newValue;
        // The text is refreshed even when the value is unchanged.
        numberView.setText(String.valueOf(newValue));
        // The listener runs after number is stored, so getNumber inside it already returns the new
        // value.
        if (oldValue != newValue && listener != null) {
            listener.onValueChange(this, oldValue, newValue);
        }
    }
}
