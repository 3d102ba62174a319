// Stand-in for the AdMob SDK's AdRequest (outside service, not served): an empty ad request.
package com.google.ads;

public class AdRequest {
}
