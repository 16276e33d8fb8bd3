// Stand-in for ExoPlayer (not served): the track selector with its parameters (preferred languages, disabled renderers, per-renderer overrides).
package com.google.android.exoplayer2.trackselection;

import android.content.Context;

import com.google.android.exoplayer2.source.TrackGroupArray;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class DefaultTrackSelector extends MappingTrackSelector {
    private Parameters parameters = new Parameters(new ParametersBuilder());
    private Runnable invalidationListener;

    /**
     * The context is ignored here; ExoPlayer derives default parameters, such as viewport size,
     * from it.
     */
    public DefaultTrackSelector(Context context) {
    }

    public Parameters getParameters() {
        return parameters;
    }

    /**
     * Runs the invalidation listener on every call; ExoPlayer's selector invalidates only when the
     * new parameters differ from the current ones.
     */
    public void setParameters(Parameters parameters) {
        this.parameters = parameters;
        if (invalidationListener != null) invalidationListener.run();
    }

    public void setParameters(ParametersBuilder builder) {
        setParameters(builder.build());
    }

    public ParametersBuilder buildUponParameters() {
        return parameters.buildUpon();
    }

    /** Orders format values ascending, an unset value (-1) first (obfuscated comparator). */
    public static int a(Integer first, Integer second) {
        if (first == -1) return second == -1 ? 0 : -1;
        if (second == -1) return 1;
        return first - second;
    }

    /** Leaves format values in their order (obfuscated comparator). */
    public static int b(Integer first, Integer second) {
        return 0;
    }

    public static final class SelectionOverride {
        public final int groupIndex;
        public final int[] tracks;
        public final int length;

        public SelectionOverride(int groupIndex, int... tracks) {
            this.groupIndex = groupIndex;
            this.tracks = tracks.clone();
            Arrays.sort(this.tracks);
            this.length = tracks.length;
        }
    }

    public static final class Parameters {
        public static final Parameters DEFAULT = new Parameters(new ParametersBuilder());

        public final String[] preferredAudioLanguages;
        private final Map<Integer, Map<TrackGroupArray, SelectionOverride>> selectionOverrides;
        private final Map<Integer, Boolean> rendererDisabledFlags;

        Parameters(ParametersBuilder b) {
            preferredAudioLanguages = b.preferredAudioLanguages;
            selectionOverrides = copy(b.selectionOverrides);
            rendererDisabledFlags = new HashMap<>(b.rendererDisabledFlags);
        }

        public boolean getRendererDisabled(int rendererIndex) {
            Boolean disabled = rendererDisabledFlags.get(rendererIndex);
            return disabled != null && disabled;
        }

        /**
         * The lookup matches only the same TrackGroupArray instance here, because the array lacks
         * ExoPlayer's value equality.
         */
        public SelectionOverride getSelectionOverride(int rendererIndex, TrackGroupArray groups) {
            Map<TrackGroupArray, SelectionOverride> overrides = selectionOverrides.get(rendererIndex);
            return overrides == null ? null : overrides.get(groups);
        }

        public ParametersBuilder buildUpon() {
            return new ParametersBuilder(this);
        }
    }

    public static final class ParametersBuilder {
        private String[] preferredAudioLanguages = new String[0];
        private final Map<Integer, Map<TrackGroupArray, SelectionOverride>> selectionOverrides;
        private final Map<Integer, Boolean> rendererDisabledFlags;

        public ParametersBuilder() {
            selectionOverrides = new HashMap<>();
            rendererDisabledFlags = new HashMap<>();
        }

        ParametersBuilder(Parameters p) {
            preferredAudioLanguages = p.preferredAudioLanguages;
            selectionOverrides = copy(p.selectionOverrides);
            rendererDisabledFlags = new HashMap<>(p.rendererDisabledFlags);
        }

        public ParametersBuilder setPreferredAudioLanguage(String language) {
            return language == null ? setPreferredAudioLanguages() : setPreferredAudioLanguages(language);
        }

        public ParametersBuilder setPreferredAudioLanguages(String... languages) {
            // Languages are kept exactly as given; ExoPlayer normalizes each language code first.
            preferredAudioLanguages = languages.clone();
            return this;
        }

        public ParametersBuilder setRendererDisabled(int rendererIndex, boolean disabled) {
            if (disabled) rendererDisabledFlags.put(rendererIndex, true);
            else rendererDisabledFlags.remove(rendererIndex);
            return this;
        }

        public ParametersBuilder setSelectionOverride(int rendererIndex, TrackGroupArray groups, SelectionOverride override) {
            Map<TrackGroupArray, SelectionOverride> overrides = selectionOverrides.get(rendererIndex);
            if (overrides == null) selectionOverrides.put(rendererIndex, overrides = new HashMap<>());
            overrides.put(groups, override);
            return this;
        }

        public ParametersBuilder clearSelectionOverrides(int rendererIndex) {
            selectionOverrides.remove(rendererIndex);
            return this;
        }

        public ParametersBuilder clearSelectionOverrides() {
            selectionOverrides.clear();
            return this;
        }

        public Parameters build() {
            return new Parameters(this);
        }
    }

    private static Map<Integer, Map<TrackGroupArray, SelectionOverride>> copy(Map<Integer, Map<TrackGroupArray, SelectionOverride>> map) {
        Map<Integer, Map<TrackGroupArray, SelectionOverride>> result = new HashMap<>();
        for (Map.Entry<Integer, Map<TrackGroupArray, SelectionOverride>> e : map.entrySet()) {
            result.put(e.getKey(), new HashMap<>(e.getValue()));
        }
        return result;
    }
}
