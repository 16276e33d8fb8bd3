package com.telrotec.player.vpnFiles;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The VPN/proxy profiles of the app, one table per kind. The remote config's profiles replace the
 * "remote" rows on each start (setRemoteProfiles); the one connected row of a table is marked.
 * Each table is kept on the device in the app's files (vpn/<table>.ser) and read back at start.
 */
public class VpnDatabase {

    /** One table of profiles. */
    public static class Dao<T extends VpnProfile> {
        private final List<T> rows = new ArrayList<>();
        private final File file;

        @SuppressWarnings("unchecked")
        Dao(File file) {
            this.file = file;
            if (file.isFile()) {
                try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                    rows.addAll((List<T>) in.readObject());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        private void save() {
            file.getParentFile().mkdirs();
            try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
                out.writeObject(new ArrayList<>(rows));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public synchronized List<T> getAll() {
            return new ArrayList<>(rows);
        }

        /**
         * Drops the "remote" rows and adds the given ones; ids are the row positions from 1. A new
         * row named as the connected old one keeps the mark.
         */
        public synchronized void replaceRemote(List<T> profiles) {
            for (T old : rows) {
                for (T profile : profiles) {
                    if (old.connected && "remote".equals(old.source) && old.profileName.equals(profile.profileName)) {
                        profile.connected = true;
                    }
                }
            }
            rows.removeIf(profile -> "remote".equals(profile.source));
            rows.addAll(profiles);
            for (int i = 0; i < rows.size(); i++) {
                rows.get(i).id = i + 1;
            }
            save();
        }

        /** Adds a row with the next id. */
        public synchronized void insert(T profile) {
            rows.add(profile);
            profile.id = rows.size();
            save();
        }

        public synchronized void setConnected(int id) {
            for (T profile : rows) {
                profile.connected = profile.id == id;
            }
            save();
        }

        public synchronized void clearConnected() {
            setConnected(0);
        }
    }

    private static VpnDatabase instance;

    private final Dao<ServerFile> openVpnDao;
    private final Dao<WgProfile> wireGuardDao;
    private final Dao<ProxyProfile> proxyDao;
    private final Dao<Ikev2Profile> ikev2Dao;

    private VpnDatabase(File dir) {
        openVpnDao = new Dao<>(new File(dir, "openvpn.ser"));
        wireGuardDao = new Dao<>(new File(dir, "wireguard.ser"));
        proxyDao = new Dao<>(new File(dir, "proxy.ser"));
        ikev2Dao = new Dao<>(new File(dir, "ikev2.ser"));
    }

    private Context application;

    // One database per application (a new one only when the application itself is new).
    public static synchronized VpnDatabase getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.application != app) {
            instance = new VpnDatabase(new File(app.getFilesDir(), "vpn"));
            instance.application = app;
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

    /** The rows of the kinds that make a tunnel: OpenVPN, WireGuard and IKEv2. */
    public List<VpnProfile> tunnelProfiles() {
        List<VpnProfile> all = new ArrayList<>(openVpnDao.getAll());
        all.addAll(wireGuardDao.getAll());
        all.addAll(ikev2Dao.getAll());
        return all;
    }

    public void setRemoteProfiles(List<ServerFile> openVpn, List<WgProfile> wireGuard, List<ProxyProfile> proxies, List<Ikev2Profile> ikev2) {
        openVpnDao.replaceRemote(openVpn);
        wireGuardDao.replaceRemote(wireGuard);
        proxyDao.replaceRemote(proxies);
        ikev2Dao.replaceRemote(ikev2);
    }
}
