/*
 * Covers the device helpers under Robolectric: hands-free switching through a system property, LED
 * notifications written out per domain, playback choice following the wired headset, DTMF and
 * supervisory tones through ToneGenerator, and SettingsUtil defaults and round-trips.
 * Robolectric's record of played tones accumulates across calls within a test, so later checks
 * slice off earlier entries.
 */
package com.zenridex.telephony.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.SystemProperties;

import com.zenridex.telephony.support.helper.DeviceHelper;
import com.zenridex.telephony.support.util.DeviceUtil;
import com.zenridex.telephony.support.util.DtmfUtil;
import com.zenridex.telephony.support.util.SettingsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToneGenerator;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DeviceSupportTest {

    @Test
    public void handsFreeAndHandsetSetTheHandFreeProperty() {
        DeviceHelper.switch2HandsFree();
        // The property holds the words enable and disable rather than a boolean.
        assertEquals("enable", SystemProperties.get("hw.ctrl.hand_free"));
        DeviceHelper.switch2Handle();
        assertEquals("disable", SystemProperties.get("hw.ctrl.hand_free"));
    }

    /** The hwctrl stand-in keeps each LED's last flag in a file named after its domain. */
    private static String led(String domain) throws Exception {
        // Reads the file for one LED domain under the directory named by HWCTRL_STATE_DIR, and
        // trim strips any surrounding whitespace such as a trailing newline.
        return new String(Files.readAllBytes(new File(System.getenv("HWCTRL_STATE_DIR"), domain).toPath())).trim();
    }

    @Test
    public void ledNotificationsReachHwctrlWithTheirDomainAndFlag() throws Exception {
        File dir = new File(System.getenv("HWCTRL_STATE_DIR"));
        // Old state files are removed first, so a domain this run never writes cannot pass on a
        // leftover value; a missing directory is skipped.
        for (File file : dir.exists() ? dir.listFiles() : new File[0]) {
            file.delete();
        }
        DeviceHelper.notifyLinkState(true);
        DeviceHelper.notifyHook(false);
        DeviceHelper.notifyhandsfree(true);
        DeviceHelper.notifyIncoming(false);
        // missed_call is checked before the reset, so the test proves both the set to 1 and the
        // later clear to 0.
        DeviceHelper.notifyMissed();
        assertEquals("1", led("missed_call"));
        DeviceHelper.notifyResetMissed();
        // DeviceUtil writes the charge and battery_low domains the same way the DeviceHelper
        // notifications write theirs.
        DeviceUtil.charge(true);
        DeviceUtil.battery(false);

        assertEquals("1", led("pstn_linked"));
        assertEquals("0", led("hook"));
        assertEquals("1", led("hand_free"));
        assertEquals("0", led("incoming_call"));
        assertEquals("0", led("missed_call"));
        assertEquals("1", led("charge"));
        assertEquals("0", led("battery_low"));
    }

    @Test
    public void playbackFollowsTheWiredHeadset() {
        AudioManager am = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        am.setWiredHeadsetOn(true);
        // isPlayback must follow the headset flag in both directions: true with it on, false with
        // it off.
        assertTrue(new DeviceUtil().isPlayback(am));
        am.setWiredHeadsetOn(false);
        assertFalse(new DeviceUtil().isPlayback(am));
    }

    private static List<Integer> playedTones() {
        List<Integer> types = new ArrayList<>();
        for (ShadowToneGenerator.Tone tone : ShadowToneGenerator.getPlayedTones()) {
            types.add(tone.type());
        }
        return types;
    }

    @Test
    public void dtmfPlaysOneToneACharacterInOrder() {
        // Each character becomes one tone, in input order, with '#' mapped to TONE_DTMF_P.
        DtmfUtil.playTone("19#");
        assertEquals(Arrays.asList(ToneGenerator.TONE_DTMF_1, ToneGenerator.TONE_DTMF_9, ToneGenerator.TONE_DTMF_P),
                playedTones());
        DtmfUtil.playDialTone();
        DtmfUtil.playRingTone();
        DtmfUtil.stopTone();
        List<Integer> played = playedTones();
        // The first three entries come from playTone above, and stopTone records nothing, so only
        // the dial and ring tones follow.
        assertEquals(Arrays.asList(ToneGenerator.TONE_SUP_DIAL, ToneGenerator.TONE_SUP_RINGTONE),
                played.subList(3, played.size()));
    }

    @Test
    public void dtmfToneMapping() {
        // keys and tones are parallel arrays, so index i of one matches index i of the other; '*'
        // gives TONE_DTMF_S and '#' gives TONE_DTMF_P.
        char[] keys = "0123456789*#ABCD".toCharArray();
        int[] tones = {ToneGenerator.TONE_DTMF_0, ToneGenerator.TONE_DTMF_1, ToneGenerator.TONE_DTMF_2,
                ToneGenerator.TONE_DTMF_3, ToneGenerator.TONE_DTMF_4, ToneGenerator.TONE_DTMF_5,
                ToneGenerator.TONE_DTMF_6, ToneGenerator.TONE_DTMF_7, ToneGenerator.TONE_DTMF_8,
                ToneGenerator.TONE_DTMF_9, ToneGenerator.TONE_DTMF_S, ToneGenerator.TONE_DTMF_P,
                ToneGenerator.TONE_DTMF_A, ToneGenerator.TONE_DTMF_B, ToneGenerator.TONE_DTMF_C,
                ToneGenerator.TONE_DTMF_D};
        for (int i = 0; i < keys.length; i++) {
            assertEquals(String.valueOf(keys[i]), tones[i], DtmfUtil.getDTMFTone(keys[i]));
        }
        // '+' shares the tone of '0', and any other character yields TONE_UNKNOWN.
        assertEquals(ToneGenerator.TONE_DTMF_0, DtmfUtil.getDTMFTone('+'));
        assertEquals(ToneGenerator.TONE_UNKNOWN, DtmfUtil.getDTMFTone('x'));
    }

    @Test
    public void dtmfSkipsSeparatorsAndLeavesAGapAfterEachTone() {
        long start = System.currentTimeMillis();
        // Three characters mean at least 200 + 600 = 800 ms, so the dash still takes its 200 ms
        // slot while adding no tone, leaving two recorded tones.
        DtmfUtil.playTone("1-1");
        // 200 ms lead, then a 100 ms tone and 100 ms of silence for each character
        assertTrue(System.currentTimeMillis() - start >= 200 + 3 * 200);
        assertEquals(Arrays.asList(ToneGenerator.TONE_DTMF_1, ToneGenerator.TONE_DTMF_1), playedTones());
    }

    @Test
    public void settingsReadBackWhatWasSetAndDefaultBefore() {
        SettingsUtil settings = SettingsUtil.getInstance();
        // Before any setter runs, the getters return the defaults: 2500 for the dial interval, 300
        // for the flash length, and power and LED off.
        settings.init(RuntimeEnvironment.getApplication());
        assertEquals(2500, settings.getDialInterval());
        assertEquals(300, settings.getFlashLength());
        assertFalse(settings.isPowerOn());
        assertFalse(settings.isLedOn());

        // Each setter's value must be read back unchanged by its getter.
        settings.setDialInterval(1200);
        settings.setFlashLength(600);
        settings.setPowerOn(true);
        settings.setLedOn(true);
        assertEquals(1200, settings.getDialInterval());
        assertEquals(600, settings.getFlashLength());
        assertTrue(settings.isPowerOn());
        assertTrue(settings.isLedOn());
    }
}
