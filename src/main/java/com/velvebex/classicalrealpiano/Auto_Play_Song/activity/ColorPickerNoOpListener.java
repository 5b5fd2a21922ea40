package com.velvebex.classicalrealpiano.Auto_Play_Song.activity;

import colorpicker.OnDismissListener;

/**
 * Dismiss listener with no effect; closing the picker changes no setting.
 */
public final class ColorPickerNoOpListener implements OnDismissListener {
    @Override
    public void onDismiss() {
        //NO OP
    }
}
