// Stand-in for part of Google's ads SDK, which is not served here: the logger that the caller
// hands to the ad-shield program, which this stand-in only holds.
package com.google.android.gms.gass;

public class AdShield2Logger {
}
