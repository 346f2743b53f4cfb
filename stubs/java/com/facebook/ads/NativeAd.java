// Stand-in for the Facebook Audience Network native ad: no ad is ever served here.
package com.facebook.ads;

public class NativeAd {
}
