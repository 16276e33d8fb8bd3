/*
 * Holds the loaded catalogue in static fields, so every AllData instance reads and writes one
 * shared store. The constructor replaces every list and the EPG map with empty ones, which clears
 * data for all holders. Each category kind keeps a filtered list and a full list, the full one
 * behind the "H" accessors. The getters that take a Context choose between the two through
 * hidingActive. Setters keep the list reference passed to them, and getters return the stored list
 * itself, so callers who mutate a list change the store. EPG programmes are regrouped by channel
 * id when set.
 */
package com.telrotec.player.GetterSetter;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.SettingsHolder;

/**
 * The loaded catalogue. Screens reach it under several AppState names, so the lists are one
 * store shared by every AllData; a new AllData starts that store empty again (the splash
 * screen's reset).
 */
public class AllData {
    private static List<LiveCategoryGetterSetter> liveCategories = new ArrayList<>();
    private static List<LiveCategoryGetterSetter> liveCategoriesAll = new ArrayList<>();
    private static List<MovieCategoryGetterSetter> movieCategories = new ArrayList<>();
    private static List<MovieCategoryGetterSetter> movieCategoriesAll = new ArrayList<>();
    private static List<SeriesCategoryGetterSetter> seriesCategories = new ArrayList<>();
    private static List<SeriesCategoryGetterSetter> seriesCategoriesAll = new ArrayList<>();
    private static List<LiveStreamGetterSetter> liveStreams = new ArrayList<>();
    private static List<MovieStreamsGetterSetter> movieStreams = new ArrayList<>();
    private static List<SeriesStreamsGetterSetter> seriesStreams = new ArrayList<>();
    private static List<MovieStreamsGetterSetter> latestMovieStreams = new ArrayList<>();
    private static List<SeriesStreamsGetterSetter> latestSeriesStreams = new ArrayList<>();
    private static Map<String, ArrayList<LiveEpg>> liveEpg = new LinkedHashMap<>();

    /**
     * Building any instance wipes the catalogue that other screens are reading; nothing refills it
     * here.
     */
    public AllData() {
        liveCategories = new ArrayList<>();
        liveCategoriesAll = new ArrayList<>();
        movieCategories = new ArrayList<>();
        movieCategoriesAll = new ArrayList<>();
        seriesCategories = new ArrayList<>();
        seriesCategoriesAll = new ArrayList<>();
        liveStreams = new ArrayList<>();
        movieStreams = new ArrayList<>();
        seriesStreams = new ArrayList<>();
        latestMovieStreams = new ArrayList<>();
        latestSeriesStreams = new ArrayList<>();
        liveEpg = new LinkedHashMap<>();
    }

    /**
     * Whether categories matching the locked words are left out: the server switch decides
     * unless LPTV_PREF checkApiConfig is false, then the local hideCats setting does.
     */
    public static boolean hidingActive(Context context) {
        SharedPreferences lptv = context.getSharedPreferences("LPTV_PREF", Context.MODE_PRIVATE);
        // checkApiConfig defaults to true when absent, so the server setting decides unless it was
        // explicitly stored as false; hideCats defaults to false.
        if (lptv.getBoolean("checkApiConfig", true)) {
            return SettingsHolder.provider.get(context).isHideCategoriesEnabled();
        }
        return lptv.getBoolean("hideCats", false);
    }

    /** The visible categories when hiding is on, else all of them. */
    public List<LiveCategoryGetterSetter> getLiveCategoryGetterSetters(Context context) {
        // Example: checkApiConfig absent and server hiding on returns liveCategories; hiding off
        // returns liveCategoriesAll. The same rule applies to movies and series.
        return hidingActive(context) ? liveCategories : liveCategoriesAll;
    }

    public void setLiveCategoryGetterSetters(List<LiveCategoryGetterSetter> list) {
        // Sets only the filtered list; the full list has its own setter, and nothing here keeps
        // the two consistent.
        liveCategories = list;
    }

    /**
     * Always the full list, whatever the hiding setting.
     */
    public List<LiveCategoryGetterSetter> getHLiveCategoryGetterSetters() {
        return liveCategoriesAll;
    }

    public void setHLiveCategoryGetterSetters(List<LiveCategoryGetterSetter> list) {
        liveCategoriesAll = list;
    }

    /** The visible categories when hiding is on, else all of them. */
    public List<MovieCategoryGetterSetter> getMovieCategoryGetterSetters(Context context) {
        return hidingActive(context) ? movieCategories : movieCategoriesAll;
    }

    public void setMovieCategoryGetterSetters(List<MovieCategoryGetterSetter> list) {
        movieCategories = list;
    }

    public List<MovieCategoryGetterSetter> getHMovieCategoryGetterSetters() {
        return movieCategoriesAll;
    }

    public void setHMovieCategoryGetterSetters(List<MovieCategoryGetterSetter> list) {
        movieCategoriesAll = list;
    }

    /** The visible categories when hiding is on, else all of them. */
    public List<SeriesCategoryGetterSetter> getSeriesCategoryGetterSetters(Context context) {
        return hidingActive(context) ? seriesCategories : seriesCategoriesAll;
    }

    public void setSeriesCategoryGetterSetters(List<SeriesCategoryGetterSetter> list) {
        seriesCategories = list;
    }

    public List<SeriesCategoryGetterSetter> getHSeriesCategoryGetterSetters() {
        return seriesCategoriesAll;
    }

    public void setHSeriesCategoryGetterSetters(List<SeriesCategoryGetterSetter> list) {
        seriesCategoriesAll = list;
    }

    public List<LiveStreamGetterSetter> getLiveStreamGetterSetters() {
        return liveStreams;
    }

    public void setLiveStreamGetterSetters(List<LiveStreamGetterSetter> list) {
        liveStreams = list;
    }

    public List<MovieStreamsGetterSetter> getMovieStreamsGetterSetters() {
        return movieStreams;
    }

    public void setMovieStreamsGetterSetters(List<MovieStreamsGetterSetter> list) {
        movieStreams = list;
    }

    public List<SeriesStreamsGetterSetter> getSeriesStreamsGetterSetters() {
        return seriesStreams;
    }

    public void setSeriesStreamsGetterSetters(List<SeriesStreamsGetterSetter> list) {
        seriesStreams = list;
    }

    public List<MovieStreamsGetterSetter> getLatestMovieStreamsGetterSetters() {
        return latestMovieStreams;
    }

    public void setLatestMovieStreamsGetterSetters(List<MovieStreamsGetterSetter> list) {
        latestMovieStreams = list;
    }

    public List<SeriesStreamsGetterSetter> getLatestSeriesStreamsGetterSetters() {
        return latestSeriesStreams;
    }

    public void setLatestSeriesStreamsGetterSetters(List<SeriesStreamsGetterSetter> list) {
        latestSeriesStreams = list;
    }

    /** Stores the programmes grouped by channel id, in the order given. */
    public void setLiveEpgGetterSetters(List<LiveEpg> list) {
        // LinkedHashMap keeps channels in order of first appearance, and each channel keeps
        // programmes in list order. Example: A1, B1, A2 becomes {A: [A1, A2], B: [B1]}.
        Map<String, ArrayList<LiveEpg>> map = new LinkedHashMap<>();
        for (LiveEpg epg : list) {
            ArrayList<LiveEpg> channel = map.get(epg.getChannelId());
            if (channel == null) {
                channel = new ArrayList<>();
                map.put(epg.getChannelId(), channel);
            }
            channel.add(epg);
        }
        // Replaces the previous map as a whole, so channels missing from the new list no longer
        // have programmes.
        liveEpg = map;
    }

    /** The programmes of one channel (empty if none). */
    public ArrayList<LiveEpg> getLiveEpgGetterSetters(String channelId) {
        ArrayList<LiveEpg> channel = liveEpg.get(channelId);
        // An unknown id returns a new empty list each time; adding to it stores nothing.
        return channel != null ? channel : new ArrayList<>();
    }

    public Map<String, ArrayList<LiveEpg>> getFullLiveEpgMap() {
        // Returns the stored map itself, not a copy.
        return liveEpg;
    }
}
