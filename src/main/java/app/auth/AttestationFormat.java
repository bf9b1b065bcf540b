/*
 * Maps attestation format strings to constants. fromString compares the text exactly against each
 * constant's value and throws FormatException when none matches.
 */
package app.auth;

/** The WebAuthn attestation statement formats. */
public enum AttestationFormat {
   PACKED("packed"),
   TPM("tpm"),
   ANDROID_KEY("android-key"),
   ANDROID_SAFETYNET("android-safetynet"),
   FIDO_U2F("fido-u2f"),
   APPLE("apple"),
   NONE("none");

   public final String value;

   AttestationFormat(String value) {
      this.value = value;
   }

   /**
    * Matching is case-sensitive: "packed" returns PACKED but "Packed" throws. A null text also
    * throws, because equals(null) is false.
    */
   public static AttestationFormat fromString(String text) throws FormatException {
      for (AttestationFormat format : values()) {
         if (format.value.equals(text)) {
            return format;
         }
      }
      throw new FormatException(text);
   }

   public static class FormatException extends Exception {
      public FormatException(String text) {
         super("Unknown attestation format: " + text);
      }
   }
}
