/*
 * Converts a decimal number to binary as the user types it and keeps a history of saved
 * conversions in this activity's preferences. The history is stored as one comma-joined string
 * under the key historico. onCreate and the save button both split that string and rebuild the
 * list of rows from it, while the clear button empties both the stored string and the list. A
 * banner ad is loaded through CarregarAds and destroyed in onDestroy.
 */
package com.bellalin.arrumameupc;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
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

public class Act_Calculadora_Binaria extends AppCompatActivity {
    private LinearLayout linCon;
    private boolean AddAdsToLinear = true;
    private AdView ads;
    private Activity act;
    /**
     * Attached to the input field in onCreate, so the views it looks up on each change already
     * exist by the time it runs.
     */
    TextWatcher textW = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            EditText etDec = (EditText)findViewById(R.id.id_input_numeric);
            TextView txtBin = (TextView)findViewById(R.id.id_txt_binario);
            // parseInt then toBinaryString: 10 becomes 1010, and a negative number prints as its
            // 32-bit two's complement, so -1 becomes thirty-two 1s. Empty, non-numeric or
            // out-of-range text blanks the binary field.
            try {
                txtBin.setText(Integer.toBinaryString(Integer.parseInt(etDec.getText().toString())));
            }catch (Exception e){
                txtBin.setText("");
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act__calculadora__binaria);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_msg);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // getPreferences opens a preference file private to this activity, so the history is not
        // shared with other screens.
        final SharedPreferences sharedPref = getPreferences(MODE_PRIVATE);
        String hist = sharedPref.getString("historico", "");
        // Splitting an empty history yields one empty string, so a fresh or cleared history still
        // shows one blank row.
        final String[]tda = hist.split(",");

        LinearLayout ll = (LinearLayout)findViewById(R.id.id_historico);
        ll.removeAllViews();

        for(String s : tda){
            TextView item = new TextView(this);
            item.setText(s);
            item.setTextSize(18);
            ll.addView(item);
        }

        linCon = (LinearLayout) findViewById(R.id.id_lin_ad_container3);
        act = this;
        ads = new AdView(this);
        this.CarregarAds();

        EditText etDec = (EditText)findViewById(R.id.id_input_numeric);

        etDec.addTextChangedListener(this.textW);

        Button btAdd = (Button)findViewById(R.id.id_btn_salvar);
        btAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final EditText etDec = (EditText)findViewById(R.id.id_input_numeric);
                final TextView txtBin = (TextView)findViewById(R.id.id_txt_binario);

                // Nothing is saved for an empty field, but any other text is saved, so input that
                // did not convert is stored with an empty binary side.
                if(etDec.getText().toString().equals("")){
                    return;
                }

                hideSoftKeyboard(Act_Calculadora_Binaria.this);

                String hist = sharedPref.getString("historico", "");
                // A comma is added only between entries, since entries are later split on commas
                // to rebuild the list.
                if(hist.length() > 0){
                    hist += ","+etDec.getText().toString()+" = "+txtBin.getText();
                }else if(hist.length() == 0){
                    hist += etDec.getText().toString()+" = "+txtBin.getText();
                }

                SharedPreferences.Editor edit = sharedPref.edit();

                edit.putString("historico", hist);
                // commit writes the preference synchronously before returning.
                edit.commit();

                String[]tda = hist.split(",");

                LinearLayout ll = (LinearLayout)findViewById(R.id.id_historico);
                ll.removeAllViews();

                for(String s : tda){
                    TextView item = new TextView(Act_Calculadora_Binaria.this);
                    item.setText(s);
                    item.setTextSize(18);
                    ll.addView(item);
                }

                // Clearing the field fires textW, which finds the empty text unparsable and blanks
                // the binary result as well.
                etDec.setText("");
            }
        });

        Button btLimp = (Button)findViewById(R.id.id_btn_clear);
        btLimp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences.Editor edit = sharedPref.edit();

                // Stores an empty string rather than removing the key; on the next onCreate that
                // still renders as one blank row.
                edit.putString("historico", "");
                edit.commit();

                LinearLayout ll = (LinearLayout)findViewById(R.id.id_historico);
                ll.removeAllViews();
            }
        });


    }

    /**
     * Destroys the AdView the field holds now, which after failed loads is the latest fallback
     * view rather than the first one.
     */
    @Override
    public void onDestroy() {
        // The banner is released with the screen.
        ads.destroy();
        super.onDestroy();
    }

    /**
     * Hides the soft keyboard using the focused view's window token; does nothing when no view has
     * focus.
     */
    public void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(
                        Activity.INPUT_METHOD_SERVICE);
        if (activity.getCurrentFocus() != null)
            inputMethodManager.hideSoftInputFromWindow(
                    activity.getCurrentFocus().getWindowToken(), 0);
    }

    /**
     * Uses the same chained loading as the subnet screen: up to three ad units are tried in turn
     * on failure, and the first banner that loads is added to linCon once. No request is made at
     * all when MainActivity.noads is set.
     */
    private void CarregarAds() {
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
        if(!MainActivity.noads) {
            AdRequest adsReq = new AdRequest.Builder().build();
            ads.setAdSize(AdSize.BANNER);
            ads.setAdUnitId("ca-app-pub-0000000000000000/0000000001");
            ads.loadAd(adsReq);
        }
    }
}
