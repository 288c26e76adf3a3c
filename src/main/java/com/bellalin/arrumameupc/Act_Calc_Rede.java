/*
 * Shows a class C subnet calculator with a banner ad below it. A button click reads a count from
 * one text field and, depending on which radio button is checked, treats it as a number of subnets
 * wanted or a number of addresses per subnet. Both paths pick one of seven block sizes from 256
 * down to 4, then rebuild the result list. The list shows the subnet count, block size and mask,
 * and for each subnet its network address, usable range and broadcast address in the last octet.
 * The banner is loaded once from onCreate through CarregarAds, which tries up to three ad units in
 * turn and attaches the first one that loads.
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
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class Act_Calc_Rede extends AppCompatActivity {
    /**
     * Container the banner is added to once an ad finishes loading.
     */
    private LinearLayout linCon;
    /**
     * Stays true until a banner has been added to linCon; each onAdLoaded callback checks and
     * clears it, so a banner is added at most once.
     */
    private boolean AddAdsToLinear = true;
    /**
     * The banner view currently loading. CarregarAds replaces it with a new AdView after each
     * failed load, so onAdLoaded adds whichever view the field holds at that moment.
     */
    private AdView ads;
    /**
     * This activity, kept as the Context for the replacement AdViews built inside the listeners,
     * where this refers to the listener instead.
     */
    private Activity act;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act__calc__rede);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_msg);
        setSupportActionBar(toolbar);
        linCon = (LinearLayout) findViewById(R.id.id_lin_ad_container2);
        act = this;
        // Created before CarregarAds, which attaches its listener and, unless ads are turned off,
        // starts the first load.
        ads = new AdView(this);
        this.CarregarAds();

        // Shows the up arrow on the toolbar installed as action bar above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Button bt_calcular = (Button) findViewById(R.id.id_btn_calcular);
        final RadioButton rd_class = (RadioButton) findViewById(R.id.id_rad_c);
        final RadioButton rd_rede = (RadioButton) findViewById(R.id.id_rad_rede);
        final RadioButton rd_hosts = (RadioButton) findViewById(R.id.id_rad_hosts);
        final TextView tv_quantidade = (TextView) findViewById(R.id.id_edittext_quantidade);
        // Result area; every calculation, including a rejected one, empties it first, so results
        // never pile up across clicks.
        final LinearLayout lin_result = (LinearLayout) findViewById(R.id.id_linear_result);

        bt_calcular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSoftKeyboard(Act_Calc_Rede.this);
                int[] mascara = new int[]{0,0,0,0,0,0,0,0};
                // Defaults for the displayed text; each range branch below overwrites msc,
                // qtd_subs and qtd_host, while the fallback else keeps the /24 mask text.
                String msc = "255.255.255.0";
                int qtd_subs = 2;
                int qtd_host = 8;
                int[] mascarasub = new int[]{0,0,0,0,0,0,0,0};
                // Only the class C option produces output; with it unchecked, a click just hides
                // the keyboard.
                if(rd_class.isChecked()) {
                    // Last-octet offset of the current subnet; it starts at 0 on every click and
                    // moves forward one block per listed subnet.
                    int somatorio = 0;
                    if(rd_rede.isChecked()){
                        int qtd_rede = 0;
                        // Non-numeric text or a value beyond int range also leaves qtd_rede at 0,
                        // so it clears the result like an empty field.
                        try { qtd_rede = Integer.parseInt(tv_quantidade.getText().toString()); } catch (NumberFormatException e) {}
                        // Counts above 64 or exactly 0 clear the previous result and stop, and an
                        // empty field counts as 0. 64 blocks of 4 addresses is the finest split
                        // offered.
                        if(qtd_rede > 64 || qtd_rede == 0){
                                lin_result.removeAllViews();
                            return;
                        }else{
                            // Rounds the requested subnet count up to the next power of two and
                            // sizes each block as 256 divided by it; for example 5 falls in 5..8,
                            // giving 8 subnets of 32 addresses and mask .224.
                            if(qtd_rede == 1){
                                mascara[0] = 0;
                                qtd_host = 256;
                                msc = "255.255.255.0";
                                qtd_subs = 1;
                            }else if(qtd_rede == 2){
                                mascara[0] = 1;
                                qtd_host = 128;
                                msc = "255.255.255.128";
                                qtd_subs = 2;

                            }else if(qtd_rede > 2 && qtd_rede <= 4){
                                mascara[0] = 1;
                                mascara[1] = 1;
                                qtd_host = 64;
                                msc = "255.255.255.192";
                                qtd_subs = 4;

                            }else if(qtd_rede > 4 && qtd_rede <= 8){
                                mascara[0] = 1;
                                mascara[1] = 1;
                                mascara[2] = 1;
                                qtd_host = 32;
                                msc = "255.255.255.224";
                                qtd_subs = 8;

                            }else if(qtd_rede > 8 && qtd_rede <= 16){
                                mascara[0] = 1;
                                mascara[1] = 1;
                                mascara[2] = 1;
                                mascara[3] = 1;
                                qtd_host = 16;
                                msc = "255.255.255.240";
                                qtd_subs = 16;

                            }else if(qtd_rede > 16 && qtd_rede <= 32){
                                mascara[0] = 1;
                                mascara[1] = 1;
                                mascara[2] = 1;
                                mascara[3] = 1;
                                mascara[4] = 1;
                                qtd_host = 8;
                                msc = "255.255.255.248";
                                qtd_subs = 32;

                            }else if(qtd_rede > 32 && qtd_rede <= 64){
                                mascara[0] = 1;
                                mascara[1] = 1;
                                mascara[2] = 1;
                                mascara[3] = 1;
                                mascara[4] = 1;
                                mascara[5] = 1;
                                qtd_host = 4;
                                msc = "255.255.255.252";
                                qtd_subs = 64;

                            }else{
                                // A negative count matches none of the ranges above and lands
                                // here: one subnet with a block size of 0 and the default mask
                                // text.
                                qtd_host = 0;
                                qtd_subs = 1;
                            }

                            lin_result.removeAllViews();

                            TextView txt1 = new TextView(Act_Calc_Rede.this);
                            TextView txt2 = new TextView(Act_Calc_Rede.this);
                            TextView txt3 = new TextView(Act_Calc_Rede.this);
                            TextView txt6 = new TextView(Act_Calc_Rede.this);

                            // Only the three summary lines get the larger text size; the spacer
                            // and the per-subnet rows keep the default size.
                            txt1.setTextSize(18);
                            txt2.setTextSize(18);
                            txt3.setTextSize(18);



                            // Html.fromHtml renders the b tags, so only the number appears bold.
                            // The hosts line shows the full block size, with the network and
                            // broadcast addresses included.
                            txt1.setText(Html.fromHtml("Quantidade de Sub-redes: <b>"+qtd_subs+"</b>"));
                            txt2.setText(Html.fromHtml("Quantidade de Hosts: <b>"+qtd_host+"</b>"));
                            txt3.setText(Html.fromHtml("Mascara de Rede: <b>"+msc+"</b>"));
                            txt6.setText(" ");

                            lin_result.addView(txt1);
                            lin_result.addView(txt2);
                            lin_result.addView(txt3);
                            lin_result.addView(txt6);

                            // Adds four views per subnet, so 64 subnets add 256 rows. With blocks
                            // of 32, the first pass shows network .0, usable .1 to .30 (0+32-2)
                            // and broadcast .31 (0+32-1); the second pass starts at .32.
                            for(int i = 0; i < qtd_subs; i++){
                                TextView txt4 = new TextView(Act_Calc_Rede.this);
                                TextView txt5 = new TextView(Act_Calc_Rede.this);
                                TextView txt7 = new TextView(Act_Calc_Rede.this);
                                TextView txt8 = new TextView(Act_Calc_Rede.this);


                                // The third octet is printed literally as X; only the last octet
                                // is computed.
                                txt4.setText(Html.fromHtml("IP da Rede: 192.168.X.<b>"+somatorio+"</b>"));
                                txt5.setText(Html.fromHtml("IPs utilizaveis: 192.168.X.<b>"+(somatorio+1)+"</b> Até 192.168.X.<b>"+((somatorio+qtd_host)-2)+"</b>"));
                                txt7.setText(Html.fromHtml("IP de Broadcast: 192.168.X.<b>"+(somatorio+(qtd_host-1))+"</b>"));
                                txt8.setText(" ");


                                lin_result.addView(txt4);
                                lin_result.addView(txt5);
                                lin_result.addView(txt7);
                                lin_result.addView(txt8);

                                // Moves to the next block; after the last pass somatorio equals
                                // qtd_subs times qtd_host, which is 256 for every matched range.
                                somatorio += qtd_host;
                            }
                        }
                    }else if(rd_hosts.isChecked()){
                        int qtd_host_c = 0;
                        // As with the subnet count, text that does not parse becomes 0 and clears
                        // the result.
                        try { qtd_host_c = Integer.parseInt(tv_quantidade.getText().toString()); } catch (NumberFormatException e) {}
                        // Counts above 256 or exactly 0 clear the previous result and stop, since
                        // 256 addresses is the whole /24. An empty field counts as 0.
                        if(qtd_host_c > 256 || qtd_host_c == 0){
                                lin_result.removeAllViews();
                            return;
                        }else{
                            // Picks the smallest block from 4 to 256 that is at least the
                            // requested count, comparing the count with the whole block including
                            // the network and broadcast addresses. For example 50 falls in 33..64,
                            // giving 4 subnets of 64 addresses and mask .192.
                            if(qtd_host_c > 128 && qtd_host_c <= 256){
                                mascara[0] = 0;
                                qtd_host = 256;
                                msc = "255.255.255.0";
                                qtd_subs = 1;

                            }else if(qtd_host_c > 64 && qtd_host_c <= 128){
                                mascara[0] = 1;
                                qtd_host = 128;
                                msc = "255.255.255.128";
                                qtd_subs = 2;

                            }else if(qtd_host_c > 32 && qtd_host_c <= 64){
                                mascara[0] = 1;
                                mascara[1] = 1;
                                qtd_host = 64;
                                msc = "255.255.255.192";
                                qtd_subs = 4;

                            }else if(qtd_host_c > 16 && qtd_host_c <= 32){
                                mascara[0] = 1;
                                mascara[1] = 1;
                                mascara[2] = 1;
                                qtd_host = 32;
                                msc = "255.255.255.224";
                                qtd_subs = 8;

                            }else if(qtd_host_c > 8 && qtd_host_c <= 16){
                                mascara[0] = 1;
                                mascara[1] = 1;
                                mascara[2] = 1;
                                mascara[3] = 1;
                                qtd_host = 16;
                                msc = "255.255.255.240";
                                qtd_subs = 16;

                            }else if(qtd_host_c > 4 && qtd_host_c <= 8){
                                mascara[0] = 1;
                                mascara[1] = 1;
                                mascara[2] = 1;
                                mascara[3] = 1;
                                mascara[4] = 1;
                                qtd_host = 8;
                                msc = "255.255.255.248";
                                qtd_subs = 32;

                            }else if(qtd_host_c <= 4){
                                // Every value left after the checks above, negative ones included,
                                // passes the <=4 test, so these counts get 64 subnets of 4
                                // addresses.
                                mascara[0] = 1;
                                mascara[1] = 1;
                                mascara[2] = 1;
                                mascara[3] = 1;
                                mascara[4] = 1;
                                mascara[5] = 1;
                                qtd_host = 4;
                                msc = "255.255.255.252";
                                qtd_subs = 64;

                            }else{
                                qtd_host = 0;
                                qtd_subs = 1;
                            }


                            // From here the output is built the same way as in the subnet-count
                            // branch.
                            lin_result.removeAllViews();

                            TextView txt1 = new TextView(Act_Calc_Rede.this);
                            TextView txt2 = new TextView(Act_Calc_Rede.this);
                            TextView txt3 = new TextView(Act_Calc_Rede.this);
                            TextView txt6 = new TextView(Act_Calc_Rede.this);

                            txt1.setTextSize(18);
                            txt2.setTextSize(18);
                            txt3.setTextSize(18);


                            txt1.setText(Html.fromHtml("Quantidade de Sub-redes: <b>"+qtd_subs+"</b>"));
                            txt2.setText(Html.fromHtml("Quantidade de Hosts: <b>"+qtd_host+"</b>"));
                            txt3.setText(Html.fromHtml("Mascara de Rede: <b>"+msc+"</b>"));
                            txt6.setText(" ");

                            lin_result.addView(txt1);
                            lin_result.addView(txt2);
                            lin_result.addView(txt3);
                            lin_result.addView(txt6);

                            // Lists every subnet of the chosen size across the /24, not only the
                            // number requested.
                            for(int i = 0; i < qtd_subs; i++){
                                TextView txt4 = new TextView(Act_Calc_Rede.this);
                                TextView txt5 = new TextView(Act_Calc_Rede.this);
                                TextView txt7 = new TextView(Act_Calc_Rede.this);
                                TextView txt8 = new TextView(Act_Calc_Rede.this);


                                txt4.setText(Html.fromHtml("IP da Rede: 192.168.X.<b>"+somatorio+"</b>"));
                                txt5.setText(Html.fromHtml("IPs utilizaveis: 192.168.X.<b>"+(somatorio+1)+"</b> Até 192.168.X.<b>"+((somatorio+qtd_host)-2)+"</b>"));
                                txt7.setText(Html.fromHtml("IP de Broadcast: 192.168.X.<b>"+(somatorio+(qtd_host-1))+"</b>"));
                                txt8.setText(" ");


                                lin_result.addView(txt4);
                                lin_result.addView(txt5);
                                lin_result.addView(txt7);
                                lin_result.addView(txt8);

                                somatorio += qtd_host;
                            }
                        }
                    }
                }
            }
        });

    }

    /**
     * Sets a listener on the first banner, then requests it unless MainActivity.noads is set. If
     * that load fails, the listener replaces ads with a new AdView for a second unit; if that one
     * fails too, it tries a third, and a failure of the third is ignored. The first view that
     * loads is added to linCon once. With noads set, no request is made and no banner is ever
     * added.
     */
    private void CarregarAds() {
        ads.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The flag ensures only one banner is ever added to the container.
                if (AddAdsToLinear) {
                    linCon.addView(ads);
                    AddAdsToLinear = false;
                }
            }

            @Override
            public void onAdFailedToLoad(int i) {
                ads = new AdView(act);
                AdRequest adsReq2 = new AdRequest.Builder().build();
                ads.setAdSize(AdSize.BANNER);
                ads.setAdUnitId("ca-app-pub-0000000000000000/0000000002");
                ads.loadAd(adsReq2);

                ads.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        if (AddAdsToLinear) {
                            linCon.addView(ads);
                            AddAdsToLinear = false;
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
                        ads = new AdView(act);
                        AdRequest adsReq2 = new AdRequest.Builder().build();
                        ads.setAdSize(AdSize.BANNER);
                        ads.setAdUnitId("ca-app-pub-0000000000000000/0000000003");
                        ads.loadAd(adsReq2);

                        ads.setAdListener(new AdListener() {
                            @Override
                            public void onAdLoaded() {
                                if (AddAdsToLinear) {
                                    linCon.addView(ads);
                                    AddAdsToLinear = false;
                                }
                            }

                            @Override
                            public void onAdFailedToLoad(int i) {

                            }
                        });
                    }
                });
            }
        });
        // The listener was attached above, before this load starts, so the first outcome, success
        // or failure, reaches it.
        if(!MainActivity.noads) {
            AdRequest adsReq = new AdRequest.Builder().build();
            ads.setAdSize(AdSize.BANNER);
            ads.setAdUnitId("ca-app-pub-0000000000000000/0000000001");
            ads.loadAd(adsReq);
        }
    }

    /**
     * Hides the soft keyboard through the window token of the activity's currently focused view.
     * With no focused view there is no keyboard to hide.
     */
    public void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(
                        Activity.INPUT_METHOD_SERVICE);
        if (activity.getCurrentFocus() != null)
            inputMethodManager.hideSoftInputFromWindow(
                    activity.getCurrentFocus().getWindowToken(), 0);
    }
}
