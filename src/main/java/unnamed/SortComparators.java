/*
 * One Comparator whose kind, fixed at construction, picks the ordering that compare applies. Most
 * kinds delegate to static comparison helpers in ExoPlayer or Crashlytics classes, while a few
 * order app objects or byte arrays inline. Arguments are cast to the type the kind expects, so
 * mixing types in one sort fails with ClassCastException.
 */
package unnamed;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.metadata.mp4.SlowMotionData;
import com.google.android.exoplayer2.trackselection.BaseTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.cache.CacheSpan;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;
import com.telrotec.player.Activities.ChannelLiveActivity;
import com.telrotec.player.GetterSetter.EpgChannelItem;
import com.telrotec.player.GetterSetter.LiveEpg;

import java.io.File;
import java.util.Comparator;

public final class SortComparators implements Comparator {
    /**
     * Values 0 to 10 select the listed cases, and any other value falls through to the DisplayItem
     * title ordering.
     */
    public final int kind;

    public SortComparators(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object a1, Object a2) {
        switch (this.kind) {
            case 0:
                return BaseTrackSelection.a((Format) a1, (Format) a2);
            case 1:
                LiveEpg liveEpg = (LiveEpg) a1;
                LiveEpg liveEpg2 = (LiveEpg) a2;
                String recordingName = ChannelLiveActivity.recordingFileName;
                // Orders EPG entries by the natural ordering of their start values. The static
                // file-name read does not affect the result.
                return liveEpg.getStart().compareTo(liveEpg2.getStart());
            case 2:
                return CrashlyticsReportPersistence.d((File) a1, (File) a2);
            case 3:
                return CrashlyticsReportPersistence.c((File) a1, (File) a2);
            case 4:
                return DefaultTrackSelector.b((Integer) a1, (Integer) a2);
            case 5:
                return DefaultTrackSelector.a((Integer) a1, (Integer) a2);
            case 6:
                byte[] arr1 = (byte[]) a1;
                byte[] arr2 = (byte[]) a2;
                // Shorter arrays sort first whatever they contain, so {9} comes before {0, 0}:
                // lengths 1 - 2 give -1.
                if (arr1.length != arr2.length) {
                    return arr1.length - arr2.length;
                }
                for (int i = 0; i < arr1.length; i++) {
                    byte b1 = arr1[i];
                    byte b2 = arr2[i];
                    if (b1 != b2) {
                        // Bytes compare as signed values, so 0x7F against 0x80 gives 127 - (-128)
                        // = 255 and 0x80 sorts first. Arrays of equal length and contents return
                        // 0.
                        return b1 - b2;
                    }
                }
                return 0;
            case 7:
                return LeastRecentlyUsedCacheEvictor.a((CacheSpan) a1, (CacheSpan) a2);
            case 8:
                EpgChannelItem epgChannelItem = (EpgChannelItem) a1;
                EpgChannelItem epgChannelItem2 = (EpgChannelItem) a2;
                // Lowercases with the default locale before comparing, which makes the order
                // case-insensitive. Display text must be non-null.
                return epgChannelItem.getDisplayText().toLowerCase().compareTo(epgChannelItem2.getDisplayText().toLowerCase());
            case 9:
                return SessionReportingCoordinator.a((CrashlyticsReport.CustomAttribute) a1, (CrashlyticsReport.CustomAttribute) a2);
            case 10:
                return SlowMotionData.Segment.a((SlowMotionData.Segment) a1, (SlowMotionData.Segment) a2);
            default:
                DisplayItem displayItem = (DisplayItem) a1;
                DisplayItem displayItem2 = (DisplayItem) a2;
                // compareToIgnoreCase compares character by character after case folding, so
                // "apple" sorts before "Banana".
                return displayItem.getTitle().compareToIgnoreCase(displayItem2.getTitle());
        }
    }
}
