package in.ludo.supreme;

import java.io.File;
import java.net.Socket;

/** Starts the game server's stand-in (stubs/server, Node) once per test run, on 127.0.0.1:3000. */
public final class StandInServer {
    private static Process process;
    private static String assistant;

    private StandInServer() {
    }

    public static synchronized void start() throws Exception {
        // The voice assistant is off on the test server unless a test asks for it (system property
        // "assistant"); a server of this run started with the other setting is started anew.
        String wanted = System.getProperty("assistant", "0");
        if (process != null && !wanted.equals(assistant)) {
            process.destroy();
            process.waitFor();
            process = null;
        }
        if (process != null || reachable()) {
            return;
        }
        assistant = wanted;
        ProcessBuilder builder = new ProcessBuilder("node", "stubs/server/server.js");
        // Short games for the tests: 3 turns a seat, bots join a friends table after 2 s, dice from seed 3 (the table creator wins a 2-player game).
        builder.environment().put("GAME_TURNS", System.getProperty("game.turns", "3"));
        builder.environment().put("PWF_BOT_WAIT_MS", "2000");
        builder.environment().put("ASSISTANT", assistant);
        builder.environment().put("DICE_SEED", System.getProperty("dice.seed", "3"));
        process = builder
                .redirectErrorStream(true)
                .redirectOutput(new File("target/stand-in-server.log"))
                .start();
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        for (int i = 0; i < 100 && !reachable(); i++) {
            Thread.sleep(100);
        }
    }

    /** Starts the server anew, so that a test sees its schedule (tournaments) from the beginning. */
    public static synchronized void restart() throws Exception {
        if (process != null) {
            process.destroy();
            process.waitFor();
            process = null;
        }
        start();
    }

    private static boolean reachable() {
        try (Socket socket = new Socket("127.0.0.1", 3000)) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
