package com.bramerel.cut.erase.background.colorPicker.popupColorPicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a saturation/value square for one hue: left to right runs from white to the hue, top to
 * bottom from full brightness to black.
 */
public class ColorPickerView extends View {

    public Paint paint;
    public LinearGradient valueGradient;
    public LinearGradient saturationGradient;
    /**
     * This is a full ARGB colour used as a gradient end, not an angle. It stays red until setHue
     * is called.
     */
    public int hue = Color.RED;

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Usamos una capa de software para dibujar el ComposeShader
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * Both gradients are rebuilt on every draw, so a new size or hue takes effect. Multiplying
     * gives white at top-left, white × hue = the hue at top-right, and black anywhere on the
     * bottom row.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (paint == null) {
            paint = new Paint();
        }

        // Obtenemos el valor actual del tono seleccionado
        int currentHue = hue;

        // Creamos un degradado entre blanco y negro para la luminosidad
        valueGradient = new LinearGradient(
                0, 0, 0, getMeasuredHeight(),
                Color.WHITE, Color.BLACK, Shader.TileMode.CLAMP);

        // Creamos un degradado entre blanco y el tono seleccionado para la saturación
        saturationGradient = new LinearGradient(
                0, 0, getMeasuredWidth(), 0,
                Color.WHITE, currentHue, Shader.TileMode.CLAMP);

        // Combinamos ambos degradados con el modo de mezcla "MULTIPLY"
        ComposeShader composeShader = new ComposeShader(valueGradient, saturationGradient, PorterDuff.Mode.MULTIPLY);

        // Establecemos el degradado en nuestro objeto Paint
        paint.setShader(composeShader);

        // Dibujamos un rectángulo que abarque todo el tamaño de la vista
        canvas.drawRect(0, 0, getMeasuredWidth(), getMeasuredHeight(), paint);
    }

    public void setHue(int hue) {
        // Cambiamos el valor del tono seleccionado y redibujamos
        this.hue = hue;
        // Requests onDraw, which rebuilds the saturation gradient from the new hue.
        invalidate();
    }
}
