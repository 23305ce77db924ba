// Stand-in for the flask colour picker (not served by a registry): a list dialog of colours.
package com.flask.colorpicker;

public class ColorPickerView {
    public enum WHEEL_TYPE {
        FLOWER, CIRCLE
    }
}
