/*
 * Parses JSON array text from a JSONTokener into a Vector and writes it back as compact JSON text.
 */
package unnamed;

import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Ordered list of values parsed from JSON array text.
 */
public final class JsonArray {

	private Vector items = new Vector();

	public JsonArray() {
	}

	public JsonArray(JSONTokener source) throws JSONException {
		this();
		// Consumes the opening character without checking it; an immediate ']' yields an empty
		// array.
		source.nextClean();
		if (source.nextClean() == ']') {
			return;
		}
		source.back();
		for (;;) {
			// A separator where a value should be records null, so [1,,2] holds 1, null, 2; ';' is
			// accepted like ',' and a separator just before ']' ends the array.
			if (source.nextClean() == ',') {
				source.back();
				items.addElement(null);
			} else {
				source.back();
				Object v = source.nextValue();
				items.addElement(v);
			}
			switch (source.nextClean()) {
			case ';':
			case ',':
				if (source.nextClean() == ']') {
					return;
				}
				source.back();
				break;
			case ']':
				return;
			default:
				throw source.syntaxError("Expected a ',' or ']'");
			}
		}
	}


	private String join(String separator) throws JSONException {
		int len = items.size();
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < len; i += 1) {
			if (i > 0) {
				sb.append(separator);
			}
			sb.append(JSONObject.valueToString(items.elementAt(i)));
		}
		return sb.toString();
	}

         public final String toString() {
            try {
              return '[' + join(",") + ']';
            } catch (Exception e) {
                // Any failure while converting an element makes toString return null rather than
                // throw.
                return null;
            }
        }
}
