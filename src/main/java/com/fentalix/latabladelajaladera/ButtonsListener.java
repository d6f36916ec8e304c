package com.fentalix.latabladelajaladera;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The option buttons of the bottom bar lybtnControl: each button whose tag is a number is the
 * option of that number, and a tap hands the option on to the listener.
 */
public class ButtonsListener implements View.OnClickListener {

    public interface OnReadyListener {
        void onReady(int opcion);
    }

    LinearLayout lybtnControl;
    OnReadyListener listener;

    public ButtonsListener(Activity activity, OnReadyListener listener) {
        this.listener = listener;
        lybtnControl = activity.findViewById(R.id.lybtnControl);
        for (int i = 0; i < lybtnControl.getChildCount(); i++)
            if (lybtnControl.getChildAt(i).getTag() != null)
                lybtnControl.getChildAt(i).setOnClickListener(this);
    }

    /** Marks the button of the current option. */
    public void setSelected(int opcion) {
        for (int i = 0; i < lybtnControl.getChildCount(); i++) {
            View boton = lybtnControl.getChildAt(i);
            boton.setSelected(String.valueOf(opcion).equals(boton.getTag()));
        }
    }

    @Override
    public void onClick(View v) {
        listener.onReady(Integer.parseInt((String) v.getTag()));
    }
}
