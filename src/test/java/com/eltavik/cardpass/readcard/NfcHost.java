package com.eltavik.cardpass.readcard;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;

import androidx.test.platform.app.InstrumentationRegistry;

import com.eltavik.cardpass.App;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNfcAdapter;

import java.util.Arrays;

import device.StandInCard;

/**
 * The host's NFC part: a phone with NFC on, and a card held to it. The card's tag reaches the
 * screen that asked for foreground dispatch, in the intent it registered, as the system delivers it.
 */
final class NfcHost {
    private NfcHost() {
    }

    static void nfcOn() {
        Shadows.shadowOf(App.appContext.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        ShadowNfcAdapter.setNfcHardwareExists(true);
    }

    /** Holds the card to the phone while the screen is in front. */
    static void tap(Activity screen, StandInCard card) throws Exception {
        ShadowNfcAdapter adapter = Shadows.shadowOf(NfcAdapter.getDefaultAdapter(screen));
        if (adapter.getEnabledActivity() != screen) throw new AssertionError("the screen does not take NFC tags");
        PendingIntent pending = adapter.getIntent();
        card.inField = true;
        ShadowStandInIsoDep.CARDS.put(Arrays.toString(card.uid), card);
        Tag tag = Tag.createMockTag(card.uid, new int[]{3 /* TagTechnology.ISO_DEP */}, new Bundle[]{new Bundle()}, 0L);
        Intent intent = new Intent(Shadows.shadowOf(pending).getSavedIntent())
                .setAction(NfcAdapter.ACTION_TECH_DISCOVERED)
                .putExtra(NfcAdapter.EXTRA_TAG, tag)
                .putExtra(NfcAdapter.EXTRA_ID, card.uid);
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(screen);
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(screen, intent);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(screen);
    }
}
