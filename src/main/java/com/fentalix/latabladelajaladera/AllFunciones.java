package com.fentalix.latabladelajaladera;

import android.content.SharedPreferences;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;

/**
 * Base activity of the screens: the views, preferences and ads they share, and the way on after
 * an option is chosen (through the interstitial when one is loaded).
 */
public class AllFunciones extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    TextView tvTitulo;
    EditText edtNumero;
    ListView lvPagos;
    SharedPreferences settings;
    SharedPreferences.Editor editor;
    LinearLayout lybtnControl, lyfaceAdUp, lyfaceAdDown, lyControlcons;
    RelativeLayout lyDatCont;
    NestedWebView customWebView;
    Button btnVolver;
    int acciones, ads, opc, num;
    // The ad network: 1 AdMob, any other value Audience Network.
    int IsgooAds = 1;
    boolean adLoaded;
    AdView adView, adView1;
    com.facebook.ads.AdView adViewfaceUp, adViewfaceDown;
    com.google.android.gms.ads.InterstitialAd AInterstitialAd;
    com.facebook.ads.InterstitialAd FinterstitialAd;
    ModFecha modfecha = new ModFecha();
    DatosEqp datosEqp = new DatosEqp(this);

    /** Alternates between page A (true) and page B, one step a call, kept in the preferences. */
    public boolean isPageA() {
        boolean pageA = settings.getBoolean("pageA", true);
        editor.putBoolean("pageA", !pageA).commit();
        return pageA;
    }

    /** The page of web-only mode: 1, 2 and 3 in turn, one step a call. */
    public int goPage() {
        int page = settings.getInt("page", 0) % 3 + 1;
        editor.putInt("page", page).commit();
        return page;
    }

    /** Goes on after the interstitial or without it: option 0 leaves the screen. */
    public void continueAct() {
        if (opc == 0)
            finish();
    }

    /** An interstitial of either network was closed. */
    public void OnAdsClose() {
        if (acciones >= 4)
            editor.putInt("accion", 0);

        editor.putString("lsdat", modfecha.getFecActIng());
        editor.commit();
        continueAct();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START);
        if (item.getItemId() == R.id.nav_salir)
            new OnReadyListenerInst().onReady(0);
        return true;
    }

    /** Takes the chosen option and goes on as btnVolver does. */
    class OnReadyListenerInst implements ButtonsListener.OnReadyListener {
        @Override
        public void onReady(int opcion) {
            opc = opcion;
            if (IsgooAds == 1 && AInterstitialAd != null && AInterstitialAd.isLoaded())
                AInterstitialAd.show();
            else if (IsgooAds != 1 && FinterstitialAd != null && FinterstitialAd.isAdLoaded())
                FinterstitialAd.show();
            else
                continueAct();
        }
    }
}
