/*
 * Checks that JsonArray reads array text from a JSONTokener and prints it back compactly: spaces
 * go, an empty slot before a comma reads as null, a semicolon separates like a comma, a trailing
 * comma adds nothing, and a colon as separator or a missing close throws JSONException.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.json.JSONException;
import org.json.JSONTokener;
import org.junit.Test;

public class JsonArrayTest {

    static String reprint(String text) {
        return new JsonArray(new JSONTokener(text)).toString();
    }

    @Test
    public void parsesArrayTextAndPrintsItBack() {
        assertEquals("[1,\"a b\",true,null,[2,3],{\"k\":4}]",
                reprint(" [1, \"a b\", true, null, [2, 3], {\"k\": 4}] "));
        assertEquals("[]", reprint("[]"));
    }

    @Test
    public void emptySlotSemicolonAndTrailingSeparator() {
        assertEquals("[null,1]", reprint("[,1]"));
        assertEquals("[1,2]", reprint("[1;2]"));
        assertEquals("[1,2]", reprint("[1,2,]"));
    }

    @Test(expected = JSONException.class)
    public void missingSeparatorThrows() {
        reprint("[1:2]");
    }

    @Test(expected = JSONException.class)
    public void unclosedArrayThrows() {
        reprint("[1,");
    }
}
