/*
 * An abstract base with no members of its own, adding nothing to BaseParcelable.
 */
package app.auth;

import parcel.BaseParcelable;

public abstract class ResponseBase extends BaseParcelable {
}
