/*
 * Robolectric tests for the Parcelable payload types of app.auth. Each value must come back equal
 * after a Parcel round trip through its CREATOR. Bad constructor input must throw
 * IllegalArgumentException. List fields must compare as sets, with null distinct from empty, and
 * byte arrays must compare by content.
 */
package app.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Robolectric gives android.os.Parcel a working implementation on the JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthParcelTest {
    /**
     * Shared by many cases; the helpers clone it so that equality cannot pass just by sharing one
     * array.
     */
    private static final byte[] BYTES = {1, 2, 3};
    private final UserEntity user = new UserEntity("id-1", "ann", "Ann");
    private final PublicKeyDescriptor es256 = key(-7);
    private final PublicKeyDescriptor rs256 = key(-257);

    /**
     * Each type is tried with its optional fields filled and with them null or empty, so both
     * forms must survive the write and the read.
     */
    @Test
    public void eachSurvivesAParcel() {
        roundTrip(user, UserEntity.CREATOR);
        roundTrip(new UserEntity("id-2", "bob", null), UserEntity.CREATOR);
        roundTrip(key(-8), PublicKeyDescriptor.CREATOR);
        roundTrip(new PublicKeyCredential("public-key", BYTES, list(es256, rs256)), PublicKeyCredential.CREATOR);
        roundTrip(new PublicKeyCredential("public-key", new byte[0], null), PublicKeyCredential.CREATOR);
        roundTrip(new SignResult(-5L, BYTES, new byte[] {9}, new byte[] {7, 7}), SignResult.CREATOR);
        // ChannelRequest is accepted with a FileInfo, a TokenInfo or a UriInfo alone.
        // badInputIsRefused expects none of them, or UriInfo together with FileInfo, to be
        // refused.
        roundTrip(new ChannelRequest("n", "k", BYTES, null, new FileInfo("f.pdf"), null, new ExtensionSet("x"), "l"),
                ChannelRequest.CREATOR);
        roundTrip(new ChannelRequest(null, null, null, null, null, new TokenInfo("t"), null, null), ChannelRequest.CREATOR);
        roundTrip(new AssertionRequest(user, new Transport("usb"), BYTES, list(es256, key(-35)), 0.5,
                list(new Transport("nfc"), user), new ClientData("{}"), 42, new AuthenticatorAttachment("platform"),
                "packed", new ResidentKeyRequirement("required")), AssertionRequest.CREATOR);
        roundTrip(new AssertionRequest(user, new Transport("ble"), BYTES, list(), null, null, null, null, null, null, null),
                AssertionRequest.CREATOR);
        roundTrip(new AttestationResponse(BYTES, 1.5, "label", list(user, rs256), 7,
                new AuthenticatorAttachment("cross-platform"), "{\"credProps\":true}",
                new ResidentKeyRequirement("preferred"), 99L), AttestationResponse.CREATOR);
        roundTrip(new AttestationResponse(BYTES, null, "", null, null, null, null, null, null), AttestationResponse.CREATOR);
    }

    @Test
    public void badInputIsRefused() {
        // Type strings other than "public-key" are refused. Codes -7, -8, -35 and -257 pass in
        // other cases, while -6 must be refused.
        assertThrows(IllegalArgumentException.class, () -> new PublicKeyCredential("password", BYTES, null));
        assertThrows(IllegalArgumentException.class, () -> new PublicKeyDescriptor("secret-key", -7));
        assertThrows(IllegalArgumentException.class, () -> new PublicKeyDescriptor("public-key", -6));
        // In this AssertionRequest slot "packed" and "none" pass elsewhere, but "jwt" must be
        // refused.
        assertThrows(IllegalArgumentException.class, () -> new AssertionRequest(user, new Transport("usb"), BYTES, list(),
                null, null, null, null, null, "jwt", null));
        // Malformed JSON such as "{broken" must be refused, where "{\"credProps\":true}" passes.
        assertThrows(IllegalArgumentException.class, () -> new AttestationResponse(BYTES, null, "l", null, null, null,
                "{broken", null, null));
        assertThrows(IllegalArgumentException.class, () -> new ChannelRequest("n", "k", BYTES, null, null, null, null, null));
        assertThrows(IllegalArgumentException.class, () -> new ChannelRequest("n", "k", BYTES, new UriInfo("u"),
                new FileInfo("f"), null, null, null));
    }

    @Test
    public void listsCompareAsSetsAndNullOnlyEqualsNull() {
        // Order and duplicates are ignored: [es256, rs256] equals [rs256, es256, es256], while a
        // strict subset differs.
        assertEquals(credential(list(es256, rs256)), credential(list(rs256, es256, es256)));
        assertNotEquals(credential(list(es256)), credential(list(es256, rs256)));
        assertEquals(credential(null), credential(null));
        // null and an empty list must differ in both directions.
        assertNotEquals(credential(null), credential(list()));
        assertNotEquals(credential(list()), credential(null));
        // The same set rule holds for both lists of AssertionRequest; for example, [user] equals
        // [user, user].
        assertEquals(request(list(es256, rs256), list(user)), request(list(rs256, es256, rs256), list(user, user)));
        assertNotEquals(request(list(es256), null), request(list(es256), list()));
        assertNotEquals(response(null), response(list()));
        assertEquals(response(list(es256, rs256)), response(list(rs256, es256, es256)));
    }

    @Test
    public void payloadsCompareByContent() {
        // A cloned array with the same bytes is equal. One differing byte in the last array, or a
        // different array length, is not.
        assertEquals(new SignResult(1L, BYTES, new byte[] {4}, new byte[] {5}),
                new SignResult(1L, BYTES.clone(), new byte[] {4}, new byte[] {5}));
        assertNotEquals(new SignResult(1L, BYTES, new byte[] {4}, new byte[] {5}),
                new SignResult(1L, BYTES, new byte[] {4}, new byte[] {6}));
        assertEquals(new ChannelRequest(null, null, BYTES, new UriInfo("u"), null, null, null, null),
                new ChannelRequest(null, null, BYTES.clone(), new UriInfo("u"), null, null, null, null));
        assertNotEquals(new PublicKeyCredential("public-key", BYTES, null), new PublicKeyCredential("public-key", new byte[] {1}, null));
    }

    private static <T extends Parcelable> void roundTrip(T value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            // Rewinding is needed because writing leaves the position at the end, where reading
            // would find nothing.
            parcel.setDataPosition(0);
            assertEquals(value, creator.createFromParcel(parcel));
        } finally {
            // finally returns the parcel to the pool even when the assertion fails.
            parcel.recycle();
        }
    }

    private static PublicKeyDescriptor key(int code) {
        return new PublicKeyDescriptor("public-key", code);
    }

    /**
     * An ArrayList of Object lets cases mix types, such as a Transport and a UserEntity in one
     * list.
     */
    private static ArrayList<Object> list(Object... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    /**
     * Only the list varies between values built here, and each value gets its own BYTES clone.
     */
    private static PublicKeyCredential credential(ArrayList<Object> items) {
        return new PublicKeyCredential("public-key", BYTES.clone(), items);
    }

    private AssertionRequest request(ArrayList<Object> items, ArrayList<Object> extraItems) {
        return new AssertionRequest(user, new Transport("usb"), BYTES.clone(), items, null, extraItems, null, null, null, "none", null);
    }

    private static AttestationResponse response(ArrayList<Object> items) {
        return new AttestationResponse(BYTES.clone(), null, "l", items, null, null, null, null, null);
    }
}
