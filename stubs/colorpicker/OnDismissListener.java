// Stand-in for the project's missing colour-picker listener: told when a swatch click has finished a pick.
package colorpicker;

public interface OnDismissListener {
    void onDismiss();
}
