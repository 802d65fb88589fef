package com.fenriza.xinguzheng;

import android.Manifest;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.Locale;

/**
 * Guzheng tuner: listens to the microphone, shows the frequency, the nearest note, its cent offset
 * and, for notes of a D-tuned 21-string guzheng, which string it is.
 */
public class GZTunerActivity extends AppCompatActivity {
    static final int SAMPLE_RATE = 44100;
    static final int FRAME = 4096;
    private static final int REQUEST_MIC = 1;
    private static final String[] NAMES = {"C", "C#", "D", "D#", "E", "F", "F#", "G", "G#", "A", "A#", "B"};
    // D pentatonic (D E F# A B) as semitones above D
    private static final int[] PENTA = {0, 2, 4, 7, 9};

    private TextView tv_note, tv_freq, tv_cents, tv_string, tv_hint;
    private AudioRecord recorder;
    private Thread thread;
    private volatile boolean running;
    // true while a UI update is posted and not run yet, so the main looper never floods
    private volatile boolean pending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gz_tuner);
        tv_note = findViewById(R.id.tv_note);
        tv_freq = findViewById(R.id.tv_freq);
        tv_cents = findViewById(R.id.tv_cents);
        tv_string = findViewById(R.id.tv_string);
        tv_hint = findViewById(R.id.tv_hint);
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (!hasMic()) {
            tv_hint.setText("需要麦克风权限才能调音");
            askForMic();
        }
    }

    private boolean hasMic() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED;
    }

    /** Explains why first; the dialog's buttons do not dismiss it themselves. */
    private void askForMic() {
        final FamilyDialog3 dialog = new FamilyDialog3(this);
        dialog.setMessage("需要麦克风权限");
        dialog.setContent("调音器要通过麦克风听琴弦的声音，才能算出音高。声音只在本机分析，不会录音保存。");
        dialog.setYesOnClickListener("允许", new FamilyDialog3.onYesOnClickListener() {
            @Override
            public void onYesClick() {
                dialog.dismiss();
                ActivityCompat.requestPermissions(GZTunerActivity.this,
                        new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_MIC);
            }
        });
        dialog.setNoOnClickListener("取消", new FamilyDialog3.onNoClickListener() {
            @Override
            public void onNoClick() {
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_MIC) return;
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startListening();
        } else {
            tv_hint.setText("未获得麦克风权限，无法调音");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (hasMic()) {
            startListening();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopListening();
    }

    private void startListening() {
        if (recorder != null) return; // already listening
        int min = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        final AudioRecord rec = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, Math.max(min, FRAME * 2));
        if (rec.getState() != AudioRecord.STATE_INITIALIZED) {
            rec.release();
            tv_hint.setText("无法打开麦克风");
            return;
        }
        recorder = rec;
        rec.startRecording();
        running = true;
        pending = false;
        tv_hint.setText("正在聆听…");
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                listen(rec);
            }
        }, "gz-tuner");
        thread.start();
    }

    /** Background loop: one pitch estimate per frame, posted only when the previous one has run. */
    private void listen(AudioRecord rec) {
        short[] frame = new short[FRAME];
        while (running) {
            int n = 0;
            while (running && n < FRAME) {
                int r = rec.read(frame, n, FRAME - n);
                if (r <= 0) return;
                n += r;
            }
            if (!running || pending) continue;
            final double hz = detectPitch(frame, SAMPLE_RATE);
            pending = true;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    pending = false;
                    if (running) show(hz);
                }
            });
        }
    }

    private void stopListening() {
        running = false;
        if (thread != null) {
            try {
                thread.join(500);
            } catch (InterruptedException ignored) {
            }
            thread = null;
        }
        if (recorder != null) {
            recorder.stop();
            recorder.release();
            recorder = null;
        }
    }

    /** A quiet frame (or one without a clear pitch) keeps the last reading and asks for a pluck. */
    private void show(double hz) {
        if (hz <= 0) {
            tv_hint.setText("请拨动一根琴弦");
            return;
        }
        int midi = nearestMidi(hz);
        int c = cents(hz, midi);
        int s = stringOf(midi);
        tv_note.setText(noteName(midi));
        tv_freq.setText(String.format(Locale.US, "%.1f Hz", hz));
        tv_cents.setText(String.format(Locale.US, "%+d 音分", c));
        tv_string.setText(s > 0 ? "第" + s + "弦" : "");
        tv_hint.setText(Math.abs(c) <= 5 ? "音准" : c > 0 ? "偏高" : "偏低");
    }

    /**
     * Fundamental frequency in Hz by normalized autocorrelation (lags for about 70 to 1200 Hz):
     * the first peak reaching 0.9 of the highest one avoids octave errors, parabolic interpolation
     * refines it. 0 when the frame is quiet (RMS below 500), -1 when no clear pitch.
     */
    static double detectPitch(short[] frame, int sampleRate) {
        int n = frame.length;
        double mean = 0;
        for (short s : frame) mean += s;
        mean /= n;
        double[] x = new double[n];
        double energy = 0;
        for (int i = 0; i < n; i++) {
            x[i] = frame[i] - mean;
            energy += x[i] * x[i];
        }
        if (Math.sqrt(energy / n) < 500) return 0;
        int minLag = sampleRate / 1200, maxLag = Math.min(sampleRate / 70, n / 2);
        double[] nsdf = new double[maxLag + 2];
        for (int lag = minLag - 1; lag <= maxLag + 1; lag++) {
            double r = 0, m = 0;
            for (int i = 0; i + lag < n; i++) {
                r += x[i] * x[i + lag];
                m += x[i] * x[i] + x[i + lag] * x[i + lag];
            }
            nsdf[lag] = m > 0 ? 2 * r / m : 0;
        }
        double max = 0;
        for (int lag = minLag; lag <= maxLag; lag++) {
            if (isPeak(nsdf, lag) && nsdf[lag] > max) max = nsdf[lag];
        }
        if (max < 0.5) return -1;
        for (int lag = minLag; lag <= maxLag; lag++) {
            if (isPeak(nsdf, lag) && nsdf[lag] >= 0.9 * max) {
                double a = nsdf[lag - 1], b = nsdf[lag], c = nsdf[lag + 1];
                double d = a - 2 * b + c;
                double shift = d < 0 ? 0.5 * (a - c) / d : 0;
                return sampleRate / (lag + shift);
            }
        }
        return -1;
    }

    private static boolean isPeak(double[] v, int i) {
        return v[i] > v[i - 1] && v[i] >= v[i + 1];
    }

    /** MIDI number of the nearest equal-tempered note (A4 = 69 = 440 Hz). */
    static int nearestMidi(double hz) {
        return (int) Math.round(69 + 12 * log2(hz / 440));
    }

    static double frequencyOf(int midi) {
        return 440 * Math.pow(2, (midi - 69) / 12.0);
    }

    /** How far hz is from the note, in cents (positive = sharp). */
    static int cents(double hz, int midi) {
        return (int) Math.round(1200 * log2(hz / frequencyOf(midi)));
    }

    /** E.g. "A4", "F#3". */
    static String noteName(int midi) {
        return NAMES[midi % 12] + (midi / 12 - 1);
    }

    /** String of a D-tuned 21-string guzheng: 21 = D2 (MIDI 38) ... 1 = D6 (86); 0 for other notes. */
    static int stringOf(int midi) {
        if (midi < 38 || midi > 86) return 0;
        int rel = midi - 38;
        for (int k = 0; k < PENTA.length; k++) {
            if (PENTA[k] == rel % 12) return 21 - (rel / 12 * 5 + k);
        }
        return 0;
    }

    private static double log2(double v) {
        return Math.log(v) / Math.log(2);
    }
}
