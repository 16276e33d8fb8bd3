package com.telrotec.player.startup;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.Consumer;

/**
 * Test side: runs the panel replacement (stubs/panel/panel.py) as a python3 subprocess on a free
 * port, from its data file as edited by the test, and points the app's remote config at it; stub()
 * runs another server of stubs/ the same way.
 */
public final class PanelServer implements AutoCloseable {
    public final Process process;
    public final int port;
    public final String url;

    private PanelServer(Process process, int port) {
        this.process = process;
        this.port = port;
        this.url = "http://127.0.0.1:" + port;
    }

    public static int freePort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    public static PanelServer start(Consumer<JSONObject> edit) throws Exception {
        return start(freePort(), edit);
    }

    public static PanelServer start(int port, Consumer<JSONObject> edit) throws Exception {
        PanelServer server = new PanelServer(run("panel", port, edit), port);
        System.setProperty("panel.url", server.url);
        return server;
    }

    /** Another server of stubs/: stubs/<name>/<name>.py from its <name>_data.json as edited by the test. */
    public static PanelServer stub(String name, Consumer<JSONObject> edit) throws Exception {
        int port = freePort();
        return new PanelServer(run(name, port, edit), port);
    }

    private static Process run(String name, int port, Consumer<JSONObject> edit) throws Exception {
        File dir = new File("stubs/" + name);
        JSONObject data = new JSONObject(new String(Files.readAllBytes(new File(dir, name + "_data.json").toPath()), StandardCharsets.UTF_8));
        if (edit != null) edit.accept(data);
        File dataFile = File.createTempFile(name + "_data", ".json");
        dataFile.deleteOnExit();
        Files.write(dataFile.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        Process process = new ProcessBuilder("python3", new File(dir, name + ".py").getPath(),
                "--port", String.valueOf(port), "--data", dataFile.getPath())
                .redirectError(ProcessBuilder.Redirect.INHERIT).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
        String line = out.readLine();
        if (line == null || !line.contains("listening")) {
            process.destroy();
            throw new IllegalStateException(name + " did not start: " + line);
        }
        return process;
    }

    /** The remote config's app_data object inside the panel data. */
    public static JSONObject appData(JSONObject data) {
        return data.optJSONObject("remote_config").optJSONObject("app_data");
    }

    @Override
    public void close() throws Exception {
        process.destroy();
        process.waitFor();
    }
}
