/*
 * Holds extensions text that has passed a JSON object parse. fromString parses only to validate,
 * discards the parsed object and keeps the original text.
 */
package app.auth;

import org.json.JSONException;
import org.json.JSONObject;

/** Extensions as the text of a JSON object. */
public final class Extensions {
   public final String value;

   private Extensions(String value) {
      this.value = value;
   }

   public static Extensions fromString(String text) throws DecodeException {
      try {
         new JSONObject(text);
      } catch (JSONException e) {
         throw new DecodeException(e);
      }
      return new Extensions(text);
   }

   @Override
   public boolean equals(Object other) {
      // Equality compares the raw text, so JSON objects that differ only in spacing or key order
      // are not equal.
      return other instanceof Extensions && ((Extensions) other).value.equals(value);
   }

   @Override
   public int hashCode() {
      return value.hashCode();
   }
}
