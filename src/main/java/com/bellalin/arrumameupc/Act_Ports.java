/*
 * Shows a port lookup screen with a toolbar whose home button navigates up, plus a banner ad. Each
 * press of the search button clears the result layout and scans every generated string resource
 * whose field name contains "portsearch". It keeps those whose text contains the typed port,
 * ignoring case, and parses each one as porta%protocolo[#protocolo2]*descricao. Each parsed entry
 * becomes a stack of TextViews. Separately, CarregarAds tries up to three ad units in turn, and
 * AddAdsToLinear lets only the first banner that loads be attached.
 */
package com.bellalin.arrumameupc;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.lang.reflect.Field;

public class Act_Ports extends AppCompatActivity {

    /**
     * Cleared once a banner is added to linCon, so at most one banner is attached even though
     * several load callbacks exist in the fallback chain.
     */
    private boolean AddAdsToLinear = true;
    private LinearLayout linCon;
    /**
     * Needed to build fallback AdViews inside the anonymous listeners, where "this" refers to the
     * listener rather than the activity.
     */
    private Activity act;
    /**
     * Replaced by a new AdView on each load failure; every onAdLoaded callback adds whatever this
     * field holds when it runs.
     */
    private AdView ads;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act__ports);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_msg);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        linCon = (LinearLayout) findViewById(R.id.id_lin_ad_container15);
        act = this;
        ads = new AdView(this);
        // The banner loads asynchronously and is attached later from a listener callback, so the
        // search setup below does not wait for it.
        CarregarAds();


        final Button pesquisar = (Button) findViewById(R.id.id_searchnow);



        final LinearLayout lay = (LinearLayout) findViewById((R.id.id_layresult));

        // Reflection over all string resources runs once at creation; each search then filters
        // this same array by field name.
        Field [] todas = R.string.class.getFields();


        pesquisar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSoftKeyboard(Act_Ports.this);

                // Removes the previous search's rows so repeated searches do not accumulate
                // results.
                lay.removeAllViews();

                for(Field f: todas){
                    if(f.getName().contains("portsearch")){
                        try{
                            // The field is static, so getInt ignores the object argument and
                            // returns the resource id.
                            int resourceId=f.getInt(R.string.class);

                            String frase = getResources().getString(resourceId);

                            // Read again for every matching field. An empty input is contained in
                            // every string, so searching with an empty box lists all entries.
                            String porta =((EditText) findViewById(R.id.id_edit_port)).getEditableText().toString();

                            // Matches anywhere in the whole entry, not only the port. Typing "tcp"
                            // therefore returns every entry whose protocol or description contains
                            // it.
                            if(frase.toLowerCase().contains(porta.toLowerCase())){
                                // Formato: porta%protocolo[#protocolo2]*descricao
                                String sPorta, sProt1,sProt2,sDesc,DadosMat[] ;

                                // For "21%TCP#UDP*FTP" this gives ["21", "TCP#UDP*FTP"]. A string
                                // without "%" gives a single element, DadosMat[1] throws, and the
                                // catch below skips that entry.
                                DadosMat = frase.split("%");

                                sPorta = DadosMat[0];

                                sProt1 = "";
                                sProt2 = "";
                                sDesc = "";

                                String Resto[] = DadosMat[1].split("#");

                                // Two protocols: "TCP#UDP*FTP" splits into ["TCP", "UDP*FTP"], and
                                // the second part is split on "*" into protocol "UDP" and
                                // description "FTP".
                                if(Resto.length>1){
                                    sProt1 = Resto[0];
                                    String protDesc2[] = Resto[1].split("\\*");
                                    sProt2 = protDesc2[0];
                                    sDesc = protDesc2[1];

                                }else{
                                    // One protocol: "TCP*FTP" yields protocol "TCP" and
                                    // description "FTP". A missing "*" makes the index 1 read
                                    // throw, so the entry is skipped.
                                    if(Resto.length==1){
                                        String protDesc[] = Resto[0].split("\\*");
                                        sProt1 = protDesc[0];
                                        sDesc = protDesc[1];
                                    }
                                }

                                // An empty second protocol selects the four-row layout. In both
                                // layouts the last row is a blank spacer separating entries.
                                if(sProt2.equals("")){
                                    //Fazer 4 textView
                                    TextView json1 = new TextView(Act_Ports.this);
                                    TextView json2 = new TextView(Act_Ports.this);
                                    TextView json3 = new TextView(Act_Ports.this);
                                    TextView json4 = new TextView(Act_Ports.this);

                                    // Html.fromHtml renders the bold labels; the parsed values are
                                    // concatenated into the markup unchanged.
                                    json1.setText(Html.fromHtml("<b>Porta:</b> " + sPorta));
                                    json2.setText(Html.fromHtml("<b>Protocolo:</b>" + sProt1));
                                    json3.setText(Html.fromHtml("<b>Descricao:</b> " + sDesc));
                                    json4.setText(" ");



                                    lay.addView(json1);
                                    lay.addView(json2);
                                    lay.addView(json3);
                                    lay.addView(json4);

                                }else{
                                    //Fazer 5 textView
                                    TextView json1 = new TextView(Act_Ports.this);
                                    TextView json2 = new TextView(Act_Ports.this);
                                    TextView json3 = new TextView(Act_Ports.this);
                                    TextView json4 = new TextView(Act_Ports.this);
                                    TextView json5 = new TextView(Act_Ports.this);

                                    json1.setText(Html.fromHtml("<b>Porta:</b> " + sPorta));
                                    json2.setText(Html.fromHtml("<b>Protocolo:</b>" + sProt1));
                                    json3.setText(Html.fromHtml("<b>Protocolo:</b>" + sProt2));
                                    json4.setText(Html.fromHtml("<b>Descricao:</b> " + sDesc));
                                    json5.setText(" ");

                                    lay.addView(json1);
                                    lay.addView(json2);
                                    lay.addView(json3);
                                    lay.addView(json4);
                                    lay.addView(json5);
                                }


                            }
                        }catch (Exception e){}
                    }
                }
            }
        });

    }

    /**
     * Closes the keyboard so it does not cover the results; with no view in the activity having
     * focus there is no keyboard to close.
     */
    public void hideSoftKeyboard(Activity activity) {
        InputMethodManager imm =
                (InputMethodManager) activity.getSystemService(
                        Activity.INPUT_METHOD_SERVICE);
        if (activity.getCurrentFocus() != null)
            imm.hideSoftInputFromWindow(
                    activity.getCurrentFocus().getWindowToken(), 0);
    }

    private void CarregarAds(){

        // Fallback chain: if the first ad unit fails, a new AdView is loaded with a second unit,
        // and if that fails a third is tried. A failure of the third ends the chain with no
        // banner.
        ads.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded(){
                if(AddAdsToLinear){
                    linCon.addView(ads);
                    AddAdsToLinear = false;
                }
            }
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Builds a fresh AdView for the second unit and stores it in the field, so the
                // nested onAdLoaded adds this view rather than the failed one.
                ads = new AdView(act);
                AdRequest adRequest = new AdRequest.Builder()
                        .build();
                ads.setAdSize(AdSize.BANNER);
                ads.setAdUnitId("ca-app-pub-0000000000000000/0000000002");
                ads.loadAd(adRequest);

                ads.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        if (AddAdsToLinear) {
                            linCon.addView(ads);
                            AddAdsToLinear = false;
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        ads = new AdView(act);
                        AdRequest adRequest = new AdRequest.Builder()
                                .build();
                        ads.setAdSize(AdSize.BANNER);
                        ads.setAdUnitId("ca-app-pub-0000000000000000/0000000003");
                        ads.loadAd(adRequest);

                        ads.setAdListener(new AdListener() {
                            @Override
                            public void onAdLoaded() {
                                if (AddAdsToLinear) {
                                    linCon.addView(ads);
                                    AddAdsToLinear = false;
                                }
                            }

                            @Override
                            public void onAdFailedToLoad(int errorCode) {

                            }
                        });
                    }
                });
            }
        });

        // When MainActivity.noads is true no request is made, no listener fires, and linCon stays
        // empty.
        if(!MainActivity.noads) {
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            ads.setAdSize(AdSize.BANNER);
            ads.setAdUnitId("ca-app-pub-0000000000000000/0000000001");
            ads.loadAd(adRequest);
        }
    }
}
