package com.galbeto.auction.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

/**
 * The platform's on/off switch, which draws its text beside the track; a tap flips it.
 */
public class SwitchButton extends Switch {

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean getSwitchStatues() {
        return isChecked();
    }

    public void setSwitchStatues(boolean on) {
        setChecked(on);
    }
}
