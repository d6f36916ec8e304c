/*
 * Robolectric tests that drive MainActivity through its preferences "perfil", buttons, dialogs and
 * WebView, covering the launch counter and interstitials, number lookups, page alternation,
 * web-only mode, sharing, the date picker, the drawer and the keyboard layout. abrir writes the
 * counter "accion" and the date "lsdat" before building the activity, so each test picks its ad
 * path. consultar holds AsyncTask work on a paused executor, then drains it and the main looper.
 * Lookup tests start ServidorJaladera on url_a's port, and detenerServidor stops it after each
 * test.
 */
package com.fentalix.latabladelajaladera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Transformation;
import android.webkit.WebViewClient;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.ListAdapter;

import com.google.android.material.navigation.NavigationView;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.Calendar;
import java.util.Map;

import servidor.ServidorJaladera;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Today in the yyyy-MM-dd form that OnAdsClose stores in lsdat; seeding it rather than an
     * older date changes whether an interstitial is expected.
     */
    final String hoy = new ModFecha().getFecActIng();
    /**
     * Queues AsyncTask work without running it, so a test decides when a query runs and can check
     * whether one was queued.
     */
    final PausedExecutorService tareas = new PausedExecutorService();
    HttpServer servidor;

    SharedPreferences perfil() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("perfil", Context.MODE_PRIVATE);
    }

    MainActivity abrir(int accion, String lsdat, int isgooAds) {
        perfil().edit().putInt("accion", accion).putString("lsdat", lsdat).commit();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        // Set before setup runs onCreate, so the chosen ad network is in place when the activity
        // starts.
        controller.get().IsgooAds = isgooAds;
        return controller.setup().get();
    }

    /**
     * Each call opens a fresh activity with count 1 and today's date. runAll executes the queued
     * background work, and idling the main looper delivers its result on the UI thread.
     */
    MainActivity consultar(String numero) throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(tareas);
        MainActivity activity = abrir(1, hoy, 1);
        activity.edtNumero.setText(numero);
        activity.btnConsultar.performClick();
        tareas.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    void iniciarServidor() throws Exception {
        // The port comes from url_a, so the activity's own address reaches this server; the table
        // path is relative to the working directory.
        int puerto = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.url_a)).getPort();
        servidor = ServidorJaladera.iniciar(puerto, "stubs/server/tabla.txt");
    }

    @After
    public void detenerServidor() {
        // Stopping with no delay frees the port for the next test that binds it.
        if (servidor != null)
            servidor.stop(0);
    }

    @Test
    public void abrirPantallaCargaInterticialEnDiaNuevo() {
        MainActivity activity = abrir(0, "", 1);
        Calendar c = Calendar.getInstance();
        assertEquals(c.get(Calendar.DAY_OF_MONTH) + "/" + (c.get(Calendar.MONTH) + 1) + "/" + c.get(Calendar.YEAR),
                activity.btnFechaIni.getText().toString());
        assertNotNull(activity.getSupportActionBar());
        assertTrue(activity.lybtnControl.isShown());
        assertEquals(View.GONE, activity.pbar.getVisibility());
        assertTrue(activity.AInterstitialAd.isLoaded());
    }

    @Test
    public void contadorDeLanzamientos() {
        assertNull(abrir(2, hoy, 1).AInterstitialAd);
        assertEquals(3, perfil().getInt("accion", 0));
        assertTrue(abrir(4, hoy, 1).AInterstitialAd.isLoaded());
        assertEquals(4, perfil().getInt("accion", 0));
        assertTrue(abrir(9, hoy, 2).FinterstitialAd.isAdLoaded());
        assertEquals(1, abrir(0, hoy, 2).lyfaceAdDown.getChildCount());
        assertEquals(1, perfil().getInt("accion", 0));
    }

    @Test
    public void consultarLlenaLaLista() throws Exception {
        iniciarServidor();
        ListAdapter filas = consultar("7").lvPagos.getAdapter();
        assertEquals(1, filas.getCount());
        Map<?, ?> fila = (Map<?, ?>) filas.getItem(0);
        assertEquals("Caracol", fila.get("desc"));
        assertEquals("41", fila.get("prim"));
        assertEquals("69", fila.get("seg"));
    }

    @Test
    public void consultarRechazaNumerosNoValidos() throws Exception {
        consultar("");
        assertEquals("Debe digitar el numero que desea consultar.\n ", mensaje());
        for (String numero : new String[]{"0", "123"}) {
            consultar(numero);
            assertTrue(mensaje().startsWith("El 0 no es un numero válido"));
        }
        assertFalse(tareas.hasQueuedTasks());
    }

    String mensaje() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void consultarDobleCeroYNumeroQueElServidorNoTiene() throws Exception {
        iniciarServidor();
        assertEquals("Inodoro", ((Map<?, ?>) consultar("00").lvPagos.getAdapter().getItem(0)).get("desc"));
        MainActivity activity = consultar("57");
        assertNull(activity.lvPagos.getAdapter());
        assertEquals("Numero no encontrado", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        assertEquals("El numero 57 no esta en la tabla.", mensaje());
    }

    @Test
    public void consultarSinRespuestaPideReintentar() throws Exception {
        MainActivity activity = consultar("7");
        assertEquals(activity.getString(R.string.noresp), mensaje());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tareas.hasQueuedTasks());
        tareas.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog reintento = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.noresp), mensaje());
        reintento.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(reintento.isShowing());
        assertFalse(tareas.hasQueuedTasks());
    }

    @Test
    public void borrarElNumeroVaciaLaListaAlAcabarLaAnimacion() {
        MainActivity activity = abrir(1, hoy, 1);
        activity.lvPagos.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new String[]{"7"}));
        activity.edtNumero.setText("7");
        activity.edtNumero.setText("");
        assertNotNull(activity.lvPagos.getAdapter());
        activity.lvPagos.getAnimation().getTransformation(SystemClock.uptimeMillis(), new Transformation());
        activity.lvPagos.getAnimation().getTransformation(SystemClock.uptimeMillis() + 1000, new Transformation());
        assertNull(activity.lvPagos.getAdapter());
    }

    @Test
    public void resultadosAlternanPaginasAyB() {
        MainActivity activity = abrir(1, hoy, 1);
        activity.btnCombinar.performClick();
        assertEquals(View.GONE, activity.lvPagos.getVisibility());
        assertEquals(View.GONE, activity.lyControlcons.getVisibility());
        assertEquals(View.GONE, activity.tvTitulo.getVisibility());
        assertEquals(View.VISIBLE, activity.customWebView.getVisibility());
        assertEquals(activity.datosEqp.getUrlA() + "premios-ganadores-numeros-que-salieron-loteria-nacional-real-quiniela-pale-new-york-florida.php",
                shadowOf(activity.customWebView).getLastLoadedUrl());
        activity.btnCombinar.performClick();
        assertEquals(activity.datosEqp.getUrlB() + "ver-numeros-ganadores-cuales-salieron-loteria-tabla-de-jaladera-online.php",
                shadowOf(activity.customWebView).getLastLoadedUrl());
    }

    /** MainActivity as built with the string iscompileGP "si": web-only mode. */
    public static class MainActivityWeb extends MainActivity {
        /**
         * Built once and reused, so every call returns the same overriding instance.
         */
        Resources recursos;

        @Override
        public Resources getResources() {
            if (recursos == null) {
                Resources base = super.getResources();
                // Same assets, metrics and configuration; only iscompileGP is answered with "si",
                // and every other string is delegated.
                recursos = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
                    @Override
                    public String getString(int id) {
                        return id == R.string.iscompileGP ? "si" : super.getString(id);
                    }
                };
            }
            return recursos;
        }
    }

    @Test
    public void modoWebCargaLasPaginasDentro() {
        perfil().edit().putString("lsdat", hoy).commit();
        MainActivity activity = Robolectric.setupActivity(MainActivityWeb.class);
        assertEquals(View.GONE, activity.lyControlcons.getVisibility());
        assertEquals(View.GONE, activity.tvTitulo.getVisibility());
        assertEquals(activity.datosEqp.getUrlA() + "buscar-consultar-en-tabla-jaladera-online-numerologia-loterias.php",
                shadowOf(activity.customWebView).getLastLoadedUrl());
        assertEquals(activity.datosEqp.getUrlB() + "ver-cual-jala-el-numero-en-tabla-jaladera-online-loterias.php",
                shadowOf(Robolectric.setupActivity(MainActivityWeb.class).customWebView).getLastLoadedUrl());
        WebViewClient cliente = shadowOf(activity.customWebView).getWebViewClient();
        // true means the client handled the link itself; the next check shows it loaded the link
        // in this WebView.
        assertTrue(cliente.shouldOverrideUrlLoading(activity.customWebView, "http://127.0.0.1:8089/otra.php"));
        assertEquals("http://127.0.0.1:8089/otra.php", shadowOf(activity.customWebView).getLastLoadedUrl());
        cliente.onPageStarted(activity.customWebView, "http://127.0.0.1:8089/otra.php", null);
        assertEquals(View.VISIBLE, activity.pbar.getVisibility());
        cliente.onPageFinished(activity.customWebView, "http://127.0.0.1:8089/otra.php");
        assertEquals(View.GONE, activity.pbar.getVisibility());
    }

    /**
     * Taps share and returns the text given to the chooser, read from the Intent wrapped in
     * EXTRA_INTENT.
     */
    String compartido(MainActivity activity) {
        activity.btnCompartir.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void compartirAbreElSelector() {
        assertTrue(compartido(abrir(1, hoy, 1)).startsWith("Los Numeros de la Piramide de Premios"));
    }

    @Test
    public void azulesYRojosEligenLaListaCompartida() {
        MainActivity activity = abrir(1, hoy, 1);
        activity.arrNumsA = "4;8";
        activity.arrNumsR = "15;16";
        activity.btnRojos.performClick();
        assertTrue(compartido(activity).contains("15 16"));
        activity.btnAzules.performClick();
        assertTrue(compartido(activity).contains("4 8"));
    }

    @Test
    public void fechaAceptarYCancelar() {
        MainActivity activity = abrir(1, hoy, 1);
        String fechaHoy = activity.btnFechaIni.getText().toString();
        activity.btnFechaIni.performClick();
        DatePickerDialog dialogo = (DatePickerDialog) ShadowDialog.getLatestDialog();
        DatePicker picker = dialogo.getDatePicker();
        assertEquals(fechaHoy, picker.getDayOfMonth() + "/" + (picker.getMonth() + 1) + "/" + picker.getYear());
        picker.updateDate(2020, 4, 9);
        dialogo.getButton(DatePickerDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(fechaHoy, activity.btnFechaIni.getText().toString());

        activity.btnFechaIni.performClick();
        dialogo = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialogo.getDatePicker().updateDate(2020, 4, 9);
        dialogo.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("9/5/2020", activity.btnFechaIni.getText().toString());
        assertEquals("0 #", activity.edtCant.getText().toString());
        assertEquals(View.INVISIBLE, activity.btnAzules.getVisibility());
    }

    @Test
    public void menuAbreElCajonYSalirPasaPorElInterticial() {
        MainActivity activity = abrir(1, "2000-01-01", 1);
        activity.btnMenu.performClick();
        View raiz = activity.getWindow().getDecorView();
        Bitmap lienzo = Bitmap.createBitmap(raiz.getWidth(), raiz.getHeight(), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 40; i++) {
            SystemClock.sleep(16);
            shadowOf(Looper.getMainLooper()).idle();
            raiz.draw(new Canvas(lienzo));
        }
        assertTrue(activity.drawer.isDrawerOpen(Gravity.START));
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_salir, 0);
        assertTrue(activity.isFinishing());
        assertEquals(0, perfil().getInt("accion", -1));
        assertEquals(hoy, perfil().getString("lsdat", ""));
    }

    @Test
    public void volverConYSinInterticialDeAmbasRedes() {
        for (int isgooAds : new int[]{1, 2}) {
            MainActivity activity = abrir(1, "2000-01-01", isgooAds);
            activity.btnVolver.performClick();
            assertTrue(activity.isFinishing());
            assertEquals(0, perfil().getInt("accion", -1));
            assertEquals(hoy, perfil().getString("lsdat", ""));

            activity = abrir(1, hoy, isgooAds);
            activity.btnVolver.performClick();
            assertTrue(activity.isFinishing());
            assertEquals(2, perfil().getInt("accion", -1));
        }
    }

    @Test
    public void atrasNoCierraLaPantalla() {
        MainActivity activity = abrir(1, hoy, 1);
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void tecladoOcultaLaBarraYElBannerDeAbajo() {
        MainActivity activity = abrir(1, hoy, 1);
        int alto = activity.lymain.getHeight();
        activity.lymain.layout(0, 0, activity.lymain.getWidth(), alto / 2);
        activity.lymain.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(View.GONE, activity.lybtnControl.getVisibility());
        assertEquals(View.GONE, activity.adView.getVisibility());
        activity.lymain.layout(0, 0, activity.lymain.getWidth(), alto);
        activity.lymain.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(View.VISIBLE, activity.lybtnControl.getVisibility());
        assertEquals(View.VISIBLE, activity.adView.getVisibility());
    }
}
