package com.telrotec.player.vpnFiles;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The VPN/proxy profiles of the app, one table per kind. The remote config's profiles replace the
 * "remote" rows on each start (setRemoteProfiles); the one connected row of a table is marked.
 */
public class VpnDatabase {

    /** One table of profiles. */
    public static class Dao<T extends VpnProfile> {
        private final List<T> rows = new ArrayList<>();

        public synchronized List<T> getAll() {
            return new ArrayList<>(rows);
        }

        /** Drops the "remote" rows and adds the given ones; ids are the row positions from 1. */
        public synchronized void replaceRemote(List<T> profiles) {
            rows.removeIf(profile -> "remote".equals(profile.source));
            rows.addAll(profiles);
            for (int i = 0; i < rows.size(); i++) {
                rows.get(i).id = i + 1;
            }
        }

        /** Adds a row with the next id. */
        public synchronized void insert(T profile) {
            rows.add(profile);
            profile.id = rows.size();
        }

        public synchronized void setConnected(int id) {
            for (T profile : rows) {
                profile.connected = profile.id == id;
            }
        }

        public synchronized void clearConnected() {
            setConnected(0);
        }
    }

    private static VpnDatabase instance;

    private final Dao<ServerFile> openVpnDao = new Dao<>();
    private final Dao<WgProfile> wireGuardDao = new Dao<>();
    private final Dao<ProxyProfile> proxyDao = new Dao<>();
    private final Dao<Ikev2Profile> ikev2Dao = new Dao<>();

    public static synchronized VpnDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new VpnDatabase();
        }
        return instance;
    }

    public Dao<ServerFile> openVpnDao() {
        return openVpnDao;
    }

    public Dao<WgProfile> wireGuardDao() {
        return wireGuardDao;
    }

    public Dao<ProxyProfile> proxyDao() {
        return proxyDao;
    }

    public Dao<Ikev2Profile> ikev2Dao() {
        return ikev2Dao;
    }

    public void setRemoteProfiles(List<ServerFile> openVpn, List<WgProfile> wireGuard, List<ProxyProfile> proxies, List<Ikev2Profile> ikev2) {
        openVpnDao.replaceRemote(openVpn);
        wireGuardDao.replaceRemote(wireGuard);
        proxyDao.replaceRemote(proxies);
        ikev2Dao.replaceRemote(ikev2);
    }
}
