/*
 * Turns a numeric algorithm code into an Algorithm by searching the Cose table, and throws
 * AlgorithmException when no entry matches. Two Algorithm objects are equal when they wrap the
 * same Cose constant.
 */
package app.auth;

/** A COSE signature algorithm, known by its identifier. */
public final class Algorithm {
   public final Cose value;

   private Algorithm(Cose value) {
      this.value = value;
   }

   /**
    * A linear search over all six constants. For example, fromCode(-35) returns ES384, and
    * fromCode(-1) throws with the message "Unknown algorithm: -1".
    */
   public static Algorithm fromCode(int code) throws AlgorithmException {
      for (Cose cose : Cose.values()) {
         if (cose.code == code) {
            return new Algorithm(cose);
         }
      }
      throw new AlgorithmException(code);
   }

   @Override
   public boolean equals(Object other) {
      return other instanceof Algorithm && ((Algorithm) other).value == value;
   }

   @Override
   public int hashCode() {
      // Using the code as the hash agrees with equals, because each constant carries a different
      // code.
      return value.code;
   }

   public enum Cose {
      ES256(-7),
      EDDSA(-8),
      ES384(-35),
      ES512(-36),
      PS256(-37),
      RS256(-257);

      private final int code;

      Cose(int code) {
         this.code = code;
      }

      public int getCode() {
         return code;
      }
   }

   public static class AlgorithmException extends Exception {
      public AlgorithmException(int code) {
         super("Unknown algorithm: " + code);
      }
   }
}
