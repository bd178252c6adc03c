package in.ludo.supreme;

import org.junit.Test;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The raw and xml ids that R$raw.java and R$xml.java list are the ids the built resources carry. */
public class ResourceIdsTest {
    private static final Pattern ID = Pattern.compile("int (\\w+)\\s*=\\s*0x([0-9a-f]+);");

    @Test
    public void listedIdsMatchTheBuiltResources() throws Exception {
        check("R$raw.java", R.raw.class);
        check("R$xml.java", R.xml.class);
    }

    private void check(String file, Class<?> built) throws Exception {
        String source = new String(Files.readAllBytes(Paths.get("src/main/java/in/ludo/supreme", file)), "UTF-8");
        Matcher m = ID.matcher(source);
        int count = 0;
        while (m.find()) {
            assertEquals(m.group(1), Integer.parseInt(m.group(2), 16), built.getField(m.group(1)).getInt(null));
            count++;
        }
        assertTrue(count > 0);
    }
}
