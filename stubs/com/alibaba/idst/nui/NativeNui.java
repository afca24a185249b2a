// Stand-in for Alibaba NUI's NativeNui text-to-speech: no cloud voice; a text becomes one tone per character
// (16 kHz 16-bit mono PCM), sent on the main thread as START, audio chunks, END. Returns 0, or -1 on failure.
package com.alibaba.idst.nui;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;

public class NativeNui {
    private static final int SAMPLE_RATE = 16000;
    private static final int TONE_MS = 120, GAP_MS = 30, CHUNK = 3200;
    private static final NativeNui INSTANCE = new NativeNui();
    private INativeTtsCallback callback;

    public static NativeNui GetInstance() {
        return INSTANCE;
    }

    /** ticket: the JSON the app builds (app key, token, url, workspace...); an unreadable ticket fails. */
    public synchronized int tts_initialize(INativeTtsCallback callback, String ticket, Constants.LogLevel level,
                                           boolean saveLog) {
        // The level and saveLog arguments are ignored in this stub, while the real engine uses
        // them for its own logging.
        try {
            new JSONObject(ticket);
        } catch (JSONException e) {
            Log.e("NativeNui", "bad ticket: " + ticket);
            return -1;
        }
        this.callback = callback;
        return 0;
    }

    public synchronized int startTts(String priority, final String taskId, final String text) {
        final INativeTtsCallback cb = callback;
        if (cb == null || text == null || text.isEmpty()) {
            return -1;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                cb.onTtsEventCallback(INativeTtsCallback.TtsEvent.TTS_EVENT_START, taskId, 0);
                byte[] pcm = synthesize(text);
                for (int i = 0; i < pcm.length; i += CHUNK) {
                    cb.onTtsDataCallback("", 0, Arrays.copyOfRange(pcm, i, Math.min(pcm.length, i + CHUNK)));
                }
                cb.onTtsEventCallback(INativeTtsCallback.TtsEvent.TTS_EVENT_END, taskId, 0);
            }
        });
        return 0;
    }

    private static byte[] synthesize(String text) {
        // Each character takes 1920 samples of tone and 480 of silence, so 4800 bytes of PCM, sent
        // as 3200-byte chunks of 100 ms each; the real engine sends spoken audio instead.
        int tone = SAMPLE_RATE * TONE_MS / 1000, gap = SAMPLE_RATE * GAP_MS / 1000;
        int count = text.codePointCount(0, text.length());
        byte[] pcm = new byte[count * (tone + gap) * 2];
        int pos = 0;
        for (int i = 0; i < text.length(); i = text.offsetByCodePoints(i, 1)) {
            int c = text.codePointAt(i);
            // spaces and punctuation stay silent
            double freq = Character.isLetterOrDigit(c) ? 220 + (c % 32) * 20 : 0;
            for (int n = 0; n < tone; n++) {
                double fade = Math.min(1, Math.min(n, tone - n) / 160.0);
                short s = (short) (freq == 0 ? 0 : 8000 * fade * Math.sin(2 * Math.PI * freq * n / SAMPLE_RATE));
                pcm[pos++] = (byte) s;
                pcm[pos++] = (byte) (s >> 8);
            }
            pos += gap * 2;
        }
        return pcm;
    }
}
