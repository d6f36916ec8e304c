/*
 * Sets up the lottery number lookup screen, its navigation drawer and its ads, then runs in one of
 * two modes chosen by the iscompileGP string: a web-only mode that loads a page into the WebView,
 * or a native mode that looks up a typed number. In native mode, pressing Consultar validates the
 * entry and starts askBuscaNums, which fetches a reply off the UI thread and shows the fields of
 * an OK reply as a one-row list. The IsgooAds field picks Google Mobile Ads or Audience Network
 * for the banners and the interstitial. A launch counter stored under "accion" in the "perfil"
 * preferences decides whether an interstitial is loaded on this launch. The interstitial is shown,
 * if loaded, when the user leaves through btnVolver. A global layout listener infers whether the
 * soft keyboard is open from the root view height and hides or restores the bottom controls to
 * match.
 */
package com.fentalix.latabladelajaladera;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * Acts as the click listener for most of its buttons; onClick tells them apart by comparing the
 * view reference.
 */
public class MainActivity extends AllFunciones implements View.OnClickListener {


    LinearLayout lymain;
    Button btnMenu,btnAzules,btnRojos,btnCompartir,btnConsultar,btnFechaIni,btnCombinar;
    EditText edtCant;
    TextView tvsms;
    ProgressBar pbar;

    DatePickerDialog datePickerDialog;
    /**
     * arrNums holds the ';'-separated text that the share button sends, and it is copied from
     * arrNumsA or arrNumsR by the colour buttons; all three start empty.
     */
    String arrNums = "",arrNumsR= "",arrNumsA= "";
    DrawerLayout drawer;
    Class goClass;
    Animation animation,animation2;
    /**
     * Set to 1 by the blue button and to 2 by the red button.
     */
    int opcgo = 0;

    /**
     * maxRootViewHeight is the tallest root layout height seen so far and is taken to mean the
     * keyboard is closed; currentRootViewHeight is the height on the latest layout pass.
     */
    int maxRootViewHeight = 0;
    int currentRootViewHeight = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ads = 1;

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


        drawer = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        navigationView.setNavigationItemSelectedListener(this);


        ButtonsListener btnLst = new ButtonsListener(this,new OnReadyListenerInst());
        btnLst.setSelected(8);

        String isprg = getString(R.string.iscompileGP);

        tvsms = findViewById(R.id.tvsms);
        tvTitulo = findViewById(R.id.tvTitulo);
        edtNumero = findViewById(R.id.edtNumero);
        lvPagos = findViewById(R.id.lvPagos);
        pbar = findViewById(R.id.progressBar5);

        // The bar stays visible in web-only mode until the first page finishes, and it is hidden
        // right away in native mode.
        pbar.setVisibility(View.VISIBLE);

        settings = getSharedPreferences("perfil", MODE_PRIVATE);
        lybtnControl = findViewById(R.id.lybtnControl);
        // The launch counter defaults to 0 on a first run.
        acciones = settings.getInt("accion",0);


        // If the saved "lsdat" text differs from today's text from modfecha, the counter is forced
        // to 10, which passes the >= 4 threshold below, so an interstitial is loaded on this
        // launch.
        if (!settings.getString("lsdat","").equals(modfecha.getFecActIng()))
            acciones = 10;

        editor = settings.edit();

        animation = AnimationUtils.loadAnimation(this, R.anim.sample_animation);
        animation2 = AnimationUtils.loadAnimation(this, R.anim.animationrt);

        adView = findViewById(R.id.adView);
        adView1 = findViewById(R.id.adView1);

        // Both Audience Network banners are always created, but they are attached to a layout and
        // loaded only in the non-Google branch.
        adViewfaceUp = new com.facebook.ads.AdView(this, getString(R.string.facebook_banner_up_id), AdSize.BANNER_HEIGHT_50);
        adViewfaceDown = new com.facebook.ads.AdView(this, getString(R.string.facebook_banner_down_id), AdSize.BANNER_HEIGHT_50);

        if (IsgooAds == 1)
        {
            AdRequest adRequest = new AdRequest.Builder().setRequestAgent("android_studio:ad_template").build();
            adView.loadAd(adRequest);

            AdRequest adRequest1 = new AdRequest.Builder().setRequestAgent("android_studio:ad_template").build();
            adView1.loadAd(adRequest1);
            // The counter rises by one on each launch until it reaches 4, and no write happens
            // once it is at 4 or above. Worked example: starting from 0, the first four launches
            // store 1, 2, 3 and 4, and from the fifth launch on an interstitial is created and
            // loaded every time.
            if (acciones >= 4)
            {
                // The interstitial must exist before loadInterstitial runs, because that method
                // calls loadAd on AInterstitialAd.
                AInterstitialAd = newInterstitialAd();
                loadInterstitial();
            }else {
                editor.putInt("accion",acciones+1);
            }
            // commit writes synchronously, so the new count is saved before the rest of setup
            // runs.
            editor.commit();

        }else {
            adView.setVisibility(View.GONE);
            adView1.setVisibility(View.GONE);


            // Test device registration happens only when the isprueba string is "si".
            if (getString(R.string.isprueba).equals("si"))
                AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");

            lyfaceAdUp = findViewById(R.id.lyfaceAdUp);
            lyfaceAdUp.addView(adViewfaceUp);
            adViewfaceUp.loadAd();


            lyfaceAdDown = findViewById(R.id.lyfaceAdDown);
            lyfaceAdDown.addView(adViewfaceDown);
            adViewfaceDown.loadAd();

            AudienceNetworkAds.initialize(this);
            FinterstitialAd = new InterstitialAd(this, getString(R.string.facebook_interticial_id));


            // Only the dismissal callback does anything, and it hands off to OnAdsClose. If
            // loading fails, isAdLoaded stays false, so the back button skips the ad and calls
            // continueAct directly.
            InterstitialAdListener interstitialListener = new InterstitialAdListener() {

                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    OnAdsClose();
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                }

                @Override
                public void onAdLoaded(Ad ad) {
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            };

            // The listener is attached through the load config, so callbacks are wired only when a
            // load is actually requested.
            if (acciones >= 4)
                FinterstitialAd.loadAd(FinterstitialAd.buildLoadAdConfig().withAdListener(interstitialListener).build());
            else {
                editor.putInt("accion",acciones+1);
            }
            editor.commit();
        }

        lyDatCont = findViewById(R.id.lyDatCont);
        lyControlcons = findViewById(R.id.lyControlcons);

        customWebView = findViewById(R.id.customWebView);

        btnMenu = findViewById(R.id.btnMenu);
        btnCompartir = findViewById(R.id.btnCompartir);
        edtCant = findViewById(R.id.edtCant);


        btnMenu.setOnClickListener(this);


        btnAzules = findViewById(R.id.btnAzules);
        btnRojos = findViewById(R.id.btnRojos);
        btnConsultar = findViewById(R.id.btnConsultar);
        btnFechaIni = findViewById(R.id.btnFechaIni);
        btnVolver = findViewById(R.id.btnVolver);

        btnVolver.setOnClickListener(this);
        btnAzules.setOnClickListener(this);
        btnRojos.setOnClickListener(this);
        btnConsultar.setOnClickListener(this);
        btnFechaIni.setOnClickListener(this);

        // The date button starts out showing today's date as formatted by modfecha.
        btnFechaIni.setText(modfecha.getFecActEsp());
        btnCombinar = findViewById(R.id.btnCombinar);

        edtNumero.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // When the number field is cleared, the result list plays the exit animation. Its
                // adapter is removed only in onAnimationEnd, so the row stays visible while it
                // animates out.
                if (editable.toString().length() == 0)
                {
                    lvPagos.startAnimation (animation2);
                    Animation.AnimationListener animationListener = new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            lvPagos.setAdapter(null);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    };
                    animation2.setAnimationListener(animationListener);
                }


            }
        });


        // Swaps the result list, the query controls and the title out for the WebView, closes the
        // keyboard and sets opc to 6. The isGoogle string and isPageA() then choose which of two
        // pages to load.
        btnCombinar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lvPagos.setVisibility(View.GONE);
                customWebView.setVisibility(View.VISIBLE);
                lyControlcons.setVisibility(View.GONE);
                tvTitulo.setVisibility(View.GONE);
                closeKeyboard();

                opc = 6;

                if (getString(R.string.isGoogle).equals("si"))
                {
                    if (isPageA())
                    customWebView.loadUrl(datosEqp.getUrlA()+"premios-ganadores-numeros-que-salieron-loteria-nacional-real-quiniela-pale-new-york-florida.php");
                    else
                        customWebView.loadUrl(datosEqp.getUrlB()+"ver-numeros-ganadores-cuales-salieron-loteria-tabla-de-jaladera-online.php");

                }else {
                    if (isPageA())
                        customWebView.loadUrl("http://remolacha.net");
                    else
                        customWebView.loadUrl("http://google.com");
                }


            }
        });


        // When iscompileGP is "si", the screen becomes web-only and the native controls are
        // hidden. Otherwise the WebView, the progress bar and the share and colour buttons are hidden.
        if (isprg.equals("si")) {

            tvTitulo.setVisibility(View.GONE);
            tvsms.setVisibility(View.GONE);
            btnAzules.setVisibility(View.GONE);
            btnRojos.setVisibility(View.GONE);
            btnCompartir.setVisibility(View.GONE);
            lyDatCont.setVisibility(View.GONE);
            lyControlcons.setVisibility(View.GONE);
            // MyWebViewClient keeps link navigation inside this WebView and drives the progress
            // bar on each page start and finish. JavaScript is switched on before the first load.
            customWebView.setWebViewClient(new MyWebViewClient());
            customWebView.getSettings().setJavaScriptEnabled(true);

            if (getString(R.string.isGoogle).equals("si"))
            {
                // goPage() picks one of three pages; a value other than 1, 2 or 3 loads nothing,
                // and the progress bar stays visible.
                int page = goPage();
                if (page == 1)
                customWebView.loadUrl(datosEqp.getUrlA()+"buscar-consultar-en-tabla-jaladera-online-numerologia-loterias.php");
                else if (page ==2)
                customWebView.loadUrl(datosEqp.getUrlB()+"ver-cual-jala-el-numero-en-tabla-jaladera-online-loterias.php");
                else if (page ==3)
                    customWebView.loadUrl(datosEqp.getUrlC()+"visualizar-la-jaladera-de-los-nuemros-de-la-loteria.php");


                isPageA();
            }else {
                if (isPageA())
                    customWebView.loadUrl("http://remolacha.net");
                else
                    customWebView.loadUrl("http://google.com");
            }


        } else {
            // Native mode: the WebView and its progress bar are hidden, and so are the share and
            // colour buttons until results exist.
            customWebView.setVisibility(View.GONE);
            pbar.setVisibility(View.GONE);
            btnCompartir.setVisibility(View.GONE);
            btnAzules.setVisibility(View.GONE);
            btnRojos.setVisibility(View.GONE);
        }


        btnCompartir.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");

                // The ';' separators become spaces; for example "1;2;3" is shared as "1 2 3".
                String mmsg = "Los Numeros de la Piramide de Premios\n "+ arrNums.replace(";", " ")+" \n";
                mmsg = mmsg+ "\n";
                mmsg = mmsg+ "Numeros descargados de la Aplicacion Piramide de Premios";

                sendIntent.putExtra(Intent.EXTRA_TEXT, mmsg);
                startActivity(Intent.createChooser(sendIntent, getString(R.string.compartir)));

            }
        });


        // A view keeps one click listener, so this replaces the earlier setOnClickListener(this)
        // on the date button, and onClick never sees this button.
        btnFechaIni.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR);
                int mMonth = c.get(Calendar.MONTH);
                int mDay = c.get(Calendar.DAY_OF_MONTH);
                datePickerDialog = new DatePickerDialog(MainActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // monthOfYear is zero-based, so January (0) is shown as 1, giving the
                        // day/month/year text.
                        btnFechaIni.setText(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year);
                        setLimpiar();
                    }

                    // Clears any earlier results for the new date: removes the result views,
                    // resets the count text and makes the colour buttons INVISIBLE, which still
                    // keeps their layout space.
                    private void setLimpiar() {
                        lyDatCont.removeAllViews();
                        edtCant.setText("0 #");
                        btnAzules.setVisibility(View.INVISIBLE);
                        btnRojos.setVisibility(View.INVISIBLE);
                    }
                }, mYear, mMonth, mDay);
                // The dialog itself is passed as the click handler, so pressing "Aceptar" still
                // delivers the chosen date to onDateSet.
                datePickerDialog.setButton(DatePickerDialog.BUTTON_POSITIVE, "Aceptar", datePickerDialog);
                datePickerDialog.setButton(DatePickerDialog.BUTTON_NEGATIVE, "Cancelar", datePickerDialog);
                datePickerDialog.setTitle("Seleccione la fecha");
                datePickerDialog.show();
            }
        });

        customWebView.setOnScrollChangedCallback(new NestedWebView.OnScrollChangedCallback() {

            @Override
            public void onScrollChange(WebView who, int l, int t, int oldL, int oldT) {

            }
        });
        // Keeps the soft keyboard closed when the screen first opens.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);


        lymain = findViewById(R.id.lymain);
        lymain.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Worked example: if the tallest height seen so far is 1800 and a layout pass
                // reports 1100, the keyboard is treated as open and the bottom controls are
                // hidden; when the height returns to 1800 they are restored.
                currentRootViewHeight = lymain.getHeight();
                if (currentRootViewHeight > maxRootViewHeight) {
                    maxRootViewHeight = currentRootViewHeight;
                }


                if (currentRootViewHeight >= maxRootViewHeight)
                    // The virtual keyboard is hidden
                    hideCustomKeyboard();
                else
                    // The virtual keyboard is shown
                    showCustomKeyboard();
            }
        });
    }

    /**
     * Hides the bottom button bar and the bottom banner of whichever ad network is in use, so the
     * keyboard does not push them up over the content.
     */
    public void showCustomKeyboard() {

        lybtnControl.setVisibility(View.GONE);
        if (IsgooAds == 1)
        adView.setVisibility(View.GONE);
        else
            lyfaceAdDown.setVisibility(View.GONE);

    }
    /**
     * Reverses showCustomKeyboard for the same network choice.
     */
    public void hideCustomKeyboard() {
        lybtnControl.setVisibility(View.VISIBLE);
        if (IsgooAds == 1)
        adView.setVisibility(View.VISIBLE);
        else
            lyfaceAdDown.setVisibility(View.VISIBLE);
    }

    private void loadInterstitial() {
        AdRequest interstitialRequest = new AdRequest.Builder().setRequestAgent("android_studio:ad_template").build();
        AInterstitialAd.loadAd(interstitialRequest);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The settings menu item is consumed without doing anything.
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void closeKeyboard()
    {
        // Only a focused view carries a window token to hide the keyboard from; with no focus the
        // method does nothing.
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key is swallowed and never closes the activity, so leaving goes
        // through btnVolver instead.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onClick(View v) {

            if (v == btnMenu)
            {
                drawer.openDrawer(Gravity.START);
                return;
            }


            if (v == btnVolver)
            {
                // opc is reset to 0. The interstitial of the active network is shown only if it
                // has finished loading; otherwise continueAct runs at once. After the ad closes,
                // the listeners call OnAdsClose.
                opc = 0;
                if (IsgooAds == 1) {
                    if ((AInterstitialAd != null) && AInterstitialAd.isLoaded()) {
                        AInterstitialAd.show();
                    }else {
                        continueAct();
                    }
                }else
                {
                    if (FinterstitialAd != null && FinterstitialAd.isAdLoaded()) {
                        FinterstitialAd.show();
                    } else {
                        continueAct();
                    }
                }

                return;
            }


            // The colour buttons only choose which list the share button sends. They then fall
            // through to the Consultar check, which does not match, so nothing else runs.
            if (v == btnAzules)
            {
                opcgo = 1;
                arrNums = arrNumsA;
            }
            if (v == btnRojos)
            {
                opcgo = 2;
                arrNums = arrNumsR;
            }

            if (v == btnConsultar) {
                // Entry rules: an empty entry, a lone "0", or any entry longer than two characters
                // is rejected with a message. "00" stands for 100, and anything else is parsed by
                // modfecha, so "7" gives 7 and "50" gives 50, while "123" is rejected.
                if (edtNumero.getText().toString().equals("")) {
                    datosEqp.showMsg("Debe digitar el numero que desea consultar.\n ");
                    return;
                }

                if (edtNumero.getText().toString().equals("0")||edtNumero.getText().toString().length() > 2) {
                    datosEqp.showMsg("El 0 no es un numero válido\n Ej: 5,50,00 \n En caso del numero 100 digita 00");
                    return;
                }

                if (edtNumero.getText().toString().equals("00")) {
                    num = 100;
                }else
                num = modfecha.getTextIntVal(edtNumero.getText().toString());


                // The button stays disabled until onPostExecute turns it back on, so a second
                // query cannot start while one is running.
                btnConsultar.setEnabled(false);
                new askBuscaNums().execute();
                return;
            }


    }


    /**
     * Runs the number lookup: onPreExecute shows a modal progress dialog, doInBackground fetches
     * the reply into responseText off the UI thread, and onPostExecute dismisses the dialog and
     * renders the reply or offers a retry.
     */
    public class askBuscaNums extends AsyncTask<Void, Void, Void> {

        ServerResponses clsResp;
        String responseText ="";

        ProgressDialog dialog = null;

        final DlgHandler handler = new DlgHandler();
        @Override
        protected void onPreExecute() {
            dialog = ProgressDialog.show(MainActivity.this, getString(R.string.app_name), getString(R.string.cargando), false);
            handler.setDialog(dialog);
        }

        @Override
        protected void onPostExecute(Void result) {
            if (dialog != null) {
                dialog.dismiss();
            }

            tvsms.setVisibility(View.GONE);
            // An empty reply is treated as no answer. The dialog offers a retry: "SI" starts a
            // fresh task, and "NO" just closes it.
            if (!responseText.equals("")) {
                clsResp = new ServerResponses(responseText,MainActivity.this);
                // Only an "OK" reply produces results. Any other reply shows the server's message
                // and text in an info dialog.
                if (clsResp.getResp().equals("OK"))
                {

                    btnAzules.setVisibility(View.GONE);
                    btnRojos.setVisibility(View.GONE);
                    btnCompartir.setVisibility(View.GONE);

                    String dt = clsResp.getIdRec();
                    // The record must hold at least three ';'-separated fields. For a reply
                    // "a;b;c", a goes to tv0, b to tv1 and c to tv2 in a single row.
                    String[] datosArray = dt.split(";");
                    ArrayList<Map<String, String>> mylist= new ArrayList<Map<String, String>>();
                    Map<String, String> item_numero = new HashMap<String, String>();
                    item_numero.put("desc", datosArray[0]);
                    item_numero.put("prim", datosArray[1]);
                    item_numero.put("seg", datosArray[2]);

                    mylist.add(item_numero);

                    SimpleAdapter adapter = new SimpleAdapter(MainActivity.this,
                            mylist
                            , R.layout.lyjaladera,
                            new String[]{"desc","prim","seg"}, new int[]{
                            R.id.tv0,R.id.tv1,R.id.tv2});
                    lvPagos.setAdapter(adapter);
                    lvPagos.startAnimation(animation);
                    closeKeyboard();

                } else datosEqp.showMsg(clsResp.getSmsResp(),clsResp.getMsg(),android.R.drawable.ic_dialog_info);
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                builder.setTitle("Info").setCancelable(false).setIcon(android.R.drawable.ic_dialog_info)
                        .setMessage(getString(R.string.noresp))
                        .setPositiveButton("SI", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                new askBuscaNums().execute();
                            }
                        }).setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
                builder.show();
            }

            // Runs for every outcome, including the retry path, so the button is usable again once
            // the dialog appears.
            btnConsultar.setEnabled(true);

        }

        @Override
        protected Void doInBackground(Void... arg0) {
            // The query carries the number (p), the app version from intversion (v) and the id
            // from datosEqp (i). The URL goes through modfecha.getStrUrl before Transporte sends
            // it.
            String urlAsk = datosEqp.getUrlA()+"getnumjal.php"+"?p="+num+"&v="+getString(R.string.intversion)+
                    "&i="+datosEqp.getIdEqp();

            Transporte mhttpTransporte = new Transporte();
            responseText = mhttpTransporte.enviar(modfecha.getStrUrl(urlAsk));

            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }
    }


    private void ClosedbConn()
    {

    }


    /**
     * Builds the Google interstitial for the configured unit id. Its listener keeps adLoaded in
     * step with load success or failure and calls OnAdsClose when the user closes the ad.
     */
    private com.google.android.gms.ads.InterstitialAd newInterstitialAd() {
        final com.google.android.gms.ads.InterstitialAd interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adLoaded = true;
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                adLoaded = false;
            }

            @Override
            public void onAdClosed() {
                OnAdsClose();
            }
        });

        return interstitialAd;
    }


    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Keep every link inside this WebView
            view.loadUrl(url);
            return true;
        }



        private void loadInterstitial() {
            AdRequest adRequest = new AdRequest.Builder().setRequestAgent("android_studio:ad_template").build();
            AInterstitialAd.loadAd(adRequest);
        }

        @Override
        public void onPageFinished(WebView view, String url)
        {
            // Hide progress indicator
            pbar.setVisibility(View.GONE);
            // Setting the progress to 100 after hiding leaves the bar in a finished state until
            // the next onPageStarted resets it.
            pbar.setProgress(100);
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Every navigation in the WebView shows the bar again at 0, so it is visible from each
            // page start until that page finishes.
            pbar.setVisibility(View.VISIBLE);
            pbar.setProgress(0);
            super.onPageStarted(view, url, favicon);
        }


    }

}
