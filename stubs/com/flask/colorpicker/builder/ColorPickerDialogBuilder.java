// Stand-in for the flask colour picker (not served by a registry): a list dialog of colours.
// It offers the initial colour, then density hues round the colour wheel; a pick selects one.
package com.flask.colorpicker.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;

public class ColorPickerDialogBuilder {
    private final AlertDialog.Builder builder;
    private int initialColor = Color.WHITE;
    private int density = 8;
    private int selectedColor;
    private OnColorSelectedListener onColorSelectedListener;

    private ColorPickerDialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    public ColorPickerDialogBuilder setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public ColorPickerDialogBuilder initialColor(int color) {
        initialColor = color;
        return this;
    }

    /**
     * The wheel type is ignored in this stub, unlike the library, which uses it to choose how its
     * colour wheel is drawn.
     */
    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE wheelType) {
        return this;
    }

    /**
     * Density here is the number of hues listed after the initial colour, not how finely the
     * library samples its wheel.
     */
    public ColorPickerDialogBuilder density(int density) {
        this.density = density;
        return this;
    }

    public ColorPickerDialogBuilder setOnColorSelectedListener(OnColorSelectedListener listener) {
        onColorSelectedListener = listener;
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(String text, ColorPickerClickListener listener) {
        builder.setPositiveButton(text, (dialog, which) -> listener.onClick(dialog, selectedColor, allColors()));
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    private Integer[] allColors() {
        Integer[] colors = new Integer[density + 1];
        colors[0] = initialColor;
        for (int i = 1; i <= density; i++) {
            colors[i] = Color.HSVToColor(new float[]{360f * (i - 1) / density, 1f, 1f});
        }
        return colors;
    }

    public AlertDialog build() {
        Integer[] colors = allColors();
        String[] names = new String[colors.length];
        for (int i = 0; i < colors.length; i++) {
            names[i] = String.format("#%06X", colors[i] & 0xFFFFFF);
        }
        selectedColor = initialColor;
        builder.setSingleChoiceItems(names, 0, (dialog, which) -> {
            selectedColor = colors[which];
            if (onColorSelectedListener != null) {
                onColorSelectedListener.onColorSelected(selectedColor);
            }
        });
        return builder.create();
    }
}
