/*
 * Robolectric test of the audio calls: audioInit must start a playing AudioTrack, both write calls
 * must reach that track, and audioQuit must stop it.
 */
package com.jaldetix.dzz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.media.AudioTrack;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioTrack;

@RunWith(RobolectricTestRunner.class)
public class AudioTest {

	@Test
	public void audioPlaysWhatTheEngineWritesAndQuitStops() {
		Host.launch();
		AtomicInteger written = new AtomicInteger();
		// The shadow listener adds up the bytes handed to any track.
		ShadowAudioTrack.addAudioDataListener((track, data, format) -> written.addAndGet(data.length));

		// audioInit answers 0 when the track is set up.
		assertEquals(0, dzzActivity.audioInit(44100, true, true, 1024));
		AudioTrack track = dzzActivity.mAudioTrack;
		assertEquals(AudioTrack.PLAYSTATE_PLAYING, track.getPlayState());
		dzzActivity.audioWriteShortBuffer(new short[256]);
		dzzActivity.audioWriteByteBuffer(new byte[100]);
		// 256 shorts count 2 bytes each, giving 512, plus the 100 bytes written directly: 612 in
		// all.
		assertEquals(256 * 2 + 100, written.get());

		dzzActivity.audioQuit();
		assertEquals(AudioTrack.PLAYSTATE_STOPPED, track.getPlayState());
		// Besides stopping the track, audioQuit clears the static track field.
		assertNull(dzzActivity.mAudioTrack);
	}
}
