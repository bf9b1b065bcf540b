/*
 * A checked exception that wraps the failure raised while decoding a value.
 */
package app.auth;

public class DecodeException extends Exception {
   public DecodeException(Throwable cause) {
      super(cause);
   }
}
