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
        ProcessBuilder builder = new ProcessBuilder("node", "stubs/server/server.js");
        // Short games for the tests: 3 turns a seat, bots join a friends table after 2 s.
        builder.environment().put("GAME_TURNS", System.getProperty("game.turns", "3"));
        builder.environment().put("PWF_BOT_WAIT_MS", "2000");
        process = builder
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
