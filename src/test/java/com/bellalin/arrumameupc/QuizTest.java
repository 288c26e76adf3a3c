/*
 * Plays quizzes and checks what finishing them stores: the score and per-topic right answers in
 * Quiz, the negated score in "top", achievements, and the "vidas" count that starting a level
 * spends. answerRight finds each question's string resource, whose second '#'-separated field is
 * the right answer, and taps the button showing that text. Other tests write stored data or open
 * the result and level screens with extras to check the score arithmetic, the one-time reward,
 * level unlocking and the refill. clockStopped inspects a screen's Timer field through reflection.
 */
package com.bellalin.arrumameupc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;

import com.google.firebase.auth.FirebaseUser;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Timer;
import java.util.TimerTask;

public class QuizTest extends AppTestBase {

    /**
     * Answer buttons of the topic questionnaire screen; QUIZ holds those of the level quiz screen.
     */
    private static final int[] QUESTIONARIO = {R.id.btn_questionario_1, R.id.btn_questionario_2,
            R.id.btn_questionario_3, R.id.btn_questionario_4};
    private static final int[] QUIZ = {R.id.id_btn_respo1, R.id.id_btn_respo2, R.id.id_btn_respo3, R.id.id_btn_respo4};

    /** Taps the button that shows the right answer of the question stored under name. */
    private static void answerRight(Activity screen, String name, int[] buttons) {
        // The resource is looked up by name, such as "monitorquest3", and field 1 of its '#'-split
        // text is the right answer; an AssertionError follows when no button shows it.
        String right = screen.getString(screen.getResources().getIdentifier(name, "string", screen.getPackageName())).split("#")[1];
        for (int id : buttons) {
            if (((Button) screen.findViewById(id)).getText().toString().equals(right)) {
                click(screen, id);
                return;
            }
        }
        throw new AssertionError("no button shows " + right);
    }

    /**
     * Opens the result screen directly, with level, right answers and elapsed seconds all passed
     * as strings.
     */
    private static Act_Resultado_Quiz result(String nivel, String acertos, String timer) {
        return open(Act_Resultado_Quiz.class, new Intent().putExtra("nivel", nivel)
                .putExtra("acertos", acertos).putExtra("timer", timer));
    }

    @Test
    public void topicQuestionnaireScoresSavesRanksAndGivesTheAchievement() {
        FirebaseUser user = signUp("Caio");
        Act_Monitores monitores = open(Act_Monitores.class);
        click(monitores, R.id.id_questionario_monitor);
        // The questionnaire is opened with the intent the monitor screen started, so its extras
        // select the monitor questions.
        Act_Questionarios questionario = open(Act_Questionarios.class, started(monitores));
        assertEquals("Questionário sobre Monitor", text(questionario, R.id.id_titulo_questionario));
        for (int i = 1; i <= 8; i++) {
            answerRight(questionario, "monitorquest" + i, QUESTIONARIO);
        }
        Intent toResult = started(questionario);
        // Eight right out of eight, and the level name passed on is the resource prefix
        // "monitorquest".
        assertEquals("8", toResult.getStringExtra("acertos"));
        assertEquals("monitorquest", toResult.getStringExtra("nivel"));

        Act_Resultado_Quiz resultado = open(Act_Resultado_Quiz.class, toResult);
        assertEquals("0", text(resultado, R.id.id_res_erros));
        QuizObject quiz = read(dados(user) + "/Quiz").getValue(QuizObject.class);
        assertEquals(8, quiz.getMonitores_acertos());
        assertEquals(Integer.parseInt(text(resultado, R.id.id_res_score)), quiz.getScore());
        // The ranking entry stores the score negated: a score of 500 appears as -500.
        assertEquals(-quiz.getScore(), read("top/" + user.getUid()).getValue(TopObject.class).getScore());
        assertTrue(read(dados(user) + "/Achiv").getValue(AchivmentsObject.class).isAchiv_monitor());
    }

    @Test
    public void levelCostsASushiAndTenOfTenEarnsItBack() {
        FirebaseUser user = signUp("Davi");
        Act_Quiz_Niveis niveis = open(Act_Quiz_Niveis.class);
        assertEquals("NÍVEL 1 [0/10]", text(niveis, R.id.id_btn_nivel1));
        click(niveis, R.id.id_btn_nivel1);
        // Tapping a level spends one sushi, and the new user reads 2 afterwards.
        assertEquals(Integer.valueOf(2), read(dados(user) + "/vidas").getValue(Integer.class));

        Act_Quiz_Info info = open(Act_Quiz_Info.class, started(niveis));
        for (int i = 1; i <= 10; i++) {
            assertEquals(i + " de 10", text(info, R.id.id_count));
            answerRight(info, "nivel1quest" + i, QUIZ);
        }
        Act_Resultado_Quiz resultado = open(Act_Resultado_Quiz.class, started(info));
        assertEquals("10", text(resultado, R.id.id_res_acertos));
        assertEquals(resultado.getString(R.string.recompensa_res3), text(resultado, R.id.id_msg_res_recompensa));
        // Ten out of ten gives the sushi back (2 to 3) and marks level 1 as rewarded.
        assertEquals(Integer.valueOf(3), read(dados(user) + "/vidas").getValue(Integer.class));
        QuizObject quiz = read(dados(user) + "/Quiz").getValue(QuizObject.class);
        assertEquals(10, quiz.getNivel1_acertos());
        assertTrue(quiz.isNivel1_already_rewarded());
        assertEquals(-quiz.getScore(), read("top/" + user.getUid()).getValue(TopObject.class).getScore());

        info = open(Act_Quiz_Info.class, new Intent().putExtra("nivel", "2"));
        click(info, R.id.id_touch_sensor6);
        // The started screen must name the level list as its caller.
        assertEquals(Act_Quiz_Niveis.class.getName(), started(info).getStringExtra("caller"));
    }

    @Test
    public void scoreIsTheSumOfTimeUpToThirtySecondsRightAnswersAndErrors() {
        signUp("Eva");
        // Score = 50 per right answer - 50 per error + time points, with 10 questions per level.
        // Time points are 10 x (30 - seconds) and never below 0. At 5 s: 300 - 200 + 250 = 350. At
        // 20 s: 300 - 200 + 100 = 200. At 45 s: 300 - 200 + 0 = 100.
        Act_Resultado_Quiz fast = result("2", "6", "5");
        assertEquals("350", text(fast, R.id.id_res_score));
        assertEquals("4", text(fast, R.id.id_res_erros));
        Act_Resultado_Quiz slow = result("2", "6", "20");
        assertEquals("200", text(slow, R.id.id_res_score));
        assertEquals("Tempo: 100", text(slow, R.id.id_score_tempo));
        Act_Resultado_Quiz slowest = result("2", "6", "45");
        assertEquals("100", text(slowest, R.id.id_res_score));
        assertEquals("Acertos: 300", text(slowest, R.id.id_score_acertos));
        assertEquals("Erros: -200", text(slowest, R.id.id_score_erros));
        assertEquals("Tempo: 0", text(slowest, R.id.id_score_tempo));
    }

    /** A cancelled Timer takes no more tasks, so this tells whether the screen's clock stopped. */
    private static boolean clockStopped(Activity screen) throws Exception {
        // getDeclaredField looks only at the activity's own class, so the Timer must be a field
        // named "T" declared there.
        Field clock = screen.getClass().getDeclaredField("T");
        clock.setAccessible(true);
        try {
            ((Timer) clock.get(screen)).schedule(new TimerTask() {
                @Override
                public void run() {
                }
            }, 60000);
            // Scheduling worked, so the timer was not cancelled. The empty task is set a minute
            // ahead.
            return false;
        } catch (IllegalStateException cancelled) {
            return true;
        }
    }

    @Test
    public void leavingAQuizBeforeTheEndStopsItsClock() throws Exception {
        signUp("Ivo");
        ActivityController<Act_Questionarios> questionario = start(Act_Questionarios.class,
                new Intent().putExtra("quest", "monitorquest").putExtra("caller", Act_Monitores.class.getName()));
        ActivityController<Act_Quiz_Info> info = start(Act_Quiz_Info.class, new Intent().putExtra("nivel", "1"));
        // Both clocks must be running while the screens are alive; destroying each screen must
        // then cancel its Timer.
        assertFalse(clockStopped(questionario.get()) || clockStopped(info.get()));
        questionario.pause().stop().destroy();
        info.pause().stop().destroy();
        assertTrue(clockStopped(questionario.get()));
        assertTrue(clockStopped(info.get()));
    }

    @Test
    public void tenOfTenRewardsOnlyOncePerLevelAndLevelTwelveHasTenQuestions() {
        FirebaseUser user = signUp("Fabi");
        write(dados(user) + "/vidas", 1);
        // Ten right with zero errors shows that level 12 also has ten questions. The first perfect
        // run gives recompensa_res3 and one sushi (1 to 2).
        Act_Resultado_Quiz first = result("12", "10", "3");
        assertEquals("0", text(first, R.id.id_res_erros));
        assertEquals(first.getString(R.string.recompensa_res3), text(first, R.id.id_msg_res_recompensa));
        assertEquals(Integer.valueOf(2), read(dados(user) + "/vidas").getValue(Integer.class));

        // Repeating the perfect run shows recompensa_res2 and leaves vidas at 2, because the level
        // was already rewarded.
        Act_Resultado_Quiz again = result("12", "10", "3");
        assertEquals(again.getString(R.string.recompensa_res2), text(again, R.id.id_msg_res_recompensa));
        assertEquals(Integer.valueOf(2), read(dados(user) + "/vidas").getValue(Integer.class));
    }

    @Test
    public void levelOpensOnlyWhenEveryEarlierOneHasEightRight() {
        FirebaseUser user = signUp("Gil");
        QuizObject quiz = new QuizObject();
        quiz.setNivel1_acertos(9);
        quiz.setNivel2_acertos(8);
        // Level 3 has only 5 right, so level 4 stays locked even though it shows 10/10; level 3
        // opens because levels 1 and 2 have 9 and 8.
        quiz.setNivel3_acertos(5);
        quiz.setNivel4_acertos(10);
        write(dados(user) + "/Quiz", quiz);
        Act_Quiz_Niveis niveis = open(Act_Quiz_Niveis.class);
        assertEquals("NÍVEL 4 [10/10]", text(niveis, R.id.id_btn_nivel4));
        click(niveis, R.id.id_btn_nivel4);
        // A locked level starts no screen.
        assertNull(started(niveis));
        click(niveis, R.id.id_btn_nivel3);
        assertEquals("3", started(niveis).getStringExtra("nivel"));
    }

    @Test
    public void noSushiShowsThePopupAndTheVideoRefillsUpToThree() {
        FirebaseUser user = signUp("Hugo");
        write(dados(user) + "/vidas", 0);
        Act_Quiz_Niveis niveis = open(Act_Quiz_Niveis.class);
        click(niveis, R.id.id_btn_nivel1);
        // With 0 sushi no level starts, a dialog is shown and the count stays at 0.
        assertNull(started(niveis));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(Integer.valueOf(0), read(dados(user) + "/vidas").getValue(Integer.class));

        write(dados(user) + "/vidas", 1);
        click(niveis, R.id.id_recharge);
        // Pressing the recharge control takes a count of 1 to 3.
        assertEquals(Integer.valueOf(3), read(dados(user) + "/vidas").getValue(Integer.class));
    }
}
