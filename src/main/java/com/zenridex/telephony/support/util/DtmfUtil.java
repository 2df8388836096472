package com.zenridex.telephony.support.util;

import android.media.AudioManager;
import android.media.ToneGenerator;

public class DtmfUtil {

    /**
     * Shared generator on the DTMF stream at volume 100, created when the class loads.
     */
    public static ToneGenerator toneGenerator = new ToneGenerator(AudioManager.STREAM_DTMF, 100);

    private static final int DTMF_DURATION_MS = 100;
    /**
     * 播放一系列的DTMF音
     *
     * @param value 含有[0-9]#*的一串字符串,自动播放DTMF音
     */
    public static void playTone(String value) {
        // Blocks the calling thread; for example, "123" takes about 200 + 3 * 200 = 800 ms.
        char[] chars = value.toCharArray();
        //先等待200ms，再发送DTMF
        try {
            Thread.sleep(DTMF_DURATION_MS * 2);
        } catch (InterruptedException e) {
            // An interrupt is printed and playback continues.
            e.printStackTrace();
        }

        for (char c : chars) {
            DtmfUtil.playTone(getDTMFTone(c));
            try {
                // Each tone lasts 100 ms; sleeping twice that leaves 100 ms of silence, so that
                // repeated digits stay apart.
                Thread.sleep(DTMF_DURATION_MS * 2);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public static int getDTMFTone(char c) {
        switch (c) {
            case '0':
                return ToneGenerator.TONE_DTMF_0; /* 0 key, 1336Hz, 941Hz */
            case '1':
                return ToneGenerator.TONE_DTMF_1; /* 1 key, 1209Hz, 697Hz */
            case '2':
                return ToneGenerator.TONE_DTMF_2; /* 2 key, 1336Hz, 697Hz */
            case '3':
                return ToneGenerator.TONE_DTMF_3; /* 3 key, 1477Hz, 697Hz */
            case '4':
                return ToneGenerator.TONE_DTMF_4; /* 4 key, 1209Hz, 770Hz */
            case '5':
                return ToneGenerator.TONE_DTMF_5; /* 5 key, 1336Hz, 770Hz */
            case '6':
                return ToneGenerator.TONE_DTMF_6; /* 6 key, 1477Hz, 770Hz */
            case '7':
                return ToneGenerator.TONE_DTMF_7; /* 7 key, 1209Hz, 852Hz */
            case '8':
                return ToneGenerator.TONE_DTMF_8; /* 8 key, 1336Hz, 852Hz */
            case '9':
                return ToneGenerator.TONE_DTMF_9; /* 9 key, 1477Hz, 852Hz */
            case '*':
                return ToneGenerator.TONE_DTMF_S; /* * key, 1209Hz, 941Hz */
            case '#':
                return ToneGenerator.TONE_DTMF_P; /* # key, 1477Hz, 941Hz */
            case 'A':
                return ToneGenerator.TONE_DTMF_A; /* A key, 1633Hz, 697Hz */
            case 'B':
                return ToneGenerator.TONE_DTMF_B; /* B key, 1633Hz, 770Hz */
            case 'C':
                return ToneGenerator.TONE_DTMF_C; /* C key, 1633Hz, 852Hz */
            case 'D':
                return ToneGenerator.TONE_DTMF_D; /* D key, 1633Hz, 941Hz */
            // '+' has no DTMF tone of its own and plays as the 0 key.
            case '+':
                return ToneGenerator.TONE_DTMF_0;
            default:
                // Unknown characters such as separators have no tone and are skipped.
                return ToneGenerator.TONE_UNKNOWN;
        }
    }

    public static void playTone(int type) {
        if (toneGenerator == null || type == ToneGenerator.TONE_UNKNOWN) return;
        toneGenerator.startTone(type, DTMF_DURATION_MS);
    }

    /**
     * 播放指定内置音
     *
     * @param type     see {@link ToneGenerator}
     * @param duration 播放时长
     */
    public static void playTone(int type, int duration) {
        if (toneGenerator == null) return;
        toneGenerator.startTone(type, duration);
    }

    /**
     * 播放拨号音
     */
    public static void playDialTone() {
        // A duration of -1 plays until stopTone is called.
        playTone(ToneGenerator.TONE_SUP_DIAL, -1);
    }

    /**
     * 停止播放所有声音
     */
    public static void stopTone() {
        toneGenerator.stopTone();
    }

    /**
     * 播放振铃音
     */
    public static void playRingTone() {
        playTone(ToneGenerator.TONE_SUP_RINGTONE, -1);
    }

}
