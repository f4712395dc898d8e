/*
 * Keeps one SoundPool, a map from sound indexes to pool ids, the audio service and the context in
 * static fields. initSounds must run before loadSounds and playSound, because both use the pool
 * and map it creates.
 */
package utility;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

import ci.teddyhidenseek.R;

/**
 * Plays the game's short sound effects through one SoundPool.
 */
public class SoundManager {
	private static SoundManager instance;
	private static SoundPool mSoundPool;
	private static HashMap<Integer, Integer> mSoundPoolMap;
	private static AudioManager mAudioManager;
	private static Context mContext;

	public static synchronized SoundManager getInstance() {
		if (instance == null)
			instance = new SoundManager();
		return instance;
	}

	public static void initSounds(Context context) {
		mContext = context;
		mSoundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		mSoundPoolMap = new HashMap<Integer, Integer>();
		mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
	}

	// Sound 1 is the click played on each pick.
	public static void loadSounds() {
		mSoundPoolMap.put(1, mSoundPool.load(mContext, R.raw.click, 1));
	}

	public static void playSound(int index, float speed) {
		// Volume is the music stream's level over its maximum, so 5 of 15 gives about 0.33, used
		// for both channels.
		float volume = (float) mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
				/ mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		mSoundPool.play(mSoundPoolMap.get(index), volume, volume, 1, 0, speed);
	}
}
