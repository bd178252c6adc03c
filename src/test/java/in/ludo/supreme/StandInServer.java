package in.ludo.supreme;

import java.io.File;
import java.net.Socket;

/** Starts the game server's stand-in (stubs/server, Node) once per test run, on 127.0.0.1:3000. */
public final class StandInServer {
    private static Process process;

    private StandInServer() {
    }

    public static synchronized void start() throws Exception {
        if (process != null || reachable()) {
            return;
        }
        process = new ProcessBuilder("node", "stubs/server/server.js")
                .redirectErrorStream(true)
                .redirectOutput(new File("target/stand-in-server.log"))
                .start();
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        for (int i = 0; i < 100 && !reachable(); i++) {
            Thread.sleep(100);
        }
    }

    private static boolean reachable() {
        try (Socket socket = new Socket("127.0.0.1", 3000)) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
