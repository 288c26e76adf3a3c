/*
 * Opens every information screen through AppTestBase and checks the frame they share: a
 * toolbar_msg toolbar, the up arrow on the support action bar, and exactly one AdView anywhere in
 * the window. A second test clicks each of Act_Erros's three buttons and reads the next started
 * intent, to match each button to its screen. banners counts ads by walking the view tree depth
 * first.
 */
package com.bellalin.arrumameupc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import org.junit.Test;

public class LearningScreensTest extends AppTestBase {

    @Test
    public void eachLearningScreenOpensWithToolbarUpArrowAndBanner() {
        Class<?>[] screens = {Act_Armazenamento.class, act_perifericos.class, Act_Monitores.class, Act_Conectores.class,
                Act_Fonte.class, Act_Processador.class, Act_Memoria.class, Act_Placa_Mae.class, Act_Placa_Video.class,
                Act_Comandos.class, Act_Troca_Memoria.class, Act_Troca_Processador.class, Act_Troca_Placa_Video.class,
                Act_Resolva.class, Act_Prog_Editar_Imagem.class, Act_Prog_AntiVirus.class, Act_Erros.class,
                Act_Tela_Azul.class, Act_erros_monitor.class, Act_Computador_Lento.class, Act_Creditos.class,
                Act_Donate.class};
        for (Class<?> screen : screens) {
            // open is generic over Activity, and this unchecked cast lets every class in the array
            // go through one call.
            @SuppressWarnings("unchecked")
            AppCompatActivity activity = open((Class<AppCompatActivity>) screen);
            ActionBar bar = activity.getSupportActionBar();
            assertNotNull(screen.getName(), activity.findViewById(R.id.toolbar_msg));
            // The up arrow is read from the display-options bitmask, where
            // setDisplayHomeAsUpEnabled(true) sets DISPLAY_HOME_AS_UP.
            assertTrue(screen.getName(), (bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
            // Counting from the decor view covers the whole window, so two banners or none both
            // fail; noads is false here because AppTestBase resets it after each test.
            assertEquals(screen.getName(), 1, banners(activity.getWindow().getDecorView()));
        }
    }

    @Test
    public void errosLeadsToBlueScreenMonitorErrorsAndSlowComputer() {
        Act_Erros erros = open(Act_Erros.class);
        int[] buttons = {R.id.id_btn_tela_azul, R.id.id_btn_erros_monitor, R.id.id_btn_computador_lento};
        Class<?>[] screens = {Act_Tela_Azul.class, Act_erros_monitor.class, Act_Computador_Lento.class};
        for (int i = 0; i < buttons.length; i++) {
            click(erros, buttons[i]);
            // started takes the intent off the queue, so each click must start exactly one screen
            // for the next button to line up with its target.
            assertEquals(screens[i].getName(), started(erros).getComponent().getClassName());
        }
    }

    /**
     * For example, decor (0) holding a LinearLayout (0) that holds one AdView (1) gives 1.
     */
    private static int banners(View view) {
        int count = view instanceof AdView ? 1 : 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                count += banners(((ViewGroup) view).getChildAt(i));
            }
        }
        return count;
    }
}
