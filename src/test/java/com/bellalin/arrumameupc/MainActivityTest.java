/*
 * Exercises the home screen against the in-memory backend and Robolectric shadows. The tests check
 * the banner and the admin chat link, that each drawer item and home button starts its own screen,
 * and that both share paths send a chooser with the app text. They also check that rating prefers
 * the store app over the web page, and that an owned noads purchase stops banners. Each started
 * intent is taken off the queue with started, so each action is followed by exactly one read. The
 * billing test edits a static purchase list through reflection and clears it in finally.
 */
package com.bellalin.arrumameupc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.widget.LinearLayout;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MainActivityTest extends AppTestBase {

    @Test
    public void homeReadsTheAdminAsksBillingAndShowsABanner() {
        // The admin uid is written before MainActivity opens, because the chat link is expected to
        // carry it as usrID.
        write("admin", Collections.singletonMap("uid", "admin123"));
        MainActivity main = open(MainActivity.class);

        // No purchase is registered here, so the banner is expected.
        assertFalse(MainActivity.noads);
        LinearLayout banner = main.findViewById(R.id.id_lin_ad_container);
        assertTrue(banner.getChildAt(0) instanceof AdView);

        // A one-element array lets the anonymous listener record the latest state for the
        // assertion below.
        final int[] drawerState = {DrawerLayout.STATE_IDLE};
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerStateChanged(int newState) {
                drawerState[0] = newState;
            }
        });
        click(main, R.id.id_btn_inicio_menu);
        // The menu button is expected to set the drawer moving, which shows as SETTLING right
        // after the click.
        assertEquals(DrawerLayout.STATE_SETTLING, drawerState[0]);

        click(main, R.id.btn_enviemensagem);
        Intent chat = started(main);
        assertEquals(Act_Msg.class.getName(), chat.getComponent().getClassName());
        // isAdm=true marks the chat as the one with the admin, next to the uid read from "admin".
        assertEquals("admin123", chat.getStringExtra("usrID"));
        assertTrue(chat.getBooleanExtra("isAdm", false));
    }

    @Test
    public void everyDrawerItemHomeButtonAndCreditsOpenTheirScreen() {
        MainActivity main = open(MainActivity.class);
        // LinkedHashMap keeps insertion order, so drawer items are tried and their intents read in
        // the same sequence.
        Map<Integer, Class<?>> targets = new LinkedHashMap<>();
        targets.put(R.id.nav_armazenamento, Act_Armazenamento.class);
        targets.put(R.id.nav_perifericos, act_perifericos.class);
        targets.put(R.id.nav_monitores, Act_Monitores.class);
        targets.put(R.id.nav_conectores, Act_Conectores.class);
        targets.put(R.id.nav_respquest, Act_Erros.class);
        targets.put(R.id.nav_fonte, Act_Fonte.class);
        targets.put(R.id.nav_processador, Act_Processador.class);
        targets.put(R.id.nav_memoria, Act_Memoria.class);
        targets.put(R.id.nav_placa_mae, Act_Placa_Mae.class);
        targets.put(R.id.nav_placa_video, Act_Placa_Video.class);
        targets.put(R.id.nav_comandos, Act_Comandos.class);
        targets.put(R.id.nav_troca_memoria, Act_Troca_Memoria.class);
        targets.put(R.id.nav_troca_processador, Act_Troca_Processador.class);
        targets.put(R.id.nav_troca_placa_video, Act_Troca_Placa_Video.class);
        targets.put(R.id.nav_resolva, Act_Resolva.class);
        targets.put(R.id.nav_enviemensagem, Act_Msg.class);
        targets.put(R.id.nav_ajude, Act_Donate.class);
        targets.put(R.id.id_prog_edit_imagem, Act_Prog_Editar_Imagem.class);
        targets.put(R.id.id_prog_manutpc, Act_Prog_AntiVirus.class);
        targets.put(R.id.id_util_calc_bin, Act_Calculadora_Binaria.class);
        targets.put(R.id.id_calc_rede, Act_Calc_Rede.class);
        targets.put(R.id.id_port_list, Act_Ports.class);
        targets.put(R.id.id_quiz, Act_Quiz_Niveis.class);
        targets.put(R.id.id_meu_perfil_menu, Act_Meu_Perfil.class);
        targets.put(R.id.id_credt, Act_Creditos.class);
        targets.put(R.id.id_top_list, Act_TopList.class);
        NavigationView nav = main.findViewById(R.id.nav_view);
        for (Map.Entry<Integer, Class<?>> target : targets.entrySet()) {
            // performIdentifierAction returns true only if the menu handled the id; the screen it
            // started is read on the next line.
            assertTrue(nav.getMenu().performIdentifierAction(target.getKey(), 0));
            assertEquals(target.getValue().getName(), started(main).getComponent().getClassName());
        }

        // buttons and screens are parallel arrays matched by index.
        int[] buttons = {R.id.id_inicio_meu_perfil, R.id.id_btn_top10_main, R.id.id_quiz_main, R.id.btn_helpme};
        Class<?>[] screens = {Act_Meu_Perfil.class, Act_TopList.class, Act_Quiz_Niveis.class, Act_Donate.class};
        for (int i = 0; i < buttons.length; i++) {
            click(main, buttons[i]);
            assertEquals(screens[i].getName(), started(main).getComponent().getClassName());
        }

        // Credits is also reachable as an options-menu item, clicked through the activity shadow.
        shadowOf(main).clickMenuItem(R.id.nav_creditos);
        assertEquals(Act_Creditos.class.getName(), started(main).getComponent().getClassName());
    }

    @Test
    public void shareButtonAndDrawerItemSendTheAppText() {
        MainActivity main = open(MainActivity.class);
        // Both share paths run before any read, so two chooser intents are queued and then taken
        // in click order.
        click(main, R.id.id_compartilhar_1);
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_share, 0);
        for (int i = 0; i < 2; i++) {
            Intent chooser = started(main);
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            // The chooser wraps the ACTION_SEND intent in EXTRA_INTENT, which is where the shared
            // text is checked.
            assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("TI Ajuda"));
        }
    }

    @Test
    public void rateOpensTheStoreAppOrElseTheWebPage() {
        MainActivity main = open(MainActivity.class);
        // With activity checking on, starting an intent that nothing resolves throws; only the
        // browser is registered, so the market intent cannot start and the web page is what gets
        // started.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        String web = "http://play.google.com/store/apps/details?id=" + main.getPackageName();
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(web)), resolver("browser"));
        click(main, R.id.id_rateit);
        assertEquals(web, started(main).getData().toString());

        Intent market = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("market://details?id=" + main.getPackageName()));
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(market, resolver("store"));
        click(main, R.id.id_rateit);
        assertEquals("market://details?id=com.bellalin.arrumameupc", started(main).getData().toString());
    }

    /**
     * Builds a minimal ResolveInfo; a package and an activity name are enough for the
     * package-manager shadow to treat the intent as resolvable.
     */
    private static ResolveInfo resolver(String app) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = app;
        info.activityInfo.name = app + ".Main";
        return info;
    }

    @Test
    public void ownedNoAdsProductRequestsNoBanner() throws Exception {
        // OWNED is a private static list on BillingClient; a Purchase built for "noads" is added
        // to it so the home screen finds the product owned.
        Field owned = BillingClient.class.getDeclaredField("OWNED");
        owned.setAccessible(true);
        // Purchase's String constructor is not public, so it is opened with setAccessible.
        Constructor<Purchase> purchase = Purchase.class.getDeclaredConstructor(String.class);
        purchase.setAccessible(true);
        @SuppressWarnings("unchecked")
        List<Purchase> purchases = (List<Purchase>) owned.get(null);
        purchases.add(purchase.newInstance("noads"));
        try {
            open(MainActivity.class);
            // noads is static and shared by every screen; AppTestBase resets it after each test.
            assertTrue(MainActivity.noads);
            Act_Processador screen = open(Act_Processador.class);
            // With noads set, a screen opened later leaves its ad container empty.
            assertEquals(0, ((LinearLayout) screen.findViewById(R.id.id_lin_ad_container16)).getChildCount());
        } finally {
            // The list is static, so clearing it in finally keeps the purchase out of other tests
            // even when an assertion fails.
            purchases.clear();
        }
    }
}
