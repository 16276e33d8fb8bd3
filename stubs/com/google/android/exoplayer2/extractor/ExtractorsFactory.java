// Stand-in for ExoPlayer (not served): the container parsers a progressive source would use.
package com.google.android.exoplayer2.extractor;

public interface ExtractorsFactory {
}
