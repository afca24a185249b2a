/*
 * Chunks from setAudioData go into a queue, and a background thread started by the first play()
 * writes them to one streaming AudioTrack. The thread waits up to a second for each chunk. It ends
 * on a timeout only when playback is not paused, no play() has come since the last check and
 * nothing is queued. Ending clears the shared track and thread fields, releases the track and
 * reports playOver, so the next play() builds both again. The shared fields are guarded by the
 * object's lock.
 */
package com.peltabex.stores.alibaba;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Plays the synthesised speech (16 kHz mono 16-bit PCM chunks) through an AudioTrack. playStart is
 * reported when playback begins, playOver once no more audio has come for a second.
 */
public class AudioPlayer {
    private static final int SAMPLE_RATE = 16000;
    private static final long IDLE_MS = 1000;
    private final AudioPlayerCallback callback;
    private final LinkedBlockingQueue<byte[]> queue = new LinkedBlockingQueue<>();
    private AudioTrack track;
    private Thread thread;
    private boolean paused;
    private boolean replayed;

    public AudioPlayer(AudioPlayerCallback callback) {
        this.callback = callback;
    }

    public void setAudioData(byte[] data) {
        // The queue has no bound, so this never blocks; chunks that arrive before play() are
        // written once the thread starts.
        queue.offer(data);
    }

    public synchronized void play() {
        paused = false;
        if (track == null) {
            // The buffer is at least SAMPLE_RATE bytes: 16000 samples per second at 2 bytes each
            // is 32000 bytes per second, so 16000 bytes holds half a second.
            int size = AudioTrack.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
            track = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, Math.max(size, SAMPLE_RATE), AudioTrack.MODE_STREAM);
        }
        track.play();
        // Tells a thread that is already running that play() came again, so its next idle timeout
        // keeps the loop going instead of ending it.
        replayed = thread != null;
        if (thread == null) {
            thread = new Thread(this::playQueue, "AudioPlayer");
            thread.start();
        }
    }

    public synchronized void pause() {
        // Only stops the output; the thread keeps running, and idle timeouts do not end it while
        // paused.
        paused = true;
        if (track != null) {
            track.pause();
        }
    }

    private void playQueue() {
        callback.playStart();
        AudioTrack current;
        synchronized (this) {
            // Kept in a local because the loop later sets the track field to null while it still
            // writes to and releases this track.
            current = track;
        }
        try {
            while (true) {
                byte[] data = queue.poll(IDLE_MS, TimeUnit.MILLISECONDS);
                if (data != null) {
                    current.write(data, 0, data.length);
                    continue;
                }
                synchronized (this) {
                    // For example, if play() runs during the one-second wait, replayed is true, so
                    // the loop survives one more timeout and then clears the flag.
                    if (!paused && !replayed && queue.isEmpty()) {
                        // A play() from now on starts a new track and thread.
                        track = null;
                        thread = null;
                        break;
                    }
                    replayed = false;
                }
            }
        } catch (InterruptedException e) {
            // Restores the interrupt flag; the track is still stopped and released, and playOver
            // is still reported.
            Thread.currentThread().interrupt();
        }
        current.stop();
        current.release();
        callback.playOver();
    }
}
