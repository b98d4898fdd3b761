/*
 * Stand-in for the device's audio output under Robolectric, whose AudioTrack takes no 16-bit
 * samples (its write(short[]) takes nothing, so a writer that waits for room waits forever): here
 * the samples reach the track as little-endian bytes, as they do on a device.
 */
package com.jaldetix.engine;

import android.media.AudioTrack;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioTrack;

@Implements(AudioTrack.class)
public class AudioDevice extends ShadowAudioTrack {

	@Implementation
	protected int native_write_short(short[] audioData, int offsetInShorts, int sizeInShorts, int format,
			boolean isBlocking) {
		ByteBuffer bytes = ByteBuffer.allocate(sizeInShorts * 2).order(ByteOrder.LITTLE_ENDIAN);
		bytes.asShortBuffer().put(audioData, offsetInShorts, sizeInShorts);
		return native_write_byte(bytes.array(), 0, sizeInShorts * 2, format, isBlocking) / 2;
	}
}
