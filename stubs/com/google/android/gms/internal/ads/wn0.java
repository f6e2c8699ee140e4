package com.google.android.gms.internal.ads;

/** Stand-in for Firebase encoders' AtProtobuf annotation builder (R8 name): holds a field tag. */
public class wn0 {
    public final int kind;
    public int b;

    public wn0(int kind) {
        this.kind = kind;
    }
}
