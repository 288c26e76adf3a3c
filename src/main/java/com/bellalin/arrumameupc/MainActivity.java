/*
 * Serves as the app's home screen. It wires buttons and a navigation drawer to other screens,
 * logging most choices to Firebase Analytics through one shared Bundle. During onCreate it starts
 * a one-shot read of the "admin" node into uidAdmin. It also asks Play Billing for in-app
 * purchases, which can set the static noads flag, and then calls CarregarAds to load a banner that
 * falls back through two more ad units. Both message actions pass uidAdmin to Act_Msg, and the
 * message button first calls GetAdminImg to refresh a cached copy of the admin's profile image.
 */
package com.bellalin.arrumameupc;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import java.io.File;
import java.util.Date;
import java.util.List;

public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * One Bundle is reused for every analytics event; each handler overwrites ITEM_NAME before
     * logging, so the earlier label does not carry over.
     */
    private Bundle bundle;
    /**
     * Starts as "" from the constructor and is filled asynchronously by the single-value listener
     * on the "admin" node. Until that callback runs, the message actions pass the initial value.
     */
    private String uidAdmin;
    /**
     * Static, so it is shared by every instance and outlives this activity. The billing callback
     * sets it to true when an owned in-app purchase has the SKU "noads", and CarregarAds reads it
     * before requesting a banner. Nothing here sets it back to false.
     */
    public static boolean noads;
    private LinearLayout linCon;
    /**
     * Keeps a reference to the activity so the ad listeners can build new AdViews, since inside an
     * anonymous listener "this" is the listener.
     */
    private Activity act;
    /**
     * Replaced by each fallback step in CarregarAds, so it always points at the most recently
     * created banner.
     */
    private AdView ads;
    /**
     * Set to false once a banner has been added to linCon. Every onAdLoaded in the fallback chain
     * checks it first, so the container gets at most one banner.
     */
    private boolean AddAdsToLinear;
    private BillingClient mBillingClient;

    public MainActivity(){
        this.uidAdmin = "";
        AddAdsToLinear = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // A single-value read returns the node once and then detaches. The listener does not stay
        // attached, so later changes to "admin" are not seen while the screen is open.
        final DatabaseReference mDatabase = FirebaseDatabase.getInstance().getReference("admin");
        mDatabase.addListenerForSingleValueEvent(
                new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        // Each child overwrites uidAdmin, so the last child's String value wins.
                        // For example, children a then b leave b's value. With no children, the
                        // field keeps its initial value.
                        for (DataSnapshot postSnapshot: dataSnapshot.getChildren()) {
                            uidAdmin = postSnapshot.getValue(String.class);
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {

                    }
                });
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        bundle = new Bundle();

        final DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        Button btnmenuprincipal = (Button) findViewById(R.id.id_btn_inicio_menu);
        btnmenuprincipal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer.openDrawer(Gravity.LEFT);
            }
        });

        Button btnmeuperfil = (Button) findViewById(R.id.id_inicio_meu_perfil);
        btnmeuperfil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it;
                it = new Intent(MainActivity.this,Act_Meu_Perfil.class);
                it.putExtra("caller", getIntent().getComponent().getClassName() ); //My Activity is calling

                startActivity(it);

            }
        });

        Button btnrateit = (Button) findViewById(R.id.id_rateit);
        btnrateit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The market: scheme opens the store app directly on this package's page.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY keeps the store screen out of the back stack. NEW_DOCUMENT together
                // with MULTIPLE_TASK opens it as a separate task instead of on top of this
                // activity.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                // On a device with no handler for market: links, startActivity throws
                // ActivityNotFoundException. The catch then opens the same page over http instead.
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
            }
        });

        Button btntopten = (Button) findViewById(R.id.id_btn_top10_main);
        btntopten.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it;
                it = new Intent(MainActivity.this,Act_TopList.class);
                it.putExtra("caller", getIntent().getComponent().getClassName() ); //My Activity is calling

                startActivity(it);

            }
        });

        Button btnquiz = (Button) findViewById(R.id.id_quiz_main);
        btnquiz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it;
                it = new Intent(MainActivity.this,Act_Quiz_Niveis.class);
                it.putExtra("caller", getIntent().getComponent().getClassName() ); //My Activity is calling

                startActivity(it);

            }
        });

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // The purchase listener is required to build the client but does nothing here. Ownership
        // is only checked through queryPurchases once setup finishes.
        mBillingClient = BillingClient.newBuilder(this).setListener(new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(int responseCode, @Nullable List<Purchase> purchases) {

            }
        }).build();

        // The connection is asynchronous, so onBillingSetupFinished runs later on a callback and
        // not before the next statements of onCreate.
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(int billingResponseCode) {
                Purchase.PurchasesResult purchasesResult = mBillingClient.queryPurchases(BillingClient.SkuType.INAPP);
                // 0 is the billing OK response code. Any other code leaves noads unchanged.
                // queryPurchases reads the purchases the Play client already knows about for
                // in-app items.
                if(purchasesResult.getResponseCode() == 0) {
                    List<Purchase> items = purchasesResult.getPurchasesList();
                    for (Purchase purshace : items) {
                        // equals is called on the purchase SKU, and the purchases are matched by
                        // the exact string "noads".
                        if (purshace.getSku().equals("noads")) {
                            noads = true;
                        }
                    }
                }
            }
            @Override
            public void onBillingServiceDisconnected() {
            }
        });

        linCon = (LinearLayout) findViewById(R.id.id_lin_ad_container);
        act = this;
        // This first AdView is the one CarregarAds configures and loads. The failure listeners
        // swap in new instances.
        ads = new AdView(this);

        // CarregarAds runs in the same onCreate pass that starts the billing connection, and it
        // reads noads as it stands at that moment.
        CarregarAds();

        ImageButton enviarMSG = (ImageButton) findViewById(R.id.btn_enviemensagem);
        ImageButton compartilhar = (ImageButton) findViewById(R.id.id_compartilhar_1);
        ImageButton btn_sejavoluntario = (ImageButton) findViewById(R.id.btn_helpme);

        enviarMSG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ITEM_NAME labels the content chosen, and each tap logs one SELECT_CONTENT event.
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Envie Mensagem");
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

                // Starts refreshing the admin's cached profile image before the message screen
                // opens. The download it starts is asynchronous and is not waited on.
                GetAdminImg();

                Intent it;
                it = new Intent(MainActivity.this,Act_Msg.class);
                // The admin id goes as "usrID", and isAdm=true marks the conversation as being
                // with the admin.
                it.putExtra("usrID", uidAdmin);
                it.putExtra("isAdm", true);
                startActivity(it);
            }
        });

        compartilhar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Compartilhe");
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

                // The chooser shows every app that accepts plain text, with the subject and body
                // built here.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "TI Ajuda");
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Baixe o APP TI Ajuda e aprenda sobre Hardware e Software de uma maneira facil :) https://play.google.com/store/apps/details?id=com.bellalin.arrumameupc");

                startActivity(Intent.createChooser(sendIntent, "Compartilhar por..."));
            }
        });

        btn_sejavoluntario.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Ajuda me");
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

                Intent it;
                // v.getContext() is the activity hosting the button, so this works the same as
                // using MainActivity.this.
                it = new Intent(v.getContext(),Act_Donate.class);
                startActivity(it);
            }
        });
    }

    @Override
    public void onDestroy() {
        // The banner is released with the screen.
        ads.destroy();
        // Because ads is replaced on each fallback, only the latest AdView is destroyed here.
        super.onDestroy();
    }

    // Loads the banner; on failure falls back to a second and then a third ad unit
    private void CarregarAds(){
        // The listener is set before the first load request at the end of the method, so the first
        // load result reaches it.
        ads.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The banner is attached to linCon only when it loads, so a failed ad never takes
                // up space in the layout.
                if(AddAdsToLinear) {
                    linCon.addView(ads);
                    AddAdsToLinear = false;
                }
            }
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // On failure the failed view is left unattached, and a new AdView for the first
                // fallback unit is built. The field now refers to the new view, so the onAdLoaded
                // below adds that one.
                ads = new AdView(act);

                AdRequest adRequest = new AdRequest.Builder().build();
                ads.setAdSize(AdSize.BANNER);
                ads.setAdUnitId("YOUR_FALLBACK_AD_UNIT_ID_1");
                // loadAd is called before setAdListener on this new view, so the listener set just
                // after handles the result of this request.
                ads.loadAd(adRequest);

                ads.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        if(AddAdsToLinear) {
                            linCon.addView(ads);
                            AddAdsToLinear = false;
                        }
                    }
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // Second failure: a third AdView with the second fallback unit is built,
                        // and the field is again replaced.
                        ads = new AdView(act);

                        AdRequest adRequest = new AdRequest.Builder().build();
                        ads.setAdSize(AdSize.BANNER);
                        ads.setAdUnitId("YOUR_FALLBACK_AD_UNIT_ID_2");
                        ads.loadAd(adRequest);

                        ads.setAdListener(new AdListener() {
                            @Override
                            public void onAdLoaded() {
                                if(AddAdsToLinear) {
                                    linCon.addView(ads);
                                    AddAdsToLinear = false;
                                }
                            }
                            // After the last fallback fails, no further ad is attempted and the
                            // container stays empty.
                            @Override
                            public void onAdFailedToLoad(int errorCode) {

                            }
                        });

                    }
                });
            }
        });

        // The first request is skipped when noads is already true. In that case no listener fires
        // and no banner is added.
        if(!MainActivity.noads) {
            AdRequest adRequest = new AdRequest.Builder().build();
            ads.setAdSize(AdSize.BANNER);
            ads.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
            ads.loadAd(adRequest);
        }
    }
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);

        // When the drawer is open, Back closes it and the activity stays. Only when it is closed
        // does Back go to the default behaviour.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Only the credits item is handled here. Afterwards the call still falls through to super,
        // and the method returns super's result.
        if(id == R.id.nav_creditos){
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Créditos");
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

            Intent it = new Intent(MainActivity.this,Act_Creditos.class);
            startActivity(it);
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Each branch logs SELECT_CONTENT with its own label and then starts the matching screen. Ids
     * that match no branch fall through to the drawer close below.
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Builds the same share chooser as the share button on the main screen.
        if (id == R.id.nav_share) {
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Compartilhe");
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);

            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "TI Ajuda");
            sendIntent.putExtra(Intent.EXTRA_TEXT, "Baixe o APP TI Ajuda e aprenda sobre Hardware e Software de uma maneira facil :) https://play.google.com/store/apps/details?id=com.bellalin.arrumameupc");

            startActivity(Intent.createChooser(sendIntent, "Compartilhar por..."));
        }
        else if (id == R.id.nav_armazenamento) {
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Aprenda sobre Armazenamento");
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);


            Intent it = new Intent(MainActivity.this,Act_Armazenamento.class);
            startActivity(it);
        }
        else if (id == R.id.nav_perifericos) {
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Aprenda sobre Periféricos");
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

            Intent it = new Intent(MainActivity.this,act_perifericos.class);
            startActivity(it);
        }
        else if (id == R.id.nav_monitores) {
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Aprenda sobre Monitores");
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

            Intent it = new Intent(MainActivity.this,Act_Monitores.class);
            startActivity(it);

        }
        else if (id == R.id.nav_conectores) {
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Aprenda sobre Conectores");
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

            Intent it = new Intent(MainActivity.this,Act_Conectores.class);
            startActivity(it);
        }
        else if (id == R.id.nav_respquest) {
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Respondendo perguntas");
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

            Intent it = new Intent(MainActivity.this,Act_Erros.class);
            startActivity(it);
        }
        else if (id == R.id.nav_fonte) {
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Aprenda sobre Fonte");
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

            Intent it = new Intent(MainActivity.this,Act_Fonte.class);
            startActivity(it);
        }
        else if (id == R.id.nav_processador) {
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Aprenda sobre Processador");
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

            Intent it = new Intent(MainActivity.this,Act_Processador.class);
            startActivity(it);
        }
        else if (id == R.id.nav_memoria) {
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Aprenda sobre Memória");
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

            Intent it = new Intent(MainActivity.this,Act_Memoria.class);
            startActivity(it);
        }
        else if (id == R.id.nav_placa_mae) {
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Aprenda sobre Placa Mãe");
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

            Intent it = new Intent(MainActivity.this,Act_Placa_Mae.class);
            startActivity(it);
        }
        else if (id == R.id.nav_placa_video) {
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Aprenda sobre Placa de Vídeo");
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

            Intent it = new Intent(MainActivity.this,Act_Placa_Video.class);
            startActivity(it);
        }
        else if (id == R.id.nav_comandos) {
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Comandos");
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

            Intent it = new Intent(MainActivity.this,Act_Comandos.class);
            startActivity(it);
        }
        else if (id == R.id.nav_troca_memoria) {
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Trocar Memoria");
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

            Intent it = new Intent(MainActivity.this,Act_Troca_Memoria.class);
            startActivity(it);
        }
        else if (id == R.id.nav_troca_processador) {
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Trocar Processador");
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

            Intent it = new Intent(MainActivity.this,Act_Troca_Processador.class);
            startActivity(it);
        }
        else if (id == R.id.nav_troca_placa_video) {
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Trocar Placa de Vídeo");
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

            Intent it = new Intent(MainActivity.this,Act_Troca_Placa_Video.class);
            startActivity(it);
        }
        else if (id == R.id.nav_resolva) {
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Resolva você mesmo");
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

            Intent it = new Intent(MainActivity.this,Act_Resolva.class);
            startActivity(it);
        }
        else if (id == R.id.nav_enviemensagem) {
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Envie Mensagem");
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

            Intent it = new Intent(MainActivity.this, Act_Msg.class);
            // Passes the admin id the same way as the message button, but without calling
            // GetAdminImg first.
            it.putExtra("usrID", uidAdmin);
            it.putExtra("isAdm", true);
            startActivity(it);
        }
        else if (id == R.id.nav_ajude) {
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Ajuda me");
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

            Intent it = new Intent(MainActivity.this, Act_Donate.class);
            startActivity(it);
        }
        else if (id == R.id.id_prog_edit_imagem) {
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Programas Editar Imagem");
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

            Intent it = new Intent(MainActivity.this, Act_Prog_Editar_Imagem.class);
            startActivity(it);
        }

        else if (id == R.id.id_prog_manutpc) {
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Programas Manutenção PC");
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

            Intent it = new Intent(MainActivity.this, Act_Prog_AntiVirus.class);
            startActivity(it);
        }

        else if (id == R.id.id_util_calc_bin) {
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Calc Binaria");
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

            Intent it = new Intent(MainActivity.this, Act_Calculadora_Binaria.class);
            startActivity(it);
        }
        else if (id == R.id.id_calc_rede) {
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Calc Rede");
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

            Intent it = new Intent(MainActivity.this, Act_Calc_Rede.class);
            startActivity(it);
        }
        else if (id == R.id.id_port_list) {
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Lista de portas");
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

            Intent it = new Intent(MainActivity.this, Act_Ports.class);
            startActivity(it);
        }
        else if (id == R.id.id_quiz) {
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Quiz Info");
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

            Intent it = new Intent(MainActivity.this, Act_Quiz_Niveis.class);
            startActivity(it);
        }
        else if (id == R.id.id_meu_perfil_menu) {
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "MeuPerfil");
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

            Intent it;
            it = new Intent(MainActivity.this,Act_Meu_Perfil.class);
            // The caller extra holds the class name of the component that started this activity,
            // taken from its launch intent.
            it.putExtra("caller", getIntent().getComponent().getClassName() ); //My Activity is calling

            startActivity(it);
        }
        else if (id == R.id.id_credt) {
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Credit");
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

            Intent it = new Intent(MainActivity.this, Act_Creditos.class);
            startActivity(it);
        }
        else if (id == R.id.id_top_list) {
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Top List");
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

            Intent it;
            it = new Intent(MainActivity.this,Act_TopList.class);
            it.putExtra("caller", getIntent().getComponent().getClassName() ); //My Activity is calling

            startActivity(it);
        }

        // The drawer closes after every selection, including ids that match no branch.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        // Returning true tells the NavigationView to show the item as selected.
        return true;
    }

    // Downloads the admin's profile image into the local cache when missing or stale
    private void GetAdminImg(){
        try {
            // The image is stored at users/profile_image/ followed by the admin id and ".jpg" in
            // the default Firebase Storage bucket.
            StorageReference storageRef = FirebaseStorage.getInstance().getReference();
            StorageReference profileImageRef = storageRef.child("users/profile_image/" + uidAdmin +".jpg");

            // getDir gives an app-private directory, and mkdirs creates the img/mensageiro path
            // under it on first use.
            File directory = getDir("tempdir", MODE_PRIVATE);
            File folder = new File(directory.getAbsolutePath()+ "/img/mensageiro");
            if (!folder.exists()) {
                folder.mkdirs();
            }

            // The cached file is named after the admin id, so each admin id gets its own cache
            // entry.
            File myFile = new File(folder.getAbsoluteFile(), uidAdmin + ".jpg");
            if (myFile.exists() && !myFile.isDirectory()) {
                long fileTime = new Date(myFile.lastModified()).getTime();
                // The resource string is parsed as milliseconds and added to the file's
                // last-modified time. For example, with a value of 60000 and a file modified at
                // 1000, the image is fetched again only once the clock passes 61000. A non-numeric
                // value throws, and the catch below ends the method without a download.
                long reloadTime = Long.parseLong(getResources().getString(R.string.timeToReloadCacheImg)) + fileTime;
                if(System.currentTimeMillis() > reloadTime){
                    // getFile writes into myFile asynchronously. This method does not observe
                    // whether that write succeeds.
                    profileImageRef.getFile(myFile);
                    Log.i("FileTime", "File has downloaded " + System.currentTimeMillis() + " : @ : " + String.valueOf(1800000L + fileTime) );
                }
                Log.i("FileTime", "File last modified " + System.currentTimeMillis() + " @ : " + String.valueOf(fileTime ) );
            }
            else {
                // No cached file yet, or the path is a directory, so the image is requested right
                // away.
                profileImageRef.getFile(myFile);
                Log.i("FileTime", "File has downloaded first time " + System.currentTimeMillis());
            }
        }catch(Exception e){
        }
    }

}
