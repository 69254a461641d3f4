package com.google.android.gms.internal.play_billing;

import java.util.ArrayList;

/** Stand-in for the Play Billing library's internal immutable list: a plain list. */
public final class zzai extends ArrayList<Object> {
}
