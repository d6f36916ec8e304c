package com.fentalix.latabladelajaladera;

import android.app.ProgressDialog;
import android.os.Handler;

/** Handler of the UI thread that holds a query's progress dialog. */
public class DlgHandler extends Handler {

    ProgressDialog dialog;

    public void setDialog(ProgressDialog dialog) {
        this.dialog = dialog;
    }
}
