/*
 * Maps credential type text to a constant. fromString matches exactly, so "public-key" gives
 * PUBLIC_KEY, and any other text, including null, throws TypeException.
 */
package app.auth;

/** The credential type: only "public-key" is known. */
public enum CredentialType {
   PUBLIC_KEY("public-key");

   public final String value;

   CredentialType(String value) {
      this.value = value;
   }

   public static CredentialType fromString(String text) throws TypeException {
      for (CredentialType type : values()) {
         if (type.value.equals(text)) {
            return type;
         }
      }
      throw new TypeException(text);
   }

   public static class TypeException extends Exception {
      public TypeException(String text) {
         super("Unknown credential type: " + text);
      }
   }
}
