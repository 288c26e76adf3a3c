/*
 * Checks, through the in-memory backend, how VerifyAchivmentsByPoints writes achievements to a
 * signed-up user's Achiv record. One test feeds point totals and expects only the band that was
 * reached to be set, once, with a dialog shown and a date that later calls keep. The other grants
 * achievements by title and expects an unknown title to change nothing.
 */
package com.bellalin.arrumameupc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.firebase.auth.FirebaseUser;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class AchievementsTest extends AppTestBase {

    /**
     * Reads the stored Achiv child back as the typed object, so each assertion sees what was
     * actually written.
     */
    private static AchivmentsObject achiv(FirebaseUser user) {
        return read(dados(user) + "/Achiv").getValue(AchivmentsObject.class);
    }

    @Test
    public void pointsGiveOnlyTheAchievementOfTheirBandOnce() {
        FirebaseUser user = signUp("Otto");
        MainActivity screen = open(MainActivity.class);
        VerifyAchivmentsByPoints verify = new VerifyAchivmentsByPoints(screen);
        // 999 is below the 1000 band, so nothing is granted.
        verify.Verify(999);
        idle();
        assertFalse(achiv(user).isAchiv_1000pts());

        // 7000 lies in the 6000 band; only that flag is expected, not the lower 1000 and 3000
        // ones.
        verify.Verify(7000);
        idle();
        AchivmentsObject won = achiv(user);
        assertTrue(won.isAchiv_6000pts());
        assertFalse(won.isAchiv_1000pts() || won.isAchiv_3000pts() || won.isAchiv_12000pts());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        verify.Verify(12000);
        idle();
        assertTrue(achiv(user).isAchiv_12000pts());
        // Reaching 12000 must leave the first 6000 date untouched, and so must falling back to
        // 6500 below, so a band is stamped only once.
        assertEquals(won.getReach_achiv_6000pts(), achiv(user).getReach_achiv_6000pts());
        verify.Verify(6500);
        idle();
        assertEquals(won.getReach_achiv_6000pts(), achiv(user).getReach_achiv_6000pts());
    }

    @Test
    public void namedAchievementMatchesItsTitleOnly() {
        FirebaseUser user = signUp("Paula");
        MainActivity screen = open(MainActivity.class);
        VerifyAchivmentsByPoints verify = new VerifyAchivmentsByPoints(screen);
        // A title matching no achievement string changes nothing.
        verify.GiveAchivment("Conquista que não existe");
        idle();
        assertFalse(achiv(user).isAchiv_send_message());
        verify.GiveAchivment(screen.getString(R.string.title_achiv_conectores));
        idle();
        AchivmentsObject won = achiv(user);
        assertTrue(won.isAchiv_conectores());
        assertFalse(won.isAchiv_monitor());
    }
}
