/*
 * Loads a fixed list of raw sound resources into one shared SoundPool, then plays and stops them
 * by the sample ID that SoundPool assigned to each load. Every member is static, so the pool, the
 * last context and the stream map are shared by all callers. init must run before play, and the
 * IDs it gets from load are discarded. Callers therefore pick a sound by its position in the load
 * order. play records the stream it starts under the sample ID, and stop reads that record back to
 * silence the stream.
 */
package com.fenriza.xinguzheng.gzkey;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.SparseIntArray;

import com.fenriza.xinguzheng.R;

public class PlayTool {
    /**
     * Created on the first init call and returned by every later one; it holds no state of its
     * own.
     */
    public static PlayTool instance;
    /**
     * At most 10 streams play at once. When all are busy, SoundPool stops one of the running
     * streams to make room for a new play.
     */
    public static SoundPool musicPlay = new SoundPool(10, AudioManager.STREAM_MUSIC, 5);
    /**
     * The context from the most recent init call.
     */
    static Context  mContext;
    /** The stream each sound ID last started, which stop() silences. */
    static SparseIntArray streams = new SparseIntArray();

    /**
     * Each call loads the whole list again into the same pool, so every call adds new samples with
     * new IDs. Loading is asynchronous, and a sample played before its load finishes gives no
     * sound.
     */
    public static PlayTool init(Context context) {
        if (instance == null) {
            instance = new PlayTool();
        }
        mContext = context;

        // This first load uses the context parameter and the rest use mContext; both are the same
        // object, because mContext was just assigned.
        musicPlay.load(context, R.raw.sound21, 1);
        musicPlay.load(mContext, R.raw.sound18, 1);
        musicPlay.load(mContext, R.raw.sound20, 1);
        musicPlay.load(mContext, R.raw.sound19, 1);
        musicPlay.load(mContext, R.raw.sound13, 1);

        musicPlay.load(mContext, R.raw.sound10, 1);
        musicPlay.load(mContext, R.raw.sound8, 1);

        musicPlay.load(mContext, R.raw.sound17, 1);
        musicPlay.load(mContext, R.raw.sound16, 1);
        musicPlay.load(mContext, R.raw.sound3, 1);

        musicPlay.load(mContext, R.raw.sound15, 1);

        // The repeated sound10 loads still take up load slots, so resources loaded later keep
        // their positions. For example, sound14 on the next line is the 13th load.
        musicPlay.load(mContext, R.raw.sound10, 1);
        musicPlay.load(mContext, R.raw.sound14, 1);

        musicPlay.load(mContext, R.raw.sound10, 1);
        musicPlay.load(mContext, R.raw.sound10, 1);

        musicPlay.load(mContext, R.raw.sound12, 1);

        musicPlay.load(mContext, R.raw.sound10, 1);

        musicPlay.load(mContext, R.raw.sound11, 1);
        musicPlay.load(mContext, R.raw.sound10, 1);
        musicPlay.load(mContext, R.raw.sound10, 1);

        musicPlay.load(mContext, R.raw.sound9, 1);
        musicPlay.load(mContext, R.raw.sound10, 1);
        musicPlay.load(mContext, R.raw.sound10, 1);
        musicPlay.load(mContext, R.raw.sound10, 1);

        musicPlay.load(mContext, R.raw.sound7, 1);
        musicPlay.load(mContext, R.raw.sound10, 1);

        musicPlay.load(mContext, R.raw.sound6, 1);

        musicPlay.load(mContext, R.raw.sound5, 1);
        musicPlay.load(mContext, R.raw.sound10, 1);

        musicPlay.load(mContext, R.raw.sound4, 1);
        musicPlay.load(mContext, R.raw.sound10, 1);
        musicPlay.load(mContext, R.raw.sound10, 1);

        musicPlay.load(mContext, R.raw.sound2, 1);
        musicPlay.load(mContext, R.raw.sound10, 1);

        // sound1 is loaded three times in a row, and each load becomes a separate sample with its
        // own ID.
        musicPlay.load(mContext, R.raw.sound1, 1);
        musicPlay.load(mContext, R.raw.sound1, 1);
        musicPlay.load(mContext, R.raw.sound1, 1);
        musicPlay.load(mContext, R.raw.sound10, 1);
        musicPlay.load(mContext, R.raw.sound10, 1);
        musicPlay.load(mContext, R.raw.sound10, 1);
        musicPlay.load(mContext, R.raw.sound10, 1);
        musicPlay.load(mContext, R.raw.sound10, 1);
        musicPlay.load(mContext, R.raw.sound10, 1);
        musicPlay.load(mContext, R.raw.sound10, 1);
        musicPlay.load(mContext, R.raw.sound10, 1);
        musicPlay.load(mContext, R.raw.sound10, 1);

        musicPlay.load(mContext, R.raw.sound10, 1);
        musicPlay.load(mContext, R.raw.sound10, 1);
        musicPlay.load(mContext, R.raw.sound10, 1);
        musicPlay.load(mContext, R.raw.sound10, 1);
        musicPlay.load(mContext, R.raw.sound10, 1);
        musicPlay.load(mContext, R.raw.sound10, 1);
        musicPlay.load(mContext, R.raw.sound10, 1);
        musicPlay.load(mContext, R.raw.sound10, 1);
        musicPlay.load(mContext, R.raw.sound10, 1);
        musicPlay.load(mContext, R.raw.sound10, 1);
        musicPlay.load(mContext, R.raw.sound10, 1);
        musicPlay.load(mContext, R.raw.sound10, 1);

        musicPlay.load(mContext, R.raw.sound10, 1);
        musicPlay.load(mContext, R.raw.sound10, 1);
        musicPlay.load(mContext, R.raw.sound10, 1);
        musicPlay.load(mContext, R.raw.sound10, 1);
        musicPlay.load(mContext, R.raw.sound10, 1);
        musicPlay.load(mContext, R.raw.sound10, 1);
        musicPlay.load(mContext, R.raw.sound10, 1);
        musicPlay.load(mContext, R.raw.sound10, 1);
        musicPlay.load(mContext, R.raw.sound10, 1);
        musicPlay.load(mContext, R.raw.sound10, 1);
        musicPlay.load(mContext, R.raw.sound10, 1);
        musicPlay.load(mContext, R.raw.sound10, 1);

        musicPlay.load(mContext, R.raw.sound10, 1);
        musicPlay.load(mContext, R.raw.sound10, 1);
        musicPlay.load(mContext, R.raw.sound10, 1);
        musicPlay.load(mContext, R.raw.sound10, 1);
        musicPlay.load(mContext, R.raw.sound10, 1);
        musicPlay.load(mContext, R.raw.sound10, 1);
        musicPlay.load(mContext, R.raw.sound10, 1);
        musicPlay.load(mContext, R.raw.sound10, 1);
        musicPlay.load(mContext, R.raw.sound10, 1);
        musicPlay.load(mContext, R.raw.sound10, 1);
        musicPlay.load(mContext, R.raw.sound10, 1);
        musicPlay.load(mContext, R.raw.sound10, 1);
        musicPlay.load(mContext, R.raw.sound10, 1);
        musicPlay.load(mContext, R.raw.sound10, 1);
        musicPlay.load(mContext, R.raw.sound10, 1);
        musicPlay.load(mContext, R.raw.sound10, 1);
        musicPlay.load(mContext, R.raw.sound10, 1);
        musicPlay.load(mContext, R.raw.sound10, 1);
        return instance;
    }

    /**
     * If the sample is not ready, play returns 0 and 0 is stored. Each call overwrites the
     * previous entry for this ID, so only the newest stream of a sound can be stopped.
     */
    public static void play(int soundID) {
        // Left and right volume 1, priority 0, no loop (0) and normal rate (1). The stream ID that
        // play returns is kept for stop.
        streams.put(soundID, musicPlay.play(soundID, 1, 1, 0, 0, 1));
    }

    /**
     * For an ID never played, SparseIntArray.get returns 0, and stop has no effect on a stream
     * that is not playing. The entry stays in the map after stop.
     */
    public static void stop(int soundId) {
        musicPlay.stop(streams.get(soundId));
    }

}
