/*
 * Wraps an Activity to read the three server base addresses from string resources and the device's
 * ANDROID_ID from the secure settings, and to show info dialogs.
 */
package com.fentalix.latabladelajaladera;

import android.app.Activity;
import android.app.AlertDialog;
import android.provider.Settings;

/** The device's data: the servers' addresses (settings), its id, and its messages. */
public class DatosEqp {

    Activity activity;

    public DatosEqp(Activity activity) {
        this.activity = activity;
    }

    public String getUrlA() {
        return activity.getString(R.string.url_a);
    }

    public String getUrlB() {
        return activity.getString(R.string.url_b);
    }

    public String getUrlC() {
        return activity.getString(R.string.url_c);
    }

    public String getIdEqp() {
        return Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Uses the app name as the title and the platform's info icon; the OK button only dismisses
     * the dialog.
     */
    public void showMsg(String texto) {
        showMsg(activity.getString(R.string.app_name), texto, android.R.drawable.ic_dialog_info);
    }

    public void showMsg(String titulo, String texto, int icono) {
        new AlertDialog.Builder(activity).setTitle(titulo).setMessage(texto).setIcon(icono)
                .setPositiveButton("OK", null).show();
    }
}
