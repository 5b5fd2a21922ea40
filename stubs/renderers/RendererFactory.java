// Stand-in for the project's missing colour-picker renderer factory: type 1 = the flower wheel (round swatches),
// any other = the plain circle wheel (square swatches).
package renderers;

import com.flask.colorpicker.ColorPickerView;

public final class RendererFactory {
    public static ColorPickerView.WHEEL_TYPE createRenderer(int type) {
        return type == 1 ? ColorPickerView.WHEEL_TYPE.FLOWER : ColorPickerView.WHEEL_TYPE.CIRCLE;
    }
}
