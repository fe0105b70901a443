package uz.saivo.nazora;

import java.math.BigInteger;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: creates and resumes MainActivity under Robolectric, then plays the Dart side with the
 * calls given on the command line, "channel method [key=value ...]", several separated by "--".
 * A value is an int, true/false, hex:1b40 for bytes, or else a string.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        System.setProperty("nazora.calls", String.join("\n", args));
        org.junit.runner.Result result = JUnitCore.runClasses(Start.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() {
        DartSide dart = new DartSide();
        for (String call : String.join(" ", System.getProperty("nazora.calls").split("\n")).split(" -- ")) {
            String[] words = call.trim().split(" ");
            Map<String, Object> arguments = new HashMap<>();
            for (String pair : Arrays.copyOfRange(words, 2, words.length)) {
                String[] keyValue = pair.split("=", 2);
                arguments.put(keyValue[0], value(keyValue[1]));
            }
            System.out.println(call.trim() + " -> " + dart.call(words[0], words[1], arguments));
        }
    }

    static Object value(String text) {
        if (text.startsWith("hex:")) {
            byte[] bytes = new BigInteger("1" + text.substring(4), 16).toByteArray();
            return Arrays.copyOfRange(bytes, 1, bytes.length);
        }
        if (text.matches("-?\\d+")) {
            return Integer.valueOf(text);
        }
        return text.equals("true") || text.equals("false") ? Boolean.valueOf(text) : text;
    }
}
