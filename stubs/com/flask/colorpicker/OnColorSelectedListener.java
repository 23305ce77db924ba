// Stand-in for the flask colour picker (not served by a registry): a list dialog of colours.
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
