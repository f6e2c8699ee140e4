/*
 * Wraps a list of Uris so it can travel as one Parcelable extra; writeToParcel and the Parcel
 * constructor use the same typed-list format, and CREATOR rebuilds the object through that
 * constructor.
 */
package com.bramerel.cut.erase.background.Utils;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class UriListParcelable implements Parcelable {
	public static final Parcelable.Creator<UriListParcelable> CREATOR = new Parcelable.Creator<UriListParcelable>() {
		@Override
		public UriListParcelable createFromParcel(Parcel parcel) {
			return new UriListParcelable(parcel);
		}

		@Override
		public UriListParcelable[] newArray(int size) {
			return new UriListParcelable[size];
		}
	};
	/**
	 * Elements must be Uri instances, because the list is read back with Uri.CREATOR.
	 */
	public ArrayList uris;

	// The caller fills uris after construction
	public UriListParcelable() {
	}

	public UriListParcelable(Parcel parcel) {
		this.uris = parcel.createTypedArrayList(Uri.CREATOR);
	}

	@Override
	public final void writeToParcel(Parcel out, int flags) {
		out.writeTypedList(this.uris);
	}

	@Override
	public final int describeContents() {
		return 0;
	}
}
