// Stand-in: obfuscated VolleyError of the Play services ads SDK's Volley copy (not served here), named by unnamed/RequestDispatcher.java.
package com.google.android.gms.internal.ads;

public class zzao extends Exception {
}
